/*
 * Jackson type token for BasePagingTibetColumnBean<CartoonItem>, subclassed so the generic
 * argument survives erasure; ColumnRemoteClient.loadInitial hands it to mapper.readValue.
 */
package com.melvenia.tibet.column.fetch;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;

import org.codehaus.jackson.type.TypeReference;

final class ColumnInitTypeRef extends
		TypeReference<BasePagingTibetColumnBean<CartoonItem>> {
	final ColumnRemoteClient owner;

	ColumnInitTypeRef(ColumnRemoteClient client) {
		super();
		owner = client;
	}
}
