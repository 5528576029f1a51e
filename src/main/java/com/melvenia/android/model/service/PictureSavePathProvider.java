/*
 * Looks up a picture row by its request URL through PictureDao and returns its stored save path,
 * or an empty string when no row matches.
 */
package com.melvenia.android.model.service;

import android.content.Context;

import com.melvenia.android.model.cache.command.PictureDao;
import com.melvenia.android.model.bean.table.PictureTableDto;
import com.melvenia.android.model.contract.UrlResolver;

/**
 * 图片保存路径获取类
 */
public final class PictureSavePathProvider implements UrlResolver
{
    private String tag = getClass().getSimpleName();
    private Context context;

    public PictureSavePathProvider(Context context)
    {
        this.context = context;
    }

	@Override
	public final String resolve(String requestUrl) 
	{
		String savePath = "";
		// A new PictureDao is built on each call with the stored context; a null result leaves
		// savePath as "".
		PictureDao picDao = new PictureDao(context);
		PictureTableDto pictureTableDto = picDao.getPictureByUrl(requestUrl);
		if(pictureTableDto != null)
		{
			savePath = pictureTableDto.getSavePath();
		}
		return savePath;
	}
}
