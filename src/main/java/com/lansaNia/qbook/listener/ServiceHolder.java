/*
 * Static slot for the BookService implementation, null until assigned.
 */
package com.lansaNia.qbook.listener;

public class ServiceHolder {
	public static BookService  service = null;
}
