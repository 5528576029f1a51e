/*
 * Picks the load and display branch in ImageLoader.loadTarget and in ImageHandler for each
 * request.
 */
package com.lansaNia.qbook.enums;

public enum ImageType {
	SMALLIMG(0), BIGIMG(1), SMALLGIF(2), BIGGIF(3), BG(4);
	int  code = 0;
	ImageType(int code_){
		this.code = code_;
	}
}
