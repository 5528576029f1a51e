/*
 * Wraps a Dialog using dialogTancStyle with the progress_wait layout as its content. Both
 * constructors build the dialog at once. show, dismiss, hide and cancel forward to it only when it
 * exists.
 */
package com.melvenia.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.brinevik.tibet.R;

public final class LoadingDialog{
	/** 上下文对象 */
	private Context context;
	/** 输出的class名 */
	@SuppressWarnings("unused")
	private String tag = this.getClass().getSimpleName();
	/** 加载框对象 */
	private Dialog dialog;

	/**
	 * @param context
	 *            上下文对象
	 */
	public LoadingDialog(Context context) {
		tag = this.getClass().getSimpleName();
		this.context = context;
		createDialog();
	}
	
	/**
	 * @param context
	 * 				上下文对象
	 */
	public LoadingDialog(Context context, byte alpha) {
		this.context = context;
		createDialog();
	}

	/**
	 * <p>
	 * 创建加载框对象
	 * 
	 */
	private void createDialog() {
		dialog = new Dialog(context,R.style.dialogTancStyle);
		View view = LinearLayout.inflate(context, R.layout.progress_wait, null);
		dialog.setContentView(view);
	}
	
	public final void show(){
		if(dialog != null){
			dialog.show();
		}
	}
	
	public final void dismiss(){
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
	/**
	 * hide only makes the dialog invisible, without dismissing it. cancel closes it like dismiss
	 * and also notifies any cancel listener.
	 */
	public final void hide(){
		if(dialog != null){
			dialog.hide();
		}
	}
	
	public final void cancel(){
		if(dialog != null){
			dialog.cancel();
		}
	}
}
