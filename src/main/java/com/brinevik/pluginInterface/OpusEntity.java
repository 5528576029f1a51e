/*
 * Parcelable record of one opus: its id, name, url and description. It is built either from a
 * server JSON object or from parcel reads, and it is written back as four strings.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One opus of the random recommendation list handed to the plugin.
 */
public class OpusEntity implements Parcelable
{

    private String opusId;
    private String opusName;
    private String opusUrl;
    private String opusDesc;
    public static final Parcelable.Creator<OpusEntity> CREATOR = new OpusEntityCreator();

    public OpusEntity(String opusId, String opusName, String opusUrl, String opusDesc)
    {
        this.opusId = opusId;
        this.opusName = opusName;
        this.opusUrl = opusUrl;
        this.opusDesc = opusDesc;
    }

    /**
     * A missing JSON key becomes an empty string, never null, so an entity built here always
     * parcels four non-null strings.
     */
    public OpusEntity(JSONObject jsonobj)
    {
        opusId = jsonobj.optString("opus_id", "");
        opusName = jsonobj.optString("opus_name", "");
        opusUrl = jsonobj.optString("opus_url", "");
        opusDesc = jsonobj.optString("opus_desc", "");
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The order of these writes is the read order in OpusEntityCreator.
        parcel.writeString(opusId);
        parcel.writeString(opusName);
        parcel.writeString(opusUrl);
        parcel.writeString(opusDesc);
    }
}
