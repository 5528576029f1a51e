package com.melvenia.tibet.constant;

import com.melvenia.tibet.code.TibetCategory;

/**
 * 栏目常量，即 TibetCategory 的同名常量。
 */
public final class TibetChannel {

	/** 主题 */
	public static final TibetCategory TIBET_ZT = TibetCategory.TIBET_ZT;
}
