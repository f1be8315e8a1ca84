/*
 * A pull-to-page-turn container that wraps one scrolling child, either a WebView or any other
 * view, and lets the user drag it upward past its bottom edge. onInterceptTouchEvent decides from
 * the first vertical drag whether the child is already at its edge and, if so, records the pull
 * direction in state and takes over the gesture. onTouchEvent then shifts the child by a damped
 * amount and grows a bottom strip to fill the gap. On release it may fire the page listener before
 * animChildView springs everything back. Only the upward pull has visible behaviour here.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.DorteMex.widget.NewPullLayout;
import cn.dortemex.util.DisplayUtil;

import com.tencent.smtt.sdk.WebView;

public class MyCenterPullLayout extends FrameLayout {

    /**
     * Values stored in state; they record which edge the current gesture is pulling from.
     */
    private static final int   PULL_DOWN = 1;
    private static final int   PULL_UP   = 2;
    private Context            mContext;
    //间隔宽度(相差阀值，边界值)，放弃拦截时间阀值，滑动翻页临界值
    private int                mCompatible, mMoveDistance;
    /**
     * Minimum child translation, in pixels, that counts as a page turn when the finger lifts.
     */
    private float              mChangePosition;
    //刷新距离
    private int                mTopHeight, mBottomHeight, state          = 1;
    //点击坐标
    private float              mTouchX, mTouchY;
    //头部文件，底部文件
    private FrameLayout        mHeadLayout, mBottomLayout;
    private View               mBottomView, mHeaderView;
    //子视图
    private View               mChildView;
    private int                mHeaderHeight;
    /**
     * Created in init with factor 10, giving a curve that rises almost at once, so drags come out
     * nearly linear with a slight softening at the start.
     */
    private DecelerateInterpolator decelerateInterpolator;
    private NewPullLayout.PageChangeListener mPageChangeListener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Adopts the first inflated child as the content view; with no child there is nothing to
        // pull, so no header or bottom containers are added.
        if (mChildView == null) {
            mChildView = getChildAt( 0 );
        }
        if (mChildView == null) return;
        mChildView.animate().setInterpolator( new DecelerateInterpolator() );
        if(mHeadLayout == null){
            FrameLayout headerLayout = new FrameLayout( mContext );
            FrameLayout.LayoutParams
                    params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
            headerLayout.setLayoutParams( params );
            mHeadLayout = headerLayout;
            // Index 0 puts the header beneath the content, because FrameLayout draws later
            // children on top.
            addView( mHeadLayout,0 );
        }
        if (mBottomLayout == null) {
            FrameLayout bottomLayout = new FrameLayout( mContext );
            FrameLayout.LayoutParams
                    params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, 0 );
            params.gravity = Gravity.BOTTOM;
            bottomLayout.setLayoutParams( params );
            mBottomLayout = bottomLayout;
            addView( mBottomLayout );
            if (mBottomView == null) {
                View bottomView = new LinearLayout( mContext );
                // Default 20dp placeholder so the strip has content even if setBottomView is never
                // called.
                params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx( mContext, 20.0F));
                bottomView.setLayoutParams( params );
                setBottomView( bottomView );
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept here and reused by onTouchEvent to measure the whole
                // drag, so both methods share mTouchX and mTouchY.
                mTouchX = ev.getX();
                mTouchY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                float w = ev.getX() - mTouchX;
                float h = ev.getY() - mTouchY;
                // Vertical travel must exceed mMoveDistance (5dp) and be at least as large as
                // horizontal travel before the gesture is taken from the child.
                if (Math.abs( h ) > mMoveDistance) {
                    if (mChildView instanceof WebView) {
                        WebView webView = (WebView) mChildView;
                        if (Math.abs( w )
                                <= Math.abs( h )) {
                            if (h > 0 && webView.getWebScrollY() <= 0) {
                                state = PULL_DOWN;
                                return true;
                            } else if (h < 0) {
                                // The content height is multiplied by the zoom scale to get
                                // pixels. The page counts as at its bottom when that value fits
                                // within scroll offset plus view height plus the 2dp mCompatible
                                // tolerance.
                                float webViewContentHeight = webView.getContentHeight();
                                float scale = webView.getScale();
                                float webViewCurContentHeight = scale * webViewContentHeight;
                                int webViewHeight = webView.getHeight();
                                int webScrollY = webView.getWebScrollY();
                                if (webViewCurContentHeight <= (webScrollY + webViewHeight + mCompatible)) {
                                    state = PULL_UP;
                                    return true;
                                }
                            }
                        }
                    } else {
                        if (Math.abs( w )
                                <= Math.abs( h )) {
                            // Returning true takes the gesture away from the child, so later moves
                            // arrive at onTouchEvent.
                            if (h > 0 && !canChildScrollUp( mChildView )) {
                                state = PULL_DOWN;
                                return true;
                            } else if (h < 0 && !canChildScrollDown( mChildView )) {
                                state = PULL_UP;
                                return true;
                            }
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent( ev );
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float offsetY = ev.getY() - mTouchY;

                if (state == PULL_DOWN) {
                } else if (state == PULL_UP) {
                    // Upward travel is negated to a positive distance and clamped to [0, 2 ×
                    // mBottomHeight].
                    offsetY = Math.max(0, Math.min( mBottomHeight * 2, -offsetY ) );

                    if (mChildView != null) {
                        // Worked example in dp, with mBottomHeight 110: a 100dp drag gives a
                        // fraction of 100/220, and the interpolation is almost 1. The child moves
                        // about -50dp, which reaches mChangePosition. The full 220dp drag caps the
                        // shift near -110dp.
                        float newOffsetY = -(offsetY * decelerateInterpolator.getInterpolation(offsetY / mBottomHeight / 2 )) / 2;
                        mChildView.setTranslationY( newOffsetY );

                        // The strip height mirrors the child's shift, so the space revealed below
                        // the content is filled exactly.
                        mBottomLayout.getLayoutParams().height = (int) (-newOffsetY);
                        mBottomLayout.requestLayout();

                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mChildView != null) {
                    if (state == PULL_DOWN) {
                    } else if (state == PULL_UP) {
                        // The listener fires only if the released shift reaches 50dp; either way
                        // the child springs back to 0.
                        if (Math.abs( mChildView.getTranslationY() ) >= mChangePosition) {
                            if (mPageChangeListener != null)
                                mPageChangeListener.onPullToBottom();
                        }
                        animChildView( 0 );
                    }
                }
                return true;
        }
        return super.onTouchEvent( ev );
    }

    public void setBottomView(final View bottomView) {
        if (bottomView != null) {
            // Posting delays the swap until the view's queue runs, so containers built in
            // onFinishInflate exist first. mBottomView is updated immediately, though.
            post( new Runnable() {
                @Override
                public void run() {
                    mBottomLayout.removeAllViewsInLayout();
                    mBottomLayout.addView( bottomView );
                }
            } );
            mBottomView = bottomView;
        }
    }

    public void setHeaderView(final View headerView) {
        if (headerView != null) {
            post( new Runnable() {
                @Override
                public void run() {
                    mHeadLayout.removeAllViewsInLayout();
                    mHeadLayout.addView( headerView );
                }
            } );
            mHeaderView = headerView;
        }
    }

    public void setPageChangeListener(NewPullLayout.PageChangeListener pageChangeListener) {
        mPageChangeListener = pageChangeListener;
    }

    /**
     * 判断子view是否还能向上滚动（即尚未到顶）
     *
     * @return {@code true}表示还可以向上滚动，{@code false}表示已到顶或子view为空
     */
    private boolean canChildScrollUp(View child) {
        if (child == null) {
            return false;
        } else {
            // Direction -1 asks whether the child can still scroll toward its top.
            return ViewCompat.canScrollVertically( child, -1 );
        }
    }

    /**
     * 判断子view是否还能向下滚动（即尚未到底）
     *
     * @return {@code true}表示还可以向下滚动，{@code false}表示已到底
     */
    private boolean canChildScrollDown(View child){
        return ViewCompat.canScrollVertically( child, 1 );
    }


    private void init() {
        // All thresholds are converted from dp once, at construction.
        mTopHeight = DisplayUtil.dpToPx( mContext, 80.0F);
        mBottomHeight = DisplayUtil.dpToPx( mContext, 110.0F);
        mChangePosition = DisplayUtil.dpToPx( mContext, 50.0F);
        mCompatible = DisplayUtil.dpToPx( mContext, 2.0F);
        mMoveDistance = DisplayUtil.dpToPx( mContext, 5.0F);
        if (isInEditMode()) {
            return;
        }
        // Called from the constructor, so this counts children present at that moment.
        if (getChildCount() > 1) {
            throw new RuntimeException( "Only one childView is supported. 只能拥有一个子控件哦。" );
        }

        decelerateInterpolator = new DecelerateInterpolator( 10f );
    }

    private void animChildView(float targetOffsetY) {
        animChildView( targetOffsetY, 300 );
    }


    private void animChildView(float targetOffsetY, long time) {
        // Animates from the current shift, so releasing mid-drag continues smoothly from where the
        // finger left it.
        ObjectAnimator animator = ObjectAnimator.ofFloat( mChildView, "translationY", mChildView.getTranslationY(), targetOffsetY );
        animator.setDuration( time );
        animator.setInterpolator( new DecelerateInterpolator() );
        animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame resizes the bottom strip to the remaining shift, shrinking it to 0 as
                // the child returns.
                int offsetY = Math.abs( (int) mChildView.getTranslationY() );
                if (state == PULL_DOWN) {
                } else if (state == PULL_UP) {
                    mBottomLayout.getLayoutParams().height = offsetY;
                    mBottomLayout.requestLayout();
                }
            }
        } );
        animator.start();
    }

    /**
     * This constructor delegates to the two-argument one, which sets mContext and runs init().
     */
    public MyCenterPullLayout(@NonNull Context context) {
        this( context, null );
    }

    public MyCenterPullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super( context, attrs );
        this.mContext = context;
        init();
    }

    /**
     * 切换页面监听器
     */
    public interface PageChangeListener {
        void onPullToTop();
        void onPullToBottom();

    }

}
