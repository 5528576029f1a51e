/*
 * Hosts the comment screen for one opus. createView copies the ids, name and topic flag from the
 * intent extras into fields and builds a CommentView titled with the opus name. initViews
 * registers actions for loading comments, for submitting one behind a login proxy, and for comment
 * responses, and afterCreate fires the first view action with "1". The back key is routed through
 * the view rather than closing the activity directly.
 */
package com.melvenia.android.controller;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melvenia.android.model.request.TopicCommentRequest;
import com.melvenia.android.view.CommentView;
import com.melvenia.app.LoginActionProxyFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

/**
 * 功能:评论Activity
 * 
 */
public class CommentActivity extends BaseActivity {

    boolean isTopic = false;
    String channelId;
    String opusId;
    String opusName;
    String pageCount = "10";
    String tibetChannelId;

    @Override
    protected final void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        viewAction(-10000, "1");
    }

    @Override
    protected final void initViews() {
        super.initViews();
        registerAction(new LoadCommentsAction(this));
        // Submitting is wrapped by LoginActionProxyFactory, so it goes through a login action
        // built for this activity instead of being registered directly.
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new SubmitCommentAction(this)));
        registerAction(new CommentResponseAction(this));
    }

    @Override
    protected final BaseView createView() {
        // getExtras returns null when the intent has no extras, so callers must supply a bundle;
        // missing keys give false for isTopic and null for the strings.
        Bundle bundle = this.getIntent().getExtras();
        isTopic = bundle.getBoolean("isTopic");
        channelId = bundle.getString("ChannId");
        opusId = bundle.getString("OpusId");
        opusName = bundle.getString("OpusName");
        tibetChannelId = bundle.getString("tibetChannelId");

        return new CommentView(this, opusName, this).setCallBack(this);
    }

    @Override
    protected final ActionRequester createRequestManager() {
        return new TopicCommentRequest(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is passed to the view as a backButton response with no data, and true is
                // returned, so the default back handling does not run.
                viewController.response(R.id.backButton, null);
                break;
            default:
                // Other keys keep the default handling and its result.
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
