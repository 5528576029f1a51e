/*
 * Handles purchase prompts posted for an OpusDetailView. A message with what 1 opens the item at
 * once. A 2 asks for purchase confirmation in a dialog whose confirm button opens the item. A 3
 * shows the bundle's "msg" text as a toast. After every message, unknown codes included,
 * owner.isBusy is set to true and the progress dialog is dismissed.
 */
package com.melvenia.android.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.brinevik.tibet.R;

/**
 * 购买提示消息回调处理类
 *
 */
final class PurchasePromptHandler extends Handler {

    /** The owner. */
    final OpusDetailView owner;

    /**
     * Instantiates a new purchase prompt handler.
     *
     * @param owner the owner
     */
    PurchasePromptHandler(final OpusDetailView owner) {
        // The no-argument Handler binds to the Looper of the thread that constructs it, so it must
        // be built on a thread that has one, such as the main thread.
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        PurchaseConfirmListener listeners;
        ConfirmDialog pluginDialog;
        switch (msg.what) {
            case 1:
                OpusDetailView.openDownloadedItemFor(owner, owner.currentItem);

                break;
            case 2:
                listeners = new PurchaseConfirmListener(this);
                pluginDialog = new ConfirmDialog(
                        owner.mContext,
                        PromptType.NOTIFICATION,
                        "您使用的账号未购买该话作品，无法进行观看，确认进行购买观看？",
                        owner.mContext.getString(R.string.txt_btn_confirm),
                        listeners,
                        owner.mContext.getString(R.string.txt_btn_cancel),
                        null);
                // The dialog is stored on the owner before it is shown, because
                // PurchaseConfirmListener reaches it through owner.pluginDialog to dismiss it.
                owner.pluginDialog = pluginDialog;
                pluginDialog.showDialog();
                break;
            case 3:
                // 弹出提示，内容为返回的信息
                Bundle bundle = msg.getData();
                String prompt = null;
                prompt = bundle.getString("msg");
                ToastUtils.showShort(owner.mContext, prompt);
                break;
            default:
                break;
        }
        owner.isBusy = true;
        ProgressDialogHelp.dismissProgressDialog();
    }
}
