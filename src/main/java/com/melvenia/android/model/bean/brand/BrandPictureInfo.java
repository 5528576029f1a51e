/*
 * Adds nothing to BaseBean and carries only what BaseBean declares.
 */
package com.melvenia.android.model.bean.brand;

import com.melvenia.android.model.bean.BaseBean;

public class BrandPictureInfo extends BaseBean {
}
