/*
 * Collection screen built on the shared flipper base. It sets the title texts and, on every page
 * change, briefly shows the bottom tab bar, hiding it again 3.5 seconds after the last change.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvenia.app.view.AbsMyZoneFlipperView;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

/**
 * 我的收藏，收藏夹界面视图
 */
public final class MyCollectionFlipperView extends AbsMyZoneFlipperView {

    /** 隐藏下方tab的Handler. */
    private Handler hideHandler;

    /** 下方切换窗口切换动画. */
    private Animation tabAnimation;
    
    /**
     * 在滑动页面时，检测是否操持正在显示，如果长时间没有操作，就隐藏下方的tab.
     */
    private Runnable hideTabRunnable;
    
	@Override
	public BaseView setCallBack(ActionCallBack callBack) {
		iCallBack = callBack;

		return this;
	}
	
	@Override
	protected void changeFragement() {
        // The handler, the fade-in animation and the hide task are created on the first page
        // change, because loading the animation needs mTabBarLayout's context.
        if (hideHandler == null) {
        	hideHandler = new Handler(Looper.getMainLooper());
        	tabAnimation = AnimationUtils.loadAnimation(mTabBarLayout.getContext(), android.R.anim.fade_in);
        	hideTabRunnable = new Runnable() {
        		@Override
        		public void run() {
        			mTabBarLayout.setVisibility(View.GONE);
        		}
        	};
        }
        // 展现下方tab图片
        hideHandler.removeCallbacks(hideTabRunnable);
        // Each call cancels the pending hide and posts a new one, so quick page changes keep the
        // bar visible until 3500 ms after the last change. The fade runs only when the bar was
        // hidden.
        if (mTabBarLayout.getVisibility() == View.GONE) {
        	mTabBarLayout.startAnimation(tabAnimation);
        	mTabBarLayout.setVisibility(View.VISIBLE);
        }
        hideHandler.postDelayed(hideTabRunnable, 3500);
	}

    @Override
    protected void findViews() {
        super.findViews();
    }

	@Override
	protected boolean isShowBackTitle() {
		// 设置标题栏
		textTitle.setText(R.string.txt_mycollection_title);
		btnTitleEditor.setText(R.string.btn_mycollection_editor);
		return true;
	}

    protected MyCollectionFlipperView() {
        super(null, null, null);
    }

}
