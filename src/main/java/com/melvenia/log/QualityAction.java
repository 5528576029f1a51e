/*
 * Names quality-timing actions, and toString returns the logged string, such as "cost" for
 * DETAILCOST.
 */
package com.melvenia.log;

public enum QualityAction {
	
	SEARCHCOST("searchcost"), //查询总耗时
	DETAILCOST("cost");
	
	private String value;
	
	private QualityAction(String action){
		this.value = action;
	}
	public final String toString(){
		return value;
	}
}
