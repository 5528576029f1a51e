/*
 * Base activity for the reader: each subclass registers with ActivityTracker and the application's
 * activity list when created, and is removed from both when destroyed, provided the subclass calls
 * super.
 */
package com.lansaNia.qbook.read;

import android.app.Activity;
import android.os.Bundle;

import com.melvenia.app.CmdmApplication;
import com.lansaNia.qbook.application.ActivityTracker;

/**
 * Activity基类
 * 
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The tracker is initialized before each tracker call, so creation and destruction still
		// work if they are the first calls to reach it.
		ActivityTracker.ensureInitialized();
		ActivityTracker.activityCreated(this);
		CmdmApplication.getInstance().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.ensureInitialized();
		ActivityTracker.activityDestroyed(this);
		CmdmApplication.getInstance().removeActivity(this);
	}

}
