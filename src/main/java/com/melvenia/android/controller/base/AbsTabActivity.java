/*
 * 组合分类 tab 页的基类：子类给出 fragment 列表和对应的分类节点，页面把它们装进 ViewPager，并用 TabPageIndicator 做 tab 栏。翻页时
 * TabPageChangeListener 调用 selectFragment，并按节点的 actionId 通过 viewAction 分发到已注册的
 * Action。showBottomItems 在后台线程启动 BottomItemsRunnable，它经 messageHandler
 * 把底部推荐条逐条送回本类的字段。各个监听器类都直接读写本类包内可见的字段，所以这些字段名就是它们之间的约定。
 */
package com.melvenia.android.controller.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.model.bean.local.LocalBottomItem;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.CommonFragementPagerAdapter;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.service.ImageDisplay;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 组合分类专用tabactivity
 */
public abstract class AbsTabActivity extends FragmentActivity implements ActionCallBack {

	/**
	 * 与 firstNodeList 按下标一一对应。onPageSelected 用同一个 position 同时取两者，所以两个列表的长度和顺序必须一致。
	 */
	ArrayList<AbsFragementBase> fragments;

	private TabPageIndicator tabIndicator;

	private CommonFragementPagerAdapter pagerAdapter;

	ViewPager viewPager;

	ArrayList<FirstNodeDto> firstNodeList;

	private FragmentManager fragmentManager;

	/**
	 * 以 actionId 为键保存 Action。用相同 id 再次注册会覆盖前一个。
	 */
	private HashMap<Integer,Action> actionMap = new HashMap<Integer,Action>();

	public ActionRequester baseView = null;

	Context context;

	/**
	 * 在 onCreate 中取自 fragments.size()。值为 1 时隐藏 tab 栏；值为 0 时选中默认页的循环一次也不执行。
	 */
	private int fragmentCount = 0;

	RelativeLayout bottomLayout;

	CustomerImageView infoImage;

	TextView infoText;

	private Button closeButton;

	AbsFragementBase currentFragment;

	/**
	 * 值为 -1 表示翻页监听还没有选中过任何页，这时不会对上一页调用 onFragmentUnSelected。
	 */
	int currentIndex = -1;

	Handler handler = new Handler();

	/**
	 * 后台线程 BottomItemsRunnable 每轮循环前都会读取这个标志；置为 true 后，它在当前这轮休眠结束时退出。
	 */
	protected boolean bottomHidden = true;

	protected ImageDisplay imageLoader = null;

	/**
	 * 在主线程初始化字段时创建，因此 handleMessage 在 UI 线程运行，后台线程可以借它安全地改动界面。
	 */
	Handler messageHandler = new TabMessageHandler(this);
	
	/**
	 * 由 TabMessageHandler 根据当前显示的推荐条写入，由 BottomItemClickListener 在点击时读取。
	 */
	String activeId = "";
	String activeTitle = "";
	int linkType = -1;
	String wapUrl = "";

	Drawable defaultDrawable = null;

	RelativeLayout titleLayout;

	Button editButton;

