package com.lansaNia.qbook.listener;

public final class ServiceHolder {
	public static BookService  service = null;
}
