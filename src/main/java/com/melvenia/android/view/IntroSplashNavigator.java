package com.melvenia.android.view;

import android.content.Intent;

import com.melvenia.android.controller.setting.NewerGuideActivity;
import com.melvenia.app.CmdmApplication;

/**
 * 进入下一个页面
 */
class IntroSplashNavigator implements Runnable {
	final IntroSplashView owner;
	IntroSplashNavigator(IntroSplashView parent) {
		owner = parent;
	}
	@Override
	public void run() {
		// The version is saved only on the guide path, just before the guide opens, so the guide
		// appears once per version.
		if(owner.showGuide){
			//进入新手引导页面
			Intent useIntent = new Intent(owner.mContext, NewerGuideActivity.class);
			// The default recommendations are seeded on the same first-run / new-version check,
			// before the version is saved.
			CmdmApplication.getInstance().initDefaultOpus();
			IntroSplashView.saveIntroduceVersion(owner);
	    	useIntent.putExtra("init", "init");
	    	owner.mContext.startActivity(useIntent);
	    	
	    	// The splash activity is finished so back does not return to it.
	    	owner.activity.finish();
		}else{
		    // When the guide is not needed, the next step is sent via -10001 unless guideDisabled
		    // has been set.
		    if(!owner.guideDisabled){
                owner.iCallBack.viewAction(-10001, null);	
		    }
		}
	}
}
