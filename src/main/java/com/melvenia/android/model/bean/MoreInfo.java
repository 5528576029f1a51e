package com.melvenia.android.model.bean;

import com.melvenia.api.enums.ContentType;

/**
 * A menu entry description; it inherits the response code fields from BaseBean although none of
 * them are used here.
 */
public class MoreInfo extends BaseBean {
	
	/**图片id*/
	public int  imageId;
	/**条目名称*/
	public String itemName;
	/**是否添加分割线*/
	public boolean isSpit = false;
	/**是否是注销*/
	public boolean isLogout = false;
	/** 进入种类 */
	public ContentType moreEnum;
	
	/**
	 * 构造方法
	 * @param imageId   图片ID
	 * @param name		条目名字
	 * @param isSpit	是否分割
	 * @param isLogout	是否注销
	 * @param type		更多枚举
	 */
    public MoreInfo(int imageId, String name, boolean isSpit, boolean isLogout, ContentType type) {
		this.imageId = imageId;
		this.itemName = name;
		this.isSpit = isSpit;
		this.isLogout = isLogout;
		this.moreEnum = type;
	}


}
