/*
 * Shows one book entry as a picture on the left or right, with text beside it and a shared bottom
 * text. bind picks the side from the item's remote path, points the fields at that side's views,
 * sizes the picture box from the cover size rounded down to whole text lines, shows a scaled
 * placeholder, and asks the ImageLoader for a GIF in the web view or a still image. bind also arms
 * a one-shot task that onLayout posts once the text is laid out.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.bean.BookInfo;
import com.lansaNia.qbook.imagecache.ImageLoader;
import com.lansaNia.qbook.reader.PrefsUtil;
import com.lansaNia.qbook.reader.ReaderDefaults;

public class MixView extends LinearLayout {

	String text = "";
	private ImageView zoomView;
	private QBookImageView dataImage;
	private com.melvenia.app.view.CustomerImageView imageView;
	private FrameLayout imageContainer;
	TextView textView;
	TextView bottomText;
	private int textColorRes = R.color.sun_txt;
	private int textSize = FontSize.SIZE_DEFAUL.getValue();

	private int width = 0;
	private int height = 0;

	private boolean leftAligned = false;
	private ImageLoader loader;
	private BookInfo item;
	/**
	 * Created on the thread that builds the view; onLayout posts LayoutRunnable through it, so the
	 * task runs after the current layout pass.
	 */
	private Handler handler = new Handler();

	private boolean showZoom = false;
	public MixView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.mix_layout, this, true);
		this.context = context;
	}
	private View.OnClickListener clickListener;
	private ViewGroup parentView;
	private int position;
	private Context context;

	public final void bind(BookInfo item, ImageLoader loader, int textColor, int textSize, boolean showZoom,ViewGroup parent, int position ,View.OnClickListener listener) {
		this.item = item;
		this.loader = loader;
		// Armed on every bind; onLayout clears it when it posts the task.
		layoutTaskPending = true;

		if (item != null) {
			// Any remote path other than exactly "left" puts the picture on the right.
			leftAligned = item.getRemotePath().equals("left");

			// Cover sizes are numeric strings; a non-numeric one makes parseInt throw
			// NumberFormatException, and the bind stops here.
			width = Integer.parseInt(item.coverWidth);
			height = Integer.parseInt(item.coverHeight);
			text = item.getUpdateTime();
		}
		this.textColorRes = textColor;
		this.textSize = textSize;
		this.showZoom = showZoom;
		this.parentView = parent;
		this.position = position;
		this.clickListener = listener;
		RelativeLayout.LayoutParams params = null;

		RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.leftLayout);
		RelativeLayout rightLayout = (RelativeLayout) findViewById(R.id.rightLayout);
		// Only the chosen side is shown, and the fields are pointed at that side's views for the
		// rest of bind.
		if (leftAligned) {
			rightLayout.setVisibility(View.GONE);
			leftLayout.setVisibility(View.VISIBLE);

			imageContainer = ((FrameLayout) findViewById(R.id.leftImg));
			gifView = (MyGifView) findViewById(R.id.left_gif);
			imageView = (com.melvenia.app.view.CustomerImageView) findViewById(R.id.left_iv);
			dataImage = (QBookImageView) findViewById(R.id.left_deiv);
			zoomView = (ImageView) findViewById(R.id.left_zoom);
			textView = (TextView) findViewById(R.id.lefttext);
		}else {
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.VISIBLE);

			imageContainer = ((FrameLayout) findViewById(R.id.rightImg));
			gifView = (MyGifView) findViewById(R.id.right_gif);
			imageView = (com.melvenia.app.view.CustomerImageView) findViewById(R.id.right_iv);
			dataImage = (QBookImageView) findViewById(R.id.right_deiv);
			zoomView = (ImageView) findViewById(R.id.right_zoom);
			textView = (TextView) findViewById(R.id.righttext);
		}
		bottomText = (TextView) findViewById(R.id.btmtext);
		textView.setOnClickListener(clickListener);
		bottomText.setOnClickListener(clickListener);
		
		String tag = (String) getTag();
		// A row counts as new when it has no tag or a different bookId; only then are the GIF and
		// image views hidden behind the placeholder, so rebinding the same book keeps its picture
		// visible.
		boolean isNew = tag==null||!tag.equals(item.bookId);
		if (isNew) {
			this.setTag(item.bookId);
		}
		if (isNew) {
			gifView.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			dataImage.setVisibility(View.VISIBLE);

		}
	
		params = (RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
		params.width = width;
		params.height = height;
		if (leftAligned) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		imageContainer.setLayoutParams(params);

		textView.setTextSize(textSize);
		// 设置字颜色
		textView.setTextColor(textColorRes);
		// Runs after setTextColor, so the colour from the theme preference is the one that stays.
		applyThemeColor(textView);

		bottomText.setTextSize(textSize);
		applyThemeColor(bottomText);

		// 图片高度取整为行高的整数倍
		lineCount = (int) (height / textView.getLineHeight());
		// Example: a height of 250 with a 40px line height gives 6 lines and a 240px box; a height
		// below one line gives 0.
		height = lineCount * textView.getLineHeight();
		params.width = width;
		params.height = height;
		imageContainer.setLayoutParams(params);
		dataImage.loadScaled(new FrameLayout.LayoutParams(width, height));

		MyGifView gifView = this.gifView;
		if (gifView != null) {
			
			gifView.clearHistory();
			gifView.loadUrl("");
			
		}
		// Both views are tagged with the bookId either way; a bookId ending in ".gif" goes to
		// displayGif on the web view and any other to displayImage on the image view, each with
		// the placeholder view passed along.
		if (this.item != null&&this.item.bookId.endsWith(".gif")) {

			if (loader != null) {
				this.gifView.setTag(this.item.bookId);
				imageView.setTag(this.item.bookId);
				loader.displayGif(this.gifView, this.item.bookId, dataImage);
			}
			// Attached even when no loader is set, and built with the parent and row position.
			gifView.setOnTouchListener(new ListItemTouchListener( gifView, parentView , position));
		} else {
			if (loader != null) {
				imageView.setTag(this.item.bookId);
				this.gifView.setTag(this.item.bookId);
				loader.displayImage(this.imageView, this.item.bookId, dataImage);
			}
		}
		if (this.showZoom) {
			zoomView.setVisibility(View.VISIBLE);
		}else {
			zoomView.setVisibility(View.GONE);
		}
	}

	int lineCount = 0;
	int extraHeight = 0;
	private boolean layoutTaskPending = false;

	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Posts work after layout once per bind, only when there is text, an item and a loader, and the text view
		// has a layout or is absent.
		if (layoutTaskPending && !this.text.equals("") &&  this.item != null && loader != null &&  (textView == null || textView.getLayout() != null)) {
			layoutTaskPending = false;
			handler.post(new LayoutRunnable(this));
		}
	}

	/**
	 * Reads the qbook_theme_key preference (default ReaderDefaults.defaultTheme) and maps 1 and 3
	 * through 9 to their colours; any other number, such as 0 or 2, gets the suiyue colour. Does
	 * nothing when the text view or context is null.
	 */
	private void applyThemeColor(TextView text) {
		int textColor = R.color.qbook_theme_txt_suiyue;
		if (null != text && null != context) {
			int theme = PrefsUtil.getIntPref(context, "qbook_theme_key", "qbook_theme_key", ReaderDefaults.defaultTheme);
			switch (theme) {
			case 1:
				textColor = R.color.qbook_theme_txt_qingxin;
				break;
			case 3:
				textColor = R.color.qbook_theme_txt_menghuanfen;
				break;
			case 4:
				textColor = R.color.qbook_theme_txt_aizhizhi;
				break;
			case 5:
				textColor = R.color.qbook_theme_txt_daoxiang;
				break;
			case 6:
				textColor = R.color.qbook_theme_txt_yangpizhilian;
				break;
			case 7:
				textColor = R.color.qbook_theme_txt_heianye;
				break;
			case 8:
				textColor = R.color.qbook_theme_txt_xiye;
				break;
			case 9:
				textColor = R.color.qbook_theme_txt_shenmizong;
				break;

			default:
				textColor = R.color.qbook_theme_txt_suiyue;
				break;
			}
			text.setTextColor(context.getResources().getColor(textColor));
		}
	}

	/**
	 * The GIF web view of the side that bind last chose; null before the first bind.
	 */
	private MyGifView gifView;
}
