/*
 * Shows one book image full screen and closes on a tap, a back press or a failed load. The image
 * path comes from the bookName of the BookInfo passed as the "imageEntity" extra. Paths ending in
 * ".gif" play in a MyGifView added to the gif layout; any other path loads into the ImageView.
 * Loading goes through the shared CacheHolder loader, which reports the file back to onFileReady.
 * Each way out calls finish and then exitWithTransition, which picks the closing animation from
 * the entity's localPath.
 */
package com.lansaNia.qbook.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.PageAnimation;
import com.lansaNia.qbook.bean.BookInfo;
import com.lansaNia.qbook.imagecache.CacheHolder;
import com.lansaNia.qbook.imagecache.FileCallback;
import com.lansaNia.qbook.imagecache.ImageLoader;
import com.lansaNia.qbook.reader.ActivityTransitions;
import com.lansaNia.qbook.view.MyGifView;

import java.io.File;

/**
 * 原图显示
 * 
 */
public class ImageShowActivity extends BaseActivity implements View.OnClickListener, FileCallback {
	ImageView imageView;
	MyGifView gifView;
	BookInfo imageEntity;
	Activity activity;
	private Context context;
	private ProgressBar progressBar;

	private LinearLayout gifLayout;
	// 缓存管理器
	private ImageLoader loader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 让该activity全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		activity = this;
		context = this;

		loader = CacheHolder.getInstance();
		// Makes this activity receive the loader's file result in onFileReady.
		loader.setCallback(this);

		setContentView(R.layout.image_show);

		gifLayout = (LinearLayout) findViewById(R.id.gifLayout);
		imageView = (ImageView) findViewById(R.id.imageView);

		Intent intent = getIntent();
		imageEntity = (BookInfo) intent.getSerializableExtra("imageEntity");

		progressBar = (ProgressBar) findViewById(R.id.load_pb);

		imageView.setOnClickListener(this);
		
		if (imageEntity != null) {
			String path = imageEntity.bookName;

			// endsWith is case-sensitive, so "cover.GIF" takes the static-image branch.
			if (path.endsWith(".gif")) {
				if (loader != null) {

					gifView = new MyGifView(this);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					gifView.setLayoutParams(lp);
					
					if (gifLayout != null) {
						gifLayout.addView(gifView);
						// The static ImageView is hidden only when the gif layout exists to hold
						// the animation.
						imageView.setVisibility(View.GONE);
					}
					gifView.setTag(path);
					loader.displayGifWithProgress(gifView, path, progressBar);
					// The gif view gets its own touch listener, which closes on finger up, because
					// the ImageView click handler is not attached to it.
					gifView.setOnTouchListener(new ImageShowTouchListener(this));
				}
			} else {
				imageView.setVisibility(View.VISIBLE);
				if (gifLayout != null) {
					gifLayout.setVisibility(View.VISIBLE);
				}
				if (loader != null) {
					loader.displayImageWithProgress(imageView, path, progressBar);
				}
			}
		}
	}

	/**
	 * Maps the localPath name to a closing transition: ANI_ONE gives ANI_FORE, ANI_TWO gives
	 * ANI_FIVE and ANI_THREE gives ANI_SIX; any other value applies no transition.
	 */
	final void exitWithTransition() {
		if (imageEntity != null) {
			if (imageEntity.getLocalPath().equals(PageAnimation.ANI_ONE.toString())) {
				ActivityTransitions.applyTransition(activity, PageAnimation.ANI_FORE.toString());
			} else if (imageEntity.getLocalPath().equals(PageAnimation.ANI_TWO.toString())) {
				ActivityTransitions.applyTransition(activity, PageAnimation.ANI_FIVE.toString());
			} else if (imageEntity.getLocalPath().equals(PageAnimation.ANI_THREE.toString())) {
				ActivityTransitions.applyTransition(activity, PageAnimation.ANI_SIX.toString());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// gifView is only set in the gif branch, so static images skip this teardown.
		if (gifView != null) {
			gifLayout.removeView(gifView);
			gifView.stopLoading();
			gifView.removeAllViews();
			gifView.destroy();
			gifView = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView: {
			finish();
			exitWithTransition();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finishing, the key is still passed to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			exitWithTransition();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onFileReady(File file) {
		// A null file means the image could not be loaded: the user sees a toast and the screen
		// closes with its transition.
		if (file == null) {
			ToastUtils.showShort(context, getResources().getString(R.string.qbook_load_img_fail));
			finish();
			exitWithTransition();
		}
	}

}
