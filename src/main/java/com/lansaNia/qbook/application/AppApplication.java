/*
 * Publishes the Application instance in the static appContext during onCreate, so code without its
 * own Context can reach one; it stays null until onCreate runs.
 */
package com.lansaNia.qbook.application;

import android.app.Application;
import android.content.Context;

public class AppApplication extends Application {
	private boolean  initialized= false;
	private int      counter    = 0;
	
	public  static  Context  appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
