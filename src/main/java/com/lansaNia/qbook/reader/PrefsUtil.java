/*
 * Reads single values from a named private SharedPreferences file and falls back to a default.
 * Each getter catches NullPointerException, so a null context returns the default instead of
 * throwing. Other exceptions, such as the ClassCastException raised when the key holds another
 * type, still propagate.
 */
package com.lansaNia.qbook.reader;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
	
	public static int getIntPref(Context context, String prefsName, String key, int defaultValue) {
		
		int result = defaultValue;
		
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			result = prefs.getInt(key, defaultValue);
		} catch (NullPointerException e) {
			
		}
		
		return result;
	}
	
	public static float getFloatPref(Context context, String prefsName, String key, float defaultValue) {
		
		float result = defaultValue;
		
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			result = prefs.getFloat(key, defaultValue);
		} catch (NullPointerException e) {
			
		}
		
		return result;
	}
	
	public static long getLongPref(Context context, String prefsName, String key, long defaultValue) {
		
		long result = defaultValue;
		
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			result = prefs.getLong(key, defaultValue);
		} catch (NullPointerException e) {
			
		}
		
		return result;
	}
	
	/**
	 * Unlike the other getters, this one takes no default: a missing key or a null context gives
	 * true.
	 */
	public static boolean getBooleanPref(Context context, String prefsName, String key) {
		
		boolean result = true;
		
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			result = prefs.getBoolean(key, true);
		} catch (NullPointerException e) {
			
		}
		
		return result;
	}
}
