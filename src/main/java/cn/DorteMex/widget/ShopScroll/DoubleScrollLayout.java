package cn.DorteMex.widget.ShopScroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Two-layer shop detail layout (md_det_h5, silun_detail): the shop's content (the center layout)
 * lies over the shop's top part (its pictures). Pulling the content down while it is at its top
 * slides it down and opens the top part; pulling it back up, or PushScrollViewClose, closes it
 * again. A tap on the opened top part is reported as a top click. The pages follow the slide to
 * size their bottom bars: the progress callbacks give the slid distance and the whole range.
 */
public class DoubleScrollLayout extends FrameLayout {

    /** Tap on the opened top part (silun_detail's name). */
    public interface OnTopClickListener {
        void onTopClick();
    }

    /** Tap on the opened top part (md_det_h5's name). */
    public interface TopClickListener {
        void onTopClick();
    }

    /** The content's side: shown = top part closed, hidden = top part open. */
    public interface OnShowOffsetListener {
        void onShown();

        void onOffsetUp(float offset, int totalOffset);

        void onOffsetDown(float offset, int totalOffset);

        void onHidden();
    }

    /** The top part's side: shown = top part open, hidden = top part closed. */
    public interface ShowOffsetListener {
        void onTopShown();

        void onTopHidden();

        void onShowProgress(float offsetValue, int range);

        void onHideProgress(float offsetValue, int range);
    }

    private static final long ANIMATION_DURATION = 300;

    private final int touchSlop;
    private View centerLayout;
    private View headView;
    private OnTopClickListener onTopClickListener;
    private TopClickListener topClickListener;
    private OnShowOffsetListener onShowOffsetListener;
    private ShowOffsetListener showOffsetListener;
    private boolean opened;
    private boolean dragging;
    private float downX, downY;

    public DoubleScrollLayout(Context context) {
        this(context, null);
    }

    public DoubleScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the shop's content over the top part; headView is the page's title bar above both. */
    public void InitCenterLayout(ViewGroup layout, View headView) {
        if (centerLayout != null) {
            removeView(centerLayout);
        }
        this.centerLayout = layout;
        this.headView = headView;
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Lays the content out again after its data changed, keeping the open/closed state. */
    public void ChangeLayout() {
        requestLayout();
        View content = getContent();
        if (content != null) {
            content.setTranslationY(opened ? getRange() : 0);
        }
    }

    /** Closes the top part: the content slides back up. */
    public void PushScrollViewClose() {
        slideTo(false);
    }

    public void setTopClick(OnTopClickListener listener) {
        this.onTopClickListener = listener;
    }

    public void setTopClick(TopClickListener listener) {
        this.topClickListener = listener;
    }

    public void setShowOffset(OnShowOffsetListener listener) {
        this.onShowOffsetListener = listener;
    }

    public void setShowOffset(ShowOffsetListener listener) {
        this.showOffsetListener = listener;
    }

    private View getContent() {
        if (centerLayout != null) {
            return centerLayout;
        }
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /** How far the content slides down: the whole height below the title bar. */
    private int getRange() {
        int head = headView != null ? headView.getHeight() : 0;
        return Math.max(1, getHeight() - head);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Open: every touch goes to this layout (a tap on the top part, or a pull back).
                return opened;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!opened && dy > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && !content.canScrollVertically(-1)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        int range = getRange();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return opened;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    float start = opened ? range : 0;
                    float position = Math.max(0, Math.min(range, start + dy));
                    content.setTranslationY(position);
                    notifyProgress(position, range);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    if (opened && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        notifyTopClick();
                    }
                    return true;
                }
                dragging = false;
                // Past a third of the way the slide goes on to the other side, else back.
                float moved = content.getTranslationY();
                slideTo(opened ? moved > range * 2f / 3f : moved > range / 3f);
                return true;
            default:
                return true;
        }
    }

    private void notifyTopClick() {
        if (onTopClickListener != null) {
            onTopClickListener.onTopClick();
        }
        if (topClickListener != null) {
            topClickListener.onTopClick();
        }
    }

    /** position: how far the content is down (0 closed .. range open). */
    private void notifyProgress(float position, int range) {
        if (opened) {
            float back = range - position;
            if (onShowOffsetListener != null) {
                onShowOffsetListener.onOffsetUp(back, range);
            }
            if (showOffsetListener != null) {
                showOffsetListener.onHideProgress(back, range);
            }
        } else {
            if (onShowOffsetListener != null) {
                onShowOffsetListener.onOffsetDown(position, range);
            }
            if (showOffsetListener != null) {
                showOffsetListener.onShowProgress(position, range);
            }
        }
    }

    private void slideTo(final boolean open) {
        final View content = getContent();
        if (content == null) {
            opened = open;
            return;
        }
        final int range = getRange();
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationY(), open ? range : 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float position = (float) animation.getAnimatedValue();
                content.setTranslationY(position);
                notifyProgress(position, range);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                opened = open;
                if (open) {
                    if (onShowOffsetListener != null) {
                        onShowOffsetListener.onHidden();
                    }
                    if (showOffsetListener != null) {
                        showOffsetListener.onTopShown();
                    }
                } else {
                    if (onShowOffsetListener != null) {
                        onShowOffsetListener.onShown();
                    }
                    if (showOffsetListener != null) {
                        showOffsetListener.onTopHidden();
                    }
                }
            }
        });
        animator.start();
    }
}
