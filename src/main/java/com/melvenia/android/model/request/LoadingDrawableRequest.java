/*
 * Each fetchData call posts message 1 to an AutoLoginHandler bound to this request, then returns
 * code 0 with the loading drawable from resources. The handler runs its auto-login work separately
 * on its own looper and reads the package-visible context field.
 */
package com.melvenia.android.model.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.melvenia.android.model.contract.Refreshable;
import com.melvenia.android.model.service.AdManager;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 加载图片请求
 */
public final class LoadingDrawableRequest extends ActionRequester {
	private Refreshable loader;
	/**
	 * Left package-visible so that AutoLoginHandler can read preferences through it.
	 */
	Context context;
	/**
	 * The handler is created at field initialization, so it binds to the looper of the thread that
	 * constructs this request.
	 */
	private Handler handler = new AutoLoginHandler(this);

	public LoadingDrawableRequest(Context context, ActionCallBack callBack) {
		super(callBack);
		this.context = context;
		this.loader = new AdManager(context);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		handler.obtainMessage(1, null).sendToTarget();
		// The drawable is reloaded from resources on every call, and the type and params are
		// ignored.
		Drawable drawable = context.getResources().getDrawable(R.drawable.loading);
		final ActionResult<Drawable> result = new ActionResult<Drawable>(
				0, "", drawable);
		return result;
	}
}
