/*
 * Keeps downloaded bitmaps on disk and answers lookups for their saved paths, acting as the
 * DiskCache behind a BitmapCache loader. put compresses a bitmap into the visit image directory
 * under a name from buildFileName. It then records the path in the picture table and in the static
 * savedPaths map. get checks savedPaths first and then the picture table by the same derived name,
 * so both methods must derive names the same way. Either method creates the picture table helper
 * on first use.
 */
package com.melvenia.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.melvenia.android.model.bean.table.PictureTableDto;
import com.melvenia.android.model.contract.PictureDao;
import com.melvenia.android.model.service.ImageCacheDb;
import com.melvenia.api.StoragePaths;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.imagecache.BitmapCache;
import com.brinevik.framwork.imagecache.CacheTag;
import com.brinevik.framwork.imagecache.DiskCache;
import com.brinevik.framwork.imagecache.ImageCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;

/**
 * 统一的图片缓存，带有预加载功能。
 * 
 */
public class ImageCache implements DiskCache {
	private int cacheType = -1;

	private ImageCallback listener = null;

	private CacheTag callback = null;

	/**
	 * Set by the three-argument constructor or by a subclass; the no-argument constructor leaves
	 * it null.
	 */
	protected BitmapCache loader = null;

	/**
	 * Created on first use by get or put, with the stored context.
	 */
	private PictureDao dbHelper;

	/**
	 * 已经存储过的图片
	 */
	protected static LinkedHashMap<String, String> savedPaths = new LinkedHashMap<String, String>(100, 0.75f, true);

	private Context context;

	public ImageCache() {
		// Without a caller's context the records go through the application's.
		this.context = CmdmApplication.getInstance();
	}

	/**
	 * Passes this instance to the loader as its DiskCache, so the loader is built around this
	 * object's get and put.
	 */
	public ImageCache(Context context, int cacheType, ImageCallback listener) {
		this.cacheType = cacheType;
		this.listener = listener;
		this.context = context;
		loader = new BitmapCache(cacheType, listener, this);
	}

	/**
	 * 预加载图片
	 * 
	 * @param url
	 *            图片地址
	 */
	public final void evict(String url) {
		loader.preload(url);
	}

	/**
	 * 读取缓存
	 * 
	 * @param key
	 *            图片查询
	 */
	@Override
	public final String get(String key) {
		// A key that BitmapCache reports as cached yields null here; otherwise the static map is
		// checked before the database.
		if (!BitmapCache.isCached(key)) {
			if (savedPaths.containsKey(key))
				return savedPaths.get(key);
			// The record is keyed by the derived file name, not the full url, matching what put
			// saves.
			String file = buildFileName(key);
			if (dbHelper == null) {
				dbHelper = new ImageCacheDb(context);
			}
			PictureTableDto dto = dbHelper.getPictureRecord(file);
			if (dto != null) {
				return dto.getSavePath();
			}
		}

		return null;
	}

	/**
	 * 构建文件名：完整地址的哈希值加上文件扩展名。
	 */
	private static String buildFileName(String key) {
		String name = key;
		int start = key.indexOf('?');
		if (start != -1) {
			name = key.substring(0, start);
		}

		start = name.lastIndexOf('/');
		if (start != -1) {
			name = name.substring(start + 1);
		}

		String ext = "";
		start = name.lastIndexOf('.');
		if (start != -1) {
			ext = name.substring(start);
		}

		return String.valueOf(key.hashCode()) + ext;
	}

	@Override
	public final void put(String key, Bitmap bitmap) {
		// Saves only when more than 5242880 bytes (5 MiB) are free; otherwise the bitmap is not
		// stored and nothing is reported.
		if (StoragePaths.getAvailableBytes() > 5242880L) {
			try {
				String file = buildFileName(key);
				String photoDir = StoragePaths.getVisitImageDir();
				if (!photoDir.endsWith("/"))
					photoDir += "/";

				String path = photoDir + file;

				// PNG is used only for an extension equal to .png, ignoring case; anything else,
				// including no extension, is written as JPEG at quality 80.
				int start = path.lastIndexOf('.');
				String ext = "";
				if (start != -1) {
					ext = path.substring(start);
				}

				try {
					File imgFile = new File(path);
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgFile));

					// use Bitmap.CompressFormat.PNG or JPEG
					// according to the path extension.
					if (ext.toLowerCase().equals(".png")) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
					}
					bos.flush();
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();

				}

				// Recorded after the write, so that get can later return this path from either the
				// database or savedPaths.
				if (dbHelper == null) {
					dbHelper = new ImageCacheDb(context);
				}
				dbHelper.savePictureRecord(file, key, path);
				savedPaths.put(key, path);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
