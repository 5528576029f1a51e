/*
 * Handles taps on the detail page's jifenmanbi list by mapping the Integer argument to a page and
 * starting it. The method carries a LogMoveAction View annotation, and logKey is marked with
 * OperatorLogKey for the logging framework.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.brinevik.tibet.R;

/**
 * 漫币详情列表点击动作
 */
final class JifenDetailListAction extends ActionJump<Object, Object> {
	/**
	 * 引用 JifenDetailActivity 以使用其属性 
	 */
	final JifenDetailActivity activity;
	
	/**
	 * 日志监控
	 */
	@OperatorLogKey
	public String logKey = "";

	/**
	 * 构造函数
	 * @param jifenDetailActivity 详情页面
	 */
    public JifenDetailListAction(JifenDetailActivity jifenDetailActivity) {
        super(R.id.jifenmanbi_list);
        this.activity = jifenDetailActivity;
    }

    @Override
    @LogMoveAction(moveAction = LogMoveActionEnum.View)
    public final void action(Object obj) {
        Intent intent =null;
        // The argument must be an Integer. A value of 0 opens ExchangeActivity, 1 opens
        // JifenmanbiInfoActivity with the extra "key" set to "7", and any other value starts
        // nothing, so intent stays null.
        switch ((Integer) obj) {
         case 0:         
        	 intent = new Intent(activity, ExchangeActivity.class);
        	
        	break;
        case 1:
             intent = new Intent(activity, JifenmanbiInfoActivity.class);
            intent.putExtra("key","7");
       	
        	  
             
        	break;

        default:
            break;
        }
        if (intent != null) {
            this.activity.startActivity(intent);
        }
    }
}
