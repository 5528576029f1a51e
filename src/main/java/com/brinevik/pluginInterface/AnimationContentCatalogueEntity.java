/*
 * Carries one catalogue item (id, name, quality, index and three int flags) between processes. It
 * is built either from explicit values or from a JSON object, and writeToParcel flattens it for
 * Binder replies such as the catalogue list.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AnimationContentCatalogueEntity implements Parcelable
{

    private String contentId;
    private String contentName;
    private int quality;
    private int indexId;
    private int isClear;
    private int isFlow;
    private int isHdmi;
    public static final Parcelable.Creator<AnimationContentCatalogueEntity> CREATOR = new AnimationContentCatalogueEntityCreator();

	/**
	 * The defaults assigned first are replaced at once by the arguments, so the object holds
	 * exactly what the caller passed, null strings included.
	 */
	public AnimationContentCatalogueEntity(String contentId, String contentName,
			int quality, int indexId, int isClear, int isFlow, int isHdmi)
    {
        this.contentId = "";
        this.contentName = "";
        this.quality = 1;
        this.indexId = 0;
        this.isFlow = 0;
        this.isClear = 0;
        this.isHdmi = 0;
		this.contentId = contentId;
		this.contentName = contentName;
		this.quality = quality;
		this.indexId = indexId;
		this.isClear = isClear;
		this.isFlow = isFlow;
		this.isHdmi = isHdmi;
	}

	/**
	 * Absent keys fall back to "" for id and name, 1 for quality, 0 for index and 0 for each flag;
	 * for example {"content_id":"a"} yields quality 1 and indexId 0.
	 */
	public AnimationContentCatalogueEntity(JSONObject jsonobj) {
		contentId = jsonobj.optString("content_id", "");
		contentName = jsonobj.optString("content_name", "");
		quality = jsonobj.optInt("quality", 1);
		indexId = jsonobj.optInt("index_id", 0);
		isClear = jsonobj.optInt("is_clear");
		isFlow = jsonobj.optInt("is_flow");
		isHdmi = jsonobj.optInt("is_hdmi");
	}
	
	public int describeContents()
    {
        return 0;
    }

    /**
     * Writes two strings then five ints, and whatever reads this parcel must take them back in the
     * same order.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(contentId);
        parcel.writeString(contentName);
        parcel.writeInt(quality);
        parcel.writeInt(indexId);
        parcel.writeInt(isClear);
        parcel.writeInt(isFlow);
        parcel.writeInt(isHdmi);
    }

}
