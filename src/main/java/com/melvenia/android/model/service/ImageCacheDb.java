/*
 * Stores and looks up cached picture records (name, URL and local save path) through the picture
 * table DAO. Lookups go by name or by URL, and each call creates its own DAO from the stored
 * Context.
 */
package com.melvenia.android.model.service;

import android.content.Context;

import com.melvenia.android.model.bean.table.PictureTableDto;
import com.melvenia.android.model.contract.PictureDao;

public final class ImageCacheDb implements PictureDao {
    private Context context;

    public ImageCacheDb(Context context) {
        this.context = context;
    }

    @Override
    public final PictureTableDto getPictureRecord(final String name) {
        // The DAO is written with its full package name because the imported PictureDao is the
        // interface this class implements.
        com.melvenia.android.model.cache.command.PictureDao dao = new com.melvenia.android.model.cache.command.PictureDao(context);

        String where = "name=?";
        String[] wherearg = { name };

        PictureTableDto tableDto = (PictureTableDto) dao.queryFirst(
                where, wherearg);

        return tableDto;
    }

    // 保存图片记录
    @Override
    public final boolean savePictureRecord(final String name, final String url,
            final String savePath) {
        // All three values must be non-empty; otherwise, or when the save throws, the method
        // returns false.
        if (name == null || "".equals(name) || url == null || "".equals(url)
                || savePath == null || "".equals(savePath)) {
            return false;
        }
        try {
            com.melvenia.android.model.cache.command.PictureDao dao = new com.melvenia.android.model.cache.command.PictureDao(
                    context);
            PictureTableDto pictureDto = new PictureTableDto();
            pictureDto.setName(name);
            pictureDto.setUrl(url);
            pictureDto.setSavePath(savePath);
            return dao.savePicture(pictureDto);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean deletePictureRecord(final String url) {
        com.melvenia.android.model.cache.command.PictureDao dao = new com.melvenia.android.model.cache.command.PictureDao(
                context);
        // Only reads the table: true when a row with this URL exists, and false for a null or
        // empty URL or when no row matches.
        if (url == null || "".equals(url)) {
            return false;
        } else {
            String where = "url = ?";
            String[] wherearg = { url };
            PictureTableDto tableDto = (PictureTableDto) dao.queryFirst(
                    where, wherearg);
            if (tableDto == null) {
                return false;
            } else {
                return true;
            }
        }
    }
}
