/*
 * Shows the user's bookmarks grouped by work in an expandable list and manages their checked state
 * for batch deletion. Results arrive through response(): -10000 loads the list, 100 shows the
 * progress layout, the delete button's id applies a finished deletion, and the list's id refreshes
 * after a row change. Listener classes in this package read and write the package-private fields
 * directly, and the checking loops here skip null works and null bookmarks. The view also
 * registers itself as the static book service and forwards data calls to a provider object.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.space.MyMark;
import com.melvenia.android.model.bean.space.MyMarkItem;
import com.melvenia.android.model.bean.space.MyMarkOpusItem;
import com.melvenia.android.view.adapter.BookmarkExpandableAdapter;
import com.melvenia.api.ChannelCategory;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.OrdinaryExpandableListView;
import com.melvenia.business.download.QBookDataProvider;
import com.melvenia.business.download.ResultListener;
import com.melvenia.business.purchase.ContentPlayController;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.listener.BookService;
import com.lansaNia.qbook.listener.ServiceHolder;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MyBookmarkView extends BaseView implements ResultListener, BookService {
	protected LinearLayout loadFailLayout;

	RelativeLayout progressLayout;
    RelativeLayout reloadLayout;
    private ImageView reloadImage;
    private OrdinaryExpandableListView bookmarkList;
    BookmarkExpandableAdapter adapter;
	/**
	 * Works with their bookmark lists. The list is replaced on each successful load and pruned in
	 * place after a deletion, and it is passed to the adapter and read by the listener classes.
	 */
	public ArrayList<MyMarkOpusItem> opusItems = null;

	/**
	 * Payload of the reload request sent by ReloadClickListener2.
	 */
	String channelCode = ChannelCategory.CARTOON.getIdText();

	ImageView checkAllImage;
	/**
	 * State of the select-all toggle, kept in step with checkAllImage, which is visible exactly
	 * when this is true.
	 */
	boolean allChecked = false;

	/**
	 * When false, the bottom delete bar is hidden and the adapter is told edit mode is off. It is
	 * changed only through setEditMode.
	 */
	private boolean editMode = false;

	private RelativeLayout bottomLayout;
    private TextView selectedCountText;
    private Button selectAllButton;
    private Button deleteButton;

    /**
     * Set true after a load with at least one work, and set false when a deletion empties the
     * list.
     */
    public boolean hasData = false;
    private TextView contentText;
    private QBookDataProvider bookmarkService;
    /**
     * Static, so one confirm dialog is shared by all instances. DeleteClickListener and
     * ConfirmDeleteListener dismiss it through this field.
     */
    static ConfirmDialog deleteDialog;

    public MyBookmarkView(Context context) {
        super(context);
        // Registers this instance as the static service holder, so a later instance replaces an
        // earlier one.
        ServiceHolder.service = this;
        bookmarkService = new QBookDataProvider();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.my_bookmark;
    }

    @Override
    protected final void findViews() {
        bottomLayout = (android.widget.RelativeLayout) findViewById(R.id.layout_bottom);
        // 8 is View.GONE and 0 is View.VISIBLE throughout this class. The bottom bar stays hidden
        // until edit mode is turned on.
        bottomLayout.setVisibility(8);
        selectedCountText = (TextView) findViewById(R.id.txt_content);
        selectAllButton = (Button) findViewById(R.id.btn_all);
        deleteButton = (Button) findViewById(R.id.btn_del);
        checkAllImage = (ImageView) findViewById(R.id.is_all_check);
        contentText = (TextView) findViewById(R.id.txt_content);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
        // The reload image is looked up inside the reload layout rather than the whole view.
        reloadImage = (ImageView) reloadLayout.findViewById(R.id.img_reload);

        bookmarkList = (OrdinaryExpandableListView) findViewById(R.id.expandListView);

        loadFailLayout = (LinearLayout) findViewById(R.id.layout_load_fail);
    }

    @Override
    protected final void setListensers() {
        this.selectAllButton.setOnClickListener(new SelectAllClickListener2(this));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
        bookmarkList.setOnChildClickListener(new BookmarkChildClickListener(this));
        reloadImage.setOnClickListener(new ReloadClickListener2(this));
    }

    @Override
    public final void response(int action, ActionResult result) {
        switch (action) {
            // Load result: a non-empty list gets a new adapter with every group expanded, and an
            // empty list shows the load-fail layout. In both cases the progress and reload layouts
            // are hidden and init is marked done. A failed or null-data result shows only the
            // reload layout and leaves init unfinished.
            case -10000:
                if (result.code == 0 && result.data != null) {
                    this.opusItems = ((MyMark) result.data).list;
                    if (this.opusItems != null && this.opusItems.size() > 0) {
                        this.loadFailLayout.setVisibility(8);
                        adapter = new BookmarkExpandableAdapter(this.mContext, this.opusItems);
                        bookmarkList.setAdapter(this.adapter);
                        for (int index = 0; index < this.opusItems.size(); index++) {
                            bookmarkList.expandGroup(index);
                        }
                        this.hasData = true;

                    } else {
                        this.loadFailLayout.setVisibility(0);
                    }
                    this.progressLayout.setVisibility(8);
                    this.reloadLayout.setVisibility(8);
                    setIsInitEnd(true);
                } else {
                    this.progressLayout.setVisibility(8);
                    this.reloadLayout.setVisibility(0);
                }
                break;
            // Shows the progress layout and hides the other two, the state a fresh load starts
            // from.
            case 100:
                if (this.progressLayout != null) {
                    this.progressLayout.setVisibility(0);
                }
                if (this.reloadLayout != null) {
                    this.reloadLayout.setVisibility(8);
                }
                if (this.loadFailLayout != null) {
                    this.loadFailLayout.setVisibility(8);
                }
                break;
            // Deletion result: checked bookmarks are removed and emptied works dropped only when
            // the result is non-null with code 0. Checks are still reset and the count refreshed
            // whatever the outcome.
            case R.id.btn_del:
                Collection<MyMarkOpusItem> removedOpusItems = new ArrayList<MyMarkOpusItem>();
                Collection<MyMarkItem> removedMarkItems = new ArrayList<MyMarkItem>();
                if (result != null && result.code == 0 && this.opusItems != null) {
                    for (MyMarkOpusItem opusItem: this.opusItems) {
                        if (opusItem == null) {
                            continue;
                        }
                        for (MyMarkItem markItem : opusItem.list) {
                            if (markItem == null) {
                                continue;
                            }
                            if (markItem.isChecked) {
                                removedMarkItems.add(markItem);
                            }
                        }
                        // Removal waits until the loop over this list ends, because changing a
                        // list during a for-each over it can throw
                        // ConcurrentModificationException. The scratch list is then cleared for
                        // the next work. For example, a work with A checked and B unchecked keeps
                        // only B, while a work whose two bookmarks are both checked becomes empty
                        // and is queued for removal.
                        opusItem.list.removeAll(removedMarkItems);
                        removedMarkItems.clear();
                        if (opusItem.list.size() == 0) {
                            removedOpusItems.add(opusItem);
                        }
                    }
                    // The same deferral applies to works, which are removed only after the outer
                    // loop.
                    this.opusItems.removeAll(removedOpusItems);
                }
                refreshEditState();
                updateSelectedCount();
                if (this.opusItems != null && this.opusItems.size() == 0) {
                    this.loadFailLayout.setVisibility(0);
                    this.hasData = false;
                }
                // Toasts: success shows the server message or a default text. A failure with data
                // shows the message if it is non-empty, a null result shows a default failure
                // text, and a failure with null data shows nothing.
                if (result == null || result.code != 0) {
                    if (result == null || result.data == null) {
                        if (result == null) {
                            ToastUtils.showShort(this.mContext, "删除失败");
                        }
                    } else {
                        if (result.message != null
                                && !result.message.equals("")) {
                            ToastUtils.showShort(this.mContext, result.message);
                        }
                    }
                } else {
                    if (result.message == null
                            || result.message.equals("")) {
                        ToastUtils.showShort(this.mContext, "删除成功");
                    } else {
                        ToastUtils.showShort(this.mContext, result.message);
                    }
                }
                break;
            // Row-change refresh: redraws the list and, in edit mode, sets the select-all flag and
            // image by whether every non-null bookmark is checked. It then updates the count text
            // and closes any progress dialog.
            case R.id.expandListView:
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
                if (this.editMode && this.opusItems != null) {
                    Iterator<MyMarkOpusItem> iterator = this.opusItems.iterator();
                    // Stop at the first unchecked bookmark; only mark all checked if none is found
                    boolean foundUnchecked = false;
                    outer:
                    while (iterator.hasNext()) {
                        MyMarkOpusItem opusItem2 = iterator.next();
                        if (opusItem2 == null) {
                            continue;
                        }
                        Iterator<MyMarkItem> iterator2 = opusItem2.list.iterator();
                        while (iterator2.hasNext()) {
                            MyMarkItem markItem2 = iterator2.next();
                            if (markItem2 == null || markItem2.isChecked) {
                                continue;
                            }
                            this.allChecked = false;
                            this.checkAllImage.setVisibility(8);
                            foundUnchecked = true;
                            break outer;
                        }
                    }
                    // With no unchecked bookmark, including when every work's list is empty,
                    // select-all turns on.
                    if (!foundUnchecked) {
                        this.checkAllImage.setVisibility(0);
                        this.allChecked = true;
                    }
                }
                updateSelectedCount();
                ProgressDialogHelp.dismissProgressDialog();
                break;
            // Editing is refused on this screen with a toast.
            case R.id.saveButton:
                ToastUtils.showShort(this.mContext, "不可编辑");
                break;
        }
    }

	/**
	 * Any mode change clears every check, so a new edit session starts empty. Entering edit mode
	 * also resets the select-all toggle and shows the bottom bar, and the adapter receives the new
	 * mode and redraws.
	 */
	private void refreshEditState() {
        if (this.editMode) {
        	this.allChecked = false;
        	checkAllImage.setVisibility(8);
        	this.bottomLayout.setVisibility(0);
        } else {
            this.bottomLayout.setVisibility(8);
        }
        if (this.opusItems != null) {
            for (MyMarkOpusItem opusItem : this.opusItems) {
                if (opusItem == null) {
                    continue;
                }
                for (MyMarkItem markItem : opusItem.list) {
                    if (markItem == null) {
                        continue;
                    }
                    markItem.isChecked = false;
                }
            }
        }
        if (this.adapter != null) {
            this.adapter.editMode = this.editMode;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the selected-count text only when the count is above 0. For example, three checked
     * bookmarks across two works give 3; with none checked the text is hidden.
     */
    final void updateSelectedCount() {
		int checkCount = this.countChecked();
    	if (checkCount > 0) {
    		this.selectedCountText.setVisibility(0);
    		this.selectedCountText.setText("已选择" + checkCount + "条书签");
    	} else {
    		this.selectedCountText.setVisibility(8);
    	}
	}

	/**
	 * Counts checked bookmarks across all works, skipping null entries, and returns 0 when
	 * opusItems is null.
	 */
	final int countChecked() {
		int checkCount = 0;
        if (this.opusItems != null) {
            for (MyMarkOpusItem opusItem : this.opusItems) {
                if (opusItem == null) {
                    continue;
                }
                for (MyMarkItem markItem : opusItem.list) {
                    if (markItem == null) {
                    	continue;
                    }
                    if (markItem.isChecked) {
                    	checkCount++;
                    }
                }
            }
        }
		return checkCount;
	}

	/**
	 * Order matters: refreshEditState clears the checks before updateSelectedCount runs, so the
	 * count shown is 0 after any mode change.
	 */
	public final void setEditMode(boolean edit) {
		this.editMode = edit;
		refreshEditState();
		updateSelectedCount();
	}

	/**
	 * Empty, as is onFailure. This view is passed as the result listener to
	 * ContentPlayController.play in saveProgress, and neither outcome changes it.
	 */
	@Override
	public final void onSuccess() {

	}

	@Override
	public final void onFailure() {

	}

	/**
	 * filterChapters, requestBookInfo and saveBookInfo pass their arguments unchanged to the
	 * provider created in the constructor and return its result.
	 */
	@Override
	public final ArrayList<ChapterInfo> filterChapters(String opusId, ArrayList<ChapterInfo> chapterInfos) {
		return bookmarkService.filterChapters(opusId, chapterInfos);
	}

	@Override
	public final ActionResult<BaseBean> requestBookInfo(String opusId, String chapterId, String contentInfo, String contentKey) {
		return bookmarkService.requestBookInfo(opusId, chapterId, contentInfo, contentKey);
	}

	@Override
	public final boolean saveBookInfo(int errCode, String opusId, String opusName, String chapterId, String chapterName, int isVol, int size, String contentInfo, String contentkey) {
		return bookmarkService.saveBookInfo(errCode, opusId, opusName, chapterId, chapterName, isVol, size, contentInfo, contentkey);
	}

	/**
	 * Builds a minimal work (channel id from ChannelCategory, plus the given opus id and name) and
	 * a chapter carrying the content id and an empty current field. It then starts online playback
	 * through a new ContentPlayController, with this view as the result listener.
	 */
	@Override
	public final void saveProgress(String opusId, String opusName, String contentId, boolean hasUnpay, boolean paygrade, boolean quickpay) {
		ContentPlayController contentPlayController = new ContentPlayController(this.mContext);
		CartoonItem cartoonItem = new CartoonItem();
	    cartoonItem.channelId = ChannelCategory.QBOOK.getId();
	    cartoonItem.opusId = opusId;
	    cartoonItem.opusName = opusName;
		CartoonCatalogueItem cartoonCatalogueItem2 = new CartoonCatalogueItem();
		cartoonCatalogueItem2.contentId = contentId;
	    cartoonCatalogueItem2.current = "";
	    contentPlayController.play(cartoonItem, cartoonCatalogueItem2, NetworkState.ONLINE, null, this);
	}

	@Override
	public final void setAutoBuy(boolean autoBuy) {

	}
}
