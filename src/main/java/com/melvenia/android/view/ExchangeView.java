/*
 * Screen for exchanging points for coins. It opens with only the progress panel visible, and the
 * result of action 2 then fills either the exchange form or a not-enough-points panel; the form's
 * allowed range comes from the user's points and the exchange rate. Submitting the form sends
 * action 1, whose result either shows the balance in the exchange-again panel or toasts the error.
 * The helper click classes read and toggle the package-private fields here (realView,
 * progressLayout, reloadLayout, jifenEdit, maxExchange), so panel visibility is state shared
 * between this class and them.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.controller.ExchangeActivity;
import com.melvenia.android.model.bean.space.IntegrationRateBean;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

public final class ExchangeView extends BaseView {
	ExchangeActivity activity;
	Button backButton;
	private RelativeLayout exchangeLayout;
	private RelativeLayout noEnoughLayout;
	private TextView jifenView;
	private TextView jifenDetailView;
	EditText jifenEdit;
	private Button exchangeButton;
	private TextView noEnoughView;
	private LinearLayout exchangeAgainLayout;
	private Button exchangeAgainButton;
	private TextView manbiView;
	private TextView infoView;
	/**
	 * Upper bound checked by ExchangeSubmitClick. It stays 0 until a code-0 action 2 result
	 * arrives with enough points, so any earlier submit is rejected.
	 */
	long maxExchange = 0;
	InputMethodManager inputMethodManager = null;
	LinearLayout realView;
	RelativeLayout progressLayout;
	RelativeLayout reloadLayout;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param activity
	 */
	public ExchangeView(Context context, ExchangeActivity activity) {
		super(context);
		this.activity = activity;
		// Taken from the activity; ExchangeBackClick uses it to hide the keyboard.
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.exchange;
	}

	@Override
	protected final void findViews() {
		backButton = (Button) findViewById(R.id.btnBack);

		exchangeLayout = (RelativeLayout) findViewById(R.id.rlExchange);
		noEnoughLayout = (RelativeLayout) findViewById(R.id.rlExchangeNoEnought);
		exchangeAgainLayout = (LinearLayout) findViewById(R.id.llExchangeAgain);
		// exchange
		jifenView = (TextView) findViewById(R.id.tvJifen);
		jifenDetailView = (TextView) findViewById(R.id.tvJifenDetail);
		jifenEdit = (EditText) findViewById(R.id.edJifen);
		exchangeButton = (Button) findViewById(R.id.btn_exchange);

		// no enought
		noEnoughView = (TextView) findViewById(R.id.tvNoEnought);

		// exchange again
		exchangeAgainButton = (Button) findViewById(R.id.btnExchangeAgain);
		manbiView = (TextView) findViewById(R.id.tvManBi);
		realView = (LinearLayout) findViewById(R.id.exchange_realview);
		progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
		infoView = (TextView) findViewById(R.id.tvInfo);
		
		//状态
		realView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void setListensers() {
		backButton.setOnClickListener(new ExchangeBackClick(this));
		exchangeButton.setOnClickListener(new ExchangeSubmitClick(this));
		exchangeAgainButton.setOnClickListener(new ExchangeAgainClick(this));
		reloadLayout.setOnClickListener(new ReloadClick(this));
	}

	@Override
	public final void response(int actionId, ActionResult result) {
		switch (actionId) {
		case 1:// 兑换结果
			// Action 1, code 0: shows the coin count held in UserInfoHolder and switches to the
			// exchange-again panel. Any other code toasts the message. Both outcomes show the
			// content and hide progress.
			if (result.code == 0) {
				String tvText = mContext.getString(R.string.my_mb, UserInfoHolder.getUserInfo().mbCount);
				manbiView.setText(tvText);
				exchangeLayout.setVisibility(View.GONE);
				noEnoughLayout.setVisibility(View.GONE);
				exchangeAgainLayout.setVisibility(View.VISIBLE);
				
			}else{
				ToastUtils.showShort(mContext, result.message);
			}
			realView.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			break;
		case 2:
			if (result.code == 0) {
				// The rate from the result goes to UserInfoHolder, and the checks below read the
				// rate back from UserInfoHolder's user info.
				IntegrationRateBean irb = (IntegrationRateBean) result.data;
				UserInfoHolder.setIntegrationRate(irb.integrationRate);
				long jifen = UserInfoHolder.getUserInfo().jfCount;

				// Example: 250 points at rate 100 gives maxExchange 2, because integer division
				// drops the remainder, and a hint range of "1~2". Exactly 100 points gives 1, and
				// the hint shows just "1".
				if (jifen >= UserInfoHolder.getUserInfo().integrationRate) {
					maxExchange = jifen
							/ UserInfoHolder.getUserInfo().integrationRate;
					String maxRange;
					if (maxExchange > 1) {
						maxRange = 1 + "~" + maxExchange;
					} else {
						maxRange = maxExchange + "";
					}
					// Clearing the box keeps an earlier amount from surviving a reload.
					jifenEdit.setText("");
					String jifenTxt = mContext.getString(
							R.string.jifen_exchange_hint, maxRange);
					jifenEdit.setHint(jifenTxt);
					String jifenTxt1 = mContext.getString(
							R.string.my_jifen, jifen);
					jifenView.setText(jifenTxt1);
					
					String detailTxt = mContext.getString(R.string.jifen_enough,
							jifen, maxExchange);
					jifenDetailView.setText(detailTxt);
					
					exchangeLayout.setVisibility(View.VISIBLE);
					noEnoughLayout.setVisibility(View.GONE);
					exchangeAgainLayout.setVisibility(View.GONE);
				} else {
					// Fewer points than the rate: only the not-enough panel shows, so the exchange
					// form and its button stay hidden.
					String tvText = mContext.getString(
							R.string.jifen_not_enough, jifen);
							
					noEnoughView.setText(tvText);
					exchangeLayout.setVisibility(View.GONE);
					noEnoughLayout.setVisibility(View.VISIBLE);
					exchangeAgainLayout.setVisibility(View.GONE);
				}
				String jifenInfo = mContext.getString(R.string.jifen_exchange_info,
						UserInfoHolder.getUserInfo().integrationRate);
				infoView.setText(jifenInfo);
				realView.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.GONE);
			} else {
				// Non-zero code: progress gives way to the reload panel, whose ReloadClick
				// requests action 2 again.
				progressLayout.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
