/*
 * Builds the first-run guide in code: a gallery of three fixed images is added to the layout's
 * frame, with a row of dots over its bottom edge. The item click and selection listeners share
 * imageIds, dotImages, guideGallery and activityHelper with this view. findViews creates these, so
 * it must run before setListensers. clear releases the gallery adapter's resources.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.melvenia.android.view.adapter.IntroduceGalleryAdapter;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.IActivityHelp;
import com.melvenia.app.view.IntroduceGallery;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

/**
 * 新手引导Gallery界面。
 */
public final class NewerGuideView extends BaseView {
	/** Gallery用于放置引导图片.*/
	IntroduceGallery guideGallery;
	
	private FrameLayout guideFrame;
	/** 创建点. */
	ImageView[] dotImages;
	
	/** Gallery显示图片数组. */
	int[] imageIds = null;
	
	private IntroduceGalleryAdapter guideAdapter;
	
	/** The display. */
	private Display display;

	private Context context;
	
	/** The activity helper. */
	IActivityHelp activityHelper;

	/**
	 * 默认构造函数
	 * 
	 * @param context
	 *            Context
	 */
	public NewerGuideView(Context context, IActivityHelp activityHelper) {
		super(context);
		this.context = context;
		this.activityHelper = activityHelper;

		// The display is fetched once and used only for the dot margin in findViews.
		display = AppUtil.getDisplay(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.newer_guide;
	}

	@Override
	protected void findViews() {
		guideFrame = (FrameLayout) findViewById(R.id.frameLayout1);
		CmdmApplication.isAndroid();

		imageIds = new int[] { R.drawable.introduce_480_800_1,
				R.drawable.introduce_480_800_2, R.drawable.introduce_480_800_3 };

		// The gallery, its adapter and the dot array are all sized from imageIds, so changing the
		// image list changes all three together.
		guideGallery = new IntroduceGallery(context, imageIds.length, null, activityHelper);
		guideGallery.setFadingEdgeLength(0);
		guideGallery.setUnselectedAlpha(1.1F);
		// 添加引导Gallery
		FrameLayout.LayoutParams galleryParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// 贴底显示
		galleryParams.gravity = Gravity.BOTTOM;
		// With FILL_PARENT the gallery fills the frame. The dot group is added after it, so the
		// frame draws the dots on top.
		guideFrame.addView(guideGallery, galleryParams);
		
		guideAdapter = new IntroduceGalleryAdapter(context, imageIds);
		guideGallery.setAdapter(guideAdapter);
		
		// 通过设置居中，使得小圆点能居中显示
		RadioGroup dotGroup = new RadioGroup(context);
		dotGroup.bringToFront();// 将图片放到上层
		dotGroup.setGravity(Gravity.CENTER_HORIZONTAL);
		
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 8;// 图片的间隔
		params.rightMargin = 8;
		dotImages = new ImageView[imageIds.length];// 创建一个dot数组
		for (int i = 0; i < imageIds.length; i++) {
			LinearLayout dotLayout = (LinearLayout) LinearLayout
					.inflate(context, R.layout.introduce_dot_radiobutton_layout, null);
			ImageView dotImage = (ImageView) dotLayout
					.findViewById(R.id.dot_image);
			// Each dot ImageView is detached from its inflated wrapper, because a view that still
			// has a parent can't be added to dotGroup.
			dotLayout.removeAllViews();// 然后将图片从父布局中移除
			dotImages[i] = dotImage;
			dotImages[i].setId(i);
			dotImages[i].setImageResource(R.drawable.dot_gray);// 设置点的图片
			dotGroup.addView(dotImages[i], params);
		}
		// 添加小圆点显示窗口
		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dotParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// 距底部为屏幕宽度的3/32
		dotParams.bottomMargin = ((int) (display.getWidth() * 1.0 * 19 / 608)) * 3;
		dotGroup.setOrientation(LinearLayout.HORIZONTAL);
		guideFrame.addView(dotGroup, dotParams);
	}

	@Override
	public void clear() {
		super.clear();
		// The adapter exists only after findViews, so it is null-checked, released and then set to
		// null.
		if (guideAdapter != null) {
			guideAdapter.release();
		}
		
		guideAdapter = null;
		System.gc();
	}

	@Override
	protected void setListensers() {
		// 单击时进入
		guideGallery.setOnItemClickListener(new NewerGuideItemClickListener(this));
		// 监听窗口切换事件
		guideGallery.setOnItemSelectedListener(new NewerGuideSelectListener(this));
	}

	@Override
	public void response(int what, ActionResult result) {
	}

}
