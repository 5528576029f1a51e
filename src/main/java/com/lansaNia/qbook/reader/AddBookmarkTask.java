/*
 * Saves a bookmark for the current reading position in the background and reports the outcome with
 * a toast. onPreExecute shows an "adding" toast. doInBackground records the list's first visible
 * position and the pixel top of its first child, joins them to content, and sends that string with
 * the book's opus and content ids through ServiceHolder.service.requestBookInfo. onPostExecute
 * chooses the toast text from the returned ActionResult.
 */
package com.lansaNia.qbook.reader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.melvenia.api.ChannelCategory;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.listener.ServiceHolder;
import com.lansaNia.qbook.bean.ReadProgress;

import java.util.ArrayList;

/* 
 * 添加书签后台任务类
 * */
public final class AddBookmarkTask extends AsyncTask {
    private Context context = null;// 上下文
    private ListView listView = null;// 列表视图
    private ArrayList<String> items;// 列表数据项
    private ReadProgress book = null;

    private int nIndex = 0;
    private int nTopOffset = 0; // 列表项顶部偏移值
    private String content = "";

    public AddBookmarkTask(Context context, ListView lv, ArrayList<String> list, ReadProgress book, String content) {
        this.context = context;
        this.listView = lv;
        this.items = list;
        this.book = book;
        this.content = content;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        ToastUtil.show2(this.context, this.context.getResources().getString(R.string.qbook_adding_mark));
    }

    @Override
    protected Object doInBackground(Object... params) {

        nIndex = listView.getFirstVisiblePosition();
        // The top offset is taken only when items is non-null; otherwise it stays 0. A list with
        // no child at index 0 also gives 0.
        if (items != null) {
            int top = 0;
            View v = listView.getChildAt(0);
            top = (v == null) ? 0 : v.getTop();
            nTopOffset = top;
        }
        // Fields are joined with '&'; for example, content "abc", position 12 and top -35 give
        // "abc&12&-35".
        String mark = content + "&" + nIndex + "&" + nTopOffset;
        ActionResult result = ServiceHolder.service.requestBookInfo(ChannelCategory.QBOOK.getIdText(), book.getOpusId(),
                book.getContentId(), mark);
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        ActionResult resultObj = (ActionResult) result;
        super.onPostExecute(resultObj);
        // 返回结果ActionResult处理
        String strShow = this.context.getResources().getString(R.string.qbook_addmark_fail);
        // A non-empty server message is shown whether or not the call succeeded. Without one,
        // success shows the success string, and any other case, including a null result, keeps the
        // failure string.
        if (resultObj != null && resultObj.isSuccess()) {
            if (resultObj.message != null && !resultObj.message.equals("")) {
                strShow = resultObj.message;
            } else {
                strShow = this.context.getResources().getString(R.string.qbook_addmark_success);
            }
        } else if (resultObj != null && resultObj.message != null && !resultObj.message.equals("")) {
            strShow = resultObj.message;
        }

        ToastUtil.show2(this.context, strShow);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {

        super.onProgressUpdate((Void[]) values);

    }
}
