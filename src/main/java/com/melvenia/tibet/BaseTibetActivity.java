/*
 * Base activity that registers itself as the listener on each resume and then sends its view
 * controller the -100002 response. Key presses are forwarded to the parent activity when one
 * exists; otherwise the default handling applies.
 */
package com.melvenia.tibet;

import android.view.KeyEvent;

import com.melvenia.api.Callback;
import com.melvenia.api.ListenerHolder;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogPage;
import com.brinevik.framwork.BaseActivity;

@LogPage(Channel=LogChannelEnum.TOPIC,FirstPage=LogChannelFirstEnum.HOME)
public abstract class BaseTibetActivity extends BaseActivity implements Callback {

	private CartoonItem cartoonItem = null;

	@Override
	protected void onResume() {
		super.onResume();
		ListenerHolder.setListener(this);
		viewController.response(-100002, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ( this.getParent() != null )
	        return this.getParent().onKeyDown(keyCode, event);
	    else
	        return super.onKeyDown(keyCode, event);
	}
	
}
