/*
 * Result describing one chapter: its name, URL, neighbouring chapter IDs, quality options and the
 * flower, egg and collection counters. It is either left at its defaults through the empty
 * constructor or copied field by field from an OrderInfo.
 */
package com.melvenia.android.model.bean.auth;

import com.melvenia.android.model.bean.purchase.OrderInfo;

public class AuthResult {
    public String contentName = "";
    public String url = "";
    
    public int pluginType = -1;

    /** 上一个章节的ID*/
    public String preContentId = "";
    /** 下一个章节的ID */
    public String nextContentId = "";
    /** 下一个章节的质量 */
    public int nextContentQuality = 1;

    public int sumCount = 0;
    /** 当前章节数 */
    public int indexId = 0;
    public int hasOtherQuality = 0;

    /** 鲜花数 */
    public int flowerNum = 0;
    /** 鸡蛋数 */
    public int eggNum = 0;
    /** 是否已经鲜花 */
    public int isFlower = 0;
    /** 是否已经扔过鸡蛋 */
    public int isEgg = 0;
    
	/** 是否已经收藏点赞 */
    public int isClt = 0;
    /** 收藏点赞 */
    public int cltNum = 0;

    public String nextContentQualitList = "";
    public int quality = 1;
    public String qualityList = "";
    /** 最后一个章节数 */
    public int lastIndexId = 0;
    /** 最后一章的名字 */
    public String lastContentName = "";
    
    public AuthResult() {

    }
    
    /**
     * A null order leaves every field at its default; otherwise each value comes straight from the
     * order, with the snake_case fields has_other_quality, is_egg, is_flower and is_clt mapped to
     * camelCase names and both quality lists read through getters.
     */
    public AuthResult(OrderInfo order) {
    	if (order != null) {
			this.contentName = order.contentName;
			this.url = order.url;
			this.pluginType = order.pluginType;
			this.preContentId = order.preContentId;
			this.nextContentId = order.nextContentId;
			this.nextContentQuality = order.nextContentQuality;
			this.sumCount = order.sumCount;
			this.indexId = order.indexId;
			this.hasOtherQuality = order.has_other_quality;
			this.flowerNum = order.flowerNum;
			this.eggNum = order.eggNum;
			this.isEgg = order.is_egg;
			this.isFlower = order.is_flower;
			this.isClt = order.is_clt;
			this.cltNum = order.cltNum;
			this.nextContentQualitList = order.getNextContentQualitList();
			this.quality = order.quality;
			this.qualityList = order.getQualityList();
			// lastIndexId is taken from the order's sumCount, so the last chapter number equals
			// the chapter total; for example, sumCount 30 gives lastIndexId 30.
			this.lastIndexId = order.sumCount;
			this.lastContentName = order.lastContentName;
		}
    	
    }
    
}
