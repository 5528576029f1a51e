/*
 * A single static helper that writes a bitmap to disk as a PNG; PNG is lossless, so the quality
 * value 100 has no effect.
 */
package com.melvenia.api.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存工具
 */
public final class BitmapUtil {

	/**
	 * Writes the bitmap as a PNG file at path, creating its folder; returns false on failure.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// The mkdirs result is not checked; if the folder is still missing, the
			// FileOutputStream constructor throws and false is returned.
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// compress returns false when encoding fails, and that value is passed straight
			// through; the finally block closes the stream on every path.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
