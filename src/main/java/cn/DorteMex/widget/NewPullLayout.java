package cn.DorteMex.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page-switch pull layout of the product detail pages (a web view or list under a vertical pager):
 * dragging the content down while it is at its top, or up while it is at its bottom, moves it with
 * resistance; releasing past the switch distance tells the listener to go to the page above or
 * below. The content then springs back. An optional header view sits behind the content's top edge
 * and shows while it is pulled down.
 */
public class NewPullLayout extends FrameLayout {

    /**
     * Page switch callbacks. The pages name them in different words; the top ones are all called
     * on a pull past the top and the bottom ones on a pull past the bottom, so a listener
     * implements the pair it names.
     */
    public interface PageChangeListener {
        default void onPageTopReached() {
        }

        default void onPageUp() {
        }

        default void onPullToTop() {
        }

        default void onPageBottomReached() {
        }

        default void onNextPage() {
        }

        default void onPullToBottom() {
        }

        default void onPageDown() {
        }
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;

    private final int touchSlop;
    private final float switchDistance;
    private final float maxDrag;
    private final DecelerateInterpolator resistance = new DecelerateInterpolator(2f);

    private FrameLayout headerLayout;
    private View contentView;
    private PageChangeListener pageChangeListener;
    private int state = STATE_IDLE;
    private float downX, downY;

    public NewPullLayout(@NonNull Context context) {
        this(context, null);
    }

    public NewPullLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewPullLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        switchDistance = 60 * density;
        maxDrag = 160 * density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated child is the content; the header frame goes behind it.
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        ensureHeaderLayout();
    }

    private void ensureHeaderLayout() {
        if (headerLayout == null) {
            headerLayout = new FrameLayout(getContext());
            addView(headerLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setHeaderView(View headerView) {
        ensureHeaderLayout();
        headerLayout.removeAllViews();
        if (headerView != null) {
            headerLayout.addView(headerView);
        }
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only mostly vertical drags past the slop are taken from the content.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && !contentView.canScrollVertically(-1)) {
                        state = STATE_PULL_DOWN;
                        return true;
                    }
                    if (dy < 0 && !contentView.canScrollVertically(1)) {
                        state = STATE_PULL_UP;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null || state == STATE_IDLE) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float drag = Math.min(maxDrag, Math.abs(dy));
                // Heavier the further it goes: the content follows at most half the finger.
                float offset = drag * (1f - resistance.getInterpolation(drag / maxDrag) / 2f) / 2f;
                if (state == STATE_PULL_DOWN) {
                    contentView.setTranslationY(dy > 0 ? offset : 0);
                } else {
                    contentView.setTranslationY(dy < 0 ? -offset : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = Math.abs(contentView.getTranslationY());
                int released = state;
                state = STATE_IDLE;
                springBack();
                if (moved >= switchDistance / 2f && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    notifyPageChange(released);
                }
                return true;
            default:
                return true;
        }
    }

    private void notifyPageChange(int released) {
        PageChangeListener listener = pageChangeListener;
        if (listener == null) {
            return;
        }
        if (released == STATE_PULL_DOWN) {
            listener.onPageTopReached();
            listener.onPageUp();
            listener.onPullToTop();
        } else if (released == STATE_PULL_UP) {
            listener.onPageBottomReached();
            listener.onNextPage();
            listener.onPullToBottom();
            listener.onPageDown();
        }
    }

    private void springBack() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY",
                contentView.getTranslationY(), 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
