/*
 * Shows an HTML page in a WebView, either a hongbao detail or a system remark, with a claim button
 * only when isHongbao is set. Its three listeners send action ids through iCallBack, and response
 * handles the replies. -10000 loads the page, -10003 and btn_active drive the claim button, and
 * rlProgressWait swaps the reload panel for the spinner. buttonFlag and content come from the
 * hongbao result and decide the bottom bar in setContentVisible, so they are assigned before each
 * call to it.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.HongbaoDetailBean;
import com.melvenia.android.model.bean.SystemRemark;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

public final class RedEnvelopeView extends BaseView {
    private WebView webView;
    private RelativeLayout parentLayout;
    private RelativeLayout bottomLayout;
    /**
     * Package-private, like reloadLayout and progressLayout, so the listener classes in this
     * package can change it.
     */
    Button activeButton;// 领取红包
    private TextView titleText;
    private Button backButton;
    RelativeLayout reloadLayout;
    RelativeLayout progressLayout;
    
    private String title = "";
    private String label = "";
    private boolean isHongbao = false;
    /**
     * Starts at 2, which setContentVisible handles like any value other than 0 or 1: it toasts
     * content and hides the bottom bar.
     */
    private int buttonFlag = 2;
    private String content = "";
    String[] requestArgs;// 重新加载请求的重置为此值
    
    /**
     * Only stores arguments; views are looked up later in findViews, which also puts title into
     * the title bar.
     */
    public RedEnvelopeView(Context mContext, String title, String[] request,
            boolean isHongbao, String label) {
        super(mContext);
        this.title = title;
        this.requestArgs = request;
        this.isHongbao = isHongbao;
        this.label = label;
    }
    
    
    @Override
    protected final int getLayoutId() {
        return R.layout.topic_red_envelope_view;
    }
    
    @Override
    protected final void findViews() {
        webView = (WebView) findViewById(R.id.webView);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
        activeButton = (Button) findViewById(R.id.btn_active);
        
        titleText = (TextView) findViewById(R.id.detailTitle);
        backButton = (Button) findViewById(R.id.backButton);
        reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
        titleText.setText(title);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
    }
    
    @Override
    protected final void setListensers() {
        
        backButton.setOnClickListener(new RedEnvelopeBackListener(this));
        reloadLayout.setOnClickListener(new RedEnvelopeReloadListener(this));
        activeButton.setOnClickListener(new RedEnvelopeActiveListener(this));
    }
    
    @Override
    public final void response(int actionId, ActionResult actionResult) {
        switch (actionId) {
            // On success, stores buttonFlag and content and refreshes the bottom bar. When
            // buttonFlag is 0, it fires the btn_active action at once and disables the button
            // until that reply arrives.
            case -10003:
                if (actionResult.code == 0 && actionResult.data != null) {
                    try {
                        HongbaoDetailBean data = (HongbaoDetailBean) actionResult.data;
                        buttonFlag = data.info.buttonFlag;
                        content = data.info.content;
                        setContentVisible(true);
                        if (buttonFlag == 0) {
                            iCallBack.viewAction(R.id.btn_active, null);
                            activeButton.setEnabled(false);
                        }
                        // Breaking here keeps the button state chosen above. An exception from the
                        // cast or field reads falls through to re-enable the button instead.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String errorMessage = actionResult.message;
                    // Null, empty and "cancel" messages are not shown.
                    if (errorMessage != null && !errorMessage.equals("cancel")
                            && !errorMessage.equals("")) {
                        ToastUtils.showLong(mContext, actionResult.message);
                    }
                }
                activeButton.setEnabled(true);
                break;
            // Page load reply: the data is cast by isHongbao. Any exception, such as a wrong type
            // or null info or html, shows the reload panel just like a failed reply.
            case -10000:
                if (actionResult.code == 0 && actionResult.data != null) {
                    try {
                        String html = "";
                        if (isHongbao) {
                            HongbaoDetailBean data = (HongbaoDetailBean) actionResult.data;
                            html = data.info.html;
                            // The checked UnsupportedEncodingException this can throw is handled
                            // by the catch below.
                            html = new String(html.getBytes(), "UTF-8");
                            buttonFlag = data.info.buttonFlag;
                            content = data.info.content;
                        } else {
                            SystemRemark data = (SystemRemark) actionResult.data;
                            html = data.remarkInfo.value;
                            html = new String(html.getBytes(), "UTF-8");
                        }
                        // A null base URL loads the markup with no page origin (about:blank).
                        webView.loadDataWithBaseURL(null, html, "text/html",
                                "utf-8", null);
                        reloadLayout.setVisibility(View.GONE);
                        setContentVisible(true);
                        progressLayout.setVisibility(View.GONE);
                        // Set only on a successful load; both failure paths leave it untouched.
                        this.setIsInitEnd(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressLayout.setVisibility(View.GONE);
                        setContentVisible(false);
                        reloadLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    setContentVisible(false);
                    reloadLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Shows the spinner instead of the reload panel, but only while the reload panel is
            // visible.
            case R.id.rlProgressWait:
                if (reloadLayout.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.VISIBLE);
                    reloadLayout.setVisibility(View.GONE);
                }
                break;
            // Claim reply: success locks the button with its claimed label, and failure lets the
            // user tap again; the message is toasted either way unless null, empty or "cancel".
            case R.id.btn_active:
                if (actionResult.isSuccess()) {
                    activeButton.setEnabled(false);
                    activeButton.setText("已领取红包");
                } else {
                    activeButton.setEnabled(true);
                }
                String message = actionResult.message;
                if (message != null && !message.equals("cancel")
                        && !message.equals("")) {
                    ToastUtils.showLong(mContext, message);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * When showing a non-hongbao page, only parentLayout changes and bottomLayout keeps its
     * current visibility. For a hongbao page, buttonFlag 1 shows a disabled claimed button, while
     * 3 toasts content and hides the bar.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            parentLayout.setVisibility(View.VISIBLE);
            if (isHongbao) {
                if (buttonFlag == 0) {
                    activeButton.setEnabled(true);
                    activeButton.setText("领取红包");
                    bottomLayout.setVisibility(View.VISIBLE);
                } else if (buttonFlag == 1) {
                    activeButton.setEnabled(false);
                    activeButton.setText("已领取红包");
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showLong(mContext, content);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        } else {
            parentLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }
}
