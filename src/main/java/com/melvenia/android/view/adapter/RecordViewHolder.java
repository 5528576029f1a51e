/*
 * Caches the four text views of one coin record row; validDateView stays null when validity is
 * hidden.
 */
package com.melvenia.android.view.adapter;

import android.widget.TextView;

final class RecordViewHolder {
	/**
	 * 费用类型
	 */
	TextView typeView;
	
	/**
	 * 费用数量
	 */
	TextView countView;
	
	/**
	 * 消费时间
	 */
	TextView dateView;
	
	/**
	 * 有效期
	 */
	TextView validDateView;
}
