/*
 * Base pull-to-refresh header whose visible height follows the finger and whose state moves
 * through NORMAL, READY, REFRESHING and DONE. The container feeds drag deltas to onMove and the
 * finger release to onRelease. These resize the content layout and switch state, and each real
 * state change calls the subclass's onStateChanged before the new state is stored. The height
 * measured in init is the threshold: pulled past it, the header becomes READY, then REFRESHING on
 * release and is held at that height. finishRefresh shows DONE and then animates back to zero
 * after 200 ms.
 */
package com.dortemex.ui.component.refresh;

import com.google.gson.JsonObject;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.util.Logger2;

/**
 * 刷新头基类
 */

public abstract class BasePullRefreshHeaderCellView extends LinearLayout implements PullRefreshHeader {
    /**
     * Current state, one of the STATE_ constants; it starts at 0, which is STATE_NORMAL.
     */
    private int mState;
    /**
     * Measured once in init; it is both the pull threshold and the height held while refreshing.
     */
    private int mMeasuredHeight;
    private View mContentLayout;

    /**
     * Only one height animation runs at a time, because smoothScrollTo cancels any previous one.
     */
    private ValueAnimator moveAnimator;
    /** Data passed with the last finishRefresh(JsonObject), read by subclasses in onStateChanged. */
    protected JsonObject finishLoadParam;

    /**
     * 布局文件
     */
    @NonNull
    public abstract View generateContentLayout();

    /**
     * Runs from the constructor, before subclass field initializers, so a field a subclass assigns
     * in generateContentLayout must have no initializer in its declaration or it would be
     * overwritten afterwards.
     */
    private void init() {
        // 初始设置
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0, 0, 0);

        mContentLayout = generateContentLayout();
        //添加content layout
        addView(mContentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This value is the threshold compared against the visible height in onMove and onRelease.
        mMeasuredHeight = getMeasuredHeight();
    }

    public BasePullRefreshHeaderCellView(Context context) {
        this(context, null);
    }

    public BasePullRefreshHeaderCellView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePullRefreshHeaderCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    /**
     * 状态变更
     */
    private void setState(int state) {
        // Same-state calls are dropped, so onStateChanged fires only on real transitions and still
        // receives the old state in its first argument.
        if (state == mState) {
            return;
        }
        //切换状态提醒
        onStateChanged(mState, state);
        //更新状态
        mState = state;
    }

    @Override
    public void onMove(float delta, float allDelta) {
        // Movement applies only when the header is already partly shown or the finger moves down,
        // so upward drags at zero height do nothing; results below 0 are clamped by
        // setVisibleHeight.
        if (getVisibleHeight() > 0
                || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // 未处于刷新状态，更新箭头
            if (mState <= STATE_READY) {
                if (getVisibleHeight() > mMeasuredHeight) {
                    onPrepare();
                } else {
                    onReset();
                }
            }
        }
    }

    /**
     * 给出准备刷新的提示
     */
    @Override
    public void onPrepare() {
        setState(STATE_READY);
    }

    /**
     * @return 是否触发刷新状态
     */
    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // A release past the threshold from NORMAL or READY starts a refresh and returns true.
        // Example with threshold 120: released at 150, the state becomes REFRESHING and the header
        // animates to 120; released at 90, the state is unchanged and the header animates to 0.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }

        if (mState == STATE_REFRESHING && height > mMeasuredHeight) {
            smoothScrollToFull();
        }
        // 未在刷新就滚动到0
        if (mState != STATE_REFRESHING) {
            smoothScrollTo(0);
        }


        if (mState == STATE_REFRESHING) {
            smoothScrollToFull();
        }
        return isOnRefresh;
    }

    @Override
    public void onReset() {
        setState(STATE_NORMAL);
    }

    /**
     * @param height 设置当前 View 的可见高
     */
    public void setVisibleHeight(int height) {
        // Returns early while the content layout does not exist yet.
        if (null == mContentLayout) {
            return;
        }
        // Negative heights from upward drags are clamped to 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        lp.height = height;
        mContentLayout.setLayoutParams(lp);
    }

    /**
     * @return 当前 View 的可见高
     */
    @Override
    public int getVisibleHeight() {
        // Reads the requested height from the layout params rather than the laid-out view, so it
        // reflects the last value set even before the next layout pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        return lp.height;
    }

    /**
     * @param height 通过属性动画滚动到指定高度
     */
    private void smoothScrollTo(int height) {
        // Cancels a running animation so two animators never write the height at once.
        if (null != moveAnimator) {
            moveAnimator.cancel();
            moveAnimator = null;
        }


        int nowHeight = getVisibleHeight();
        Logger2.logInfo("PullRefresh smoothScrollToL:" + nowHeight);
        // Animates from the current requested height to the target over 300 ms, writing each frame
        // back through setVisibleHeight.
        moveAnimator = ValueAnimator.ofInt(nowHeight, height).
                setDuration(300L);
        moveAnimator.start();
        moveAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        moveAnimator.start();
    }

    /**
     * 滚动到顶部并显示 loading 效果
     */
    protected void smoothScrollToFull() {
        smoothScrollTo(mMeasuredHeight);
    }


    /**
     * @param AfterState    释放刷新后，状态
     */
    protected abstract void onStateChanged(int beforeState, int AfterState);

    @Override
    public void autoRefresh() {
        // Enters REFRESHING directly without a drag, then animates the header out to full height.
        setState(STATE_REFRESHING);
        smoothScrollToFull();
    }

    /**
     * This base view has no place for a finish tip, so the data is kept in finishLoadParam for
     * subclasses that show one; the header finishes as in finishRefresh().
     */
    @Override
    public void finishRefresh(JsonObject data) {
        finishLoadParam = data;
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        setState(STATE_DONE);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(() ->
        {
            // NORMAL is set before the collapse animation, so the next pull starts from a clean
            // state.
            setState(STATE_NORMAL);
            //统一复位到0
            smoothScrollTo(0);
        }, 200L);
    }
}
