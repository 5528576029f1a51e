/*
 * WebView that shows a local image file, loaded directly or as a stretched CSS background, with
 * scroll bars off and a transparent background. Touches go only to a gesture detector, and a
 * destroyed flag blocks later loads.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyGifView extends WebView{

	private String currentUrl;
	private GestureDetector gestureDetector ;
	GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);
	public MyGifView(Context context) {
		this(context, null);
		self = this;
	}
	public MyGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		self = this;
		
	
		this.setVerticalScrollBarEnabled(false);  
        this.setHorizontalScrollBarEnabled(false); 
                setBackgroundColor(0);
                gestureDetector = new GestureDetector(gestureListener);
	}
	
	public final void loadFile(String path) {
		if (self == null || path == null) {
			return;
		}
		if (path.equals("")) {
			return;
		}
		if(path != null&&!path.equals("")){
			if(!self.destroyed){
				self.loadUrl("file://" + path);
				currentUrl = path;
			}
		}
	}
	public final void loadImageHtml(String path) {
		// The image fills the body at 100% width and height, ignoring its aspect ratio.
		String data = "<body style='background-image:url(\"file://" + path + "\");background-size:100% 100%;background-repeat:no-repeat;'></body>";
		
		if (self != null)
		{
			if(!self.destroyed){
				loadDataWithBaseURL("", data, "text/html", "utf-8", "");
			}
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// WebView's own touch handling never runs, so touch does not scroll the page; only
		// GestureListener sees the events.
		return gestureDetector.onTouchEvent(event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(destroyed&&!hasFocus){
		}else{
			super.onWindowFocusChanged(hasFocus);
		}
	}
	MyGifView self;
	public boolean destroyed = false;
	
	@Override
	public void destroy() {
		// Set before super.destroy, so loads and focus changes after it are already blocked.
		destroyed = true;
		super.destroy();
	}
	
}
