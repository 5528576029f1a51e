/*
 * Rotates banner content on a timer: each channel change and the initial view lookup post the
 * auto-flip task to run 3500 ms later, and a change also slides a hidden tab bar back into view.
 * When a tab bar exists, touch listeners go on the channel group and poster list after the parent
 * has found its views.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.melvenia.app.view.AbsFlipperView;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.BaseView;

/**
 * 类名:BannerFlipperView
 * 说明 : Banner滚动视图
 */
public final class BannerFlipperView extends AbsFlipperView
{
    protected BannerFlipperView()
    {
        super(null, null, null);
    }
    
    /**滑动动画*/
    private Animation slideAnimation;
    
    Handler handler2;
    
    Runnable autoFlipTask;
    
    /**
     * 设置回调
     * @param aCallBack 回调接口
     * @return 返回本对象
     */
    @Override
    public final BaseView setCallBack(ActionCallBack aCallBack)
    {
        this.iCallBack = aCallBack;
        return this;
    }
    
    /**
     * 自动切换频道
     */
    @Override
    protected final void changeFragement()
    {
		/** 移除原有的自动切换频道 */
		handler2.removeCallbacks(autoFlipTask);

		if (mTabBarLayout.getVisibility() == View.GONE)
		{
			mTabBarLayout.startAnimation(slideAnimation);
			mTabBarLayout.setVisibility(View.VISIBLE);
		}
		// Because the pending task is removed just before, only one auto-flip stays queued, so
		// every change restarts the 3500 ms countdown.
		handler2.postDelayed(autoFlipTask, 3500);
    }
    
    /**
     * 初始化
     */
    @Override
    protected final void findViews()
    {
        super.findViews();
        
		handler2.postDelayed(autoFlipTask, 3500);

		if (mTabBarLayout != null)
		{
			channelGroup.setOnTouchListener(new ScrollTouchListener(this));
			mPosterList.setOnTouchListener(new AutoScrollTouchListener(this));
		}
    }
    
    
    
}
