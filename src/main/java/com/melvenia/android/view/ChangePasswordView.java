/*
 * Builds the change-password screen from its layout, wires the back and save buttons to their
 * listeners, and handles the result of the save request. The save listener reads the input fields
 * and the progress overlay straight from this view, shows the overlay and calls back with action
 * 1006. response later hides the overlay and keyboard and toasts the returned message or a
 * fallback. On success it also clears the fields and finishes the activity. The fields these
 * helpers touch are package-private so the listener classes can reach them.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.controller.ChangePasswordActivity;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

/**
 * <p>
 * Description:修改密码View<br>
 * </p>
 */
public final class ChangePasswordView extends BaseView
{

    private TextView titleView;

    private Button backButton;

    private Button saveButton;

    EditText password1Input;

    EditText password2Input;

    EditText password3Input;

    /**
     * Activity hosting this screen; the back listener and response use it for the keyboard
     * service, the focused view and finishing.
     */
    ChangePasswordActivity activity;

    RelativeLayout progressLayout;

    public ChangePasswordView(Context context,ChangePasswordActivity changePasswordActivity)
    {
        super(context);
        this.activity = changePasswordActivity;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.change_password;
    }

    @Override
    protected void findViews()
    {
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(mContext.getResources().getString(R.string.txt_change_password_title));

        backButton = (Button) findViewById(R.id.backButton);
        saveButton = (Button) findViewById(R.id.saveButton);

        password1Input = (EditText) findViewById(R.id.etPassword1);

        password2Input = (EditText) findViewById(R.id.etPassword2);
        
        password3Input = (EditText) findViewById(R.id.etPassword3);

        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        // Starts hidden; the save listener shows it while a request is pending.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setListensers()
    {
        // The buttons used here are assigned in findViews, so that method has to run first.
        backButton.setOnClickListener(new ChangePasswordBackListener(this));
        saveButton.setOnClickListener(new ChangePasswordSaveListener(this));

    }
    
    @Override
    public void response(final int iActionID, final ActionResult aResult)
    {
        // Runs for any action id, and before the null check, so the overlay and keyboard are
        // dismissed even when no result arrives.
        progressLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (null != v)
        {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        if (aResult == null)
        {
            return;
        }
        String msg = aResult.message;
        // A missing or empty message is replaced with a fixed network-failure text, so every
        // non-null result shows some toast.
        if (msg == null || msg.equals(""))
        {
            msg = "密码修改失败，请检查网络设置";
        }
        ToastUtils.showShort(mContext, msg);
        // On failure the fields keep their contents so the user can correct them.
        if(aResult.isSuccess())
        {
            password1Input.setText("");
            password2Input.setText("");
            password3Input.setText("");
            if(activity != null)
            {
                activity.finish();
            }
        }
    }
}
