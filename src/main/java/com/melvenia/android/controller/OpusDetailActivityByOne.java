/*
 * Opus detail screen built from the launch intent's extras, with an OpusDetailView as its
 * controller. initViews registers the detail, catalogue, collect, download, share and related
 * actions; many go through the login proxy. After creation and on each new intent it dispatches
 * action -10000. Resume and pause both dispatch -1245185, with different arguments. channelId,
 * opusId and tibetChannelId come from the intent and feed both parameter builders.
 */
package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.melvenia.android.model.request.HistoryRequestHandler;
import com.melvenia.android.view.OpusDetailView;
import com.melvenia.api.ComicConstants;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.log.LogChannelSecondEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

@LogPage(SecondPage = LogChannelSecondEnum.DETAILPAGE)
public class OpusDetailActivityByOne extends BaseActivity {

    /**
     * Lets the first resume, which follows creation, skip the playing check so it only runs on
     * later returns.
     */
    private boolean firstResumeDone = false;
    private Intent intent;
    public int state = 0;
    String opusId;
    String channelId;
    Handler handler = new Handler();
    String opusName;
    String tibetChannelId;
    OpusDetailView opusView;
    DownloadPromptController helper;

    // Re-issues the request the view has marked as pending, then clears the mark.
    static void runPendingAction(OpusDetailActivityByOne activity) {
        // The pending mark is cleared before the two dispatches: -1179653 with no argument, then
        // -1179652 with the view's catalogue items.
        if (activity.viewController != null && ((OpusDetailView) activity.viewController).isPurchasePending()) {
            ((OpusDetailView) activity.viewController).clearPurchasePending();
            activity.viewAction(-1179653, null);
            activity.viewAction(-1179652, ((OpusDetailView) activity.viewController).getCatalogueItems());
        }
    }

    static String[] buildFirstPageParams(OpusDetailActivityByOne activity) {
        // Six entries: channelId, opusId, "0", "1", "100", tibetChannelId. buildParams has five,
        // so the two arrays are not interchangeable.
        return new String[]{ activity.channelId, activity.opusId, String.valueOf(0), String.valueOf(1), String.valueOf(100), activity.tibetChannelId };
    }

    @Override
    protected final BaseView createView() {
        intent = getIntent();
        return buildController(intent);
    }

    private BaseView buildController(Intent intent) {
        // On the first build viewController is still null. From onNewIntent it holds the old view,
        // which is cleared before being replaced.
        if(viewController != null){
        	viewController.clear();
        }
        // getStringExtra yields null for any extra the intent lacks, so these fields may be null.
        channelId = intent.getStringExtra("channelId");
        opusId = intent.getStringExtra("opusId");
        opusName = intent.getStringExtra("opusName");
        tibetChannelId = intent.getStringExtra("tibetChannelId");
        // A static field, so the most recently built detail page overwrites it for every reader.
        ComicConstants.pendingPath = tibetChannelId;
        opusView = new OpusDetailView(this, intent, this);
        return opusView.setCallBack(this);
    }

    @Override
    protected final void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        viewAction(-10000, null);

        // The prompt shows only when helper exists and the launch intent has isFromNoti set true;
        // a missing extra reads as false.
        boolean isNoti = getIntent().getBooleanExtra("isFromNoti", false);
        if (helper != null && isNoti == true)
            helper.showDownloadPrompt();
    }

    @Override
    protected final ActionRequester createRequestManager() {
        return new HistoryRequestHandler(this, this);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        // Kept in a field because afterCreate later calls showDownloadPrompt on it.
        helper = new DownloadPromptController(this, this, this);
        registerAction(helper.getLoginAction());
        // Actions passed through LoginActionProxyFactory.createLoginAction are registered as
        // proxies; the rest, such as the collect and share actions, are registered directly.
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusFavoriteAction(this)));

        int channelIdInt = 0;
        // A null or empty channelId gives 0, and "12" gives 12. A non-numeric value makes parseInt
        // throw NumberFormatException and aborts initViews.
        if(this.channelId != null && !this.channelId.equals("")){
        	channelIdInt = Integer.parseInt(this.channelId);
        }
        // Only the detail load action is wrapped for operator logging, together with this class
        // and the numeric channel id.
        registerAction(OperatorLogActionFactory.createAction(new OpusDetailLoadAction(this, opusId),
                                                             this.getClass(),
                                                             channelIdInt));
        registerAction(new CatalogueLoadAction(this));
        registerAction(new OpusCatalogueAction(this));

        registerAction(new OpusCancelCollectAction(this));
        registerAction(new OpusCollectAction(this));

        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new FavorToggleAction(this)));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new SubscribeCheckAction(this)));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusCommentJump(this)));

        registerAction(new QuickGroupAction(this));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusDownloadAddAction(this)));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusCloseAction(this)));

        registerAction(new OpusDetailRefreshAction(this));
        registerAction(new IntegerResultAction(this));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusPlayJumpAction(this)));
        registerAction(new CatalogueListAction(this));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusStatusAction(this)));
        registerAction(LoginActionProxyFactory.createLoginAction(this, this, new OpusLoadAction(this)));
        registerAction(new OpusShareAction(this));
        registerAction(new OpusIdsAction(this));
    }

    public final String[] buildParams(int catalogPage) {
        // For example, catalogPage 2 gives {channelId, opusId, "2", "100", tibetChannelId}.
        return new String[]{ this.channelId, this.opusId, String.valueOf(catalogPage), String.valueOf(100),this.tibetChannelId };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    @Override
    protected void onResume() {
        if (this.viewController != null) {
            // Every resume sends response -1179651 to the view first, before the playing check and
            // before super.onResume.
            viewController.response(-1179651, null);
        }

        // Only the first resume sets the flag. On later ones, if the view is initialised and
        // reports playing, the mark is cleared and -6291457 then -1179657 are dispatched.
        if (this.firstResumeDone == false)
            this.firstResumeDone = true;
        else if (this.viewController != null && this.viewController.isInitEnd()
                && ((OpusDetailView) viewController).isPlaying()) {
            ((OpusDetailView) viewController).clearPlaying();
            viewAction(-6291457, null);
            viewAction(-1179657, null);
        }

        // Paired with onPause: both dispatch -1245185, with -1179650 here and -1179651 there.
        viewAction(-1245185, -1179650);

        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        viewAction(-1245185, -1179651);
    }

    @Override
    protected void onDestroy() {
        // After nulling, callbacks that check viewController, such as runPendingAction, do
        // nothing. The shared progress dialog is also dismissed.
        if(viewController != null){
          viewController.clear();
          viewController = null;
        }
        ProgressDialogHelp.dismissProgressDialog();
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
       // Only the extras-derived fields are refreshed; the intent field still holds the launch
       // intent. The rebuilt view replaces the content and -10000 runs again as in afterCreate.
       viewController = buildController(intent);
       setContentView(viewController.getView());
       viewAction(-10000, null);
    }
}
