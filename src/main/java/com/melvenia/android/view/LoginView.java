/*
 * Builds the login screen. It sizes the logo to the screen width, attaches one of two bottom
 * layouts, and fills the phone and password fields either from a preset account or from saved
 * preferences. The three click listeners read phoneEdit and passwordEdit directly and write the
 * trimmed values back into phone and password. They then call iCallBack with the id of the login
 * button, the cancel button or the password link as the action code.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

/**
 * 类描述：登录页
 */

public final class LoginView
        extends BaseView {
    private Button loginButton;
    private Button cancelButton;
    private LinearLayout bottomLayout;
    private String simpleName = "";

    /**
     * Used when no account is preset; findViews then fills the fields from stored credentials.
     */
    public LoginView(Context context) {
        super(context);
        hasPresetPhone = false;
        account = "";
        this.simpleName = this.getClass().getSimpleName();
    }

    EditText phoneEdit = null;
    EditText passwordEdit = null;

    String phone = null;
    String password = null;
    private TextView getPwdText = null;

    private String account = "";
    private boolean hasPresetPhone = false;

    /**
     * Preset account: findViews puts it in the phone field and clears the password, unless it is
     * null or empty.
     */
    public LoginView(Context context, String account) {
        super(context);
        hasPresetPhone = true;
        this.account = account;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected final void findViews() {
        //设置Logo图片
        ImageView logo = (ImageView) findViewById(R.id.title);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight and
        // allocates no bitmap, which is all that is needed for the logo's aspect ratio.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.login_title, options);
        DisplayMetrics dm = AppUtil.getDisplayMetrics();
        final double bitmapScale = 0.9;
        final int screenSizeMax = 480;
        final double bitmapLrgScale = 0.8;
        // On screens wider than 480 px the logo takes 80% of the width, otherwise 90%, and its
        // height keeps the image's aspect ratio. For a 720 px screen and a 600×200 image this
        // gives 576×192; for a 480 px screen it gives 432×144.
        if (dm.widthPixels > screenSizeMax){
            int width = ((int) (dm.widthPixels * bitmapLrgScale));
            int height = (int) (dm.widthPixels * options.outHeight * bitmapLrgScale / options.outWidth);
            logo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        } else{
            int width = ((int) (dm.widthPixels * bitmapScale));
            int height = (int) (dm.widthPixels * options.outHeight * bitmapScale / options.outWidth);
            logo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
        bottomLayout = (LinearLayout) findViewById(R.id.absoluteLayout3);
        // Both bottom layouts are inflated, but only the one chosen by AppUtil.isEnabled() is
        // attached. The -1 and -2 values are MATCH_PARENT and WRAP_CONTENT.
        View loginBottom14 = View.inflate(mContext, R.layout.login_bottom_over14, null);
        View loginBottom = View.inflate(mContext, R.layout.login_bottom, null);
        if (AppUtil.isEnabled()) {
            bottomLayout.addView(loginBottom14);
            loginBottom14.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        } else {
            bottomLayout.addView(loginBottom);
            loginBottom.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        }
        loginButton = (Button) findViewById(R.id.btn_login);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        phoneEdit = (EditText) findViewById(R.id.edt_Phone);
        passwordEdit = (EditText) findViewById(R.id.edt_Pwd);
        getPwdText = (TextView) findViewById(R.id.getpwd_textview);

        // A null or empty preset account is treated the same as no preset.
        if (!hasPresetPhone || account == null || account.equals("")){
            phone = PrefsUtil.getStringPref(mContext,
                    "automatic_name_key", "automatic_name_name");
            password = PrefsUtil.getStringPref(mContext,
                    "automatic_password_key", "automatic_password_name");
            // Both saved values must be present; otherwise the fields keep whatever the layout
            // gave them.
            if (phone != null && password != null) {
                phoneEdit.setText(phone);
                passwordEdit.setText(password);
            }
        }else {
            phoneEdit.setText(account);
            passwordEdit.setText("");
        }
    }

    @Override
    protected final void setListensers() {
        // Each listener holds this view and reaches its fields directly, which is why phoneEdit,
        // passwordEdit, phone and password are package-private.
        loginButton.setOnClickListener(new LoginClickListener(this));
        cancelButton.setOnClickListener(new LoginCancelClickListener(this));
        getPwdText.setOnClickListener(new GetPasswordClickListener(this));
    }

    @Override
    public final void response(int type, ActionResult result) {
        switch (type) {
            case -10002:
                if (result != null && result.code == 0 && result.data != null) {
                    ((Integer) result.data).intValue();
                }
                break;
            default:
                break;
        }

    }
}
