/*
 * Extends the contact base with a photo bitmap and a header flag, keeping Parcelable
 * round-tripping in step with PeopleSimple. The CREATOR reads back the parent's four strings and
 * then the photo and header byte in exactly the order writeToParcel produces them, so any field
 * change in PeopleSimple must be mirrored in this reader.
 */
package com.melvenia.android.model.bean.coloredComic;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contact with photo and header flag; the parcel form is the parent's followed by photo and header.
 */
public class People extends PeopleSimple
{
	private Bitmap contactPhoto;
	private boolean header;

	/**
	 * Used by CREATOR, which fills every field through setters afterwards.
	 */
	public People()
	{
		
	}
	/**
	 * The parent constructor derives the pinyin from name.
	 */
	public People(String id, String name, String mobilenum, Bitmap contactPhoto, boolean header)
	{
		super(id, name, mobilenum);
		this.contactPhoto = contactPhoto;
		this.header = header;
	}
	
	public Bitmap getContactPhoto()
	{
		return contactPhoto;
	}
	
	public void setContactPhoto(Bitmap contactPhoto)
	{
		this.contactPhoto = contactPhoto;
	}
	
	public boolean isHeader()
	{
		return header;
	}
	
	public void setHeader(boolean header)
	{
		this.header = header;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// A missing photo is written as null.
		dest.writeParcelable(contactPhoto, flags);
		dest.writeByte((byte)(header ? 1 : 0));
	}
	
	public static final Parcelable.Creator<People> CREATOR = new Parcelable.Creator<People>()
	{
		@Override
		public People createFromParcel(Parcel source)
		{
			People people = new People();
			people.setId(source.readString());
			people.setName(source.readString());
			// Restores the stored pinyin after setName, replacing the value setName just computed.
			people.setNamePinyin(source.readString());
			people.setMobilenum(source.readString());
			// The Bitmap class loader is needed to rebuild the photo; a photo written as null
			// comes back null.
			people.setContactPhoto((Bitmap) source.readParcelable(Bitmap.class.getClassLoader()));
			// Any byte other than 1 reads as false, matching the 1/0 encoding written above.
			people.setHeader(source.readByte() == 1);
			return people;
		}

		@Override
		public People[] newArray(int size)
		{
			return new People[size];
		}
	};
}
