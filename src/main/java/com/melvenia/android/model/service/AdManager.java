/*
 * Keeps one home-page ad image on local storage in step with the server. refresh gets the ad
 * through fetchHomeAd. If the ad has expired, it empties the image directory. Otherwise it
 * compares the ad's image name and file with the name stored under ad_img_path in the "ad"
 * preferences, and calls cacheHomeAd when they differ. cacheHomeAd empties the directory, checks
 * the target path with isInsideDirectory, records ad_time and ad_img_path, then downloads and
 * saves the bitmap.
 */
package com.melvenia.android.model.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.ad.HomeADDto;
import com.melvenia.android.model.contract.Refreshable;
import com.melvenia.android.model.dao.HomeAdDao;
import com.melvenia.android.model.dao.httpImpl.ADDao;
import com.melvenia.app.CmdmApplication;
import com.melvenia.api.StoragePaths;
import com.melvenia.api.util.BitmapUtil;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.imagecache.BitmapCache;
import com.brinevik.framwork.util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 广告服务类,用于下载和缓存首页广告图片
 * 
 */
public final class AdManager implements Refreshable {

	/**
	 * Full path of the previously stored image, set by refresh only when a stored name exists.
	 */
	String imagePath = "";
	private Context context;

	public AdManager(Context context) {
		this.context = context;
	}

	@Override
	public final void refresh() {
		ActionResult<HomeADDto> home = fetchHomeAd();

		if (home == null || home.code != 0 || home.data == null) {
			return;
		}
		
		HomeADDto dto = home.data;
		String url = dto.getImgUrl();
		String imgName = dto.getImgName();
		long timeLong = dto.getExpirationTime();

		long nowTime = new Date().getTime();

		// Expiration is compared with current epoch milliseconds: an expiration of 1000 against a
		// now of 2000 deletes the cached image and stops.
		if (timeLong < 0 || timeLong < nowTime) {
			clearDirectory(StoragePaths.getImgDir());
			return;
		}		
		
		long lastAdTime = PrefsUtil.getLongPref(context, "ad", "ad_time");

		String lastPath = PrefsUtil.getStringPref(context, "ad", "ad_img_path");

		if (lastPath == null || "".equals(lastPath)) {
			cacheHomeAd(url, imgName, timeLong);
		} else {
			imagePath = StoragePaths.getImgDir() + lastPath;
			// A missing file also triggers a new download, which covers a download that failed
			// after cacheHomeAd had already stored the name.
			if (!new File(imagePath).exists() || !lastPath.equals(imgName)) {
				cacheHomeAd(url, imgName, timeLong);
			} else {
				// The same image is still on disk, so only the stored expiry is refreshed and
				// nothing is downloaded.
				if(timeLong != lastAdTime){
					SharedPreferences sp = context.getSharedPreferences("ad",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putLong("ad_time", timeLong);
					editor.commit();
				}					
			}
		}

	}

	private static ActionResult<HomeADDto> fetchHomeAd() {
		HomeAdDao adDao = new ADDao();
		HomeADDto dto = null;
		try {
			dto = adDao.getHomeAD();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		// dto stays null when the request throws, which is why refresh guards against both a null
		// result and null data.
		return ResponseBeanFactory.createResponseBean(dto, dto);
	}

	private void cacheHomeAd(String imgUrl, String imgName, long timeLong) {
		// The directory is emptied before the URL check, so an empty URL still removes the
		// previous image.
		clearDirectory(StoragePaths.getImgDir());
		if (imgUrl == null || "".equals(imgUrl)) {
			return;
		}

		java.lang.String imgFilePath = StoragePaths.getImgDir() + imgName;
		// The canonical comparison rejects an imgName whose '..' segments resolve outside the
		// image directory, and nothing is written then.
		if (!isInsideDirectory(StoragePaths.getImgDir(), imgFilePath)) {
			return;
		}

		SharedPreferences sp = context.getSharedPreferences("ad",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		// Preferences are committed before the download, so a null bitmap leaves a stored name
		// with no file behind it until the next refresh.
		editor.putLong("ad_time", timeLong);
		editor.commit();

		sp = CmdmApplication.getInstance().getSharedPreferences("ad",
				Context.MODE_PRIVATE);
		editor = sp.edit();
		editor.putString("ad_img_path", imgName);
		editor.commit();

		Bitmap bmp = BitmapCache.download(imgUrl);
		if (bmp != null) {
			BitmapUtil.saveBitmap(bmp, imgFilePath);
		}
	}

	private static boolean isInsideDirectory(String dir, String filePath) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			// The trailing separator stops a sibling such as /data/img2 from matching a base of
			// /data/img.
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private boolean clearDirectory(String path) {
		boolean flag = false;
		try {
			File file = new File(path);
			if (file.exists() && file.isDirectory()) {

				String[] tempList = file.list();
				File temp = null;
				for (int i = 0; i < tempList.length; i++) {
					if (path.endsWith(File.separator)) {
						temp = new File(path + tempList[i]);
					} else {
						temp = new File(path + File.separator + tempList[i]);
					}
					// Files are deleted and subdirectories are emptied recursively but left in
					// place, and the result is true only when at least one subdirectory was met.
					if (temp.isFile()) {
						temp.delete();
					}
					if (temp.isDirectory()) {
						clearDirectory(path + "/" + tempList[i]);
						flag = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

}
