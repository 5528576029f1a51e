/*
 * Draws a vertical strip of index labels and, while it is pressed or dragged, scrolls a bound
 * ListView to the matching section. Touch Y is mapped to a label index by fixed-height bands, and
 * the list adapter, used as a SectionIndexer, turns that index into a list position.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.brinevik.framwork.util.AppUtil;

public class SideBar extends View {
	public static String[] ALPHABET_ARRAY = { "#", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z", "?" };
	private ListView listView;
	private SectionIndexer sectionIndexer;
	private int itemHeight = 25;
	DisplayMetrics displayMetrics;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public SideBar(Context context) {
		super(context);
		this.init();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	int screenHeight = 0;

	private void init() {
		displayMetrics = AppUtil.getDisplayMetrics();
		screenHeight = displayMetrics.heightPixels;
		// The 28 labels plus 5 spare slots share the screen height, e.g. 1920 px gives bands of 58
		// px.
		this.itemHeight = screenHeight / (ALPHABET_ARRAY.length + 5);
		this.setBackgroundColor(0x44FFFFFF);
	}

	/**
	 * 为SideBar指定listview
	 * 
	 * @param listView
	 */
	public void bindListView(ListView listView) {
		this.listView = listView;
		// The adapter must implement SectionIndexer or the cast throws; a list with no adapter yet
		// leaves this null for onTouchEvent to retry.
		this.sectionIndexer = (SectionIndexer) listView.getAdapter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		int i = (int) event.getY();
		// E.g. Y 300 with 58 px bands gives index 5, label E; touches past the last band clamp to
		// the last label, above the strip to the first.
		int index = i / this.itemHeight;
		if (index >= ALPHABET_ARRAY.length) {
			index = ALPHABET_ARRAY.length - 1;
		} else if (index < 0) {
			index = 0;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			this.setBackgroundColor(0x88000000);

			int position = 0;
			if (sectionIndexer == null && listView != null) {
				sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			if (sectionIndexer != null) {
				position = this.sectionIndexer.getPositionForSection(index);
			}

			// With no indexer the position stays 0 and the list jumps to its top; -1 from the
			// indexer leaves it in place.
			if (position != -1 && listView != null) {
				this.listView.setSelection(position);
			}
			
			break;
		case MotionEvent.ACTION_UP:
			this.setBackgroundColor(0x44FFFFFF);
			break;
		}
		// Always consuming keeps the whole gesture, including moves outside the strip, coming to
		// this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Paint paint = new Paint();
		paint.setColor(0xff111111);
		paint.setTextSize(18);
		paint.setTextAlign(Paint.Align.CENTER);

		float widthCenter = getMeasuredWidth() / 2;
		int len = SideBar.ALPHABET_ARRAY.length;
		for (int i = 0; i < len; i++) {
			// Each baseline sits at the bottom of its band, (i + 1) * itemHeight.
			canvas.drawText(SideBar.ALPHABET_ARRAY[i], widthCenter, this.itemHeight
					+ (i * this.itemHeight), paint);
		}

		super.onDraw(canvas);

	}

}
