/*
 * Declares a detail screen that adds nothing to OpusDetailActivityByOne and inherits all of its
 * behavior.
 */
package com.melvenia.android.controller.qbook;

import com.melvenia.android.controller.OpusDetailActivityByOne;

public class QbookDetailActivity extends OpusDetailActivityByOne { 

}
