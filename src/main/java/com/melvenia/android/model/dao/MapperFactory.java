/*
 * Lazily creates one shared Jackson ObjectMapper that ignores unknown JSON properties.
 */
package com.melvenia.android.model.dao;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 用来获取json mapper，ObjectMapper 使用单例模式
 *
 */
public final class MapperFactory {

	private static ObjectMapper instance;

	/**
	 * 获取 ObjectMapper 实例；单例模式
	 * @return
	 */
	public static synchronized ObjectMapper getMapper() {
		// synchronized makes concurrent first calls build only one instance.
		if (instance == null) {
			instance = new ObjectMapper();
			// Unknown fields in server JSON are skipped instead of failing deserialization.
			instance.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		}
		return instance;
	}
}
