/*
 * Shows a two-tab record screen on top of BaseTabActivity. getBaseView builds the tab adapter from
 * getFirstNodeList and keeps it in tabView, onBaseCreate titles it, and getFragements supplies one
 * CoinsRecordFragment per tab in the same order as the nodes.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.os.Bundle;

import com.melvenia.android.controller.base.BaseTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.List;

public class CoinRecordActivity extends BaseTabActivity
{
    @Override
    protected void onBaseCreate(Bundle savedInstanceState)
    {
        super.onBaseCreate(savedInstanceState);
        String title = getString(R.string.txt_title_charge_consume_record);
        // tabView is assigned only in getBaseView here, so the title is skipped while it has not
        // been assigned.
        if (tabView != null)
        {
            tabView.setTitle(title);
        }
    }

    @Override
    protected ArrayList<AbsFragementBase> getFragements(Context context, List<FirstNodeDto> firstNodes, Object args)
    {
        // The extras bundle is read without a null check, so the launching intent must carry
        // extras. A missing key reads as false, giving flags true then false; with true the two
        // tabs get false then true.
        boolean isManBiConsume = getIntent().getExtras().getBoolean("isManBiConsume");
        ArrayList<AbsFragementBase> fragements = new ArrayList<AbsFragementBase>();
        fragements.add(new CoinsRecordFragment(!isManBiConsume, context, true));
        fragements.add(new CoinsRecordFragment(isManBiConsume, context, false));
        return fragements;
    }

    @Override
    protected ArrayList<FirstNodeDto> getFirstNodeList(Object args)
    {
        ArrayList<FirstNodeDto> nodes = new ArrayList<FirstNodeDto>();
        // Node order matches fragment order in getFragements, so the first node pairs with the
        // first fragment.
        nodes.add(new FirstNodeDto(1, "0", getString(R.string.txt_charge_record)));
        nodes.add(new FirstNodeDto(2, "1", getString(R.string.txt_consume_record)));
        return nodes;
    }

    @Override
    protected BaseView getBaseView()
    {
        // getFirstNodeList ignores its argument, so null is enough here.
        ArrayList<FirstNodeDto> firstNodes = getFirstNodeList(null);
        tabView = new FirstNodeFragmentAdapter(getContext(), getSupportFragmentManager(), firstNodes, false);
        return tabView.withCallBack(this);
    }

}
