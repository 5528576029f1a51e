/*
 * Value object the host fills for the next item to play. It is built with the no-argument
 * constructor and setters, then flattened by writeToParcel in a fixed order that
 * NextContentEntityCreator reads back.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The content that follows the one being played.
 */
public class NextContentEntity implements Parcelable
{

    private int networkState;
    private int channelId;
    /**
     * Strings start empty and quality starts at 1, so a field the host never sets is sent with
     * these defaults.
     */
    private String opusId = "";
    private String contentId = "";
    private String contentName = "";
    private int quality = 1;
    /**
     * Parcel uses this creator to rebuild instances, and its read order must match writeToParcel.
     */
    public static final Parcelable.Creator<NextContentEntity> CREATOR = new NextContentEntityCreator();

    public NextContentEntity()
    {
    }

    public final void setNetworkState(int networkState)
    {
        this.networkState = networkState;
    }

    public final void setChannelId(int channelId)
    {
        this.channelId = channelId;
    }

    public final void setOpusId(String opusId)
    {
        this.opusId = opusId;
    }

    public final void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public final void setContentName(String contentName)
    {
        this.contentName = contentName;
    }

    public final void setQuality(int quality)
    {
        this.quality = quality;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // networkState, channelId, opusId, contentId, contentName, quality
        parcel.writeInt(networkState);
        parcel.writeInt(channelId);
        parcel.writeString(opusId);
        parcel.writeString(contentId);
        parcel.writeString(contentName);
        parcel.writeInt(quality);
    }
}
