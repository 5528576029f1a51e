/*
 * Contract for picture records keyed by a string id: fetch the stored dto, save an id with its url
 * and path, and delete by id.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.table.PictureTableDto;

public interface PictureDao
{
        PictureTableDto getPictureRecord(String id);
        
        boolean savePictureRecord(String id, String url, String path);
        
        boolean deletePictureRecord(String id);
}
