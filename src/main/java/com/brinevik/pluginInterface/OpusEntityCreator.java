/*
 * Rebuilds an OpusEntity from four parcel strings, read from left to right as id, name, url and
 * description.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class OpusEntityCreator
    implements android.os.Parcelable.Creator
{

    OpusEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new OpusEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public final Object[] newArray(int i)
    {
        return new OpusEntity[i];
    }
}
