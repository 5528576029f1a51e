/*
 * Ad response holding an image URL and a date string, from which a file name and a millisecond
 * expiry are derived.
 */
package com.melvenia.android.model.bean.ad;

import com.melvenia.android.model.bean.BaseBean;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import org.codehaus.jackson.annotate.JsonProperty;

public class HomeADDto extends BaseBean {

	@JsonProperty("url")
	private String imgUrl = "";

	@JsonProperty("time")
	public String date = "";
	
	public long expirationTime = 0L;

	public String getImgUrl() {
		return imgUrl;
	}
	
	/**
	 * Returns the text after the last slash, so "a/b/c.png" gives "c.png"; a URL with no slash, or
	 * whose only slash is the first character, gives an empty string.
	 */
	public String getImgName() {
		if (!"".equals(imgUrl)) {
			int index = imgUrl.lastIndexOf("/");
			if (index > 0 && index < imgUrl.length()) {
				return imgUrl.substring(index + 1);
			}

		}
		return "";
	}
	
	/**
	 * Parses date as yyyy-MM-dd at midnight in the device's default time zone and stores the
	 * milliseconds in expirationTime before returning them.
	 */
	public long getExpirationTime(){
	     expirationTime = new SimpleDateFormat("yyyy-MM-dd").parse(date, new ParsePosition(0)).getTime();
	     return expirationTime;
	}
}
