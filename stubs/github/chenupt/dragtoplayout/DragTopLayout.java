/*
 * Stand-in for DragTopLayout (github.chenupt.dragtoplayout, chenupt's android-dragtoplayout), not
 * served by the registries reached here. Plain library: does the real work. Holds the members the
 * project calls (setOverDrag, setTouchMode). Two children: a top view (header) and the drag content
 * below it; a vertical drag on the content moves it up over the header (collapsing it) or down
 * (opening it), between 0 and the header's height (past it while overDrag is on); on release the
 * panel settles on the nearer end. With touch mode off the layout does not take the drag.
 */
package github.chenupt.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragTopLayout extends FrameLayout {

    private boolean overDrag = true;
    private boolean touchMode = true;
    /** Current top of the content view: 0 = collapsed, header height = open. */
    private int contentTop = -1;
    /** Open (content below the whole header): the content follows the header's height on layout. */
    private boolean open = true;
    private float lastY;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the content may be pulled down past the header's height. */
    public DragTopLayout setOverDrag(boolean overDrag) {
        this.overDrag = overDrag;
        return this;
    }

    /** Whether the layout takes vertical drags (false leaves all touches to the children). */
    public DragTopLayout setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
        return this;
    }

    private View topView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View contentView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int headerHeight() {
        View top = topView();
        return top == null ? 0 : top.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View topView = topView();
        View content = contentView();
        if (topView == null || content == null) {
            return;
        }
        if (contentTop < 0 || open) {
            contentTop = headerHeight();
        }
        content.layout(content.getLeft(), contentTop, content.getRight(), contentTop + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchMode || contentView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes the drag when it can move the panel: down, or up while not yet collapsed.
                if (Math.abs(dy) > touchSlop && (dy > 0 || contentTop > 0)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchMode || contentView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveContentBy((int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                int header = headerHeight();
                moveContentTo(contentTop * 2 >= header ? header : 0);
                open = contentTop == header;
                return true;
            default:
                return true;
        }
    }

    private void moveContentBy(int dy) {
        open = false;
        int max = overDrag ? getHeight() : headerHeight();
        moveContentTo(Math.max(0, Math.min(max, contentTop + dy)));
    }

    private void moveContentTo(int top) {
        View content = contentView();
        if (content == null || top == contentTop) {
            return;
        }
        content.offsetTopAndBottom(top - contentTop);
        contentTop = top;
        invalidate();
    }
}
