/*
 * Caches the banner image view of one gallery item; the view is sized once, at inflation.
 */
package com.melvenia.android.view.adapter;

import com.melvenia.app.view.CustomerImageView;

final class RecommendGalleryHolder
{
	CustomerImageView imageView;
}
