/*
 * Declares a second set of service calls that parallels IAnimationService. It returns plain
 * ContentEntity and ContentCatalogueEntity objects and adds key checks, result queries and a
 * connect call that yields a ConnectEntity.
 */
package com.brinevik.pluginInterface;

import android.os.IInterface;

import java.util.List;
import java.util.Map;

public interface IContentService extends IInterface {

	public abstract List<OpusEntity> getOpusList(int i);

	public abstract List<ContentCatalogueEntity> getCatalogue(int i, String contentId, int j, int _ispos);

	public abstract void reportEvent(int i, String s, String t, String u, String v,
			String w, int j, int k, int l, int m);

	/**
	 * Same shape as the animation variant, except that the fourth and fifth parameters are ints
	 * rather than strings and one more int follows.
	 */
	public abstract boolean applyOption(int i, String s, String t, int j,
			int k, boolean flag, int l, int m);

	public abstract boolean isAllowed(int i, String s, String t, boolean flag, int _quality);

	public abstract boolean checkKey(String key, String s, int i, int j);

	/**
	 * The Map is untyped, so this signature fixes neither its key types nor its value types.
	 */
	public abstract ConnectEntity connect(String key, int quality, Map map);

	public abstract ResultEntity checkResult(String key, int i);

	public abstract void setConfig(boolean flag, int i, String s, String t, String u,
			int j);

	public abstract ResultEntity queryResult(int i, String s, String t);

	public abstract ResultEntity getResult(int i, String s, String t, int j);

	public abstract ContentEntity getContent(int i, String s, String t, int j, int k);

	public abstract void update(int i, String s, String t);

	public abstract NextContentEntity getNextContent(int i, String s, String t);

	public abstract ResultEntity getStatus(String key, int i);

	public abstract ResultEntity queryState(String key, int i);

}
