/*
 * Response status plus a list of orders, null unless filled, and a consumption notice that
 * defaults to empty.
 */
package com.melvenia.android.model.bean.auth;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.purchase.Order;

import java.util.ArrayList;

public class OrderManagerDto extends BaseBean {
	
	public ArrayList<Order> orderList;
	
	/**
	 * 消费提示
	 */
	public String consumptionInfo = "";

}
