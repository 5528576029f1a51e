/*
 * Wraps a Bundle of string and byte-array entries so that it can be passed as one Parcelable,
 * written whole with writeBundle.
 */
package com.brinevik.pluginInterface;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ConnectEntity implements Parcelable
{

    /**
     * Package-private so that the creator can swap in the Bundle read from a parcel.
     */
    Bundle bundle;
    public static final Parcelable.Creator<ConnectEntity> CREATOR = new ConnectEntityCreator();

    public ConnectEntity()
    {
        bundle = new Bundle();
    }

    public final void putByteArray(String key, byte bytes[])
    {
        bundle.putByteArray(key, bytes);
    }

    public final void putString(String key, String value)
    {
        bundle.putString(key, value);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeBundle(bundle);
    }
}
