/*
 * Empty generic base class with only a no-argument constructor.
 */
package com.melvenia.android.model.cache;

public abstract class BaseCache<T> {
	
	public BaseCache(){
		
	}
}
