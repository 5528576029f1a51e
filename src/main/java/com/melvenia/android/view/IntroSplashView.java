/*
 * Splash view that shows a startup image delivered through response and decides whether the intro
 * guide is needed. It makes that decision by comparing the saved version string with the installed
 * package version. The image is stored in BitmapCache under "init" and then read back from there
 * for display. After three seconds an IntroSplashNavigator runs, which either opens the guide or
 * calls back. saveIntroduceVersion stores the current version so that later starts of the same
 * version skip the guide. clear recycles the cached bitmap.
 */
package com.melvenia.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.IActivityHelp;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.api.util.PackageUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.imagecache.BitmapCache;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

/**
 * 开机动画页面
 * 
 */
public final class IntroSplashView extends BaseView {
	private CustomerImageView fullImageView;
	ProgressBar progressBar;
	/**
	 * Set in response. IntroSplashNavigator reads it to choose between opening the guide and
	 * calling back with -10001.
	 */
	boolean showGuide = false;
	/**
	 * When this is true and showGuide is false, the navigator does nothing at all.
	 */
	public boolean guideDisabled = false;
	int[] sizes = null;
	private Display display;
	Activity activity;
	private IActivityHelp activityHelp;

	// 保存当前版本号，用于判断是否需要显示引导页
	static void saveIntroduceVersion(IntroSplashView view) {
		String nowVersion = PackageUtils.getPackageVersion(view.mContext, view.mContext.getPackageName());
		SharedPreferences sp = CmdmApplication.getInstance().getSharedPreferences("introduce_version", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("introduce_version_key", nowVersion);
		// commit writes synchronously, so the version is already stored when the navigator goes on
		// to start the guide activity.
		editor.commit();
	}

	public IntroSplashView(Context context, Activity activity,
			IActivityHelp activityHelp) {
		super(context);
		this.activity = activity;
		display = activity.getWindowManager().getDefaultDisplay();
		this.activityHelp = activityHelp;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.init_xml;
	}

	@Override
	protected void findViews() {
		fullImageView = (CustomerImageView) findViewById(R.id.viewfull);
		progressBar = (ProgressBar) findViewById(R.id.view_loading);
	}

	@Override
	protected void setListensers() {
	}

	@Override
	public void response(int action, ActionResult actionResult) {
		switch (action) {
		case -10000: {
			Drawable img = null;
			// An image exists only for a success code. The data must be a BitmapDrawable, because
			// its bitmap is what gets cached.
			if (actionResult.code == 0) {
				img = (Drawable) actionResult.data;
				BitmapCache.putCache("init",
						((BitmapDrawable) img).getBitmap());
			}

			// On a failed result img stays null, so nothing is displayed and no navigation is
			// scheduled.
			if (img != null) {
				fullImageView.setImageBitmap(BitmapCache.getCached("init"));
				fullImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// 判断是否第一次进行和是否需要进入图文引导介绍界面
				String oldVersion = PrefsUtil.getStringPref(mContext,
						"introduce_version",
						"introduce_version_key");
				String nowVersion = PackageUtils.getPackageVersion(
						mContext, mContext.getPackageName());
				// A missing saved version counts as a first run. For example, saved "2.0" against
				// installed "2.1" gives true, while equal strings give false.
				showGuide = (oldVersion == null) ? true : !oldVersion
						.equals(nowVersion);
				// The guide decision is sent to the callback right away, before the three-second
				// delay begins.
				iCallBack.viewAction(0, showGuide);
				// 延迟三秒后进入下一步
			     new Handler().postDelayed(new IntroSplashNavigator(this), 3000);
			}
		}
			break;
		}
	}

	@Override
	public void clear() {
		Bitmap bmp = BitmapCache.getCached("init");
		// The bitmap is recycled only if it exists and has not been recycled yet, and this happens
		// before the base class clears the view.
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
		super.clear();
	}
}
