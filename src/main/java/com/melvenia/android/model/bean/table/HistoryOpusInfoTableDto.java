/*
 * Carries one reading-history record between the database row, the screen and Android Parcels. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * hands the Parcel to that constructor. markTime turns the string progress in current into minutes
 * and seconds for display. tibetChannelId and isUpdate are neither written nor read, so a copy
 * made from a Parcel keeps their defaults, null and false.
 */
package com.melvenia.android.model.bean.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史记录作品表对应实体-队列: t_history_opus_info
 */
public class HistoryOpusInfoTableDto implements Parcelable { 

	public int autoid;					//自增id
	public int channelId = -1;
	public String tibetChannelId;
	
    public String opusId = "";			//作品id
    public String opusName = "";		//作品名
    public String opusUrl = "";         //作品url
    public int tipCount = 0;            //作品提示数
    public String updateTxt = "";       //作品更新信息
    public boolean isUpdate = false;    //作品是否更新

	public String contentId = "";		//章节id
	public String contentName = "";		//章节名
	public int viewMode = -1;			//观看类型，0表示章节，1页,2为gallery分页浏览 ;
	public String current = "";			//当前看完章节的ms数10e-3
	public String total = "";			//播放章节的ms数10e-3
	public int pluginType = -1;			//插件类型
	public int quality = 1;				//解码质量
	public String nextContentId = "";	//当前下一个章节id
	public String preContentId = "";	//当前前一个章节id
	
    public String url = "";             //章节的url
    public int indexId = -1;            //章节的序号
    public int localIndexId = -1;       //本地章节index
    
	public int lastIndex = -1;			//原作的最新话序号
	public String lastContentName = ""; //原作的最新话名称

	public int isRecommend = 0;			//原作是否被推荐，1是，0否
	public String addDate = "";			//原作被加到收藏书架的时间
	public String opusWapUrl = "";		//原作的gallery url

	/**
	 * Leaves every field at its declared default, e.g. channelId -1, the string fields "" and
	 * quality 1.
	 */
	public HistoryOpusInfoTableDto() {
	}
	
	/**
	 * Each read must match the type and position of the write in writeToParcel. Inserting,
	 * removing or reordering one field on only one side shifts every later value into the wrong
	 * field.
	 */
	public HistoryOpusInfoTableDto(Parcel in) {  
		autoid = in.readInt();;					//自增id
		channelId = in.readInt();
		opusId = in.readString();			//作品id
		opusName = in.readString();		//作品名
		opusUrl =  in.readString();        //作品url
		tipCount = in.readInt();            //作品提示数
		updateTxt = in.readString();       //作品更新信息

		contentId = in.readString();		//章节id
		contentName = in.readString();		//章节名
		viewMode = in.readInt();			//观看类型，0表示章节，1页,2为gallery分页浏览 ;
		current = in.readString();			//当前看完章节的ms数10e-3
		total = in.readString();			//播放章节的ms数10e-3
		pluginType = in.readInt();			//插件类型
		quality = in.readInt();				//解码质量
		nextContentId = in.readString();	//当前下一个章节id
		preContentId = in.readString();	//当前前一个章节id

    	url = in.readString();             //章节的url
    	indexId = in.readInt();             //章节的序号
    	localIndexId = in.readInt();          //本地章节index

		lastIndex = in.readInt();			//原作的最新话序号
		lastContentName = in.readString(); //原作的最新话名称

		isRecommend = in.readInt();			//原作是否被推荐，1是，0否
		addDate = in.readString();			//原作被加到收藏书架的时间
		opusWapUrl = in.readString();		//原作的gallery url
	 }

	//将当前播放进度(ms)格式化为 分:秒，无进度时返回空串
	public String markTime(){
		// "" is returned when there is no progress, so callers can show it directly.
		String mark = "";
		int time = -1;
		
		// Null or empty current leaves time at -1, which skips formatting instead of calling
		// Integer.parseInt on nothing.
		boolean markState = current != null && !"".equals(current);
		if (markState){
			// A non-numeric string, or one beyond int range, makes parseInt throw
			// NumberFormatException out of markTime. A stored "-1" parses to -1 and still yields
			// "".
			time = Integer.parseInt(current);
		}
		
		if (time != -1){
			// The modulo drops whole hours before dividing, so the minutes stay in 0..59. Example:
			// current "3725000" gives 3725000 % 3600000 = 125000 and 125000 / 60000 = 2 minutes,
			// then 3725000 % 60000 = 5000 gives 5 seconds, so the result is "02:05".
			int minutes = time % (60 * 60 * 1000) / (60 * 1000);
			int seconds = time % (60 * 1000) / 1000;
			
			mark = addZeroByNum(minutes) + ":" + addZeroByNum(seconds);
		}
		
		return mark;
	}
	
	/**
	 * Pads to two digits for the mm:ss format: 5 becomes "05", while 12 stays "12".
	 */
	private static String addZeroByNum(int num){
		String res = num >= 10 ? String.valueOf(num) : "0" + String.valueOf(num);
		return res;
	}

	/**
	 * 0 says the Parcel holds no file descriptors.
	 */
	public int describeContents() { return 0; }  
	  
   /**
    * Sets the wire order that the Parcel constructor must read back field by field; flags are not
    * used.
    */
   public void writeToParcel(Parcel out, int flags) {  
	   
       out.writeInt(autoid);
       out.writeInt(channelId);
       out.writeString(opusId);			//作品id
       out.writeString(opusName);		//作品名
       out.writeString(opusUrl);        //作品url
       out.writeInt(tipCount);            //作品提示数
       out.writeString(updateTxt);       //作品更新信息
   	   out.writeString(contentId);		//章节id
       out.writeString(contentName);		//章节名
       out.writeInt(viewMode);			//观看类型，0表示章节，1页,2为gallery分页浏览 ;
       out.writeString(current);			//当前看完章节的ms数10e-3
       out.writeString(total);			//播放章节的ms数10e-3
       out.writeInt(pluginType);			//插件类型
       out.writeInt(quality);				//解码质量
       out.writeString(nextContentId);	//当前下一个章节id
       out.writeString(preContentId);	//当前前一个章节id
       out.writeString(url);             //章节的url

   	   out.writeInt(indexId);             //章节的序号
       out.writeInt(localIndexId);          //本地章节index
       out.writeInt(lastIndex);			//原作的最新话序号
   	   out.writeString(lastContentName); //原作的最新话名称

   	   out.writeInt(isRecommend);			//原作是否被推荐，1是，0否
       out.writeString(addDate);			//原作被加到收藏书架的时间
       out.writeString(opusWapUrl);		//原作的gallery url
   } 
   /** 
   * 实例化静态内部对象CREATOR实现接口Parcelable.Creator 
   */   
   public static final Parcelable.Creator<HistoryOpusInfoTableDto> CREATOR = new Parcelable.Creator<HistoryOpusInfoTableDto>() {  
   /** 将Parcel对象反序列化为HistoryOpusInfoTableDto */   
	   
   public HistoryOpusInfoTableDto createFromParcel(Parcel in) {  
	   return new HistoryOpusInfoTableDto(in);  
   }
   /** 创建指定长度的原始对象数组 */   
   public HistoryOpusInfoTableDto[] newArray(int size) {  
	   return new HistoryOpusInfoTableDto[size];  
   }};  
}
