/*
 * Reads and writes the reader's display preferences (font size, theme text color and brightness),
 * forwards changes to a ReaderControl, and toggles fullscreen on an Activity. Font size is stored
 * as a long under key read_txt_size in the file of the same name. The step methods move it one
 * FontSize step, save it, and then call listener.setTheme with the new value. With the
 * one-argument constructor, listener and activity stay null, so only the reads and saves take
 * effect.
 */
package com.lansaNia.qbook.reader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.BrightnessLevel;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.listener.ReaderControl;

public final class ReaderSettings {
    
    public ReaderSettings(Context context, Activity activity, ReaderControl listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }
    
    public ReaderSettings(Context context) {
        super();
        this.context = context;
    }

	/**
	 * Steps down through 24, 22, 20, 18, 16 and 14. For example, a stored 20 becomes 18. A value
	 * that matches no branch is replaced by SIZE_DEFAUL.
	 */
	public final void decreaseFontSize() {
	    
        // The stored long is narrowed to int; SIZE_DEFAUL is used when nothing has been saved yet.
        int theme = (int) PrefsUtil.getLongPref(this.context, "read_txt_size", "read_txt_size",
                FontSize.SIZE_DEFAUL.getValue());
        
        int newTheme = FontSize.SIZE_DEFAUL.getValue();
        if (theme == FontSize.SIZE_24.getValue()) {
            newTheme = FontSize.SIZE_22.getValue();
        } else if (theme == FontSize.SIZE_22.getValue()) {
            newTheme = FontSize.SIZE_20.getValue();
        } else if (theme == FontSize.SIZE_20.getValue()) {
            newTheme = FontSize.SIZE_18.getValue();
        } else if (theme == FontSize.SIZE_18.getValue()) {
            newTheme = FontSize.SIZE_16.getValue();
        } else if (theme == FontSize.SIZE_16.getValue()) {
            newTheme = FontSize.SIZE_14.getValue();
        }
        
        // 保存改变后的字体大小
        SharedPreferences.Editor editor = this.context.getSharedPreferences("read_txt_size", Context.MODE_PRIVATE).edit();
        editor.putLong("read_txt_size", newTheme);
        // commit writes synchronously, so the new size is saved before the listener hears of it.
        editor.commit();
        if (listener != null) {
            listener.setTheme(newTheme);
        }
	}
	
	/**
	 * Steps up through 14, 16, 18, 20, 22 and 24. For example, a stored 22 becomes 24. A value
	 * that matches no branch is replaced by SIZE_DEFAUL.
	 */
	public final void increaseFontSize() {
        
        int theme = (int) PrefsUtil.getLongPref(this.context, "read_txt_size", "read_txt_size",
                FontSize.SIZE_DEFAUL.getValue());
        
        int newTheme = FontSize.SIZE_DEFAUL.getValue();
        if (theme == FontSize.SIZE_14.getValue()) {
            newTheme = FontSize.SIZE_16.getValue();
        } else if (theme == FontSize.SIZE_16.getValue()) {
            newTheme = FontSize.SIZE_18.getValue();
        } else if (theme == FontSize.SIZE_18.getValue()) {
            newTheme = FontSize.SIZE_20.getValue();
        } else if (theme == FontSize.SIZE_20.getValue()) {
            newTheme = FontSize.SIZE_22.getValue();
        } else if (theme == FontSize.SIZE_22.getValue()) {
            newTheme = FontSize.SIZE_24.getValue();
        }
        
        // 保存改变后的字体大小
        SharedPreferences.Editor editor = this.context.getSharedPreferences("read_txt_size", Context.MODE_PRIVATE).edit();
        editor.putLong("read_txt_size", newTheme);
        editor.commit();
        if (listener != null) {
            listener.setTheme(newTheme);
        }
	}
	
	/**
	 * Reads the saved size without changing it; before any save it returns the value of
	 * SIZE_DEFAUL.
	 */
	public final int getFontSize() {
	    
	    int theme = (int) PrefsUtil.getLongPref(context, "read_txt_size", "read_txt_size",
                FontSize.SIZE_DEFAUL.getValue());
	    
	    return theme;
	}
	
	/*
     * 重新加载当前显示内容
     * */
    public final void notifyReload() {
       
        if (listener != null) {
            listener.refresh();
        }
    }
    
    /**
     * Returns a color resource id, not a color: theme ids 1 through 9 map to the shenmizong text
     * color, and every other id keeps suiyue.
     */
    public final int getThemeTextColor() {
        
        int key = PrefsUtil.getIntPref(this.context, "qbook_theme_key", "qbook_theme_key",
                ReaderDefaults.defaultTheme);
        
        int color = R.color.qbook_theme_txt_suiyue;
        
        switch (key) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            color = R.color.qbook_theme_txt_shenmizong;
            break;
        default:
            break;
        }
        
        return color;
    }
    
    /**
     * Pushes the stored brightness, or that of BrightnessLevel.SCREEN_MODE when none is saved, to
     * the listener; without a listener it does nothing.
     */
    public final void applyBrightness() {
        float light = PrefsUtil.getFloatPref(this.context, "read_screen_bri", "read_screen_bri",
                BrightnessLevel.SCREEN_MODE.getBrightness());
        if (listener != null) {
            listener.setBrightness(light);
        }
    }
    
    /**
     * Uses the same key and default as applyBrightness but only returns the value.
     */
    public final float getBrightness() {
        float light = PrefsUtil.getFloatPref(context, "read_screen_bri", "read_screen_bri",
                BrightnessLevel.SCREEN_MODE.getBrightness());
        return light;
    }
    
    public final void enableFullScreen() {
        if (activity != null) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            // Writing the attributes back with setAttributes makes the window apply the new flag.
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attr);
        }
    }

    public final void disableFullScreen() {
        if (activity != null) {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps the window's other flags.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attr);
        }
    }

    private Context context;
    private ReaderControl listener;
    private Activity activity;
}
