/*
 * Hosts the contact picker. When response gets action 6 with code 0, it stores the contact list in
 * the shared static people field, sorts it and binds a PeopleAdapter and the side index bar to the
 * list. It also inflates a letter overlay that ShowPositionTask adds to the window. The helper
 * classes read and write this view's package-private fields. The adapter posts to the handler to
 * refresh the confirm count, the scroll listener and HidePositionTask toggle positionShown and the
 * overlay, and the confirm listener builds checkedItems from the adapter's check states.
 */
package com.melvenia.android.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.coloredComic.People;
import com.melvenia.android.model.bean.coloredComic.PeopleSimple;
import com.melvenia.android.view.adapter.PeopleAdapter;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.view.SideBar;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.Collections;

public final class ContactSelectView extends BaseView {

	/**
	 * Static, so the loaded list outlives this view and is read by class name in
	 * ContactConfirmListener; each successful load replaces it.
	 */
	public static ArrayList<People> people = new ArrayList<People>();
	private ImageView backView ;
    private RelativeLayout progressLayout;
    Button confirmButton;
    
    private EditText searchInput;
    
    WindowManager windowManager;
    TextView positionView;
    /**
     * True while the letter overlay is visible; the scroll listener sets it and HidePositionTask
     * clears it.
     */
    boolean positionShown;
    
    private TextView emptyView;
    
    ListView listView ;
    HidePositionTask hidePositionTask = new HidePositionTask(this);
    /**
     * Letter of the previous top contact; it starts at 0, so the first scroll with a real letter
     * counts as a change.
     */
    char lastLetter = 0 ;

    // 右边联系人字母索引（例如：A、B、C等）
    SideBar sideBar = null;

     /**
      * Rebuilt by the confirm listener on each click and returned as a parcelable list.
      */
     ArrayList<PeopleSimple> checkedItems = new ArrayList<PeopleSimple>();
    
    PeopleAdapter adapter = null ;
    private int count = 0;
    
	public ContactSelectView(Context context,Activity activity) {
		super(context);
		this.activity = activity ;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.colored_comic_detail_contact;
	}
	
	@Override
	protected void findViews() {
	    backView = (ImageView) findViewById(R.id.ivBack);
	    progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        searchInput = (EditText) findViewById(R.id.edSearchContent);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        listView = (ListView) findViewById(R.id.lvContacts);
        confirmButton = (Button) findViewById(R.id.btnSure);
        emptyView = (TextView) findViewById(R.id.tvNotContact);
	}
	
	@Override
	protected void setListensers() {
		backView.setOnClickListener(new ContactBackListener(this));
		listView.setOnScrollListener(new ContactScrollListener(this));
		confirmButton.setOnClickListener(new ContactConfirmListener(this));
		
	}
	
	
	// handler 通信
    Handler handler = new ContactHandler(this);
	
	Activity activity;
	@Override
	public void response(int iActionID, ActionResult aResult) {
	    switch (iActionID) {
        case 6:
            // Other codes and action ids leave the screen untouched, including the progress
            // overlay.
            if (aResult.code == 0) {
            	progressLayout.setVisibility(View.GONE);
                people = (ArrayList<People>) aResult.data;
                if(people!=null&&people.size()>0)
                {
                	emptyView.setVisibility(View.GONE);
                	// 显示右边联系人字母索引（例如：A、B、C等）
                	sideBar.setVisibility(View.VISIBLE);
                	count = people.size();
                	// A fresh list starts with no rows ticked; ContactHandler updates the count as
                	// rows change.
                	confirmButton.setText("确定(0)");
                    // 对list进行排序
                    Collections.sort(people);
                    // 设置adapter
                    adapter = new PeopleAdapter(activity.getApplicationContext(), people, handler);
                    // The adapter receives the already sorted list, so adapter row indices match
                    // indices in people, as the confirm listener expects.
                    listView.setAdapter(adapter);
                    sideBar.bindListView(listView);
                    // The window manager is stored for ShowPositionTask to add the overlay and
                    // hidePosition to remove it.
                    windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because it is attached straight to the window, not
                    // to this layout.
                    positionView = (TextView)inflater.inflate(R.layout.list_position, null);
                    // Invisible until the scroll listener reveals it.
                    positionView.setVisibility(View.INVISIBLE);
                    // 调用run方法显示字母Toast提示条
                    handler.post(new ShowPositionTask(this));
                }else
                {
                	// Reached for a null or empty list: the index bar is hidden and a no-contacts
                	// toast is shown.
                	sideBar.setVisibility(View.GONE);
                	ToastUtils.showShort(mContext, "暂无联系人");
                }
            }
            break;
        default:
            break;
        }
		
	}
	
	/**
	 * 隐藏提示如上一下的A,B, 等
	 */
	public void hidePosition()
	{
		// Both values are set only by a successful non-empty load, so before that this does
		// nothing.
		if (windowManager!=null && positionView!=null)
		{
			windowManager.removeView(positionView);
		}
	}
	
}
