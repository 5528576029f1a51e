/*
 * Rebuilds a ResultEntity by reading the code int and then the message string, the order
 * writeToParcel uses.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class ResultEntityCreator
    implements android.os.Parcelable.Creator
{

    ResultEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new ResultEntity(parcel.readInt(), parcel.readString());
    }

    public final Object[] newArray(int i)
    {
        return new ResultEntity[i];
    }
}
