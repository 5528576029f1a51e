/*
 * Wraps the content view of an activity. init() asks the subclass for a layout id, inflates it,
 * then calls findViews and then setListensers, so both can rely on rootView. The inflater is
 * static: the first instance creates it from the application context, and every later instance
 * reuses it.
 */
package com.brinevik.framwork;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 该类封装了activity中setcontentview所用的界面
 */
public abstract class BaseView {
	
    public ActionCallBack iCallBack = null;
    /**
     * Shared by every BaseView; it comes from the application context so that it does not hold on
     * to a single activity.
     */
    protected static LayoutInflater inflater = null;
    protected int layoutId = -1;
    public Context mContext = null;
    private View rootView;
    private boolean initEnd = false;

    public BaseView(Context context) {
        this.mContext = context;
        if(inflater == null){
        	inflater = (LayoutInflater) this.mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Searches only inside rootView, so it is valid only after init() has run.
     */
    protected View findViewById(int id){
        return this.rootView.findViewById(id);
    }

    protected View inflate(Context context,int layoutId,ViewGroup root){
        return inflater.inflate(layoutId, root);
    }
    
    protected abstract void findViews();

    protected abstract int getLayoutId();

    public Resources getResources(){
        return this.mContext.getResources();
    }

    public void init(){
        this.layoutId = getLayoutId();
        // With a null root, the layout is inflated without a parent; setContentView attaches it
        // afterwards.
        this.rootView = inflater.inflate(this.layoutId, null);
        findViews();
        setListensers();
    }

    protected abstract void setListensers();

    public View getView(){
        return this.rootView;
    }

    public void onResume() {}

    public void onPause() {}

    public BaseView setCallBack(ActionCallBack iCallBack){
        this.iCallBack = iCallBack;
        return this;
    }

    public abstract void response(int i,ActionResult actionResult);

	/**
	 * init() never sets this flag; it changes only through setIsInitEnd.
	 */
	public boolean isInitEnd() {
		return initEnd;
	}

	public void setIsInitEnd(boolean initEnd) {
		this.initEnd = initEnd;
	}

	public void onNotVisibile(){}

	public void clear() {}

}
