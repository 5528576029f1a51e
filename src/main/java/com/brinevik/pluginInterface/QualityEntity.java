/*
 * Parcelable pair of a url and a network state, written as a string and then an int.
 * QualityEntityCreator reads them back in the same order.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play url of a chosen quality and the network state it applies to.
 */
public class QualityEntity implements Parcelable
{

    private String url;
    private int networkState;
    public static final Parcelable.Creator<QualityEntity> CREATOR = new QualityEntityCreator();

    public QualityEntity(String url, int networkState)
    {
        this.url = url;
        this.networkState = networkState;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The string-then-int order must match QualityEntityCreator.
        parcel.writeString(url);
        parcel.writeInt(networkState);
    }
}
