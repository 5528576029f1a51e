/*
 * Shows a full-screen popup below the main layout, with its image chosen by activity type, but
 * only when AppUtil.isSignatureChanged reports true for that type's string. showAt clears
 * BitmapCache, puts the type's background under the key ViewBackGround and shows it scaled to
 * fill. hide dismisses the popup. TopButtonClickListener dismisses it on a button press and stores
 * the app version under the type's key.
 */
package com.melvenia.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.melvenia.api.ModelWrapper;
import com.melvenia.api.enums.ActivityType;
import com.melvenia.app.view.CustomerImageView;
import com.brinevik.framwork.imagecache.BitmapCache;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public final class MainTopBar {	
	/**
	 * The Activity serves both as the context for inflating and as the window whose finishing
	 * state showAt checks.
	 */
	public MainTopBar(Activity context, ModelWrapper activityInfo) {
		super();
		this.activity = context;
		this.context = context;
		this.activityInfo = activityInfo;
		
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindowRootView = inflater.inflate(R.layout.main_top, null);
		
	    	this.backgroundImage = (CustomerImageView) popupWindowRootView.findViewById(R.id.ivHistoryImage);
    		// Filling the parent in both directions makes the popup cover the screen; touchable
    		// and focusable let it take input.
    		this.popupWindow = new PopupWindow(popupWindowRootView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        	this.popupWindow.update();
        	this.popupWindow.setTouchable(true);
        	this.popupWindow.setFocusable(true);
        	
       	this.topButton = (Button) popupWindowRootView.findViewById(R.id.btn_main_top);
        	this.topButton.setOnClickListener(new TopButtonClickListener(this));
	}
	
	PopupWindow popupWindow;
	CustomerImageView backgroundImage;
	Button topButton;
	Context context;
	ModelWrapper activityInfo;
	private Activity activity;
	
	
	
	public final void showAt(View outerLayout) {
		// Returns without showing anything when the type is missing or isSignatureChanged reports
		// false for its string.
		if (null == this.activityInfo || null == this.activityInfo.model || !AppUtil.isSignatureChanged(this.activityInfo.model.toString())) {
			return;
		}
		
		BitmapCache.clearCache();
		System.gc();
		
		if (null != backgroundImage && null != backgroundImage && null != activityInfo) {					
			if (this.activityInfo.model.getValue() == ActivityType.MAIN_ACTIVITY.getValue()) {
				BitmapDrawable draw = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.main_top_bg);
				// Every branch writes the same key, so the cache holds one background at a time;
				// the MORE branch writes none into the cache that was just cleared.
				BitmapCache.putCache("ViewBackGround", draw.getBitmap());				
			} else if (this.activityInfo.model.getValue() == ActivityType.MORE_ACTIVITY.getValue()) {				
				// the more screen puts no background into the cache
			} else if (this.activityInfo.model.getValue() == ActivityType.SEARCH_ACTIVITY.getValue()) {
				BitmapDrawable draw = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.oms_search_top_bg);
				BitmapCache.putCache("ViewBackGround", draw.getBitmap());
			}else if (this.activityInfo.model.getValue() == ActivityType.QBOOK_ACTIVITY.getValue()) {
				BitmapDrawable draw = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.qbook_top_bg);
				BitmapCache.putCache("ViewBackGround", draw.getBitmap());
			}
			
			backgroundImage.setImageBitmap(BitmapCache.getCached("ViewBackGround"));		
			backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
	       	// The popup is skipped when the activity is finishing or when the anchor or the popup
	       	// is null.
	       	if (null != this.activity && !this.activity.isFinishing() && null != this.popupWindow && null != outerLayout) {
			this.popupWindow.showAsDropDown(outerLayout, 0, 0);
	        }
	}
	
	/**
	 * Does nothing once TopButtonClickListener has set popupWindow to null.
	 */
	public final void hide() {
		if (null != this.popupWindow) {
			this.popupWindow.dismiss();
		}
	}	
}
