package com.lansaNia.qbook.view;

/**
 * Supplies per-child sizes when the scroll layout is rebuilt.
 */
public interface LayoutCallback {
	/** 准备 */
	void prepare();
	/**
	 * 组件对应的size计算
	 * @param index		组件索引
	 * @param ow		布局的宽度
	 * @param oh		布局的高度
	 * @param size		要布局的组件宽度高度
	 */
	void measureChild(int index, int ow, int oh, int[] size);
}
