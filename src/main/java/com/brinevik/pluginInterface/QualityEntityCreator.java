/*
 * Rebuilds a QualityEntity by reading the url string first and the network state int second.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class QualityEntityCreator
    implements android.os.Parcelable.Creator
{

    QualityEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new QualityEntity(parcel.readString(), parcel.readInt());
    }

    public final Object[] newArray(int i)
    {
        return new QualityEntity[i];
    }
}
