/*
 * Forwards a tap on the comment view to the owner's callback as action 4100, with a null parameter
 * and a false flag.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;

final class CommentClickListener
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  CommentClickListener(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    this.owner.iCallBack.viewAction(4100, ViewActionParam.getInstance(null, false));
  }
}
