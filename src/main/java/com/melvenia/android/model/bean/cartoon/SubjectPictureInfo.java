/*
 * Adds no fields to BaseBean, so only inherited data is carried.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BaseBean;

public class SubjectPictureInfo extends BaseBean {
}
