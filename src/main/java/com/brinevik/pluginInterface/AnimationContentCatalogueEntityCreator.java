/*
 * Rebuilds AnimationContentCatalogueEntity objects from a Parcel for the Parcelable machinery.
 * Every read must match the entity's write order exactly, or later values land in the wrong
 * fields.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class AnimationContentCatalogueEntityCreator
    implements android.os.Parcelable.Creator
{

    AnimationContentCatalogueEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        // Two strings, then quality, indexId, isClear, isFlow, isHdmi.
        return new AnimationContentCatalogueEntity(parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
    }

    public final Object[] newArray(int i)
    {
        // Returns an array of the requested length with null slots, for Parcel's typed-array
        // reads.
        return new AnimationContentCatalogueEntity[i];
    }
}
