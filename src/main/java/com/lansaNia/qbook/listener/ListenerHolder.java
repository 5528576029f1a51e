/*
 * One process-wide StateListener slot, null until some code assigns it.
 */
package com.lansaNia.qbook.listener;

/**
 * 用于在类之间传递 StateListener 的静态持有类。
 * ***/
public final class ListenerHolder {
	public static StateListener listener = null;
}
