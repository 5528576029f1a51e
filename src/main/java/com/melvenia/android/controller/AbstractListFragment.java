/*
 * Abstract base for list fragments over items of type T. It keeps a title and registers three
 * action handlers bound to itself when the base class sets up view actions. When the fragment is
 * selected, it dispatches action -10000 only while its view has not finished initialising.
 * Subclasses turn a list of T into request parameters through buildParams.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.os.Bundle;

import com.melvenia.app.activity.AbsFragementBase;

import java.util.ArrayList;

public abstract class AbstractListFragment<T> extends AbsFragementBase {

    protected String title = "";

    /**
     * Wraps the fragment's title alone into a one-element parameter array.
     */
    static String[] buildTitleParams(AbstractListFragment<?> fragment) {
        return new String[]{ fragment.title };
    }

    public AbstractListFragment(Boolean loadAble, Context activity, String title) {
        super(loadAble, activity);
        this.title = title;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
    }


    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Once the view reports its setup finished, later selections skip this dispatch, so
        // reselecting does not repeat it.
        if (!this.baseView.isInitEnd())
            viewAction(-10000, null);
    }

    @Override
    protected void setUpViewAction() {
        super.setUpViewAction();
        this.register(new ActivityActionBridge(this));
        this.register(new ListItemClickHandler(this));
        this.register(new DeleteAction(this));
    }


    public abstract String[] buildParams(ArrayList<T> obj);
}
