/*
 * Orders CartoonCatalogueItem objects by ascending indexId for raw-typed sorting. Both arguments
 * are cast, so any other type throws ClassCastException.
 */
package com.melvenia.api.util;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;

import java.util.Comparator;

/**
 * catalogue中index升序比较器
 */
public final class CatalogueIndexAscComparator implements
        Comparator {

    /**
     * 按indexId升序比较两个CartoonCatalogueItem
     */
    @Override
    public final int compare(final Object first,
            final Object second) {
        CartoonCatalogueItem firstItem = (CartoonCatalogueItem) first;
        CartoonCatalogueItem secondItem = (CartoonCatalogueItem) second;
        // The difference is negative when the first index is smaller, so 3 - 7 = -4 puts index 3
        // first.
        return firstItem.indexId - secondItem.indexId;
    }

}
