/*
 * Extends the base content record with a play-parameter string, which travels after the inherited
 * fields when the object is parcelled.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class AnimationContentEntity extends ContentEntity
    implements Parcelable
{

    /**
     * Base fields take ContentEntity's no-argument defaults, and playParams starts as "" rather
     * than null.
     */
    public AnimationContentEntity()
    {
        playParams = "";
    }

    public AnimationContentEntity(int contentType, int sourceType, String contentId,
			String contentName, String coverUrl, int episode, int quality,
			String subtitle, int sortOrder, int rank, int lastPosition,
			int bitrate, int pageNumber, int width, int height, int flags,
			String playParams) {
		// Passes the sixteen base values through, then sets playParams from the argument, so a
		// null argument leaves it null.
		super(contentType, sourceType, contentId, contentName, coverUrl,
				episode, quality, subtitle, sortOrder, rank, lastPosition, bitrate, pageNumber, width, height, flags);
		this.playParams = "";
		this.playParams = playParams;
	}

	public final void setPlayParams(String str)
    {
        playParams = str;
    }

    /**
     * 1 when the plugin must be installed before playing; kept locally, not parcelled.
     */
    public final int getPluginState()
    {
        return pluginState;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * The base class writes its sixteen fields first and playParams is appended last, so a reader
     * must consume the base fields before this string.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        parcel.writeString(playParams);
    }

    private String playParams;
    private int pluginState;
    public static final Parcelable.Creator<AnimationContentEntity> CREATOR = new AnimationContentEntityCreator();

}
