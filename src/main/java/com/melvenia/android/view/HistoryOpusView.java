/*
 * Shows one category's viewing history as a paged list. It starts with a progress spinner; when
 * response receives request type 1 it either fills the CustomScollLoadListView with a
 * HistoryGridAdapter or shows a failure panel. Tapping the failure image runs
 * HistoryRetryClickListener, which hides the panel, shows progress again and issues action 1 once
 * more. The category string given at construction is kept in tibetType, and
 * HistoryContextMenuListener uses it to pick the menu group.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.view.adapter.HistoryGridAdapter;
import com.melvenia.app.view.CustomScollLoadListView;
import com.melvenia.business.download.IgnoreListener;
import com.melvenia.business.download.ResultListener;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class HistoryOpusView
        extends BaseView implements IgnoreListener, ResultListener {

    public static int defaultIndex = 0;

    /**
     * Shared by all instances. HistoryContextMenuListener reads it for the menu title and to
     * decide whether to show the watch option.
     */
    public static HistoryOpusInfoTableDto currentOpus = null;

    public static int currentViewMode = -1;



    private CustomScollLoadListView listView;

    RelativeLayout progressLayout;
    private ArrayList<HistoryOpusInfoTableDto> opusList = null;
    public HistoryGridAdapter adapter = null;
    LinearLayout failLayout = null;
    private ImageView failImage = null;

    /**
     * Compared against the TibetCategory strings to choose the context menu group; a value that
     * matches none falls back to group 1.
     */
    String tibetType = "";

    /**
     * One listener per view, handed to each adapter that response builds.
     */
    private View.OnCreateContextMenuListener contextMenuListener = new HistoryContextMenuListener(this);

    public HistoryOpusView(Context context, String tibetType) {

        super(context);
        this.tibetType = tibetType;
    }

    @Override
    protected final int getLayoutId() {

        return R.layout.local_view;
    }

    @Override
    protected final void findViews() {
        listView = ((CustomScollLoadListView) findViewById(R.id.history_grid_listview));
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        // Progress is visible as soon as the views are found; only response or the retry path
        // changes it.
        progressLayout.setVisibility(View.VISIBLE);
        failLayout = ((LinearLayout) findViewById(R.id.loading_fail));
        failImage = ((ImageView) findViewById(R.id.loading_fail_imageview));
    }

    @Override
    protected final void setListensers() {
        failImage.setOnClickListener(new HistoryRetryClickListener(this));

    }


    @Override
    public final void response(int type, ActionResult result) {
        switch (type) {
            case 1:
                if (result.code == 0) {
                    // result.data must be a BasePagingBean of history rows whenever the code is 0,
                    // or this cast throws.
                    BasePagingBean<HistoryOpusInfoTableDto> historyList = (BasePagingBean<HistoryOpusInfoTableDto>) result.data;
                    opusList = historyList.list;
                    int sumPage = historyList.sumPage;
                    int sumLine = historyList.sumLine;

                    // mContext may be null at this point; falling back to the list view's context
                    // lets the adapter still be built.
                    if (mContext == null) {
                        mContext = listView.getContext();
                    }
                    // A null list counts as failure, but an empty list still gets an adapter and
                    // marks init as done.
                    if (opusList != null && mContext != null) {
                        progressLayout.setVisibility(View.GONE);

                        adapter = new HistoryGridAdapter(mContext, opusList, iCallBack, contextMenuListener);
                        listView.setAdapter(adapter);
                        // The page and line totals go to the list view so it can page through
                        // further results.
                        listView.setTotalPageNumber(sumPage);
                        listView.setTotalNumber(sumLine);
                        setIsInitEnd(true);
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    failLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;

        }
    }


    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onIgnored() {

    }

    @Override
    public final void onFailure() {

    }
}
