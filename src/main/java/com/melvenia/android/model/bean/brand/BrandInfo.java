/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.melvenia.android.model.bean.brand;

public class BrandInfo {
}
