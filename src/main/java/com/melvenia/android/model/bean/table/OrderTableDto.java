/*
 * Holds one order row with public fields; a new instance starts with isOrder 1.
 */
package com.melvenia.android.model.bean.table;

/**
 * 预约表对应为实体-t_order
 */
public class OrderTableDto {
	public String contentAutoId;
	public String contentId;
	public String opusAutoId;
	public String userId = "";
	public int channelId = -1;
	public String opusId = "";
	public int isOrder = 1;
}
