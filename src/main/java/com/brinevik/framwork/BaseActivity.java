/*
 * Activity base that owns a BaseView and an optional ActionRequester, and routes view events and
 * request results through one map from action id to Action. onCreate fixes the setup order: the
 * subclass supplies the view and the requester, then the layout is inflated and shown, then
 * afterCreate runs. The activity registers with the application on create, becomes the current
 * context on resume, clears it on pause and unregisters on destroy.
 */
package com.brinevik.framwork;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.util.AppUtil;

import java.util.HashMap;

/**
 * 带有本地动作和网络请求管理器的activity基类<br>
 * 动作与响应的绑定通过registerAction()完成
 */

public abstract class BaseActivity extends ActivityGroup implements ActionCallBack {

    public BaseView viewController = null;
    public ActionRequester requestManager = null;
    /**
     * One entry per id: registering a second action with the same id replaces the first, so six
     * actions with ids 80001 to 80006 give six entries.
     */
    private HashMap<Integer, Action> actionMap = new HashMap();

    protected void afterCreate(Bundle savedInstanceState){};

    protected abstract BaseView createView();

    /**
     * The default returns null, so requestManager stays null unless a subclass overrides this.
     */
    protected ActionRequester createRequestManager(){return null;}

    protected void initViews(){}

    @Override
    protected void onResume(){
        // Marks this activity as the application's current context before the view's own onResume
        // runs.
        CmdmApplication.getInstance().setCurrentActivityContext(this);
        if(viewController != null)viewController.onResume();
        super.onResume();
    }

    @Override
    protected void onPause(){
        CmdmApplication.getInstance().setCurrentActivityContext(null);
        super.onPause();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
        // requestWindowFeature has to run before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtil.initMetrics(this);
        super.onCreate(savedInstanceState);
        // initViews runs before setContentView, so with BaseView's own init no layout has been
        // inflated yet when initViews runs.
        this.viewController = createView();
        this.requestManager = createRequestManager();
        initViews();
        // The override ignores this argument; it calls init() and takes the inflated root from
        // viewController.
        this.setContentView(viewController.getView());
        afterCreate(savedInstanceState);
        CmdmApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Once the map is cleared, any later dispatch by id finds no action and does nothing.
        actionMap.clear();
        if(viewController != null){
            viewController.clear();
            viewController = null;
        }
        requestManager = null;
        CmdmApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public final void setContentView(View view) {
        if(this.viewController == null){
            // createView must return a non-null BaseView, or onCreate fails here.
            throw new NullPointerException("出错了，baseview不能为null");
        }
        // With BaseView's own init, each call inflates a fresh root and runs findViews and
        // setListensers again.
        viewController.init();
        View view2 = viewController.getView();
        if (view2 != null) {
            view2.setFocusableInTouchMode(true);
            view2.setFocusable(true);
            view2.requestFocus();
        }
        super.setContentView(view2);
    }

    public final void viewAction(int i,Object object){
        // An id with no registered action is ignored silently.
        Action action = actionMap.get(i);
        if(action != null){
            action.action(object);
        }
    }


    public final void responseAction(int i,ActionResult actionResult){
        Action action = actionMap.get(i);
        if(action != null){
            action.actionBack(actionResult);
        }
    }

    protected final void registerAction(Action actionDeal){
        actionMap.put(actionDeal.getActionId(), actionDeal);
    }

}
