/*
 * Rebuilds AnimationContentEntity objects from a Parcel. It makes the same sixteen reads as
 * ContentEntityCreator and then reads one more string, so a change to either entity's field order
 * must be mirrored here.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class AnimationContentEntityCreator
    implements android.os.Parcelable.Creator
{

    AnimationContentEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        // The sixteen ContentEntity values first, then playParams.
        return new AnimationContentEntity(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readString());
    }

    public final Object[] newArray(int i)
    {
        // Returns an array of the given length for Parcel's typed-array reads; its elements start
        // null.
        return new AnimationContentEntity[i];
    }
}
