/*
 * Response status plus a Jackson-mapped info object of remark data.
 */
package com.melvenia.android.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class SystemRemark extends BaseBean {
	
	@JsonProperty("info")
	public RemarkInfo remarkInfo;
}
