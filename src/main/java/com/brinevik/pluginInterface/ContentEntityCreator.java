/*
 * Rebuilds ContentEntity objects from a Parcel, passing sixteen reads straight into the
 * constructor. Adding or reordering a field means changing writeToParcel and this call together.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class ContentEntityCreator
    implements android.os.Parcelable.Creator
{

    ContentEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        // Arguments are evaluated left to right, so the reads follow writeToParcel's order.
        return new ContentEntity(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt());
    }

    public final Object[] newArray(int i)
    {
        // Returns an array of the given length with null slots, which the caller fills.
        return new ContentEntity[i];
    }
}
