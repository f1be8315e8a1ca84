package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scrolling body of the community's personal pages (OnePageActivity, EngineerUI): a vertical
 * ScrollView that tells its TouchMoveListener how far the page is scrolled, so the page can fade its
 * title bar in. Scroll offsets are in px from the top (0 = not scrolled).
 * <ul>
 * <li>onTouchMove(0, y) while the page scrolls, onTouchUp(0, y) when the finger lifts;</li>
 * <li>onPush(y, 0) when it scrolls further down the content, onPull(y, 0) when it scrolls back
 * up, onRelease(y) when the finger lifts;</li>
 * <li>onPull(pullNum): how far the finger pulls down past the top (0 once it is back).</li>
 * </ul>
 * The pages' listener versions implement different subsets, so every callback has an empty default.
 */
public class PullPushLayout extends ScrollView {

    public interface TouchMoveListener {
        default void onTouchMove(int oldY, int newY) {
        }

        default void onTouchUp(int oldY, int newY) {
        }

        default void onPull(int pullNum) {
        }

        default void onPush(int delY, int top) {
        }

        default void onPull(int delY, int top) {
        }

        default void onRelease(int delY) {
        }
    }

    private TouchMoveListener listener;
    private float downY = -1;

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullPushLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets (or with null clears) the listener; the name is the one the pages call. */
    public void setOnTouchEventMoveListenre(TouchMoveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onTouchMove(0, t);
        if (t > oldt) {
            listener.onPush(t, 0);
        } else if (t < oldt) {
            listener.onPull(t, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0) {
                    downY = ev.getY();
                }
                if (listener != null && getScrollY() == 0) {
                    listener.onPull(Math.max(0, (int) (ev.getY() - downY)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (listener != null) {
                    listener.onPull(0);
                    listener.onTouchUp(0, getScrollY());
                    listener.onRelease(getScrollY());
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
