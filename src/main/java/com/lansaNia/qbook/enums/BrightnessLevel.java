/*
 * Three brightness presets, each carrying the float set at declaration: 0.2, 0.5 and 0.7.
 */
package com.lansaNia.qbook.enums;

public enum BrightnessLevel {
	/** 暗 **/
	SCREEN_DARK(0.2f),
	/** 正常 **/
	SCREEN_MODE(0.5f),
	/** 亮 **/
	SCREEN_HIGH(0.7f);
	
	float  brightness = 0.5f;
    private BrightnessLevel( final Float level  ) {
    	this.brightness = level;
    }
    public final float getBrightness() {
    	return brightness;
    }
}
