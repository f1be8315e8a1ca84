/*
 * Horizontal pull-out footer that widens as the user drags and, on release, tells the caller
 * whether to load more. An inner container starts at width 0, and onMove adds each drag delta to
 * its layout-param width. Once that width passes a 50 dp threshold, setState turns the arrow and
 * swaps the text. releaseAction takes its decision from the width first, then animates the
 * container back to 0 and resets the state.
 */
package cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

/**
 * 横向 load more 底部组件
 */
public class CheckMoreFooter extends LinearLayout implements HorizontalLoadMoreCallback {


    private LinearLayout mContainer;
    private ImageView mArrowImageView;
    private TextView mStatusTextView;
    /**
     * 0 is the idle state and 1 means the footer has been pulled past mMeasuredWidth; setState
     * only updates the views for these two values.
     */
    private int mState = 0;
    private final static int ROTATE_ANIM_DURATION = 180;

    private final static int DEFAULT_GAP = 50;
    /**
     * The threshold in pixels, set at the end of initView from 50 dp, so its pixel value depends
     * on screen density.
     */
    public int mMeasuredWidth = 0; // 超过该宽度后松手触发查看更多


    public CheckMoreFooter(Context context) {
        super(context);
        initView();
    }

    public CheckMoreFooter(Context context, AttributeSet attrs) {
        super(context);
        initView();
    }

    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;

    /**
     * Builds the footer once per instance; both constructors call it, and the second one ignores
     * attrs.
     */
    private void initView() {
        // 初始情况，底部容器的宽度为 0
        mContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_store_detail_head_two_imgs_footer,
                null);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        setLayoutParams(layoutParams);
        setPadding(0, 0, 0, 0);
        // The container is added with width 0, so the footer is invisible until onMove widens it;
        // this width is the value that getVisibleWidth reads and setVisibleWidth writes.
        addView(mContainer, new LayoutParams(0, LayoutParams.MATCH_PARENT));


        // These lookups search this view's children, so they find the views only because the
        // inflated container was added above.
        mArrowImageView = this.findViewById(R.id.listview_header_arrow);
        mStatusTextView = this.findViewById(R.id.refresh_status_textview);

        //init the animation
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // The animation lasts 180 ms, and fill-after keeps the arrow turned at -180 degrees until
        // setState calls clearAnimation.
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);

        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // For example, at a density of 3 this gives 150 px, so a release counts as "load more"
        // only when the container is wider than 150 px.
        mMeasuredWidth = DensityUtil2.dp2px(getContext(), 50.0F);
    }

    /**
     * 滚动至 宽度
     *
     * @param width 目标宽度 px
     */
    private void smoothScrollTo(int width) {
        // Animates from the current container width to the target over 300 ms; each frame goes
        // through setVisibleWidth, so negative values are clamped to 0.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleWidth(), width);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleWidth((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public int getState() {
        return mState;
    }

    /**
     * 获取 状态栏目的实际宽度
     */
    public int getVisibleWidth() {
        // Reads the layout-param width rather than the measured width, so a value set a moment ago
        // is seen even before the next layout pass.
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        return lp.width;
    }

    /**
     * 手势滑动时需要改变自身宽度
     *
     * @param delta 横向滑动变化值
     */
    @Override
    public void onMove(float delta) {
        if (getVisibleWidth() >= 0 || delta > 0) { // 宽度小于 0 时只响应使其变宽的滑动
            // For example, with a 150 px threshold, a width of 140 and a delta of 20 gives 160,
            // which moves the state to 1; a later delta of -15 brings it to 145 and back to state
            // 0.
            setVisibleWidth(getVisibleWidth() + (int) delta);
            if (getVisibleWidth() > mMeasuredWidth) {
                setState(1); // 状态改变，箭头图标旋转
            } else {
                setState(0);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        // The width is checked before smoothScrollTo starts shrinking the container, and the
        // returned value tells the caller whether to trigger a load.
        boolean loadMore = (getVisibleWidth() > mMeasuredWidth);
        smoothScrollTo(0);
        setState(0); // 重置 footer 初始状态
        return loadMore;
    }


    public void setState(int state) {
        // Returning early on an unchanged state keeps the arrow from restarting its rotation on
        // every move event while the footer stays past the threshold.
        if (state == mState) return;
        if (state == 1) { // 改变图片视图
            mArrowImageView.clearAnimation();
            mArrowImageView.startAnimation(mRotateUpAnim);
            mStatusTextView.setText("释\n放\n查\n图");
        } else if (state == 0) {
            mArrowImageView.clearAnimation();
            mStatusTextView.setText("查\n看\n更\n多");
        }
        mState = state;
    }


    public void setVisibleWidth(int width) {
        // Clamping keeps a leftover rightward drag from giving the container a negative width, so
        // the smallest width is 0.
        if (width < 0)
            width = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.width = width;
        mContainer.setLayoutParams(lp);
    }

}
