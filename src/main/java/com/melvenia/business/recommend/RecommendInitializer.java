/*
 * Seeds recommended history entries on the first start or after an app version change. For each of
 * four channels, two fixed works are built, and cacheCovers adds them only if that channel has no
 * history yet. For each work, a bundled drawable named after its cover URL is written as a JPEG to
 * the visit-image directory, and that path is recorded in the picture cache. Finally the work is
 * inserted into history.
 */
package com.melvenia.business.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.cache.command.FlytoneDbHelper;
import com.melvenia.android.model.cache.command.LocalHistoryDao;
import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.contract.PictureDao;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.android.model.service.ImageCacheDb;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.StoragePaths;
import com.melvenia.api.util.PackageUtils;
import com.brinevik.framwork.util.PrefsUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * @Description 系统同起初始化默认推荐
 */
public final class RecommendInitializer {
	
	public RecommendInitializer(Context context) {
		this.context = context;
	}

	public final void init() {
		
		// Seeding runs when no version has been stored under "introduce_version_key" or when the
		// stored one differs from the installed package version.
		boolean needRc = false;
		String preVersion = PrefsUtil.getStringPref(context, "introduce_version",
				"introduce_version_key");
		String curVersion = PackageUtils.getPackageVersion(context, context.getPackageName());
		
		if (preVersion == null) {
			needRc = true;
		}
		else if (!preVersion.equals(curVersion)) {
			needRc = true;
		}
		
		if (needRc) {
			HistoryDao hd = new HistoryModel(context);
			hd.isHistoryEmpty();
			// closeHistory is only called when the database helper reports a schema version below
			// 5.
			if (FlytoneDbHelper.getInstance(context).currentVersion < 5) {
				hd.closeHistory();
			}
			
			// comic
			ArrayList<HistoryOpusInfoTableDto> comicList = new ArrayList<HistoryOpusInfoTableDto>();
			// Each channel is seeded and cached separately, so a channel that already has history
			// keeps it while the others are still seeded.
			comicList.add(createOpus(ChannelCategory.CARTOON.getId(), "438", "斗罗大陆", 
					"http://media.example/ClientTibet/resource/pic/zkyc/comicThum438_150200.jpg", 117, "第77话"));
			comicList.add(createOpus(ChannelCategory.CARTOON.getId(), "555", "长歌行", 
					"http://media.example/ClientTibet/resource/pic/zkyc/comicThum555_150200.jpg", 55, "第55话"));
			cacheCovers(ChannelCategory.CARTOON.getId(), comicList);
			
			// cartoon
			ArrayList<HistoryOpusInfoTableDto> cartoonList = new ArrayList<HistoryOpusInfoTableDto>();
			cartoonList.add(createOpus(ChannelCategory.ANIMATION.getId(), "594", "十万个冷笑话", 
					"http://media.example/ClientTibet/resource/pic/rc/cartoonThum594_150200.jpg", 9, "第8集"));
			cartoonList.add(createOpus(ChannelCategory.ANIMATION.getId(), "1785", "蜡笔小新第三季", 
					"http://media.example/ClientTibet/resource/pic/rc/cartoonThum1785_150200.jpg", 30, "030雨过天晴的散步哦"));
			cacheCovers(ChannelCategory.ANIMATION.getId(), cartoonList);
			
			// book
			ArrayList<HistoryOpusInfoTableDto> bookList = new ArrayList<HistoryOpusInfoTableDto>();
			bookList.add(createOpus(ChannelCategory.QBOOK.getId(), "145", "女神异闻录", 
					"http://media.example/ClientTibet/resource/pic/zkyc/qxs_nvsheng_150200.jpg", 2, "第2章"));
			
			bookList.add(createOpus(ChannelCategory.QBOOK.getId(), "146", "唐宫美人天下", 
					"http://media.example/ClientTibet/resource/pic/zkyc/qxs_tanggong_150200.jpg", 1, "第一章：初入深宫"));
			cacheCovers(ChannelCategory.QBOOK.getId(), bookList);
			
			// story
			ArrayList<HistoryOpusInfoTableDto> storyList = new ArrayList<HistoryOpusInfoTableDto>();
			storyList.add(createOpus(ChannelCategory.STORY.getId(), "53", "讲故事", 
					"http://media.example/ClientTibet/resource/pic/rc/cartoonThum53_150200.jpg", 169, "运动过头浑身疼"));
			storyList.add(createOpus(ChannelCategory.STORY.getId(), "892", "小喇叭故事花园", 
					"http://media.example/ClientTibet/resource/pic/rc/cartoonThum892_150200.jpg", 87, "寻找快乐的歌"));
			cacheCovers(ChannelCategory.STORY.getId(), storyList);
		}
	}
	
