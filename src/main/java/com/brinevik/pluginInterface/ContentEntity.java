/*
 * Holds one playable item's metadata (ids, names, cover and play URLs, episode, quality, ordering,
 * position, bitrate, size and flags) as plain fields with getters and setters. It flattens sixteen
 * of these fields into a parcel for Binder transport. AnimationContentEntity extends it and
 * appends its own data after these fields, so that subclass's reader depends on the write order
 * here.
 */
package com.brinevik.pluginInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentEntity
    implements Parcelable
{

    /**
     * Defaults are empty strings instead of null, -1 for episodeIndex, 1 for quality and 0 for
     * every other int.
     */
    public ContentEntity()
    {
        contentType = 0;
        sourceType = 0;
        contentId = "";
        contentName = "";
        coverUrl = "";
        episodeIndex = -1;
        quality = 1;
        playUrl = "";
        subtitle = "";
        sortOrder = 0;
        rank = 0;
        lastPosition = 0;
        bitrate = 0;
        pageNumber = 0;
        width = 0;
        height = 0;
        flags = 0;
    }

    /**
     * Resets each field to the no-argument defaults, then overwrites all but playUrl with the
     * arguments; the episode argument lands in episodeIndex. playUrl is not a parameter, so it
     * stays "" until setPlayUrl is called.
     */
    public ContentEntity(int contentType, int sourceType, String contentId,
			String contentName, String coverUrl, int episode, int quality,
			String subtitle, int sortOrder, int rank, int lastPosition,
			int bitrate, int pageNumber, int width, int height, int flags) {
    	this.contentType = 0;
    	this.sourceType = 0;
    	this.contentId = "";
    	this.contentName = "";
    	this.coverUrl = "";
    	this.episodeIndex = -1;
    	this.quality = 1;
    	this.playUrl = "";
    	this.subtitle = "";
    	this.sortOrder = 0;
    	this.rank = 0;
    	this.lastPosition = 0;
    	this.bitrate = 0;
    	this.pageNumber = 0;
    	this.width = 0;
    	this.height = 0;
    	this.flags = 0;
		this.contentType = contentType;
		this.sourceType = sourceType;
		this.contentId = contentId;
		this.contentName = contentName;
		this.coverUrl = coverUrl;
		this.episodeIndex = episode;
		this.quality = quality;
		this.subtitle = subtitle;
		this.sortOrder = sortOrder;
		this.rank = rank;
		this.lastPosition = lastPosition;
		this.bitrate = bitrate;
		this.pageNumber = pageNumber;
		this.width = width;
		this.height = height;
		this.flags = flags;
	}

	/**
	 * Every accessor reads or writes its field directly with no checks, so null strings or
	 * negative sizes are stored as given.
	 */
	public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int i)
    {
        width = i;
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int i)
    {
        height = i;
    }

    public final int getContentType()
    {
        return contentType;
    }

    public final void setContentType(int i)
    {
        contentType = i;
    }

    public final int getSourceType()
    {
        return sourceType;
    }

    public final void setSourceType(int i)
    {
        sourceType = i;
    }

    public final String getContentId()
    {
        return contentId;
    }

    public final void setContentId(String s)
    {
        contentId = s;
    }

    public final String getContentName()
    {
        return contentName;
    }

    public final void setContentName(String s)
    {
        contentName = s;
    }

    public final String getCoverUrl()
    {
        return coverUrl;
    }

    public final void setCoverUrl(String s)
    {
        coverUrl = s;
    }

    public final int getEpisodeIndex()
    {
        return episodeIndex;
    }

    public final void setEpisodeIndex(int i)
    {
        episodeIndex = i;
    }

    public final int getQuality()
    {
        return quality;
    }

    public final void setQuality(int i)
    {
        quality = i;
    }

    public final String getPlayUrl()
    {
        return playUrl;
    }

    public final void setPlayUrl(String s)
    {
        playUrl = s;
    }

    public final String getSubtitle()
    {
        return subtitle;
    }

    public final void setSubtitle(String s)
    {
        subtitle = s;
    }

    public final int getSortOrder()
    {
        return sortOrder;
    }

    public final void setSortOrder(int i)
    {
        sortOrder = i;
    }

    public final int getRank()
    {
        return rank;
    }

    public final void setRank(int i)
    {
        rank = i;
    }

    public final int getLastPosition()
    {
        return lastPosition;
    }

    public final void setLastPosition(int i)
    {
        lastPosition = i;
    }

    public final int getBitrate()
    {
        return bitrate;
    }

    public final void setBitrate(int i)
    {
        bitrate = i;
    }

    public final int getPageNumber()
    {
        return pageNumber;
    }

    public final void setPageNumber(int i)
    {
        pageNumber = i;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setFlags(int i)
    {
        flags = i;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Sixteen fields go out in a fixed order: two ints, three strings, two ints, one string, then
     * eight ints. A reader must consume values in exactly this sequence. playUrl is not among
     * them, so a copy rebuilt from the parcel cannot carry it.
     */
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(contentType);
        parcel.writeInt(sourceType);
        parcel.writeString(contentId);
        parcel.writeString(contentName);
        parcel.writeString(coverUrl);
        parcel.writeInt(episodeIndex);
        parcel.writeInt(quality);
        parcel.writeString(subtitle);
        parcel.writeInt(sortOrder);
        parcel.writeInt(rank);
        parcel.writeInt(lastPosition);
        parcel.writeInt(bitrate);
        parcel.writeInt(pageNumber);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(flags);
    }

    private int contentType;
    private int sourceType;
    private String contentId;
    private String contentName;
    private String coverUrl;
    /**
     * Defaults to -1, which is distinct from any index of 0 or above.
     */
    private int episodeIndex;
    /**
     * Defaults to 1, the same fallback the catalogue entities use when JSON lacks a quality.
     */
    private int quality;
    /**
     * Can be set only through setPlayUrl, since neither a constructor argument nor the parcel
     * carries it.
     */
    private String playUrl;
    private String subtitle;
    private int sortOrder;
    private int rank;
    private int lastPosition;
    private int bitrate;
    private int pageNumber;
    private int width;
    private int height;
    private int flags;
    /**
     * Binder uses this creator to rebuild instances, and its read order must match writeToParcel.
     */
    public static final Parcelable.Creator<ContentEntity> CREATOR = new ContentEntityCreator();

}
