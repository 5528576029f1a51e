/*
 * Keeps one bitmap in both image and bitmap; reassigning either field later leaves the other
 * unchanged.
 */
package com.lansaNia.gif;

import android.graphics.Bitmap;

/**
 * 一帧GIF图像：位图和显示时长（毫秒）。image 和 bitmap 指向同一张位图。
 */
public final class GifFrame {

	public Bitmap image;

	public Bitmap bitmap;

	public int delay;

	public GifFrame(Bitmap frame, int delayMs) {
		image = frame;
		bitmap = frame;
		delay = delayMs;
	}
}
