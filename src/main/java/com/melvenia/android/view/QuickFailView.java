/*
 * Shows the screen for a failed quick login. It attaches one of two bottom layouts to the
 * container, chosen by AppUtil.isEnabled, then finds the retry and cancel buttons. Their listeners
 * forward clicks to the callback, with the buttons' own ids as action ids. response ignores every
 * result.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

/** 
 * <p>Description:[快速登陆失败界面View]</p>
 */
public final class QuickFailView extends BaseView
{
	private LinearLayout container;
    private Button retryButton;
    private Button cancelButton;

    public QuickFailView(Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.quick_fail;
    }

    @Override
    protected void findViews()
    {
    	container = (LinearLayout) findViewById(R.id.absoluteLayout1);
        // Both layouts are inflated, but only one is attached. The button lookups below come after
        // addView, so they find the buttons inside whichever layout was attached.
        View normalBottomView = View.inflate(mContext, R.layout.login_fail_bottom_over14, null);
        View olderBottomView = View.inflate(mContext, R.layout.login_fail_bottom, null);

    	if(AppUtil.isEnabled())
        {
    		container.addView(normalBottomView);
            // Full width with wrapped height is set on the added view, so it spans the container.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            normalBottomView.setLayoutParams(params);
        }
        else
        {
        	container.addView(olderBottomView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            olderBottomView.setLayoutParams(params);
        }

        // The same ids are looked up in both branches, so either bottom layout must contain both
        // buttons.
        retryButton = (Button) findViewById(R.id.btn_retry);

        cancelButton = (Button) findViewById(R.id.btn_cancel_tologin);

    }

    @Override
    protected void setListensers()
    {
        retryButton.setOnClickListener(new QuickFailRetryListener(this));
        cancelButton.setOnClickListener(new QuickFailCancelListener(this));
    }

    @Override
    public void response(final int iActionID, final ActionResult aResult)
    {

    }
}
