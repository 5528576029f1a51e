/*
 * Orders CartoonCatalogueItem objects by descending indexId for raw-typed sorting. Both arguments
 * are cast, so other types throw ClassCastException.
 */
package com.melvenia.api.util;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;

import java.util.Comparator;

/**
 * catalogue中index降序比较器
 */
public final class CatalogueIndexDescComparator implements
        Comparator {

    /**
     * 按indexId降序比较两个CartoonCatalogueItem
     */
    @Override
    public final int compare(final Object first, final Object second) {
        CartoonCatalogueItem firstItem = (CartoonCatalogueItem) first;
        // The operands are swapped compared with ascending order, so 7 - 3 = 4 puts index 7 before
        // index 3.
        return ((CartoonCatalogueItem) second).indexId - firstItem.indexId;
    }

}
