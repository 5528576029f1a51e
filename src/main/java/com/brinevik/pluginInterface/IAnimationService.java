/*
 * Declares the calls the animation Binder exposes. AnimationServiceStub maps transaction codes 1
 * to 17 onto these methods and marshals their arguments and results.
 */
package com.brinevik.pluginInterface;

import android.os.IInterface;

import java.util.List;

public interface IAnimationService extends IInterface
{

	public abstract List<OpusEntity> getOpusList(int i);

	/**
	 * Sent as code 1; the list is returned through writeTypedList, so each element is written with
	 * its own writeToParcel.
	 */
	public abstract List<AnimationContentCatalogueEntity> getCatalogue(int i, String contentId, int j, int _quality);

	public abstract void reportEvent(int i, String contentId, String appId, String first, String second,
			String third, int j, int k, int l, int m);

	public abstract void reportPlay(int i, String contentId, String appId, String orderItemId,
			String s);

	public abstract void update(int i, String contentId, String appId);

	/**
	 * Sent as code 4 with the flag as an int and an extra int before i, which the stub discards.
	 */
	public abstract void setConfig(boolean flag, int i, String contentId, String s,
			String t, int j);

	public abstract boolean applyOption(int i, String contentId, String s,
			String t, String u, boolean flag, int j);

	public abstract boolean isAllowed(int i, String contentId, String s, boolean flag,
			int j);

	/**
	 * Sent as code 10; the caller writes an additional string after key, which the stub reads and
	 * drops before quality.
	 */
	public abstract ResultEntity requestPlay(int i, String contentId, String appId, String key,
			int quality);

	public abstract boolean verify(int i, String contentId, String orderItemId, String key,
			int j);

	public abstract ResultEntity queryKey(String key, int i);

	public abstract ResultEntity getStatus(String key, int i);

	public abstract ResultEntity getResult(int i, String contentId, String appId);

	/**
	 * Sent as code 3; a null result goes back as a 0 marker with nothing after it.
	 */
	public abstract AnimationContentEntity getContent(int i, String contentId, String appId, int j,
			int k);

	public abstract NextContentEntity getNextContent(int i, String contentId, String appId,
			int j);

	public abstract QualityEntity getQualityInfo(int i, String contentId, String appId, int j);

	public abstract ResultEntity queryState(String key, int i);

}
