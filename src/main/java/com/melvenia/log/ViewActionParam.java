/*
 * Holds a parameter passed to a view action together with a visitor flag and an updateActionBack
 * flag.
 */
package com.melvenia.log;

public class ViewActionParam {

	private boolean visitor;
	private Object param;
	/**
	 * Public and defaulting to false; only the three-argument constructor sets it.
	 */
	public boolean updateActionBack = false;
	/**
	 * Leaves updateActionBack false.
	 */
	public ViewActionParam(Object param ,boolean visitor){
		this.param = param;
		this.visitor =visitor;	
	}
	
	public ViewActionParam(Object param ,boolean visitor,boolean updateActionBack){
		this.param = param;
		this.visitor =visitor;
		this.updateActionBack = updateActionBack;
	}
	/**
	 * Static shortcuts that only call the matching constructor.
	 */
	public static ViewActionParam getInstance(Object param ,boolean visitor){
		return new ViewActionParam(param,visitor);
	}
	
	public static ViewActionParam getInstance(Object param ,boolean visitor,boolean updateActionBack){
		return new ViewActionParam(param,visitor,updateActionBack);
	}
	

	public boolean isVisitor() {
		return visitor;
	}

	public void setVisitor(boolean visitor) {
		this.visitor = visitor;
	}

	public Object getParam() {
		return param;
	}

	public void setParam(Object param) {
		this.param = param;
	}
	
	
}
