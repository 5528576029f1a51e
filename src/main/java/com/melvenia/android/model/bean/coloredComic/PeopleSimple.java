/*
 * Contact holding id, name, a pinyin form of the name and a mobile number, ordered by that pinyin
 * and passable through Android Parcels. The constructor and setName both derive namePinyin via
 * PinyinUtil, so ordering follows the name unless setNamePinyin later replaces it. The parcel
 * order id, name, pinyin, mobile is also read by People before its own fields.
 */
package com.melvenia.android.model.bean.coloredComic;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvenia.api.PinyinUtil;

public class PeopleSimple implements Parcelable, Comparable<PeopleSimple>
{
	private String id;
	private String name;
	private String namePinyin;
	private String mobilenum;

	/**
	 * Leaves every field null, so compareTo cannot be used until a name or pinyin is set.
	 */
	public PeopleSimple()
	{

	}

	public PeopleSimple(String id, String name, String mobilenum)
	{
		this.id = id;
		this.name = name;
		// Computed once here; later setName calls keep it in step, setNamePinyin overrides it.
		this.namePinyin = PinyinUtil.toPinyin(name);
		this.mobilenum = mobilenum;
	}
	
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
		this.namePinyin = PinyinUtil.toPinyin(name);
	}
	
	public String getNamePinyin()
	{
		return namePinyin;
	}
	
	public void setNamePinyin(String namePinyin)
	{
		this.namePinyin = namePinyin;
	}
	
	/**
	 * Case-insensitive comparison of the pinyin forms, so "li" sorts before "Wang"; both this and
	 * the other namePinyin must be non-null.
	 */
	@Override
	public int compareTo(PeopleSimple another)
	{
		return namePinyin.compareToIgnoreCase(another.namePinyin);
	}

	@Override
	public String toString()
	{
		// Yields the name alone, which may be null.
		return name;
	}
	public String getMobilenum()
	{
		return mobilenum;
	}

	public void setMobilenum(String mobilenum)
	{
		this.mobilenum = mobilenum;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.namePinyin);
		dest.writeString(this.mobilenum);
	}
	
	public static final Parcelable.Creator<PeopleSimple> CREATOR = new Parcelable.Creator<PeopleSimple>()
	{
		@Override
		public PeopleSimple createFromParcel(Parcel source)
		{
			PeopleSimple peopleSimple = new PeopleSimple();
			peopleSimple.setId(source.readString());
			// setName recomputes pinyin, which the next line replaces with the value read from the
			// parcel.
			peopleSimple.setName(source.readString());
			peopleSimple.setNamePinyin(source.readString());
			peopleSimple.setMobilenum(source.readString());
			return peopleSimple;
		}

		@Override
		public PeopleSimple[] newArray(int size)
		{
			return new PeopleSimple[size];
		}
	};
}
