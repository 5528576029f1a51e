/*
 * Builds the reader's settings popup: a brightness seek bar, font size buttons, a close button and
 * a theme grid. The constructor reads the saved theme, brightness and text size, inflates the
 * layout and sizes the window from AppUtil's screen size. It then wires one listener object per
 * control. Those listeners reach into this object's package-private fields, so those fields must
 * stay visible to them. Call showBelow to display it.
 */
package com.lansaNia.qbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.adapter.ThemeAdapter;
import com.lansaNia.qbook.enums.BrightnessLevel;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.enums.ThemeType;
import com.lansaNia.qbook.bean.ThemeSettings;
import com.lansaNia.qbook.reader.PrefsUtil;
import com.lansaNia.qbook.reader.ReaderDefaults;
import com.lansaNia.qbook.reader.ReaderSettings;

import java.util.ArrayList;

public final class ReadSettingsPopup {

	/**
	 * Receives the increaseFontSize, decreaseFontSize, applyBrightness and notifyReload calls made
	 * by the control listeners.
	 */
	ReaderSettings	settingsCallback	= null;			// 阅读设置更新时的回调

	private Activity				activity					= null;			// 活动
	/**
	 * Full screen width from AppUtil; the window takes nine tenths of it, and showBelow shifts it
	 * by one twentieth.
	 */
	private int						panelWidth				= 0;
	private int						screenHeight			= 0;
	/**
	 * Six tenths of the screen height, e.g. 600 for a 1000-pixel screen; used both as the window
	 * height and in showBelow's upward offset.
	 */
	private int						popupHeight				= 0;
	Context								context						= null;

	private RelativeLayout		fontSizeLayout		= null;

	private RelativeLayout		brightnessLayout	= null;

	/**
	 * One entry per theme in grid order; grid positions index straight into this list.
	 */
	ArrayList<ThemeSettings>	themes						= null;

	PopupWindow				popupWindow						= null;
	View							contentView					= null;

	/** 当前亮度概率，0~100 */
	int								brightnessProgress		= 0;
	private SeekBar			brightnessSeekBar			= null;

	private ImageView		closeButton						= null;

	/**
	 * 放大字号
	 */
	Button							fontAddButton					= null;

	/**
	 * 缩小字号
	 */
	Button										fontMinusButton				= null;

	private GridView								themeGrid							= null;
	ThemeAdapter										themeAdapter					= null;

	public ReadSettingsPopup(Activity act, ReaderSettings settingsCallback) {
		activity = act;
		context = act;
		this.settingsCallback = settingsCallback;

		Display display = AppUtil.getDisplay(context);
		int width = display.getWidth();
		panelWidth = AppUtil.screenWidth;
		screenHeight = AppUtil.screenHeight;
		popupHeight = screenHeight * 6 / 10;

		themes = new ArrayList<ThemeSettings>();
		// Stored theme id, or ReaderDefaults.defaultTheme when unset; each entry below is marked
		// applied only if its id equals it, so an unknown id marks none.
		int se = PrefsUtil.getIntPref(context, "qbook_theme_key", "qbook_theme_key", ReaderDefaults.defaultTheme);
		ThemeSettings theme = new ThemeSettings(ThemeType.QINGXING, R.drawable.qbook_theme_qingxin,
				R.drawable.qbook_theme_qingxin_big, R.color.qbook_theme_txt_qingxin);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);

