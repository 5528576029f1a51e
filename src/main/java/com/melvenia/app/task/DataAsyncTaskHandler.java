/*
 * Runs an IDataInterface load off the UI thread and reports the outcome on it. Success calls
 * handleResult and hides any failure view. Failure calls handleException; if an IDataReload was
 * given, it either builds a default failure layout with a reload button for addReloadView or
 * defers to showReloadView. A cancelled task skips all of this.
 */
package com.melvenia.app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.melvenia.app.iface.IDataInterface;
import com.melvenia.app.iface.IDataReload;
import com.brinevik.tibet.R;

public class DataAsyncTaskHandler extends AsyncTask<String, Void, Boolean>{

	private boolean cancelled = false;
	private Context context = null;
	IDataReload dataReload = null;
	private LinearLayout failView = null;
	private IDataInterface dataInterface;
	
	public DataAsyncTaskHandler(Context context,IDataInterface dataInterface,IDataReload dataReload){
		this.context = context;
		this.dataInterface = dataInterface;
		this.dataReload = dataReload;
	}
	
	/**
	 * With no context or dataReload, a failure reaches only handleException and no failure view is
	 * shown.
	 */
	public DataAsyncTaskHandler(IDataInterface dataInterface){
		this.dataInterface = dataInterface;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		// handleData runs on the background thread, so it must not touch views.
		return dataInterface.handleData(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if(!cancelled){
			if(result){
				dataInterface.handleResult();
				if(failView != null){
					failView.setVisibility(View.GONE);
				}
			}else{
				dataInterface.handleException();
				if(dataReload != null){
					if(dataReload.isUseDefaultView()){
						// The default view is built once and reused: later failures only make it
						// visible again, and addReloadView is called on every failure.
						if(failView == null){
							// With a null context nothing is built, so addReloadView receives
							// null.
							if(context != null){
								// 默认的加载失败视图：提示图片加重新加载按钮
								failView = new LinearLayout(context);
								failView.setOrientation(LinearLayout.VERTICAL);
								failView.setGravity(Gravity.CENTER);
								ImageView icon = new ImageView(context);
								icon.setImageResource(R.drawable.load_data_fail);
								icon.setScaleType(ScaleType.CENTER_INSIDE);
								ImageButton btn = new ImageButton(context);
								btn.setBackgroundResource(R.drawable.btn_reload_style);
								btn.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// The click only notifies the implementer; this task does
										// not run itself again.
										dataReload.reload();
									}
								});
								failView.addView(icon,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
								failView.addView(btn,new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							}
							if(failView != null){
								failView.setVisibility(View.VISIBLE);
							}
						}else{
							failView.setVisibility(View.VISIBLE);
						}
						dataReload.addReloadView(failView);
					}else{
						dataReload.showReloadView();
					}
				}
			}
		}
	}
	
	protected void onCancelled() {
		super.onCancelled();
		// Checked by onPostExecute so that results after cancellation are ignored.
		cancelled = true;
	}
}
