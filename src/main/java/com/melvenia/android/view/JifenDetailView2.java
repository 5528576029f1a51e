/*
 * Builds a screen that shows the user's current balance from UserInfoHolder above a fixed
 * four-entry text menu. Taps on the back button and on menu rows go to the callback through two
 * listener classes, and action results sent back to the view are ignored.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenia.android.view.adapter.TextListAdapter;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class JifenDetailView2 extends BaseView {
	private Button backButton;
	private TextView titleText;
	private ImageView iconImage;
	private TextView scoreText;
	private ListView listView;
	private TextListAdapter adapter;

	public JifenDetailView2(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.jifen_detail_view;
	}

	/**
	 * Left empty, so results delivered to this view change nothing on screen.
	 */
	@Override
	public final void response(int action, ActionResult result) {

	}

	@Override
	protected final void findViews() {
		iconImage = ((ImageView) findViewById(R.id.iv_icon));
		iconImage.setBackgroundResource(R.drawable.myzone_manbi);
		scoreText = ((TextView) findViewById(R.id.tv_score));
		// The balance is read here and again in onResume, so it reflects changes made while the
		// screen was hidden.
		scoreText.setText("我的漫币：" + UserInfoHolder.getUserInfo().mbCount);

		backButton = ((Button) findViewById(R.id.backButton));
		titleText = ((TextView) findViewById(R.id.detailTitle));
		titleText.setText("漫币");
		listView = (ListView) findViewById(R.id.jifenmanbi_list);
		// Row order matters: the item listener reports only the position, so index 0 is the first
		// entry here and 3 the last.
		ArrayList<String> mainList = new ArrayList<String>();
		mainList.add("兑换漫币");
		mainList.add("消费记录");
		mainList.add("充值记录");
		mainList.add("漫币说明");
		adapter = new TextListAdapter(mContext, mainList);
		listView.setAdapter(adapter);
	}

    @Override
    public final void onResume() {
        super.onResume();
        scoreText.setText("我的漫币：" + UserInfoHolder.getUserInfo().mbCount);
    }
    
	@Override
	protected final void setListensers() {
		this.backButton.setOnClickListener(new JifenDetailBackListener(this));
		listView.setOnItemClickListener(new JifenDetailItemClickListener(this));
	}
}
