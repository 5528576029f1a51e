/*
 * Lists downloaded themes in a grid and passes taps and long presses to the listeners in this
 * package. In response, type 9 fills the grid from a paged result or shows an empty or failure
 * panel, and type 17 reports a delete and, on success, requests type 9 again to reload. A long
 * press first stores selectedTheme and menuType through ThemeItemLongClickListener, and
 * ThemeContextMenuListener then reads them to build the menu. A tap goes through
 * ThemeItemClickListener2, which may open confirmDialog to offer an install.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.android.view.adapter.DownloadedThemeAdapter;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.CustomScollLoadGridView;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class LocalThemeView
        extends BaseView {

    public static int selectedTab = 0;


    /**
     * ThemeItemClickListener2 creates a new dialog for each install prompt, and
     * ConfirmInstallClickListener dismisses it.
     */
    ConfirmDialog confirmDialog;

    RelativeLayout progressLayout;

    /**
     * Null until the first successful type 9 response. It must be loaded before items are clicked,
     * because the item listeners read its size.
     */
    ArrayList<DownloadedThemeInfoDto> themes = null;
    DownloadedThemeInfoDto selectedTheme = null;
    public DownloadedThemeAdapter adapter = null;
    private CustomScollLoadGridView themeGrid;
    /**
     * 1 offers install and 2 offers uninstall; any other value offers neither. It is set on each
     * long press, before the context menu is built.
     */
    public int menuType = 0;
    private RelativeLayout emptyLayout = null;

    LinearLayout failLayout = null;
    private ImageView failImage = null;
    private View.OnCreateContextMenuListener contextMenuListener = new ThemeContextMenuListener(this);

    public LocalThemeView(Context context) {

        super(context);
    }

    @Override
    protected final int getLayoutId() {

        return R.layout.local_view;
    }

    @Override
    protected final void findViews() {
        themeGrid = ((CustomScollLoadGridView) findViewById(R.id.history_gridview));
        // The context menu listener is attached to the whole grid, so it depends on the long-click
        // listener having stored selectedTheme first.
        themeGrid.setOnCreateContextMenuListener(contextMenuListener);
        themeGrid.setVisibility(View.VISIBLE);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        // Progress starts hidden here, and only the retry listener shows it.
        progressLayout.setVisibility(View.GONE);
        emptyLayout = (RelativeLayout) findViewById(R.id.local_theme_empty);
        failLayout = ((LinearLayout) findViewById(R.id.loading_fail));
        failImage = ((ImageView) findViewById(R.id.loading_fail_imageview));
    }

    @Override
    protected final void setListensers() {
        failImage.setOnClickListener(new LoadRetryClickListener(this));
        themeGrid.setOnItemClickListener(new ThemeItemClickListener2(this));
        themeGrid.setOnItemLongClickListener(new ThemeItemLongClickListener(this));

    }


    @Override
    public final void response(int type, ActionResult result) {
        switch (type) {
            case 9:
                // The empty panel is cleared first so that a reload which now has themes does not
                // leave it showing.
                emptyLayout.setVisibility(View.GONE);
                if (result.code == 0) {
                    themes = ((BasePagingBean<DownloadedThemeInfoDto>) result.data).list;

                    // A null or empty list shows the empty panel rather than the failure panel and
                    // leaves any earlier adapter in place.
                    if (themes != null && themes.size() > 0) {
                        if (mContext == null) {
                            mContext = themeGrid.getContext();
                        }
                        if (mContext != null) {
                            adapter = new DownloadedThemeAdapter(mContext, themes);
                            themeGrid.setAdapter(adapter);
                        } else {
                            failLayout.setVisibility(View.VISIBLE);
                        }
                        // Init is marked done even when no context was found and the failure panel
                        // was shown instead.
                        setIsInitEnd(true);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    failLayout.setVisibility(View.VISIBLE);
                }
                // Progress is hidden whatever the type 9 outcome.
                progressLayout.setVisibility(View.GONE);
                break;
            case 17:
                if (result.code == 0) {
                    // A successful delete triggers a full reload through action 9 before the toast
                    // is shown.
                    iCallBack.viewAction(9, null);
                    ToastUtils.showShort(mContext, mContext.getString(R.string.local_detele_suc));
                } else {
                    ToastUtils.showShort(mContext, mContext.getString(R.string.local_detele_fail));
                }
                break;
        }

    }

}
