/*
 * Has no fields or methods, so instances hold no state.
 */
package com.melvenia.android.model.bean.cartoon;

public class CartoonSubjectItem {
}
