/*
 * Reads the two strings and two ints back in the order ContentCatalogueEntity.writeToParcel wrote
 * them, relying on left-to-right argument evaluation.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class ContentCatalogueEntityCreator
    implements android.os.Parcelable.Creator
{

    ContentCatalogueEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new ContentCatalogueEntity(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt());
    }

    public final Object[] newArray(int i)
    {
        return new ContentCatalogueEntity[i];
    }
}
