/*
 * Abstract home-page view that binds a title bar, an avatar and search header, a channel tab bar
 * and a ViewPager, and sends user actions to the host as integer codes through iCallBack. A reload
 * tap or the host starts request -10000; its response installs a fragment adapter and builds one
 * radio button per first-level node. Checking a button moves the pager and reports the channel's
 * action id with its fragment once that fragment is resumed, and swiping the pager checks the
 * matching button. The static isEditMode flag picks the editor button's label.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.ImageDisplay;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 
 * @Description:首页上左上角切换子项视图基类
 *
 */
public abstract class AbsMyZoneFlipperView extends BaseView{
	/**
	 * ACTION_BACK is sent both by the back button and by the classic radio button; UPDATA_USER_IMG
	 * is the response code whose String data is loaded into the avatar.
	 */
	public static final int ACTION_BACK = 1011;
	//请求用户头像(预留)
	public static final int UPDATA_USER_IMG = 1012;
	/*范文子项为编辑状态*/
	public static boolean isEditMode = false;
	
	//首页一级节点项
	protected ArrayList<FirstNodeDto> firstNodeDtoList = null;
	//首页一级节点对应页面Fragment集合
	protected ArrayList<AbsFragementBase> fragmentList = new ArrayList<AbsFragementBase>();
	/**
	 * Used only to re-post checkFragmentRunnable while waiting for a fragment to resume.
	 */
	Handler handler = null;
	
	//头像
	private CustomerImageView userImage = null;
	private RadioGroup switchGroup = null;
	private RadioButton classicButton = null;
	private RadioButton picShowButton = null;
	private ImageView searchButton = null;
	private RelativeLayout titleLayout = null;
	private LinearLayout pictureLayout = null;
	/*顶部标题*/
	public TextView textTitle;
	public Button buttonBack;
	public Button btnTitleEditor;
	RelativeLayout reloadLayout = null;
	private ImageView reloadImage;
	/**
	 * Action id of the most recently checked channel, kept so checkFragmentRunnable can report it
	 * later.
	 */
	int actionId;
	/*请求数据中对话框*/
	RelativeLayout progressWaitLayout;
	private LinearLayout waitProgressLayout;
	protected ImageDisplay imageTask = null;
	protected Drawable defaultImageDrawable = null;
	
	/**
	 * Fragment of the checked channel, shared between the check listener and the polling runnable.
	 */
	AbsFragementBase currentFragment = null;
	private FragmentManager fragmentManager;
	/**
	 * Widgets are not bound here; they stay null until findViews runs, and the listener, response
	 * and title methods all use them.
	 */
	public AbsMyZoneFlipperView(Context context,FragmentManager fragmentManager,ArrayList<FirstNodeDto> firstNodeDtoList) {
		super(context);
		defaultImageDrawable = context.getResources().getDrawable(R.drawable.avatar_150_00);
		imageTask = new ImageDisplay();
		this.firstNodeDtoList = firstNodeDtoList;
		this.fragmentManager = fragmentManager;
		handler = new Handler();
	}
	/**
	 * 是否显示顶部标题栏
	 */
	protected abstract boolean isShowBackTitle();
	@Override
	protected int getLayoutId() {
		return R.layout.abs_myzone_flipper;
	}

	@Override
	protected void findViews() {
		progressWaitLayout = (RelativeLayout)findViewById(R.id.rlProgressWait);
		reloadLayout = (RelativeLayout)findViewById(R.id.reload_layout);
		reloadImage = (ImageView)findViewById(R.id.img_reload);
    	titleLayout = (RelativeLayout)findViewById(R.id.Title);
    	textTitle = (TextView) titleLayout.findViewById(R.id.title_name);
    	textTitle.setText(mContext.getString(R.string.txt_mian_bottom_pop_information));
    	buttonBack = (Button) titleLayout.findViewById(R.id.backButton);
    	this.btnTitleEditor = (Button) titleLayout.findViewById(R.id.saveButton);
    	
    	// Each subclass decides once, at bind time, whether the title bar is shown.
    	if (isShowBackTitle()) {
	    	titleLayout.setVisibility(View.VISIBLE);
    	} else {
	    	titleLayout.setVisibility(View.GONE);
    	}
    	
    	pictureLayout = (LinearLayout)findViewById(R.id.picture_main);
    	userImage = (CustomerImageView)pictureLayout.findViewById(R.id.user);
    	switchGroup = (RadioGroup)pictureLayout.findViewById(R.id.switchLayout);
    	
    	classicButton = (RadioButton)pictureLayout.findViewById(R.id.classic);
    	picShowButton = (RadioButton)pictureLayout.findViewById(R.id.picshow);
    	searchButton = (ImageView)pictureLayout.findViewById(R.id.search);
    	
    	this.mTabBarLayout = (LinearLayout)findViewById(R.id.tab_bar_layout);
    	this.waitProgressLayout =  (LinearLayout)findViewById(R.id.waittingProgress);
    	this.viewPager = (MyViewPager)findViewById(R.id.pager);
    	this.channelGroup = (RadioGroup)findViewById(R.id.channelGroup);
    	// Label is taken from the shared static flag, so a newly built view matches the current
    	// edit state.
    	if(isEditMode){
    		this.btnTitleEditor.setText(mContext.getResources().getString(R.string.dialog_btn_cancel));
    	}else{
    		this.btnTitleEditor.setText(mContext.getResources().getString(R.string.btn_mycollection_editor));
    	}
	}

