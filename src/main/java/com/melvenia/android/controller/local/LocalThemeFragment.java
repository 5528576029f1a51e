/*
 * Shows the downloaded themes, backed by a LocalThemeView and a ContentRequestHandler.
 * setUpViewAction registers the theme actions by id, each wrapped by the operator-log factory: 9
 * loads the list, 16 installs, 19 uninstalls and 17 follows a delete confirmation. Two more are
 * wrapped in login proxies: 18, which opens the detail page, and 10000. Resuming reloads the list
 * and, once the view is initialised, sends it -100002; so do switching between list and grid and
 * selecting the fragment. The context menu on list items maps menu ids onto these actions.
 * pendingParam holds the last detail-jump arguments, which ThemeDetailJumpAction sets and
 * PendingJumpCallback replays and clears.
 */
package com.melvenia.android.controller.local;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.android.model.request.ContentRequestHandler;
import com.melvenia.android.view.LocalThemeView;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.api.enums.PromptType;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

@LogPage(Channel = LogChannelEnum.LOCALTION, FirstPage = LogChannelFirstEnum.THEME)
public final class LocalThemeFragment
    extends AbsFragementBase
{

    /**
     * Both constructors start with no pending jump and a callback that is bound to this fragment.
     */
    public LocalThemeFragment()
    {
        pendingParam = null;
        pendingJumpCallback = new PendingJumpCallback(this);
    }

    public LocalThemeFragment(Boolean boolean1, Context context)
    {
        super(boolean1, context);
        pendingParam = null;
        pendingJumpCallback = new PendingJumpCallback(this);
    }

    @Override
    protected BaseView getBaseView()
    {
        // The view must be a LocalThemeView because onContextItemSelected casts baseView to read
        // its adapter.
        return (new LocalThemeView(mContext)).setCallBack(this);
    }

    @Override
    protected void onBaseCreate(Bundle bundle)
    {
        super.onBaseCreate(bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Action 9 (ThemeListLoadAction) reloads the list on every resume; the -100002 signal is
        // sent only once the view exists and has finished initialising.
        viewAction(9, null);
        if(baseView != null && baseView.isInitEnd())
            baseView.response(-100002, null);
    }

    @Override
    public void changeListOrGrid()
    {
        super.changeListOrGrid();
        // After the base class switches the layout, the view gets the same -100002 signal it gets
        // on resume.
        baseView.response(-100002, null);
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        // Only menu group 8 belongs to this list; returning false for other groups leaves them to
        // other handlers, as Android's menu contract allows.
        if(menuitem.getGroupId() != 8)
            return false;
        AdapterView.AdapterContextMenuInfo adapterviewcontextmenuinfo = (AdapterView.AdapterContextMenuInfo)menuitem.getMenuInfo();
        // The menu position indexes the view's adapter, and the cast assumes the menu was opened
        // on an AdapterView item.
        DownloadedThemeInfoDto downloadedthemeinfodto = ((LocalThemeView)baseView).adapter.getItem(adapterviewcontextmenuinfo.position);
        // Item 1 installs (action 16), 2 uninstalls (19), 3 asks to confirm a delete and 4 opens
        // the detail page (18); unknown ids still return true.
        switch(menuitem.getItemId())
        {
        case 1:
            viewAction(16, downloadedthemeinfodto);
            break;
        case 2:
            viewAction(19, downloadedthemeinfodto);
            break;
        case 3:
        {
            String s = downloadedthemeinfodto.getId();
            // The prompt is built as the left tip string, then the theme name, then the right tip
            // string.
            String s1 = mContext.getString(R.string.local_detel_tip_left) + downloadedthemeinfodto.getName() + mContext.getString(R.string.local_detel_tip_right);
            DeleteThemeClickListener detelectlistener = new DeleteThemeClickListener(this, s);
            // Only the confirm button gets a listener and cancel gets null; the dialog is kept in
            // confirmDialog so DeleteThemeClickListener can dismiss it.
            confirmDialog = new ConfirmDialog(mContext, PromptType.CONFIRM, s1, mContext.getString(R.string.txt_btn_confirm), detelectlistener, mContext.getString(R.string.txt_btn_cancel), null);
            confirmDialog.showDialog();
            break;
        }
        case 4:
        {
            String as[] = new String[2];
            as[0] = downloadedthemeinfodto.getId();
            as[1] = downloadedthemeinfodto.getName();
            // The array order is [id, name], which ThemeDetailJumpAction reads as opusId and
            // opusName.
            viewAction(18, ViewActionParam.getInstance(as, true));
            break;
        }
        default:
            break;
        }
        return true;
    }

    @Override
    protected ActionRequester getLogicBase()
    {
        // ThemeListLoadAction and ThemeLogRequestAction send their requests through this handler,
        // which they reach as logicBase.
        return new ContentRequestHandler(this, mContext);
    }

    @Override
    public void onFragmentSelected()
    {
        super.onFragmentSelected();
        baseView.response(-100002, null);
    }

    @Override
    protected void setUpViewAction()
    {
        super.setUpViewAction();
        // Each action is wrapped by OperatorLogActionFactory with this class, so its calls are
        // logged under this page.
        register(OperatorLogActionFactory.createAction(new ThemeListLoadAction(this), getClass()));
        register(OperatorLogActionFactory.createAction(new InstallApkAction(this), getClass()));
        register(OperatorLogActionFactory.createAction(new UninstallApkAction(this), getClass()));
        register(OperatorLogActionFactory.createAction(new ThemeLogRequestAction(this), getClass()));
        Action themedetailjumpaction = OperatorLogActionFactory.createAction(new ThemeDetailJumpAction(this), getClass());
        // The detail jump is wrapped twice: first for logging, then in a login proxy.
        register(LoginActionProxyFactory.createLoginAction(mContext, this, themedetailjumpaction));
        // This registers a new PendingJumpCallback under id 10000, separate from the
        // pendingJumpCallback field; both read and clear the same pendingParam.
        register(LoginActionProxyFactory.createLoginAction(mContext, this, new PendingJumpCallback(this)));
    }

    /**
     * The dialog for the latest delete request, replaced each time menu item 3 is chosen.
     */
    ConfirmDialog confirmDialog;
    /**
     * [opusId, opusName] of the last detail jump, or null once a replay has used it.
     */
    String pendingParam[];
    public PendingJumpCallback pendingJumpCallback;
}
