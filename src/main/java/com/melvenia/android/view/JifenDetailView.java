/*
 * Points detail screen that shows the user's points count, a title and a two-row list. Clicks on
 * the back button and on list rows are forwarded to the callback as view ids, and list clicks also
 * carry the row position. The points text is set in findViews and set again in onResume, so a
 * changed count appears when the view comes back.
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

/**
 * 积分/漫币详情
 * 
 */
public class JifenDetailView extends BaseView {

	private TextListAdapter adapter;
	private ListView listView;
	private Button backButton;
	private TextView titleView;
	private ImageView iconView;
	private TextView scoreView;

	public JifenDetailView(Context context) {
		super(context);
	}

	@Override
    public void onResume() {
	    super.onResume();
	    // The count is read fresh from UserInfoHolder each time, so a null user info would throw
	    // here just as it would in findViews.
	    scoreView.setText("我的积分：" + UserInfoHolder.getUserInfo().jfCount);     
        
    }
	
	@Override
	protected int getLayoutId() {
		return R.layout.jifen_detail_view;
	}

	@Override
	protected void findViews() {
		
		iconView = (ImageView) findViewById(R.id.iv_icon);
        iconView.setBackgroundResource(R.drawable.myzone_jifen);
        
        scoreView = (TextView) findViewById(R.id.tv_score);
        scoreView.setText("我的积分：" + UserInfoHolder.getUserInfo().jfCount);        
		
		backButton = (Button) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.detailTitle);
		titleView.setText("积分");

		listView = (ListView) findViewById(R.id.jifenmanbi_list);

		// The order of the rows fixes the positions that JifenListItemClickListener sends: 0 is
		// the exchange row and 1 is the points explanation row.
		ArrayList<String> list = new ArrayList<String>();
		list.add("兑换漫币");
		list.add("积分说明");
		adapter = new TextListAdapter(mContext, list);
		listView.setAdapter(adapter);
	}

	@Override
	protected void setListensers() {
		backButton.setOnClickListener(new JifenDetailBackClickListener(this));
		listView.setOnItemClickListener(new JifenListItemClickListener(this));
	}

	@Override
	public void response(int action, ActionResult actionResult) {

	}
}
