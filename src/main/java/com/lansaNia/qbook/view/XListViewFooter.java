/*
 * A load-more footer whose content can be collapsed, expanded and pushed up by a bottom margin.
 * XListView calls setBottomMargin while the user drags past the last item, and hide and show to
 * collapse or restore the content. It calls setState to switch between the normal hint, the ready
 * hint with the arrow turned up, and the loading progress bar. A call with the current state is
 * skipped.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.tibet.R;

/**
 * @Description: 上拉加载更多footview
 */
public class XListViewFooter extends LinearLayout {

    /**
     * Root inflated from the footer layout; the contentLayout inside it is the part that gets
     * resized and given a margin.
     */
    LinearLayout contentView;
    private View contentLayout;
    private ImageView arrowImage;
    private View progressBar;
    private TextView hintText;

    /**
     * 动画持续时长
     */
    private final int rotateDuration = 180;
    /**
     * Turns the arrow half a turn about its centre; setFillAfter keeps it turned once the
     * animation ends.
     */
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * 当前状态
     */
    private int state = STATE_NORMAL;

    /**
     * 正常状态
     */
    public final static int STATE_NORMAL = 0;
    /**
     * 上拉超过阀值
     */
    public final static int STATE_READY = 1;
    /**
     * 正在加载
     */
    public final static int STATE_LOADING = 2;
    private Context context;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 设置footview的状态: STATE_NORMAL, STATE_READY, STATE_LOADING
     * 
     * @param newState
     */
    public final void setState(int newState) {
        // Repeated calls with the same state change nothing, so the ready arrow animation is not
        // restarted on every move.
        if (newState == state) {
            return;
        }

        // All indicators start hidden, and each branch shows only what its state needs.
        hintText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        if (newState == STATE_READY) {
            arrowImage.startAnimation(rotateUp);
            // 0 is View.VISIBLE.
            arrowImage.setVisibility(0);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.xlistview_footer_hint_ready);
        } else if (newState == STATE_LOADING) {
            // The loading state shows only the progress bar; the hint stays hidden.
            progressBar.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
        } else {
            // STATE_NORMAL and any unknown value show the normal hint.
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.xlistview_footer_hint_normal);
        }
        state = newState;
    }

    public final void setBottomMargin(int bottomMargin) {
        // Negative margins are ignored and the old margin is kept, unlike
        // XListViewHeader.setVisibleHeight, which clamps to 0.
        if (bottomMargin < 0)
            return;
        LayoutParams lp = (LayoutParams) contentLayout
                .getLayoutParams();
        lp.bottomMargin = bottomMargin;
        contentLayout.setLayoutParams(lp);
    }

    public final int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentLayout
                .getLayoutParams();
        // Reads the requested margin from the layout params, so it reflects setBottomMargin at
        // once, before layout.
        return lp.bottomMargin;
    }

    /**
     * 隐藏footview
     */
    public final void hide() {
        LayoutParams lp = (LayoutParams) contentLayout
                .getLayoutParams();
        // Height 0 collapses the content while the footer view itself stays in the list.
        lp.height = 0;
        contentLayout.setLayoutParams(lp);
    }

    /**
     * 显示footview
     */
    public final void show() {
        LayoutParams lp = (LayoutParams) contentLayout
                .getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, so layout params are set explicitly after addView.
        contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.xlistview_footer, null);
        addView(contentView);
        contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        contentLayout = contentView.findViewById(R.id.xlistview_footer_content);
        progressBar = contentView.findViewById(R.id.xlistview_footer_progressbar);
        hintText = (TextView) contentView.findViewById(R.id.xlistview_footer_hint_textview);
        arrowImage = (ImageView) contentView.findViewById(R.id.xlistview_header_arrow);

        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotateDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
    }
}
