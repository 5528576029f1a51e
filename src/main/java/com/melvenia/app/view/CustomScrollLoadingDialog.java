/*
 * A horizontally centred LinearLayout holding one view inflated from the given layout resource,
 * used by the list as its loading footer.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class CustomScrollLoadingDialog extends LinearLayout{

	private CustomScrollLoadingDialog(Context context) {
		super(context);
	}
	
	public CustomScrollLoadingDialog(Context context,int resId) {
		this(context);
	    // Inflating with a null root drops the layout root's own parameters, which are replaced by
	    // the wrap-content ones below.
	    View view = LayoutInflater.from(context).inflate(resId, null);
	    setGravity(Gravity.CENTER_HORIZONTAL);
	    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
	    
	}

}
