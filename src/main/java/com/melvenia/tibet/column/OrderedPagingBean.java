package com.melvenia.tibet.column;

import com.melvenia.android.model.bean.BasePagingBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 排序过的分页响应Bean
 * 
 */
public final class OrderedPagingBean<T> extends BasePagingBean<T> {

	/** 排序方式 */
	@JsonProperty("order_by")
	public int orderBy = -1;
}
