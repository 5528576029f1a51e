/*
 * Builds the main screen: a TabHost whose eleven tabs each host an activity started through the
 * ActivityGroup's LocalActivityManager, a horizontally scrolling row of radio buttons serving as
 * the tab bar, a title, an avatar and a search button. Checking a radio makes RadioCheckedListener
 * store the tab tag and report it to the callback. Results arrive through response, and showTab
 * then checks the matching radio, unchecks the previous one, sets the title and switches the
 * TabHost by tag. When the radio row stops scrolling, scrollFinished posts to ScrollStateHandler,
 * which shows or hides the arrows. setListensers reads the radios that findViews assigns, so
 * findViews must run first.
 */
package com.melvenia.android.view;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.melvenia.api.ModelWrapper;
import com.melvenia.api.enums.ActivityType;
import com.melvenia.android.controller.SearchActivity;
import com.melvenia.android.controller.local.LocalActivity;
import com.melvenia.android.controller.setting.SettingActivity;
import com.melvenia.app.iface.IScrollFinished;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.service.ImageDisplay;
import com.melvenia.tibet.controller.caixin.CaixinActivity;
import com.melvenia.tibet.controller.custom.CustomActivity;
import com.melvenia.tibet.controller.musices.MusicActivity;
import com.melvenia.tibet.controller.scene.SceneActivity;
import com.melvenia.tibet.controller.tangka.TangKaActivity;
import com.melvenia.tibet.controller.temple.TempleActivity;
import com.melvenia.tibet.controller.theme.ThemeActivity;
import com.melvenia.tibet.controller.travel.TravelActivity;
import com.melvenia.tibet.controller.video.VideoActivity;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.imagecache.BitmapCache;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public final class MainTabView extends BaseView implements IScrollFinished {	
	/**
	 * Returns this so calls can be chained; bindCallBack below does the same but with the narrower
	 * MainTabView return type.
	 */
	@Override
	public final BaseView setCallBack(ActionCallBack back) {
		super.setCallBack(back);
		return this;
	}

	/**
	 * Supplies the LocalActivityManager that runs the tab activities, and is the Activity the top
	 * bar popup is built on.
	 */
	private ActivityGroup activityGroup;
	public MainTabView(Context cont,final ActivityGroup group) {
		super(cont);
		this.activityGroup=group;
		defaultAvatar= cont.getResources().getDrawable(R.drawable.default_user);;
		dataService =new ImageDisplay();
	}

	public final MainTabView bindCallBack(ActionCallBack back) {
		super.setCallBack(back);
		return this;
	}
	
	public TabHost tabHost;
	/**
	 * Tag of the tab shown or being requested. RadioCheckedListener writes it when a radio is
	 * checked, and showTab writes it too; it must be one of the tags given to addTab below for
	 * setCurrentTabByTag to switch tabs.
	 */
	String currentTag="";
	@Override
	protected final int getLayoutId() {
		return R.layout.main;
	}

	//bottom tab
	private final int defaultTabIndex=1;
	/**
	 * One radio per tab, in the same order as the addTab calls; showTab pairs each radio with its
	 * tag by hand.
	 */
	private RadioButton localRadio,sceneRadio,thangkaRadio,templeRadio,pathRadio,liveRadio,folkRadio,mmsRadio,themeRadio,musicRadio,settingsRadio;
	private Intent localIntent=null, sceneIntent=null, thangkaIntent=null, templeIntent=null, pathIntent=null, liveIntent=null, folkIntent=null,mmsIntent=null,themeIntent=null, musicIntent=null,settingsIntent=null;
	/**
	 * The radio showTab last checked; it is unchecked before another is checked, so only one
	 * appears selected.
	 */
	RadioButton currentRadio;
	ImageView leftArrow,rightArrow;
	ScrollingStopHorizontalScrollView radioScrollView;
	@Override
	protected final void findViews() {
		
		tabHost=(TabHost)findViewById(android.R.id.tabhost);
		
		localIntent = new Intent(mContext, LocalActivity.class); 
		sceneIntent = new Intent(mContext, SceneActivity.class);
		thangkaIntent = new Intent(mContext, TangKaActivity.class);
		templeIntent = new Intent(mContext,TempleActivity.class);
		pathIntent = new Intent(mContext, TravelActivity.class); 
		liveIntent = new Intent(mContext,VideoActivity.class);
		folkIntent = new Intent(mContext, CustomActivity.class);
		mmsIntent = new Intent(mContext, CaixinActivity.class);
		themeIntent = new Intent(mContext, ThemeActivity.class);
		musicIntent = new Intent(mContext, MusicActivity.class);
		settingsIntent = new Intent(mContext, SettingActivity.class);
		

		// TabHost must be set up with a LocalActivityManager before any tab whose content is an
		// Intent is added; without it addTab throws IllegalStateException.
		tabHost.setup(activityGroup.getLocalActivityManager());
		Resources res = mContext.getResources();
		// The tag strings here must match the ones RadioCheckedListener writes and showTab
		// compares; renaming a tag in only one place means that tab can no longer be selected by
		// tag. The first tab added becomes the current one.
		tabHost.addTab(tabHost.newTabSpec("local").setIndicator(res.getString(R.string.txt_main_bottom_tab_myspace),
	    		   getResources().getDrawable(R.drawable.main_channel_local_selector)).setContent(localIntent)); 
		
		tabHost.addTab(tabHost.newTabSpec("scene").setIndicator(res.getString(R.string.txt_main_bottom_tab_scene),
	    		   getResources().getDrawable(R.drawable.main_channel_scene_selector)).setContent(sceneIntent)); 
	    
		tabHost.addTab(tabHost.newTabSpec("thangka").setIndicator(res.getString(R.string.txt_main_bottom_tab_thangka),
	    		   getResources().getDrawable(R.drawable.main_channel_thangka_selector)).setContent(thangkaIntent));  

		tabHost.addTab(tabHost.newTabSpec("temple").setIndicator(res.getString(R.string.txt_main_bottom_tab_temple),
	    		   getResources().getDrawable(R.drawable.main_channel_temple_selector)).setContent(templeIntent)); 

		tabHost.addTab(tabHost.newTabSpec("path").setIndicator(res.getString(R.string.txt_main_bottom_tab_path),
	    		   getResources().getDrawable(R.drawable.main_channel_path_selector)).setContent(pathIntent));  

		tabHost.addTab(tabHost.newTabSpec("live").setIndicator(res.getString(R.string.txt_main_bottom_tab_live),
	    		   getResources().getDrawable(R.drawable.main_channel_live_selector)).setContent(liveIntent)); 

		tabHost.addTab(tabHost.newTabSpec("folk").setIndicator(res.getString(R.string.txt_main_bottom_tab_folk),
	    		   getResources().getDrawable(R.drawable.main_channel_folk_selector)).setContent(folkIntent)); 
		
		tabHost.addTab(tabHost.newTabSpec("mms").setIndicator(res.getString(R.string.txt_main_bottom_tab_mms),
	    		   getResources().getDrawable(R.drawable.main_channel_mms_selector)).setContent(mmsIntent)); 
		
		tabHost.addTab(tabHost.newTabSpec("theme").setIndicator(res.getString(R.string.txt_main_bottom_tab_theme),
	    		   getResources().getDrawable(R.drawable.main_channel_theme_selector)).setContent(themeIntent)); 
		
		tabHost.addTab(tabHost.newTabSpec("music").setIndicator(res.getString(R.string.txt_main_bottom_tab_music),
	    		   getResources().getDrawable(R.drawable.main_channel_music_selector)).setContent(musicIntent));
		
		tabHost.addTab(tabHost.newTabSpec("settings").setIndicator(res.getString(R.string.txt_main_bottom_tab_setting),
	    		   getResources().getDrawable(R.drawable.main_channel_setting_selector)).setContent(settingsIntent)); 
	    
		localRadio=(RadioButton)findViewById(R.id.radio_local);
		sceneRadio=(RadioButton)findViewById(R.id.radio_scene);
		thangkaRadio=(RadioButton)findViewById(R.id.radio_thangka);
		templeRadio=(RadioButton)findViewById(R.id.radio_temple);
		pathRadio=(RadioButton)findViewById(R.id.radio_path);
		liveRadio=(RadioButton)findViewById(R.id.radio_live);
		folkRadio=(RadioButton)findViewById(R.id.radio_folk);
		mmsRadio=(RadioButton)findViewById(R.id.radio_mms);
		themeRadio=(RadioButton)findViewById(R.id.radio_theme);
		musicRadio=(RadioButton)findViewById(R.id.radio_music);
		settingsRadio=(RadioButton)findViewById(R.id.radio_settings);
		
		leftArrow=(ImageView)findViewById(R.id.img_left);
		rightArrow=(ImageView)findViewById(R.id.img_right);
		radioScrollView=(ScrollingStopHorizontalScrollView)findViewById(R.id.main_radio_scrollview);
		// Makes the scroll view report stops to scrollFinished; ScrollStateHandler also reads
		// radioScrollView to measure the row.
		radioScrollView.scrollFinishedListener = this;
		
		// each tab button takes a fifth of the screen width
		localRadio.setWidth(AppUtil.screenWidth/5);
		// With a 720-pixel screen each button gets 144 pixels, so the eleven buttons span 1584
		// pixels and only five fit at once; the rest are reached by scrolling the row, which the
		// arrows signal.
		sceneRadio.setWidth(AppUtil.screenWidth/5);
		thangkaRadio.setWidth(AppUtil.screenWidth/5);
		templeRadio.setWidth(AppUtil.screenWidth/5);
		pathRadio.setWidth(AppUtil.screenWidth/5);
		liveRadio.setWidth(AppUtil.screenWidth/5);
		folkRadio.setWidth(AppUtil.screenWidth/5);
		mmsRadio.setWidth(AppUtil.screenWidth/5);
		themeRadio.setWidth(AppUtil.screenWidth/5);
		musicRadio.setWidth(AppUtil.screenWidth/5);
		settingsRadio.setWidth(AppUtil.screenWidth/5);
		
		userAvatar = (CustomerImageView)findViewById(R.id.user);
		searchButton = (ImageView)findViewById(R.id.search);
		
		outerLayout = (RelativeLayout) findViewById(R.id.layout_out);
		titleText = (TextView) findViewById(R.id.name);
		
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
	}
	/**
	 * A single listener instance serves all eleven radios and tells them apart by view id.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener=new RadioCheckedListener(this);
	
	private CustomerImageView userAvatar;
	private ImageView searchButton;
	private RelativeLayout outerLayout;
	private TextView titleText;
	
	@Override
	protected final void setListensers() {
		localRadio.setOnCheckedChangeListener(checkedListener);
		sceneRadio.setOnCheckedChangeListener(checkedListener);
		thangkaRadio.setOnCheckedChangeListener(checkedListener);
		templeRadio.setOnCheckedChangeListener(checkedListener);
		pathRadio.setOnCheckedChangeListener(checkedListener);
		liveRadio.setOnCheckedChangeListener(checkedListener);
		folkRadio.setOnCheckedChangeListener(checkedListener);
		mmsRadio.setOnCheckedChangeListener(checkedListener);
		themeRadio.setOnCheckedChangeListener(checkedListener);
		musicRadio.setOnCheckedChangeListener(checkedListener);
		settingsRadio.setOnCheckedChangeListener(checkedListener);
		
		// Matches the first tab, local, which TabHost shows because it was added first.
		currentRadio=localRadio;
		
		// Both clicks are forwarded to the callback as view actions keyed by the view id rather
		// than handled here.
		userAvatar.setOnClickListener(new UserClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
	
	/**
	 * Replaced with a new popup each time action 13 arrives; the old one is hidden first.
	 */
	MainTopBar topBar;
	ModelWrapper activityInfo;
	@Override
	public final void response(final int actionId, final ActionResult result) {
		switch (actionId) {
			case 13: {
				// Hides the previous popup so two never stack over outerLayout.
				if (null != this.topBar) {
					this.topBar.hide();
				}
				
				// The type is always MAIN_ACTIVITY here, so showAt takes its main background
				// branch.
				this.activityInfo = new ModelWrapper(ActivityType.MAIN_ACTIVITY);
				this.topBar = new MainTopBar(this.activityGroup, this.activityInfo);
				this.topBar.showAt(this.outerLayout);
				break;
			}
			case 20: {
				String imgUrl =null;				
				// Only a successful result with non-null data changes the avatar, and that data is
				// cast to String. A null or empty string selects the default picture and any other
				// value selects a fixed bundled picture, so the URL itself is not loaded here.
				if(result.isSuccess() && null != result.data){
					imgUrl = (String)result.data;
					if (null == imgUrl || imgUrl.equals("")) {
						userAvatar.setImageResource(R.drawable.default_user);
					} else {
						userAvatar.setImageResource(R.drawable.avatar_150_00);
					}
				}
				break;
			}
			case 30: {
				this.showTab(result);
				break;
			}
			case 10000: {
				showTab(result);
				break;
			}
			default:
				this.showTab(result);
				break;
		}
	}
	
	/**
	 * Expects result.code 0 with a String tag in data; a null result or any other code falls back
	 * to the local tab. The tag is matched against the eleven tab tags and search; a tag matching
	 * none leaves the radios and title unchanged, and TabHost ignores a tag it has no tab for.
	 */
	private void showTab(final ActionResult result) {
		if (null != result && 0 == result.code) {
			currentTag=(String)result.data;
			
			// search is not a tab: it launches SearchActivity and matches none of the branches
			// below, so the tab bar stays where it was.
			if(currentTag.equals("search")){
				// The bitmap cache is emptied and a collection requested before the new activity
				// starts.
				BitmapCache.clearCache();
				System.gc();
				Intent intent = new Intent();
				intent.setClass(mContext, SearchActivity.class);
				mContext.startActivity(intent);
			}
			
			if(currentTag.equals("local")){
				// The previous radio is unchecked by hand before the new one is checked, so only
				// one shows as selected.
				if(currentRadio!=null && currentRadio!=localRadio)
					currentRadio.setChecked(false);
				currentRadio=localRadio;
				// setChecked(true) on an unchecked radio fires RadioCheckedListener, which reports
				// the tag to the callback again. On an already checked radio CompoundButton fires
				// nothing, which ends that round trip.
				localRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_myspace));
			}
			else if(currentTag.equals("scene")){
				if(currentRadio!=null&& currentRadio!=sceneRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=sceneRadio;
				}
				sceneRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_scene));
			}
			else if(currentTag.equals("thangka")){
				// For example, going from scene to thangka unchecks sceneRadio, makes thangkaRadio
				// current, checks it and sets the thangka title.
				if(currentRadio!=null&& currentRadio!=thangkaRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=thangkaRadio;
				}
				thangkaRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_thangka));
			}
			else if(currentTag.equals("temple")){
				if(currentRadio!=null&& currentRadio!=templeRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=templeRadio;
				}
				templeRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_temple));
			}
			else if(currentTag.equals("path")){
				if(currentRadio!=null&& currentRadio!=pathRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=pathRadio;
				}
				pathRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_path));
			}
			else if(currentTag.equals("live")){
				if(currentRadio!=null&& currentRadio!=liveRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=liveRadio;
				}
				liveRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_live));
			}
			else if(currentTag.equals("folk")){
				if(currentRadio!=null&& currentRadio!=folkRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=folkRadio;
				}
				folkRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_folk));
			}
			else if(currentTag.equals("mms")){
				if(currentRadio!=null&& currentRadio!=mmsRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=mmsRadio;
				}
				mmsRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_mms));
			}
			else if(currentTag.equals("theme")){
				if(currentRadio!=null&& currentRadio!=themeRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=themeRadio;
				}
				themeRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_theme));
			}
			else if(currentTag.equals("music")){
				if(currentRadio!=null&& currentRadio!=musicRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=musicRadio;
				}
				musicRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_music));
			}
			else if(currentTag.equals("settings")){
				if(currentRadio!=null&& currentRadio!=settingsRadio)
				{
					currentRadio.setChecked(false);
					currentRadio=settingsRadio;
				}
				settingsRadio.setChecked(true);
				Resources res = mContext.getResources();
				titleText.setText(res.getString(R.string.txt_main_bottom_tab_setting));
			}
			
			// Switches the visible activity after the radio and title are updated.
			tabHost.setCurrentTabByTag(currentTag);
		} else {
			// Fallback for a null result or a nonzero code; the title is left as it was.
			currentTag="local";
			if(currentRadio!=null&& currentRadio!=localRadio)
				currentRadio.setChecked(false);
			
			currentRadio=localRadio;
			localRadio.setChecked(true);
			tabHost.setCurrentTabByTag(currentTag);
		}
	}
	
	protected ImageDisplay dataService;
	protected Drawable defaultAvatar;
	/**
	 * Created without a Looper argument, so it runs messages on the thread that builds this view;
	 * scrollFinished posts through it so the arrows are updated on that thread.
	 */
	Handler handler =new ScrollStateHandler(this);
	@Override
	public final void scrollFinished(Object obj) {
		// Message what 1 carries the scroll view; ScrollStateHandler acts only on that code.
		handler.sendMessage(handler.obtainMessage(1, obj));
	}
	
	
	
	
	
}
