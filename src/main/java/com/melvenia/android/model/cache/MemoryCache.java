/*
 * Process-wide key-value store: static methods share one concurrent map, so every caller sees the
 * same entries, and putting a null value is silently ignored.
 */
package com.melvenia.android.model.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存
 */
public final class MemoryCache<T> extends BaseCache<T> {

	private static Map store = new ConcurrentHashMap();

	@SuppressWarnings("unchecked")
	public static <V> V get(String key) {
		if (store == null || !store.containsKey(key)) {
			return null;
		}
		// The unchecked cast takes whatever type the caller assigns to, so a mismatch fails at the
		// caller.
		return (V) store.get(key);
	}

	public static void put(String key, Object vo) {
		if (vo != null) {
			store.put(key, vo);
		}
	}

	public static boolean contains(String key) {
		if (store == null) {
			return false;
		}
		return store.containsKey(key);
	}

}
