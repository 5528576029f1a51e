package com.lansaNia.qbook.service;

import com.lansaNia.qbook.listener.ServiceHolder;

/**
 * 书籍服务持有类。service 即 ServiceHolder.service（继承的同一个静态字段），阅读器读取的就是它。
 */
public final class BookServiceHolder extends ServiceHolder {
}
