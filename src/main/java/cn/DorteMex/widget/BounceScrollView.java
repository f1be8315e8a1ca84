/*
 * Adds an overscroll bounce to a NestedScrollView by moving its first child by hand. While the
 * view sits at its top or bottom scroll limit, each move event re-lays out the child by half the
 * finger's travel, after first saving the child's normal bounds. On lift, a 200 ms translation
 * slides it back and those bounds are restored. Scroll changes and each bounce-back on lift are
 * reported through two optional listeners, and automatic scrolling toward a focused child is
 * turned off.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * 回弹的ScrollView
 */

public class BounceScrollView extends NestedScrollView {
    /**
     * Taken from the first child after inflation; stays null when there is none, which disables
     * the bounce handling.
     */
    private View inner;// 孩子View

    private float lastTouchY;// 手指点击的Y坐标

    /**
     * An empty rect means the child is at its normal position; it is filled on the first
     * displacing move and cleared after the bounce-back.
     */
    private Rect normal = new Rect();// 矩形(保存ScrollView的正常状态下的左上右下坐标)

    /**
     * False makes the next move contribute no offset, since lastTouchY still holds the position
     * from an earlier event.
     */
    private boolean isCount = false;// 是否开始计算

    private BounceScrollView.ScrollChangedListener scrollChangedListener;

    private BounceScrollView.ScrollActionUpListener scrollActionUpListener;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 回弹动画
     */
    public void animation() {
        // Built from inner.getTop() before the layout call below resets it. Example: normal.top 0
        // and a dragged top of 60 give an animation from +60 to 0 over the restored layout, so the
        // child slides back.
        TranslateAnimation ta = new TranslateAnimation(0, 0, inner.getTop(), normal.top);
        ta.setDuration(200);
        inner.startAnimation(ta);
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);

        normal.setEmpty();
    }

    /**
     * 回弹
     */
    public void commOnTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (isNeedAnimation()) {// 要实现回弹效果
                    animation();
                    isCount = false;
                    if (scrollActionUpListener != null) {
                        scrollActionUpListener.onActionUp();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float preY = lastTouchY;
                float nowY = ev.getY();
                // Example: last Y 300 and current Y 340 give deltaY -40, and the child's top moves
                // down by 20; the halving truncates, so a 1-pixel step moves nothing.
                int deltaY = (int) (preY - nowY);
                if (!isCount) {
                    deltaY = 0;
                }
                // deltaY>0 应该向上移动  <0 向下移动
                lastTouchY = nowY;
                if (isNeedMove()) {
                    if (normal.isEmpty()) {
                        // Captured only once per displacement, so repeated moves keep the original
                        // bounds to return to.
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                    }
                    inner.layout(inner.getLeft(), inner.getTop() - deltaY / 2, inner.getRight(),
                            inner.getBottom() - deltaY / 2);
                }
                isCount = true;
                break;
            default:
                break;
        }
    }

    /**
     * 是否需要动画
     */
    public boolean isNeedAnimation() {
        return !normal.isEmpty();
    }

    /**
     * 是否需要移动布局 inner.getMeasuredHeight():获取的是控件的原始高度
     * getHeight():获取的是控件显示的高度
     */
    public boolean isNeedMove() {
        // offset is the scroll range; scrollY equal to 0 or to that range means the view is at its
        // top or bottom limit. When the child is shorter than the view, offset is negative and
        // only scrollY 0 matches.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        if (scrollY == 0 || scrollY == offset) {
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(oldt, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner != null) {
            commOnTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangedListener(BounceScrollView.ScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    public void setScrollActionUpListener(BounceScrollView.ScrollActionUpListener listener) {
        scrollActionUpListener = listener;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    public interface ScrollChangedListener {
        void onScrolled(int oldY, int newY);
    }

    public interface ScrollActionUpListener {
        void onActionUp();
    }
}