		theme = new ThemeSettings(ThemeType.SUIYUE, R.drawable.qbook_theme_suiyue, R.drawable.qbook_theme_suiyue_big,
				R.color.qbook_theme_txt_suiyue);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);

		theme = new ThemeSettings(ThemeType.MENGHUANFen, R.drawable.qbook_theme_menghuanfeng,
				R.drawable.qbook_theme_menghuanfeng_big, R.color.qbook_theme_txt_menghuanfen);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);

		theme = new ThemeSettings(ThemeType.AIZHIZHI, R.drawable.qbook_theme_aizhizhi,
				R.drawable.qbook_theme_aizhizhi_big, R.color.qbook_theme_txt_aizhizhi);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);

		theme = new ThemeSettings(ThemeType.YANGPI, R.drawable.qbook_theme_yangpi, R.drawable.qbook_theme_yangpi_big,
				R.color.qbook_theme_txt_yangpizhilian);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);

		theme = new ThemeSettings(ThemeType.ANYE, R.drawable.qbook_theme_anyehei, R.drawable.qbook_theme_anyehei_big,
				R.color.qbook_theme_txt_heianye);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);
		
		theme = new ThemeSettings(ThemeType.XIYE, R.drawable.qbook_theme_xiye, R.drawable.qbook_theme_xiye_big,
				R.color.qbook_theme_txt_xiye);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);
		
		theme = new ThemeSettings(ThemeType.SHENMIZONG, R.drawable.qbook_theme_shenmizong, R.drawable.qbook_theme_shenmizong_big,
				R.color.qbook_theme_txt_shenmizong);
		theme.applied = se == theme.theme.getThemeId();
		themes.add(theme);

		themeAdapter = new ThemeAdapter(context, themes);

		contentView = RelativeLayout.inflate(context, R.layout.qbook_setting_pop, null);
		// Window width, e.g. 648 for a 720-pixel screen; the font and brightness rows get a sixth
		// of it, 108 pixels.
		int pw = panelWidth * 9 / 10;
		float bri = PrefsUtil.getFloatPref(context, "read_screen_bri", "read_screen_bri",
				BrightnessLevel.SCREEN_MODE.getBrightness());
		popupWindow = new PopupWindow(contentView, pw, popupHeight, true);
		// A non-null background is what lets outside touches dismiss the popup on older Android
		// versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);

		fontSizeLayout = (RelativeLayout) contentView.findViewById(R.id.layout_fontsize);
		brightnessLayout = (RelativeLayout) contentView.findViewById(R.id.layout_bri);
		fontSizeLayout.setLayoutParams(new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, pw / 6));
		brightnessLayout.setLayoutParams(new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, pw / 6));
		brightnessSeekBar = (SeekBar) contentView.findViewById(R.id.seekBar);
		// The stored value is the 0 to 1 fraction written by the seek listener, so 0.6 restores
		// progress 60.
		brightnessSeekBar.setProgress((int) (bri * 100));
		fontAddButton = (Button) contentView.findViewById(R.id.btn_size_add);
		fontMinusButton = (Button) contentView.findViewById(R.id.btn_size_minus);

		closeButton = (ImageView) contentView.findViewById(R.id.btn_colose);

		themeGrid = (GridView) contentView.findViewById(R.id.gridview);

		/**设置适配器*/
		themeGrid.setAdapter(themeAdapter);

		/**设置字体按钮是否可用*/
		long fontSize = PrefsUtil.getLongPref(context, "read_txt_size", "read_txt_size", FontSize.SIZE_20.getSize());
		int txtSize = (int) PrefsUtil.getLongPref(context, "read_txt_size", "read_txt_size",
				FontSize.SIZE_20.getSize());
		// Greys whichever button is already at its limit, minus at SIZE_14 or add at SIZE_24;
		// sizes in between leave both normal.
		if (txtSize == FontSize.SIZE_14.getSize()) {
			if (fontMinusButton != null && context != null) {
				fontMinusButton.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.qbook_font_size_bg_not));
			}
		} else if (txtSize == FontSize.SIZE_24.getSize()) {
			if (fontAddButton != null && context != null) {
				fontAddButton.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.qbook_font_size_bg_not));
			}
		}

		// Attached after setProgress, so restoring the saved value neither writes it back nor
		// triggers applyBrightness.
		brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

		fontAddButton.setOnClickListener(new FontAddClickListener(this));

		// Each font button gets a touch listener for pressed styling and a click listener for the
		// size change; the touch one returns false so the click still fires.
		fontAddButton.setOnTouchListener(new FontAddTouchListener(this));

		fontMinusButton.setOnTouchListener(new FontMinusTouchListener(this));

		fontMinusButton.setOnClickListener(new FontMinusClickListener(this));

		themeGrid.setOnItemClickListener(new ThemeItemClickListener(this));

		closeButton.setOnClickListener(new DismissClickListener(this));
	}

	/**
	 * Shows the popup only while the activity is alive and both the window and anchor exist;
	 * otherwise the call is ignored.
	 */
	public final void showBelow(View anchor, int height) {
		if (activity != null && !activity.isFinishing() && popupWindow != null && anchor != null) {
			// showAsDropDown puts the top at the anchor's bottom plus the y offset, so the window
			// ends height pixels above the anchor's bottom; panelWidth / 20 centres the 9/10-wide
			// window.
			popupWindow.showAsDropDown(anchor, panelWidth / 20, -height - popupHeight);
		}
	}

	public final void playAnimation(Animation animation) {
		// Animates only the inflated content; the window's PopupAnimation style runs separately on
		// show and dismiss.
		contentView.startAnimation(animation);
	}

}
