/*
 * Rebuilds a ConnectEntity from a parcel, replacing the empty Bundle made by the constructor with
 * the one that writeToParcel stored.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;

final class ConnectEntityCreator
    implements android.os.Parcelable.Creator
{

    ConnectEntityCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        ConnectEntity entity = new ConnectEntity();
        entity.bundle = parcel.readBundle();
        return entity;
    }

    public final Object[] newArray(int i)
    {
        return new ConnectEntity[i];
    }
}
