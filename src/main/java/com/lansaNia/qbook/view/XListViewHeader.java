/*
 * A pull-to-refresh header whose visible part is an inflated container with adjustable height.
 * XListView sets that height while the user drags, and reads it back to decide whether to refresh.
 * It calls setState to switch the arrow, progress bar and hint among normal, ready and refreshing.
 * The arrow turns up on entering ready and turns back down on leaving it for normal.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinevik.tibet.R;

public class XListViewHeader extends LinearLayout {

    private LinearLayout container;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * Last applied state; setState compares the new state with it to choose the arrow animation.
     */
    private int state = 0;

    /**
     * 动画持续时间
     */
    private final int rotateDuration = 180;
    /**
     * These values match XListViewFooter's constants, and XListView passes them as plain ints.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        // The container starts at height 0, so the header takes no space until setVisibleHeight
        // grows it.
        addView(container, lp);
        // Children sit against the bottom edge of this layout.
        setGravity(Gravity.BOTTOM);

        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        rotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUp.setDuration(rotateDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
    }

    /**
     * 设置刷新状态切换
     * 
     * @param newState
     */
    public final void setState(int newState) {
        if (newState == state) {
            return;
        }

        // 2 is STATE_REFRESHING, where the progress bar replaces the arrow; every other value
        // shows the arrow.
        if (newState == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (newState) {
            case STATE_NORMAL:
                // Leaving ready turns the arrow back down, and leaving refreshing drops any arrow
                // animation.
                if (state == 1) {
                    arrowImage.startAnimation(rotateDown);
                }
                if (state == 2) {
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                // Entering ready turns the arrow up once and sets the ready hint.
                if (state != 1) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUp);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case STATE_REFRESHING:
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                break;
        }
        // An unknown value is still stored; only the arrow is shown for it.
        state = newState;
    }

    /**
     * 设置下拉刷新view高度
     */
    public final void setVisibleHeight(int height) {
        // Upward drags can make the sum negative, so the height is clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container
                .getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    /**
     * 获得下拉刷新view高度
     */
    public final int getVisibleHeight() {
        // Returns the laid-out height, so a value set by setVisibleHeight shows here only after
        // the next layout pass.
        return container.getHeight();
    }

}
