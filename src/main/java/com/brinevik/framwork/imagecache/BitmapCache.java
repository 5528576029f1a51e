/*
 * Loads images for ImageViews and callbacks through a shared memory cache, a pluggable DiskCache
 * and the network. display binds a view to a url in viewUrls, serves a memory hit at once, or
 * queues a LoadTask that loads, optionally scales and posts the result to ViewHandler; preload
 * queues a DownloadTask that reports through ResultHandler to the ImageCallback. The memory cache,
 * byte count, failed list and view bindings are static, so all instances share them under
 * cacheLock. pause makes LoadTasks that have not yet started loading wait until resume is called,
 * and queues a trim.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.melvenia.app.CmdmApplication;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.network.StreamFetcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class BitmapCache {
	/**
	 * Overwritten by the static initializer with a sixth of the maximum heap.
	 */
	public static long maxCacheBytes = 1024 * 1024 * 8;
	/**
	 * Target byte count that trimCache evicts down to, set to a third of maxCacheBytes.
	 */
	public static long trimThreshold = 0;
	/**
	 * Running estimate of cached bitmap bytes, summed as rowBytes times height per bitmap.
	 */
	private static long currentBytes = 0;
	static LinkedHashMap<String, Bitmap> memoryCache = null;
	/**
	 * Both handlers are built with the no-argument Handler constructor, so they bind to the Looper
	 * of the constructing thread, which must have one; their handleMessage runs on that thread.
	 */
	Handler resultHandler = new ResultHandler(this);
	Handler drawHandler = new ViewHandler(this);
	/**
	 * Urls whose download failed with FileNotFoundException or MalformedURLException; display and
	 * preload skip them from then on.
	 */
	private static final ArrayList<String> failedUrls = new ArrayList<String>();
	/**
	 * Only the first element is protected from eviction and recycling.
	 */
	private static final ArrayList<String> pinnedUrls = new ArrayList<String>();
	/**
	 * Passed back to ImageCallback.onLoaded so a listener can tell instances apart.
	 */
	private int callbackId = -1;
	private ImageCallback imageCallback = null;
	private CacheTag listener = null;
	DiskCache diskCache = null;
	static final Object cacheLock = new Object();
	/**
	 * Weak keys let unused views be collected; a url still present as a value means its bitmap is
	 * on screen and must not be recycled.
	 */
	private static Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	Object pauseLock = new Object();
	private int requestWidth = 0;
	private int requestHeight = 0;
	/**
	 * Checked by LoadTask under pauseLock; false makes new loads wait.
	 */
	boolean resumed = true;
	private boolean active = true;

	static {
		if (memoryCache == null) {
			// The third argument selects access order, so each get moves an entry to the end and
			// iteration starts at the least recently used one.
			memoryCache = new LinkedHashMap<String, Bitmap>(20, 0.75F, true);
		}

		// Example: a 96 MB heap gives a 16 MB cache limit and a trim target of about 5.3 MB.
		maxCacheBytes = Runtime.getRuntime().maxMemory() / 6;
		trimThreshold = 1 * maxCacheBytes / 3;
	}

	public BitmapCache(int callbackId, ImageCallback imageCallback,
			DiskCache diskCache) {
		this.callbackId = callbackId;
		this.imageCallback = imageCallback;
		this.diskCache = diskCache;
	}

	public BitmapCache(DiskCache diskCache) {
		this.diskCache = diskCache;
	}

	static synchronized void trimCache() {
		int size = memoryCache.size();
		// Trimming starts once the byte limit is passed or more than 60 entries are held.
		if (currentBytes > maxCacheBytes || size > 60) {
			int evictedCount = 0;
			synchronized (cacheLock) {
				// evict least recently used entries, skipping the pinned url
				Iterator<Map.Entry<String, Bitmap>> iter = memoryCache
						.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, Bitmap> lruEntry = iter.next();
					if (pinnedUrls != null
							&& pinnedUrls.size() > 0
							&& lruEntry.getKey().equals(
									pinnedUrls.get(0)))
						continue;
					// Evicts while bytes stay above the target and more than 12 entries would
					// remain.
					if (currentBytes > trimThreshold && size - evictedCount > 12) {
						iter.remove();
						evictedCount++;
						currentBytes -= lruEntry.getValue() == null ? 0 : lruEntry.getValue().getRowBytes() * lruEntry.getValue().getHeight();
						if (lruEntry.getValue() != null && !lruEntry.getValue().isRecycled()
								&& !viewUrls.containsValue(lruEntry.getKey()))
							lruEntry.getValue().recycle();
					} else
						break;
				}
				System.gc();
			}

			// Falls back to clearing everything when nothing could be evicted or the map held more
			// than 90 entries.
			if (memoryCache.size() == size || evictedCount > 30
					&& size - memoryCache.size() < 20 || size > 90)
				clearCache();
			// Recomputes the byte count from the surviving entries instead of trusting the running
			// total.
			synchronized (cacheLock) {
				long leftCache = 0;
				Bitmap tmp;
				for (Map.Entry<String, Bitmap> e : memoryCache.entrySet()) {
					tmp = e.getValue();
					leftCache += tmp == null ? 0 : tmp.getRowBytes() * tmp.getHeight();
				}
				currentBytes = leftCache;
			}
		}
	}

	public static synchronized void clearCache() {
		synchronized (cacheLock) {
			for (Map.Entry<String, Bitmap> e : memoryCache.entrySet()) {
				// Recycles every bitmap not bound to a view, except the first pinned url; the
				// pinned entry is still dropped from the map.
				if (!e.getValue().isRecycled() && !viewUrls.containsValue(e.getKey())
						&& ((pinnedUrls != null && pinnedUrls.size() > 0 && !e
								.getKey().equals(pinnedUrls.get(0))) || (pinnedUrls != null && pinnedUrls
								.size() == 0)))
					e.getValue().recycle();
			}
			currentBytes = 0;
			memoryCache.clear();
			memoryCache = new LinkedHashMap<String, Bitmap>(20, 0.75F, true);

			// Emptying the bindings makes every pending request stale, so LoadTask and ViewHandler
			// drop their results.
			viewUrls.clear();
			System.gc();
		}
	}

	public final void setRequestSize(int width, int height) {
		// A size is stored only when width does not exceed height; for example (100, 200) is kept
		// while (200, 100) leaves the earlier values in place.
		if (width <= height) {
			requestWidth = width;
			requestHeight = height;
		}
	}

	public final void pause() {
		ThreadPools.executeWithFourThreads(new CacheTrimTask(this));
		// LoadTasks check this flag before loading and wait on pauseLock while it is false.
		resumed = false;
		active = false;
	}

	public final void resume() {
		resumed = true;

		synchronized (pauseLock) {
			// The flag is set first so that woken LoadTasks leave their wait loop.
			pauseLock.notifyAll();
		}

	}

	public static boolean isCached(String url) {
		boolean result = false;
		synchronized (cacheLock) {
			result = BitmapCache.memoryCache.containsKey(url);
		}
		return result;
	}

	protected final void notifyCallback(boolean success, Bitmap result) {
		try {
			// Exceptions from the listener are printed rather than passed on, so the handler
			// thread keeps running.
			if (success && this.imageCallback != null)
				this.imageCallback.onLoaded(callbackId, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void preload(String url) {
		// Urls without "http" anywhere (case-insensitive) are ignored.
		if (url.toLowerCase().indexOf("http") < 0 || failedUrls.contains(url))
			return;

		ThreadPools.executeWithFourThreads(new DownloadTask(this, url));
	}

	public final void display(String url, ImageView view, Drawable placeHolder) {
		if (url.toLowerCase().indexOf("http") < 0 || failedUrls.contains(url)) {
			view.setImageDrawable(placeHolder);
			return;
		}

		synchronized (cacheLock) {
			ImageRequest imageRequest = new ImageRequest(this, url, view,
					placeHolder);
			// The size set by setRequestSize, so LoadTask scales to it (0 leaves the bitmap as is).
			imageRequest.width = requestWidth;
			imageRequest.height = requestHeight;
			// Binding before loading makes any earlier request for this view stale.
			viewUrls.put(view, url);
			Bitmap Bitmap = memoryCache.get(url);
			if (Bitmap != null)
				view.setImageBitmap(Bitmap);
			else {
				ThreadPools.executeWithFourThreads(new LoadTask(this,
						imageRequest));
				view.setImageDrawable(placeHolder);
			}
		}
	}

	static boolean isStale(ImageRequest imageRequest) {
		// A request is stale when its view has been rebound to another url or unbound, for example
		// by clearCache.
		String newUrl = (String) viewUrls.get(imageRequest.view);
		return (newUrl == null) || (!newUrl.equals(imageRequest.url));
	}

	/**
	 * Looks in memory, then decodes the disk file at path, then downloads; a downloaded bitmap
	 * goes to both the memory cache and the disk cache, and null is returned when all three fail.
	 */
	Bitmap loadBitmap(String url, String path) {
		Bitmap Bitmap = getCached(url);
		if (Bitmap == null) {
			Bitmap = decodeFile(path);
			if (Bitmap != null) {
				putCache(url, Bitmap);
			} else {
				Bitmap = download(url);
				if (Bitmap != null) {
					putCache(url, Bitmap);
					// Disk writes from pool threads are serialised on the failedUrls monitor.
					synchronized (failedUrls) {
						if (diskCache != null) {
							diskCache.put(url, Bitmap);
						}
					}
				}
			}
		}
		return Bitmap;
	}

	public static Bitmap scaleBitmap(Bitmap origin, int requestWidth,
			int requestHeight) {
		if (origin.getWidth() == requestWidth
				&& origin.getHeight() == requestHeight) {
			return origin;
		}
		int w = origin.getWidth();
		int h = origin.getHeight();
		Matrix matrix = new Matrix();
		// Axes scale independently, so aspect ratio is not kept: 200x100 to 100x100 scales x by
		// 0.5 and y by 1.0.
		matrix.postScale((float) requestWidth / w, (float) requestHeight / h);
		Bitmap resizedBitmap = Bitmap.createBitmap(origin, 0, 0, w, h, matrix,
				true);
		return resizedBitmap;
	}

	public static Bitmap getCached(String url) {
		Bitmap result = null;
		synchronized (cacheLock) {
			// The get also marks the entry as recently used in the access-ordered map.
			if (memoryCache.containsKey(url)) {
				result = memoryCache.get(url);
			}
		}
		return result;
	}

	/**
	 * Returns null for a null path, a missing file, or any IO or memory error while decoding.
	 */
	private static Bitmap decodeFile(String path) {
		Bitmap Bitmap = null;
		if (path != null) {
			File f = new File(path);
			if (!f.exists())
				return Bitmap;
			FileInputStream stream2 = null;
			try {
				stream2 = new FileInputStream(f);
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inDither = false;
				opts.inPurgeable = true;
				opts.inTempStorage = new byte[12 * 1024];
				Bitmap = BitmapFactory.decodeFileDescriptor(
						stream2.getFD(), null, opts);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (stream2 != null) {
					try {
						stream2.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return Bitmap;
	}

	public static Bitmap download(String url) {
		InputStream stream = null;
		Bitmap result = null;
		if (url != null) {
			try {
				// A null return from decodeStream, as for undecodable data, also yields null.
				StreamFetcher fetcher = new StreamFetcher(CmdmApplication.getInstance().getApplicationContext() );
				stream = fetcher.fetch(url);
				result = BitmapFactory.decodeStream(stream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				failedUrls.add(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				failedUrls.add(url);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	public static synchronized void putCache(String key, Bitmap val) {
		synchronized (cacheLock) {
			memoryCache.put(key, val);
			// Example: a 100x100 ARGB_8888 bitmap adds 400 row bytes times 100 rows, 40000 bytes.
			currentBytes += (val==null?0:val.getRowBytes() * val.getHeight());
		}
	}
}
