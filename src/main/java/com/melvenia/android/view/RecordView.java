/*
 * Shows paged recharge or consumption records, chosen by isRecharge, in three states: spinner,
 * record view and reload button. findViews starts in the spinner state. A successful -10000
 * response sets up the list from the first page, appends later pages once isInitEnd is set, or
 * shows an empty-records message. A failure shows the reload button, and ReloadClickListener4
 * returns to the spinner and requests -10000 again.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.view.adapter.CoinsRecordAdapter;
import com.melvenia.app.view.CustomScollLoadListView;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 充值与消费记录
 */
public final class RecordView extends BaseView {
    /**
     * 标题
     */
    private TextView titleText;

    /**
     * 有效消费期
     */
    private TextView validDateHead;

    /**
     * 记录视图
     */
    LinearLayout recordView;

    /**
     * 表格视图
     */
    private LinearLayout tableView;

    /**
     * 无(消费)记录
     */
    private LinearLayout noDataView;

    /**
     * 提示文本
     */
    private TextView noDataText;

    /**
     * 可滑动列表控件
     */
    private CustomScollLoadListView listView;

    /**
     * 进度条界面
     */
    RelativeLayout progressLayout;

    /**
     * 重新加载按键布局
     */
    RelativeLayout reloadLayout;

    private Handler handler = null;

    /**
     * 列表中数据
     */

    private CoinsRecordAdapter adapter;

    /**
     * 界面类型 true： 充值 false ： 消费
     */
    private boolean isRecharge = false;

    /**
     * 构造函数
     * 
     * @param aContext
     *            上下文
     * @param handler
     * @param isRecharge
     *            ：充值True，
     */
    public RecordView(Context aContext, Handler handler, boolean isRecharge) {
        super(aContext);
        this.handler = handler;
        this.isRecharge = isRecharge;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.record_view;
    }

    @Override
    protected final void findViews() {
        titleText = (TextView) this.findViewById(R.id.title);

        validDateHead = (TextView) this.findViewById(R.id.valid_date_head);

        // 如果是充值
        if (isRecharge) {
            // The valid-date column header is shown only for the recharge view.
            validDateHead.setVisibility(View.VISIBLE);
        } else {
            validDateHead.setVisibility(View.GONE);
        }

        recordView = (LinearLayout) this.findViewById(R.id.record_realview);
        tableView = (LinearLayout) this.findViewById(R.id.record_tableview);
        noDataView = (LinearLayout) this.findViewById(R.id.load_no_data);
        noDataText = (TextView) this.findViewById(R.id.tv_no_data);
        listView = (CustomScollLoadListView) this.findViewById(R.id.record_listview);

        progressLayout = (RelativeLayout) this.findViewById(R.id.rlProgressWait);
        reloadLayout = (RelativeLayout) this.findViewById(R.id.reload_layout);

        // The records stay hidden behind the progress layout until a response arrives.
        recordView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected final void setListensers() {
        listView.setScrollDirection(new NoopScrollDirectionListener(this));
        reloadLayout.setOnClickListener(new ReloadClickListener4(this));
    }

    @Override
    public final void response(int aLocalAction, ActionResult aResponse) {
        switch (aLocalAction) {
        case -10000: {
            // Expects a non-null result; code 0 means success, and data must then be a
            // BasePagingBean.
            if (aResponse.code == 0) {
                BasePagingBean paging = (BasePagingBean) aResponse.data;
                ArrayList list = paging.list;
                // Once the first page has been set up, later -10000 results go to the list's
                // append path instead of rebuilding the adapter.
                if (isInitEnd()) {
                    listView.handleSuccessAndAddData(list);
                } else {
                    // The title shows the user's mbCount from UserInfoHolder as a Float, formatted
                    // through the my_mb string.
                    titleText.setText(mContext.getString(R.string.my_mb, Float.valueOf(UserInfoHolder.getUserInfo().mbCount)));
                    if (list != null && list.size() > 0) {
                        int totalPageNumber = paging.sumPage;
                        int totalNumber = paging.sumLine;
                        adapter = new CoinsRecordAdapter(mContext, list, isRecharge);
                        listView.setAdapter(adapter);
                        listView.setSelector(R.drawable.dividing_lines);
                        // Gives the list the callback, the adapter and action -10000 for further
                        // page requests; the page and line totals from this first response follow.
                        listView.setOnScrollListener(iCallBack, adapter, false, -10000);
                        listView.setTotalPageNumber(totalPageNumber);
                        listView.setTotalNumber(totalNumber);
                        // Marks setup as done so the next success takes the append branch; an
                        // empty first result never sets it, so a later success runs this setup
                        // again.
                        setIsInitEnd(true);

                    } else {
                        if (isRecharge) {
                            noDataText.setText("\u65e0\u5145\u503c\u8bb0\u5f55\uff0c\u60a8\u8fd8\u6ca1\u6709\u8fdb\u884c\u5145\u503c\u3002");
                        } else {
                            noDataText.setText("\u65e0\u6d88\u8d39\u8bb0\u5f55\uff0c\u60a8\u8fd8\u6ca1\u6709\u8fdb\u884c\u6d88\u8d39\u3002");
                        }
                        // A null or empty first page hides the table and shows noDataView with the
                        // message for the current record kind.
                        tableView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
                // Every success, first page or later, ends in the record state with the spinner
                // and reload button hidden.
                recordView.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
            } else {
                // On a non-zero code the list is told of the failure and the reload button
                // replaces the spinner; the record view keeps its current visibility.
                listView.handleFailure();
                progressLayout.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
            }
        }
            break;
        default:
            break;
        }
    }
}
