/*
 * Fragment that shows the user's bookmarks for one tibetChannelId. It builds a MyBookmarkView as
 * its view and a DeleteFavoriteRequest as its requester, and registers the refresh, item and
 * delete actions. Those actions read and write its package fields: editMode decides whether a tap
 * checks a mark or opens it. actionLocked blocks a second playback until onSuccess, onFailure or
 * onResume clears it. refreshPending makes onResume reload the list after returning from content.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.os.Bundle;

import com.melvenia.android.model.request.DeleteFavoriteRequest;
import com.melvenia.android.view.MyBookmarkView;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.business.download.ResultListener;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

/**
 * 我的书签Fragment
 * 
 * 
 */
public final class MyMarkFragment extends AbsFragementBase implements ResultListener {
    
    String tibetChannelId;
    
    private MyBookmarkView listView;
    
    /**
     * Set to false only in onFragmentSelected; no shown code reads it.
     */
    boolean loadPending = false;
    
    boolean refreshPending = false;
    
    /**
     * Set by MyMarkItemAction when it starts playback; cleared by the ResultListener callbacks and
     * onResume.
     */
    boolean actionLocked = false;

    boolean editMode = false;
    
    public MyMarkFragment(Boolean defaultShow, Context context, String tibetChannelId) {
        super(defaultShow, context);
        this.tibetChannelId = tibetChannelId;
    }

    @Override
    protected final void onBaseCreate(Bundle savedInstance) {
        super.onBaseCreate(savedInstance);
    }

    @Override
    public final void onFragmentSelected() {
        super.onFragmentSelected();
        // Loads only once: when the view is not yet initialized, it sends response 100 and then
        // requests -10000, the id MyMarkRefreshAction registers.
        if (!baseView.isInitEnd()) {
            loadPending = false;
            baseView.response(100, null);
            viewAction(-10000, tibetChannelId);
        }
    }

    @Override
    protected final BaseView getBaseView() {
        // listView is created here, so setEditMode and isEditEnable need getBaseView to have run
        // first.
        listView = new MyBookmarkView(mContext);
        return listView.setCallBack(this);
    }

    @Override
    protected final ActionRequester getLogicBase() {
        return new DeleteFavoriteRequest(this);
    }

    @Override
    protected final void setUpViewAction() {
        super.setUpViewAction();
        register(new MyMarkRefreshAction(this));
        register(new MyMarkItemAction(this));
        register(new MyMarkDeleteAction(this));
    }

    @Override
    public final void onResume() {
        // The lock is cleared before any refresh, so returning from playback always allows another
        // tap.
        actionLocked = false;
        
        if (refreshPending) {
            // The flag is reset before the reload, so one return from content triggers exactly one
            // refresh.
            refreshPending = false;
            viewAction(-10000, tibetChannelId);
        }
        
        super.onResume();
    }
    
    @Override
    public final void onSuccess() {
        actionLocked = false;
    }
    
    @Override
    public final void onFailure() {
        actionLocked = false;
    }

    @Override
    public final boolean getEditMode() {
        return editMode;
    }

    @Override
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        listView.setEditMode(editMode);
    }

    @Override
    public final boolean isEditEnable() {
        // Editing is offered only while the list view reports that it has data.
        return listView.hasData;
    }
}
