/*
 * Explanation screen that shows HTML remark text for one type. The title is picked from infoType:
 * "7" is the points explanation and "8" is the currency explanation. On success, response loads
 * the remark into a WebView and shows the scroll view. On failure or null data it shows the reload
 * panel instead, and clicking that panel asks the callback to fetch again.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvenia.android.model.bean.SystemRemark;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.io.UnsupportedEncodingException;

/**
 * 积分/漫币说明详情
 * 
 */
public class JifenInfoView extends BaseView {
	private Button backButton;
	private WebView webView;
	private ScrollView scrollView;
	/**
	 * The default "7" is always replaced by the constructor argument. A null argument would make
	 * equals throw in findViews.
	 */
	String infoType = "7";
	RelativeLayout reloadLayout;

	public JifenInfoView(final Context context, String remarktype) {
		super(context);
		this.infoType = remarktype;

	}

	@Override
	protected int getLayoutId() {
		return R.layout.jifenmanbi_info;

	}

	@Override
	protected void findViews() {

		backButton = (Button) findViewById(R.id.backButton);

		// Any type other than "7" or "8" leaves the layout's own title text unchanged.
		if (infoType.equals("7")) {
			TextView systemInfoTextView = (TextView) findViewById(R.id.detailTitle);
			systemInfoTextView.setText("积分说明");
		} else if (infoType.equals("8")) {
			TextView systemInfoTextView = (TextView) findViewById(R.id.detailTitle);
			systemInfoTextView.setText("漫币说明");
		}
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	protected void setListensers() {
		backButton.setOnClickListener(new JifenInfoBackClickListener(this));
		reloadLayout.setOnClickListener(new JifenInfoReloadClickListener(this));
	}

	@Override
	public void response(int action, ActionResult actionResult) {
		if (actionResult.code == 0
				&& actionResult.data != null) {

			try {
				SystemRemark systemRemark = (SystemRemark) actionResult.data;
				// The value is encoded with the default charset and then decoded as UTF-8 before
				// it is loaded.
				String remarkValue = new String(
						systemRemark.remarkInfo.value.getBytes(), "UTF-8");
				// No base URL or history URL is given, and the content is declared as text/html
				// encoded in utf-8.
				webView.loadDataWithBaseURL(null, remarkValue, "text/html",
						"utf-8", null);
				reloadLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			reloadLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		}
	}
}