	@Override
	protected void setListensers() {
		// The avatar sends action code 6 with a ViewActionParam built from null and false; search
		// sends code 5 with no data.
		userImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iCallBack.viewAction(6, ViewActionParam.getInstance(null, false));
			}
		});
		searchButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iCallBack.viewAction(5, null);
			}
		});
		classicButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iCallBack.viewAction(ACTION_BACK, null);
			}
		});
		btnTitleEditor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The host is notified before the label is read, so the label reflects isEditMode
				// as it stands after the host handles this action; a label equal to "刷新" is left
				// unchanged.
				iCallBack.viewAction(-100002, null);
				if(!"刷新".equals(btnTitleEditor.getText())){
					if(isEditMode){
						btnTitleEditor.setText(mContext.getResources().getString(R.string.dialog_btn_cancel));
					}else{
						btnTitleEditor.setText(mContext.getResources().getString(R.string.btn_mycollection_editor));
				   }
				}
			}
		});
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				iCallBack.viewAction(ACTION_BACK, null);
			}
		});
		reloadImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swaps the error panel for the wait panel before requesting; the -10000 response
				// later hides both, or shows the reload panel again on failure.
				progressWaitLayout.setVisibility(View.VISIBLE);
				reloadLayout.setVisibility(View.GONE);
				iCallBack.viewAction(-10000, null);
			}
		});
	}

	@Override
	public void response(int what, ActionResult result) {
		switch(what){
		//1级节点回调
			case -10000:{
				// On success, result.data must be the list of page fragments, in the same order as
				// firstNodeDtoList.
				if(result.code == 0){
					reloadLayout.setVisibility(View.GONE);
					progressWaitLayout.setVisibility(View.GONE);
					//返回频道fragment页面集合
					fragmentList = (ArrayList<AbsFragementBase>) result.data;
					// channelList is sized by fragmentList but filled by index over
					// firstNodeDtoList, so fragmentList needs at least as many entries as there
					// are nodes.
					channelList = new RadioButton[fragmentList.size()];
					DisplayMetrics dmDisplayMetrics = AppUtil.getDisplayMetrics();
					//初始化pager适配器
					CommonFragementPagerAdapter adapter = new CommonFragementPagerAdapter(fragmentManager, fragmentList);
					viewPager.setAdapter(adapter);
					viewPager.setOnPageChangeListener(pageChangeListener);
					//初始化滑动项
					for(int i=0;i<firstNodeDtoList.size();i++){
						FirstNodeDto menuItem = firstNodeDtoList.get(i);
						//动态填充
						LinearLayout rel =(LinearLayout) inflate(mContext, R.layout.my_radiobutton, null);
						RadioButton rb=(RadioButton)rel.findViewById(R.id.radiobutton);
						// Detaches the inflated button from its wrapper, because a view with a
						// parent cannot be added to channelGroup.
						rel.removeAllViews();
						channelList[i]=rb;
						channelList[i].setId(menuItem.getActionId());
						channelList[i].setTag(menuItem);
						channelList[i].setText(menuItem.getName());
						channelList[i].setTextSize(16);
						// Gives each tab two shares of 2n+1 equal parts of the screen width; with
						// 1080 pixels and 4 nodes, 1080*2/9 = 240 pixels per tab.
						channelList[i].setWidth(dmDisplayMetrics.widthPixels*2/(firstNodeDtoList.size()*2+1));
						channelList[i].setGravity(Gravity.CENTER);
						RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
						channelGroup.addView(channelList[i],lp);
						channelGroup.getChildAt(i).bringToFront();
						// Stores the index on the node so the check listener can map a button back
						// to its page.
						menuItem.setPosition(i);
						// The listener is attached before the default tab is checked, so that
						// check also fires channelCheckListener and reports the default channel to
						// the host.
						channelList[i].setOnCheckedChangeListener(channelCheckListener);
						if(fragmentList.get(i).isDefaultShow()){
							channelList[i].setChecked(true);
							viewPager.setCurrentItem(i);
						}
					}
				}else{
					progressWaitLayout.setVisibility(View.GONE);
					reloadLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
			//请求用户头像回调(预留)
			case UPDATA_USER_IMG:{//更新用户头像
				if(result.isSuccess()){
					if (result.data != null) {
						//显示头像
						String imgURL = (String)result.data;
						setImageByURL(userImage, imgURL);
					}
				}
				break;
			}
		}
	}


	/**
	 * 滑动通道LisTener
	 */
	private CompoundButton.OnCheckedChangeListener channelCheckListener =new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Only the newly checked button acts; the button that loses its check also calls this
			// with false and is ignored.
			if (isChecked) {
				changeFragement();
				FirstNodeDto menuItem = (FirstNodeDto)buttonView.getTag();
				viewPager.setCurrentItem(menuItem.getPosition());
				currentFragment = fragmentList.get(menuItem.getPosition());
				actionId = menuItem.getActionId();
				// A fragment that is not yet resumed is handed over later by checkFragmentRunnable
				// instead of now.
				if (currentFragment.isResumed()) {
					iCallBack.viewAction(actionId, currentFragment);
				} else {
					handler.postDelayed(checkFragmentRunnable, 100);
				}
			}
		}
	};

	
	/**
	 * Empty hook that subclasses can override; it runs before the pager moves to the newly checked
	 * page.
	 */
	protected void changeFragement (){
		
	}
	
	// 等待当前Fragment进入resumed状态后再通知回调
	Runnable checkFragmentRunnable = new Runnable() {
		@Override
		public void run() {
			// Re-checks every 100 ms, with no limit, until the fragment is resumed, then reports
			// it once.
			if (currentFragment.isResumed()) {
				iCallBack.viewAction(actionId, currentFragment);
			} else {
				handler.postDelayed(checkFragmentRunnable, 100);
			}
		}
	};
	
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			// Assumes the child at the page index is that page's radio button; checking it runs
			// channelCheckListener, which reports the channel.
			if (AbsMyZoneFlipperView.this.channelGroup != null) {
				((RadioButton)AbsMyZoneFlipperView.this.channelGroup.getChildAt(arg0)).setChecked(true);
			}
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	protected LinearLayout mTabBarLayout;
	/**频道滑动viewPager*/
	MyViewPager viewPager;
	/**频道滑动按钮集合*/
	protected RadioGroup channelGroup;
	protected RadioButton[] channelList;
	/**
	 * Sets the edit label regardless of isEditMode.
	 */
	protected void resetEditBtn(){
		btnTitleEditor.setText(R.string.btn_mycollection_editor);
	}
	/**
	 * 设置标题及编辑按钮文字
	 */
	public void setTitleAndEdit(String title,String edit){
		// A null or empty title or label leaves the current text in place.
		if (textTitle != null && !AppUtil.isEmpty(title)) {
			textTitle.setText(title);
		}
		if (btnTitleEditor != null && !AppUtil.isEmpty(edit)) {
			btnTitleEditor.setText(edit);
			// A "刷新" label hides the editor button entirely.
			if(edit.equals("刷新")){
				btnTitleEditor.setVisibility(View.GONE);
			}
		}
		
		//标题为图赏且按钮为刷新时，不显示下面的TAB，显示等待进度
		if (textTitle != null &&title != null && title.equals("图赏") && edit.equals("刷新")){
			mTabBarLayout.setVisibility(View.GONE);
			progressWaitLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public final void showWaitDiaolog(){
		waitProgressLayout.setVisibility(View.VISIBLE);
	}

	public final void hideWaitDiaolog(){
		waitProgressLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 按URL加载图片，未加载时显示默认头像
	 * @param imageView
	 * @param imgURL
	 */
	protected void setImageByURL(ImageView imageView, String imgURL){
		// A null view is ignored; the image helper and the default avatar are recreated if they
		// have been cleared.
		if(imageView!=null){
			if(imageTask == null){
				imageTask = new ImageDisplay();
			}
			if(defaultImageDrawable == null){
				defaultImageDrawable = mContext.getResources().getDrawable(R.drawable.avatar_150_00);
			}
			imageTask.display(imgURL, imageView, defaultImageDrawable);
		}
	}
}
