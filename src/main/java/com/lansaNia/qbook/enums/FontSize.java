/*
 * SIZE_DEFAUL holds 20, the same value as SIZE_20, so the two cannot be told apart by size.
 */
package com.lansaNia.qbook.enums;

/**
 * 阅读字号（sp）。getSize 与 getValue 返回同一个值，保存在 read_txt_size 中。
 */
public enum FontSize {
	SIZE_14(14),
	SIZE_16(16),
	SIZE_18(18),
	SIZE_20(20),
	SIZE_22(22),
	SIZE_24(24),
	/** 默认字号 **/
	SIZE_DEFAUL(20);
	
	/**
	 * Every constructor call overwrites this initial 20.
	 */
	int  size = 20;
    private FontSize( final int size  ) {
    	this.size = size;
    }
    public final int getSize() {
    	return size;
    }
    public final int getValue() {
    	return size;
    }
}
