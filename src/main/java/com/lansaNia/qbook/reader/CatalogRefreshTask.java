/*
 * Refreshes a book's chapter list in the background and passes it to a ChaptersListener. When
 * showToast is set, toasts mark both the start and the end of the refresh. doInBackground replaces
 * chapters with the result of ServiceHolder.service.filterChapters(bookId, chapters) when the
 * service exists; otherwise it keeps the list given to the constructor. onPostExecute then
 * delivers that field to the listener.
 */
package com.lansaNia.qbook.reader;

import android.content.Context;
import android.os.AsyncTask;

import com.lansaNia.qbook.listener.ChaptersListener;
import com.lansaNia.qbook.listener.ServiceHolder;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

/*
 * 目录刷新后台任务类
 * */
public final class CatalogRefreshTask extends AsyncTask {
    
    private Context context = null;// 上下文
    private String bookId = ""; // 书籍ID
    private ArrayList<ChapterInfo> chapters = null;// 章节集合
    private ChaptersListener listener = null; // 目录刷新监听器
    private boolean showToast = false;

    public CatalogRefreshTask(Context context, String bookid, ChaptersListener listener,
            ArrayList<ChapterInfo> chapters, boolean tran) {
        this.context = context;
        this.bookId = bookid;
        this.listener = listener;
        this.chapters = chapters;
        this.showToast = tran;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showToast) {
            ToastUtil.show2(this.context, "正在刷新目录...");
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        
        if (ServiceHolder.service != null) {
            // The field itself is overwritten, so the list onPostExecute hands to the listener is
            // the same one returned as the result.
            chapters = ServiceHolder.service.filterChapters(bookId, chapters);
        }

        return chapters;
    }

    @Override
    protected void onPostExecute(Object result) {
        ArrayList<ChapterInfo> resultObj = (ArrayList<ChapterInfo>) result;
        super.onPostExecute(resultObj);
        
        // A null listener only skips delivery; the closing toast still shows.
        if (listener != null) {
            listener.onChaptersLoaded(chapters);
        }
        // 提示信息处理
        if (showToast) {
            ToastUtil.show2(this.context, "目录已经更新");
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values) {

        super.onProgressUpdate((Void[]) values);

    }

}
