/*
 * A CartoonItem whose constructor fixes channelId to 14 for every instance.
 */
package com.melvenia.android.model.bean.magic;

import com.melvenia.android.model.bean.cartoon.CartoonItem;

public class MagicBaseItem extends CartoonItem{

    public MagicBaseItem() {
        // 漫游频道写死为14
        channelId = 14;
    }

}
