package com.melvenia.android.model.bean.cartoon;

/**
 * 一级分类
 */
public class CartoonClassFirst {
}
