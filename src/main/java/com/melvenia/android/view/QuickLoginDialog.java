/*
 * Shows a modal login-progress dialog in one of two forms. GUEST mode gets a plain loading layout;
 * every other mode gets the quick-login layout with title image, cancel button, progress bar and
 * random welcome text. For non-guest modes show starts ProgressTicker, which raises progress and
 * posts to progressHandler; the handler then calls updateProgress. dismiss clears running so the
 * ticker loop ends. A delayed post installs BackKeyListener so that Back runs the same cancel
 * listener as the button.
 */
package com.melvenia.android.view;

import android.app.Dialog;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvenia.api.enums.LoginType;
import com.melvenia.app.CmdmApplication;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.Random;

/**
 * 快速登录对话框
 */
public final class QuickLoginDialog {
    private String tag = getClass().getSimpleName();
    /**
     * 该标记表示 快速登录显示状态
     */
    boolean running = false;

    /**
     * 对话框
     */
    Dialog dialog;

    /**
     * 取消按钮
     */
    private Button cancelButton;
    private ActionCallBack callBack;
    /**
     * 进度条控件
     */
    private ProgressBar progressBar;

    /**
     * 随机的欢迎词
     */
    private TextView welcomeText;

    private String[] welcomeWords = new String[] { "\u52a8\u6f2b\u4efb\u610f\u95e8 \u5c3d\u5728\u624b\u673a\u52a8\u6f2b",
        "\u73a9\u8f6c\u624b\u673a\u52a8\u6f2b \u7545\u6e38\u52a8\u6f2b\u6d77\u6d0b", "\u5173\u6ce8\u624b\u673a\u52a8\u6f2b \u505a\u52a8\u6f2b\u8fbe\u4eba", "\u7cbe\u5f69\u5185\u5bb9 \u5c3d\u5728\u624b\u673a\u52a8\u6f2b",
        "\u52a0\u5165\u624b\u673a\u52a8\u6f2b \u4f53\u9a8c\u7cbe\u5f69\u4f5c\u54c1" };

    /**
     * 进度条
     */
    int progress = 0;

    private ImageView titleImage;

    /**
     * 登录模式
     */
    LoginType loginMode = LoginType.QUICK;

    /**
     * Shared by the cancel button and the Back key; when it is null, Back is consumed with no
     * action.
     */
    View.OnClickListener cancelListener;

    /**
     * 进度加10
     */
    static int increaseProgress(QuickLoginDialog quickLoginDialog) {
        return quickLoginDialog.progress += 10;
    }

    public QuickLoginDialog(ActionCallBack callBack, LoginType loginMode,
            View.OnClickListener listener) {
        this.callBack = callBack;
        this.progress = 0;
        this.loginMode = loginMode;
        this.cancelListener = listener;
        View view = null;
        // Guest mode sets up no title, button, bar or welcome text, so those fields stay null;
        // updateProgress depends on no ticker being started for guests.
        if (this.loginMode.equals(LoginType.GUEST)) {
            dialog = new Dialog(CmdmApplication.getInstance()
                    .getCurrentActivityContext(), R.style.ContentOverlay);
            view = LinearLayout.inflate(CmdmApplication.getInstance()
                    .getCurrentActivityContext(), R.layout.dialog_loading, null);

        } else {
            dialog = new Dialog(CmdmApplication.getInstance()
                    .getCurrentActivityContext(), R.style.dialogTancStyle);

            view = LinearLayout.inflate(CmdmApplication.getInstance()
                    .getCurrentActivityContext(), R.layout.quick_login, null);

			titleImage = (ImageView) view.findViewById(R.id.title);
			if (this.loginMode.equals(LoginType.QUICK)) {
				titleImage.setBackgroundResource(R.drawable.login_title_fast);
			} else {
				titleImage.setBackgroundResource(R.drawable.login_title);
			}
			cancelButton = (Button) view.findViewById(R.id.btn_quick_cancel);
			cancelButton.setOnClickListener(cancelListener);

			progressBar = (ProgressBar) view.findViewById(R.id.quick_progress);

			welcomeText = (TextView) view.findViewById(R.id.welcome_word);

			welcomeText.setText(welcomeWords[Math.abs(new Random().nextInt())
					% welcomeWords.length]);

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.x = 0;
			Display display = AppUtil.getCurrentActivity().getWindowManager().getDefaultDisplay();
			// Shifts the centred dialog upward: by 50 pixels when the display height is 320 or
			// less, by 100 pixels otherwise.
			if (display.getHeight() <= 320) {
				lp.y = -50;
			} else {
				lp.y = -100;
			}
			lp.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(lp);
        }
        // 延迟设置按键监听
        new Handler().postDelayed(new DialogKeyListenerSetter(this), 10);
        // The key-listener post is queued before this line, but its 10 ms delay means the listener
        // is installed only after the constructor returns.
        dialog.setContentView(view);
    }

    /**
     * 显示Dialog
     */
    public final void show() {
        if (dialog != null) {
            dialog.show();
            // Guest mode has no progress bar, so no ticker starts and running stays false.
            if (!loginMode.equals(LoginType.GUEST)) {
                running = true;
                ThreadPools.executeDefault(new ProgressTicker(this));
            }
        }
    }

    /**
     * 关闭Dialog
     */
    public final void dismiss() {

        // Clearing running first lets the ticker exit after its current sleep; a null dialog is
        // tolerated.
        running = false;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * 更新进度条
     */
    public final void updateProgress(int x) {

        // Called on the handler's thread with the ticker's progress; each call also draws a new
        // random welcome line, so the text changes every second while loading.
        this.progressBar.setProgress(x);
        welcomeText.setText(welcomeWords[Math.abs(new Random().nextInt())
                % welcomeWords.length]);

    }

    /**
     * Field initialisers run before the constructor body, so this Handler, like the one posted in
     * the constructor, binds to the constructing thread's Looper; that thread must have one.
     */
    Handler progressHandler = new ProgressHandler(this);
}
