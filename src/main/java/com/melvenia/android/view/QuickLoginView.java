/*
 * Shows the quick_login layout as a BaseView. findViews scales the title image to the screen width
 * and picks a random welcome line. setListensers routes the cancel button to the callback, and
 * response moves the progress bar when action -10002 succeeds. findViews must run before the other
 * two, which use the views it finds.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.Random;

/**
 * 快速登录视图
 */
public final class QuickLoginView extends BaseView {
    /**
     * 进度条控件
     */
    private ProgressBar progressBar;

    /**
     * 取消按钮
     */
    private Button cancelButton;
    
    /**
     * 随机的欢迎词
     */
    private TextView welcomeText;
    
    
    private String[] welcomeWords = new String[]{"\u52a8\u6f2b\u4efb\u610f\u95e8 \u5c3d\u5728\u624b\u673a\u52a8\u6f2b","\u73a9\u8f6c\u624b\u673a\u52a8\u6f2b \u7545\u6e38\u52a8\u6f2b\u6d77\u6d0b","\u5173\u6ce8\u624b\u673a\u52a8\u6f2b \u505a\u52a8\u6f2b\u8fbe\u4eba","\u7cbe\u5f69\u5185\u5bb9 \u5c3d\u5728\u624b\u673a\u52a8\u6f2b","\u52a0\u5165\u624b\u673a\u52a8\u6f2b \u4f53\u9a8c\u7cbe\u5f69\u4f5c\u54c1"};
    
    /**
     * 构造组件
     */
    public QuickLoginView(Context context) {
        super(context);
    }
    @Override
    protected final int getLayoutId() {
        return R.layout.quick_login;
    }
    @Override
    protected final void findViews() {
        //设置宽度和高度
        ImageView titleImage = (ImageView)this.findViewById(R.id.title);
        
        // inJustDecodeBounds fills only the drawable's width and height into options without
        // allocating a bitmap, which gives the title's aspect ratio.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.login_title, options);
        DisplayMetrics dm = AppUtil.getDisplayMetrics(); 
        //大于480采用0.8的屏幕宽 
        if(dm.widthPixels > 480) { 
            // Example: a 720-pixel-wide screen with a 600x100 title gives width 576 and height
            // 720*100*0.8/600 = 96, keeping the 6:1 ratio.
            int width = (int)(dm.widthPixels * 0.8); 
            int height = (int)(dm.widthPixels * options.outHeight*0.8 / options.outWidth); 
            titleImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }else{ 
            // At 480 pixels or less the title takes 90% of the width, e.g. 480 wide gives 432,
            // with the height scaled by the same factor.
            int width = (int)(dm.widthPixels * 0.9); 
            int height = (int)(dm.widthPixels * options.outHeight*0.9 / options.outWidth); 
            titleImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        } 
        
        cancelButton = (Button) this.findViewById(R.id.btn_quick_cancel);
        
        
        progressBar = (ProgressBar) this.findViewById(R.id.quick_progress);
        
        welcomeText = (TextView)this.findViewById(R.id.welcome_word);
        
        // The index is the random int's absolute value modulo the array length, so each view
        // starts with an arbitrary greeting.
        welcomeText.setText(welcomeWords[Math.abs(new Random().nextInt())%welcomeWords.length]);
    }
    @Override
    protected final void setListensers() {
        cancelButton.setOnClickListener(new QuickLoginCancelListener(this));
    }
    /**
     * 处理用户交互事件
     */
    @Override
    public final void response(int aLocalAction, ActionResult result) {
        switch (aLocalAction) {
        case -10002:
            // Updates are ignored unless the result is non-null, has code 0 and carries data; that
            // data must be an Integer or the cast throws.
            if(result != null && result.code == 0) {
                if(result.data != null) {
                    int x = (Integer)result.data;
                    progressBar.setProgress(x);
                    // Each accepted update also swaps in a new random welcome line.
                    welcomeText.setText(welcomeWords[Math.abs(new Random().nextInt())%welcomeWords.length]);
                }
            }
            break;
        default:
            break;
        }
    }
}