	/**
	 * Every entry built here is flagged isRecommend = 1, with its last-read index and title
	 * preset.
	 */
	private static HistoryOpusInfoTableDto createOpus(int channelId, String id, 
			String idName, String url, int curIndex, String curName) {
		
		HistoryOpusInfoTableDto newOpus = new HistoryOpusInfoTableDto();
		newOpus.channelId = channelId;
		newOpus.opusId = id;
		newOpus.opusName = idName;
		newOpus.opusUrl = url;
		newOpus.isRecommend = 1;
		newOpus.lastIndex = curIndex;
		newOpus.lastContentName = curName;
		
		return newOpus;
	}

	/**
	 * Serializes the image file writes made through this instance.
	 */
	private Object lock = new Object();

	private void cacheCovers(int channelId, ArrayList<HistoryOpusInfoTableDto> opusInfoTableDtoList) {
		
		ArrayList<HistoryOpusInfoTableDto> historyDataList = new ArrayList<HistoryOpusInfoTableDto>();
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(context);
		// A non-empty history for this channel means it has been used already, so nothing is
		// seeded for it.
		historyDataList = localHistoryDao.queryHistoryByChannel(channelId + "");
		
		// 若保存历史记录的channel为空说明是第一次启动应用，需要把默认推荐的author的cover图片缓存到sdcard
		if (historyDataList != null && historyDataList.size() != 0) {
			return;
		}
		
		for (int i = 0; i < opusInfoTableDtoList.size(); i++) {
			HistoryOpusInfoTableDto opus = opusInfoTableDtoList.get(i);
			
	     	String url = opus.opusUrl;
			// The file name is the URL's last path segment with any query removed.
			// ".../zkyc/comicThum438_150200.jpg" gives "comicThum438_150200.jpg".
			int lastGenUnIndex = url.indexOf('?');
			String fileName = null;
			if (lastGenUnIndex != -1) {
				fileName = url.substring(0, lastGenUnIndex);
			}
			else {
				fileName = url;
			}
			
			lastGenUnIndex = url.lastIndexOf('/');
			if (lastGenUnIndex != -1) {
				fileName = fileName.substring(lastGenUnIndex + 1);
			}
			
			// With no image directory, no file is written and no picture record is saved, but the
			// history entry is still inserted.
			String picPath = StoragePaths.getVisitImageDir();
			if (picPath != null) {
				if (!picPath.endsWith("/")) {
					picPath += "/";
				}
				
				picPath += fileName;
			}
			
			// The last four characters (".jpg") are dropped and the rest is lowercased to find a
			// bundled drawable. "comicThum438_150200.jpg" gives "comicthum438_150200". A file is
			// written only when decoding yields a bitmap.
			String drawableName = fileName.substring(0, fileName.length() - 4).toLowerCase();
			int drawableId = context.getResources().getIdentifier(drawableName,  "drawable",  context.getPackageName());
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
			// 将图片存到sd卡
			if (bitmap != null && picPath != null) {
				synchronized (lock) {
					try {
						File file = new File(picPath);
				         
						 BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				         // The bitmap is re-encoded as a JPEG at quality 80. Any I/O error is
				         // printed and does not stop the loop.
				         bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				         bos.flush();
				         bos.close();
					} catch(Exception e) {
				         e.printStackTrace();
					}	
				}
			}
			
			// 缓存图片路径到数据库
			PictureDao picDao = new ImageCacheDb(context);
			if (picPath != null) {
				// The new record is saved only when deletePictureRecord returns false for this
				// URL.
				if (!picDao.deletePictureRecord(opus.opusUrl)) {
					picDao.savePictureRecord(fileName, opus.opusUrl, picPath);
				}
			}
			
			//缓存历史记录到数据库
			HistoryModel historyDao = new HistoryModel(context);
			// The history entry is inserted for every work, whether or not its cover image was
			// written.
			historyDao.insertHistory(opus);
		}	
	}
	
	private Context context;
}
