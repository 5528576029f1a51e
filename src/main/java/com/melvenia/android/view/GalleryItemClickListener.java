/*
 * Maps a tapped gallery position to a similar item and sends it through the owner's callback, with
 * the gallery's view id as the action id.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.brinevik.tibet.R;

final class GalleryItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ThemeIntroduceView owner;

  GalleryItemClickListener(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The position wraps by the item count, so position 7 with 3 items picks index 1.
    CartoonRecommendationItem cartoonRecommendationItem = this.owner.similarItems.get(position % this.owner.similarItems.size());
    if (cartoonRecommendationItem != null)
      this.owner.iCallBack.viewAction(R.id.similarProductGallery, cartoonRecommendationItem);
  }
}
