/*
 * Runs the plugin management screen. It shows a progress overlay while the plugin list loads,
 * fills a list view from the result, and offers a reload control if loading fails. Action 5 shows
 * the overlay. Action 1 delivers the result: on success the list gets a new adapter, and on
 * failure the overlay gives way to the reload layout. Tapping reload reverses that swap and asks
 * for action 1 again. Item taps go to the callback, and back finishes the owning activity.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melvenia.android.controller.setting.PluginManagerActivity;
import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.android.view.adapter.PluginListAdapter;
import com.melvenia.broadcastreceiver.BroadcastReceiverHelper;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.List;

/**
 * 插件管理视图
 * 
 */
public final class PluginManagerView extends BaseView {


	private Button backButton;
	private ListView pluginListView;
	private PluginListAdapter pluginAdapter;
	List<PluginInfo> plugins = null;
	/** 刷新 **/
	private ImageView reloadImage;
	/** 等待进度布局 **/
	RelativeLayout progressLayout;
	/** 重新请求数据的布局 **/
	RelativeLayout reloadLayout;
	@Deprecated
	private BroadcastReceiverHelper receiverHelper = null;
	/** 所属的Activity **/
	PluginManagerActivity activity;

	public PluginManagerView(Context context, PluginManagerActivity activity) {
		super(context);
		// The activity is kept so that FinishClickListener2 can finish it.
		this.activity = activity;
	}

	/**
	 * 初始化layout资源id
	 */
	@Override
	protected final int getLayoutId() {
		return R.layout.plugin_manager;
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected final void findViews() {
		progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
		reloadImage = (ImageView) findViewById(R.id.img_reload);
		pluginListView = (ListView) findViewById(R.id.lvPluginManager);
		pluginListView.setFocusable(true);
		pluginListView.requestFocus();
		pluginListView.setFocusableInTouchMode(true);
		backButton = (Button) findViewById(R.id.btnBack);
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected final void setListensers() {
		pluginListView.setOnItemClickListener(new PluginItemClickListener(this));
		backButton.setOnClickListener(new FinishClickListener2(this));
		reloadImage.setOnClickListener(new ReloadClickListener3(this));
	}

	/**
	 * 监听器响应
	 */
	@Override
	public final void response(int action, ActionResult arg1) {
		switch (action) {
		case 1:
			if (arg1.code == 0) {
				// This branch does not touch the reload layout. If a reload led here,
				// ReloadClickListener3 has already hidden it.
				progressLayout.setVisibility(View.GONE);
				// This is an unchecked cast, so arg1.data must be a List of PluginInfo. A null
				// list keeps the old adapter and leaves plugins null, which makes item taps
				// no-ops.
				plugins = (List<PluginInfo>) arg1.data;
				if (plugins != null) {
					pluginAdapter = new PluginListAdapter(plugins, mContext, iCallBack);
					pluginListView.setAdapter(pluginAdapter);
				}

			} else {
				// 请求失败，显示重新加载
				progressLayout.setVisibility(View.GONE);
				reloadLayout.setVisibility(View.VISIBLE);
			}
			break;
		case 5:
			// 显示遮罩层
			progressLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

}
