/*
 * Rebuilds a NextContentEntity from a Parcel by calling its setters in turn.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class NextContentEntityCreator
    implements android.os.Parcelable.Creator
{

    NextContentEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        // Each statement below is one read, and the setters run in the order writeToParcel wrote
        // the fields: two ints, three strings, then one int.
        NextContentEntity entity = new NextContentEntity();
        entity.setNetworkState(parcel.readInt());
        entity.setChannelId(parcel.readInt());
        entity.setOpusId(parcel.readString());
        entity.setContentId(parcel.readString());
        entity.setContentName(parcel.readString());
        entity.setQuality(parcel.readInt());
        return entity;
    }

    public final Object[] newArray(int i)
    {
        return new NextContentEntity[i];
    }
}