	/**
	 * 只用这一个 Runnable 实例。反复 postDelayed 时始终是同一个对象，运行时才去读取最新的 currentFragment。
	 */
	Runnable selectRunnable = new FragmentSelectRunnable(this);

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.simple_tabs);

		this.context = this;
		// 放在 getFragements 之前调用，使子类能先准备好构造 fragment 所需的数据。
		initData();

		// 设置fragment
		fragmentManager = getSupportFragmentManager();
		fragments = getFragements(context);
		firstNodeList = getFirstNodeList();
		fragmentCount = fragments.size();
		titleLayout = (RelativeLayout)findViewById(R.id.title);
		// 只有 getTitleText 返回非空时，才显示标题栏并取得 editButton。其他代码用标题栏是否可见来判断 editButton 能否使用。
		if (this.getTitleText() != null) {
			String menuname = this.getTitleText();
			titleLayout.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.title_name)).setText(menuname);
			((Button) findViewById(R.id.backButton))
					.setOnClickListener(new BackClickListener(this));
			editButton = ((Button) findViewById(R.id.editButton));
			editButton.setOnClickListener(new EditClickListener(this));
		}
		this.baseView = this.createBaseView();

		// 底部区域
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
		closeButton = (Button) this.findViewById(R.id.btn_close);
		infoText = (TextView) findViewById(R.id.txt_info);
		infoImage = (CustomerImageView) findViewById(R.id.ivImg);

		bottomLayout.setOnClickListener(new BottomItemClickListener(this));

		closeButton.setOnClickListener(new CloseClickListener(this));

		// Create an adapter that knows which fragment should be shown on each
		// page
		pagerAdapter = new CommonFragementPagerAdapter(fragmentManager,
				fragments, firstNodeList);

		// Bind the pagerAdapter to the viewPager
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// Bind the tab indicator to the viewPager
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// 如果只有一个fragment，隐藏tab
		tabIndicator.setVisibility(fragmentCount == 1 ? View.GONE
				: View.VISIBLE);
		tabIndicator.setViewPager(viewPager);

		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
		// 第一个 fragment 需要默认显示时直接调用 selectFragment(0)，因为 pager 本来就停在第 0 页。否则找到第一个需要默认显示的下标 i，交给 tab
		// 栏切过去，由翻页监听完成选中。
		for (int i = 0; i < fragmentCount; i++) {
			if (this.fragments.get(0).isDefaultShow()) {
				selectFragment(0);
				break;
			}
			if (this.fragments.get(i).isDefaultShow()) {
				tabIndicator.setCurrentItem(i);
				break;
			}
		}
	}

	protected abstract ArrayList<AbsFragementBase> getFragements(Context context);

	protected abstract ArrayList<FirstNodeDto> getFirstNodeList();

	protected abstract void initData();

	/**
	 * fragment 可能还没有 resume，这时每隔 100 ms 由 selectRunnable 重试，直到它 resume 后才回调 onFragmentSelected。
	 */
	void selectFragment(int i) {
		this.currentFragment = this.fragments.get(i);
		if (this.currentFragment.isResumed()) {
			this.currentFragment.onFragmentSelected();
		} else {
			this.handler.postDelayed(selectRunnable, 100);
		}
	}

	public final void showBottomItems(ActionResult acRes) {
		// 结果为 null、code 不为 0、列表为空时都直接返回，底部栏保持原样。
		if (acRes == null || acRes.code != 0) {
			return;
		}
		BasePagingBean<LocalBottomItem> re = (BasePagingBean<LocalBottomItem>) acRes.data;
		ArrayList<LocalBottomItem> items = re.list;
		if (items == null || items.size() <= 0) {
			return;
		}
		// 要在启动后台线程之前创建好，因为图片类消息到达时 TabMessageHandler 会用它加载图片。
		imageLoader = new ImageDisplay();
		// 必须先置为 false，否则后台循环的条件一开始就不成立，会直接发出关闭消息。
		bottomHidden = false;
		bottomLayout.setVisibility(View.VISIBLE);
		ThreadPools.executeDefault(new BottomItemsRunnable(this, items));
		return;
	}

	/**
	 * 默认返回 null，需要 baseView 的子类自己重写。
	 */
	protected ActionRequester createBaseView() {
		return null;
	}

	/**
	 * 注册action
	 * @param action
	 */
	protected final void registerAction(Action action){
		this.actionMap.put(action.getActionId(),action);
	}

	@Override
	public final void viewAction(int actionId, Object obj) {
		// 没有注册过的 actionId 会被静默忽略，responseAction 也一样。
		Action action = actionMap.get(actionId);
		if(action!=null){
			action.action(obj);
		}
	}

	@Override
	public final void responseAction(int actionId,  ActionResult acRes) {
		Action action = actionMap.get(actionId);
		if(action!=null){
			action.actionBack(acRes);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 作为子 Activity 嵌在父 Activity 中时，把按键交给父 Activity 处理。
		return getParent()!=null?getParent().onKeyDown(keyCode, event):super.onKeyDown(keyCode, event);
	}
	protected String getTitleText() {
		return null;
	}

	public final Context getContext() {
		return context;
	}

}
