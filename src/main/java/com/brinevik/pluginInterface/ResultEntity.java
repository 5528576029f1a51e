/*
 * Immutable parcelable result that holds a code and a message and offers getters only.
 * writeToParcel sends the int before the string, matching ResultEntityCreator.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a plugin request: code 0 for success, otherwise a failure with its message.
 */
public class ResultEntity implements Parcelable
{

    private int code;
    private String msg;
    public static final Parcelable.Creator<ResultEntity> CREATOR = new ResultEntityCreator();

    /**
     * msg may be null; Parcel.writeString accepts null, and the reader gets null back.
     */
    public ResultEntity(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    public final int getCode()
    {
        return code;
    }

    public final String getMsg()
    {
        return msg;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(code);
        parcel.writeString(msg);
    }
}
