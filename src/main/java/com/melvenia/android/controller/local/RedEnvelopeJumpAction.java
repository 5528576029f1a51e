/*
 * Jump action registered under the id R.id.bottom that opens TopicRedEnvelopeActivity from
 * LocalActivity. Its argument is a ViewActionParam wrapping a String array whose first two entries
 * become the feature_name and active_id extras, and is_new_hongbao is always true.
 */
package com.melvenia.android.controller.local;

import android.content.Intent;

import com.melvenia.android.controller.topic.TopicRedEnvelopeActivity;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class RedEnvelopeJumpAction
    extends ActionJump<Object, Object>
{
    final LocalActivity activity;

    public RedEnvelopeJumpAction(LocalActivity localactivity)
    {
        super(R.id.bottom);
        activity = localactivity;
    }

    @Override
    public void action(Object obj)
    {
        // An array with fewer than two entries throws ArrayIndexOutOfBoundsException before any
        // activity starts.
        String as[] = (String[])((ViewActionParam)obj).getParam();
        Intent intent = new Intent();
        intent.setClass(activity.getContext(), TopicRedEnvelopeActivity.class);
        intent.putExtra("feature_name", as[0]);
        intent.putExtra("is_new_hongbao", true);
        intent.putExtra("active_id", as[1]);
        activity.startActivity(intent);
    }
}
