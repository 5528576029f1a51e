/*
 * Builds the login verification screen. It sizes the title image to the screen width, attaches one
 * of two bottom layouts chosen by AppUtil.isEnabled, and puts the phone number into the message
 * text. VerifyCodeWatcher keeps the code field at four characters. The confirm and cancel buttons
 * report to the callback through VerifyConfirmListener and VerifyCancelListener, each passing its
 * own view id as the action id. response does nothing.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextPaint;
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
import com.brinevik.tibet.R;

/**
 * <p>
 * Description:登录的动态验证View<br>
 * </p>
 */
public final class LoginVerifyView extends BaseView
{
    private LinearLayout bottomLayout;
    private TextView messageView = null;
    /** 动态验证码输入框 */
    EditText codeInput = null;
    
    private Button confirmButton = null;
    private Button cancelButton = null;
    /**
     * Empty by default; the constructor replaces it with the number shown in the message.
     */
    private String phoneNumber = "";

    public LoginVerifyView(Context context,String phoneNumber)
    {
        super(context);
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.login_verify_layout;
    }
    
    @Override
    protected void findViews()
    {
        ImageView title = (android.widget.ImageView) findViewById(R.id.title);
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        // Only the image bounds are decoded, which fills outWidth and outHeight without loading
        // pixels, so the aspect ratio can be kept.
        mOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.login_title, mOptions);
        DisplayMetrics metric = AppUtil.getDisplayMetrics();
        // Screens wider than 480 px use 80% of the width, others 90%. The height scales by the
        // same factor and keeps the image ratio; for example, a 720 px screen with a 600x150 image
        // gives 576 x 144.
        if(metric.widthPixels > 480)
        {
            int iWidth = (int) (metric.widthPixels * 0.8);
            int iHeight = (int) ((metric.widthPixels * mOptions.outHeight * 0.8) / mOptions.outWidth);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iWidth, iHeight);
            title.setLayoutParams(params);
        }
        else
        {
            // For example, a 480 px screen with a 600x150 image gives 432 x 108.
            int iWidth = (int) (metric.widthPixels * 0.9);
            int iHeight = (int) ((metric.widthPixels * mOptions.outHeight * 0.9) / mOptions.outWidth);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iWidth, iHeight);
            title.setLayoutParams(params);
        }
        
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        // Both bottom layouts are inflated, but only one is attached. The confirm and cancel
        // buttons found later by id come from whichever one was added.
        View normalBottomView = View.inflate(mContext, R.layout.login_verify_bottom_over14, null);
        View olderBottomView = View.inflate(mContext, R.layout.login_verify_bottom, null);
        if(AppUtil.isEnabled())
        {
            bottomLayout.addView(normalBottomView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            normalBottomView.setLayoutParams(params);
        }
        else
        {
            bottomLayout.addView(olderBottomView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            olderBottomView.setLayoutParams(params);
        }
        
        this.messageView = (TextView) findViewById(R.id.dialog_message);
        String text = messageView.getText().toString();
        // The layout's message text is used as a format string, and its placeholder receives the
        // phone number.
        this.messageView.setText(String.format(text, this.phoneNumber));

        codeInput = (EditText) findViewById(R.id.verifition_code);
        // The watcher hides the keyboard at four characters and trims longer input.
        codeInput.addTextChangedListener(new VerifyCodeWatcher(this));

        confirmButton = (Button) findViewById(R.id.btnConfirm);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        //初始登录时注意事项textView加黑
        TextView view = (TextView) findViewById(R.id.txt_tips);
        TextPaint paint = view.getPaint();
        // Fake bold draws the tips text heavier without needing a bold typeface.
        paint.setFakeBoldText(true);

    }

    @Override
    protected void setListensers()
    {
        confirmButton.setOnClickListener(new VerifyConfirmListener(this));
        cancelButton.setOnClickListener(new VerifyCancelListener(this));
    }

    /**
     * No action result changes this screen.
     */
    @Override
    public void response(final int iActionID, final ActionResult aResult)
    {

    }



}
