/*
 * Carries a catalogue item's id, name, quality and index between processes. It is built from
 * values or from JSON and written as two strings followed by two ints.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ContentCatalogueEntity implements Parcelable
{

    private String contentId;
    private String contentName;
    private int quality;
    private int indexId;
    public static final Parcelable.Creator<ContentCatalogueEntity> CREATOR = new ContentCatalogueEntityCreator();

    /**
     * The defaults are overwritten at once, so only the arguments count.
     */
    public ContentCatalogueEntity(String contentId, String contentName, int quality, int indexId)
    {
        this.contentId = "";
        this.contentName = "";
        this.quality = 1;
        this.indexId = 0;
		this.contentId = contentId;
		this.contentName = contentName;
		this.quality = quality;
		this.indexId = indexId;
	}

	/**
	 * Absent keys give "" for id and name, 1 for quality and 0 for index, so an empty object {}
	 * yields ("", "", 1, 0).
	 */
	public ContentCatalogueEntity(JSONObject jsonobj) {
    	contentId = jsonobj.optString("content_id", "");
        contentName = jsonobj.optString("content_name", "");
        quality = jsonobj.optInt("quality", 1);
        indexId = jsonobj.optInt("index_id", 0);
	}
	
	public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(contentId);
        parcel.writeString(contentName);
        parcel.writeInt(quality);
        parcel.writeInt(indexId);
    }
}
