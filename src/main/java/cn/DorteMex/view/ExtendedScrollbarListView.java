package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * An ExpandableListView with a panel beside its scroll bar: while the list scrolls, the panel
 * follows the scroll thumb, and the listener is told which flat list position the panel points at
 * (so it can fill or hide the panel, as the maintenance type list shows each type's tip). The panel
 * hides a second after scrolling stops.
 */
public class ExtendedScrollbarListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnPositionChangedListener {
        void onPositionChanged(ExtendedScrollbarListView listView, int position, View scrollBarPanel);
    }

    private static final long HIDE_DELAY = 1000L;

    private final TextView scrollBarPanel;
    private OnPositionChangedListener positionChangedListener;
    private OnScrollListener scrollListener;
    private int panelTop;
    private int lastPosition = -1;
    private boolean panelShown;

    private final Runnable hidePanel = new Runnable() {
        @Override
        public void run() {
            panelShown = false;
            invalidate();
        }
    };

    public ExtendedScrollbarListView(Context context) {
        this(context, null);
    }

    public ExtendedScrollbarListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public ExtendedScrollbarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        scrollBarPanel = new TextView(context);
        scrollBarPanel.setPadding(padding, padding / 2, padding, padding / 2);
        scrollBarPanel.setTextColor(Color.WHITE);
        scrollBarPanel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        scrollBarPanel.setGravity(Gravity.CENTER_VERTICAL);
        scrollBarPanel.setBackgroundColor(0xCC333333);
        super.setOnScrollListener(this);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.positionChangedListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            postDelayed(hidePanel, HIDE_DELAY);
        } else {
            removeCallbacks(hidePanel);
            panelShown = true;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (positionChangedListener != null && panelShown && getHeight() > 0) {
            int range = computeVerticalScrollRange();
            int extent = computeVerticalScrollExtent();
            int offset = computeVerticalScrollOffset();
            if (range > 0) {
                // The panel's middle follows the middle of the scroll thumb.
                int thumbHeight = Math.max(1, getHeight() * extent / range);
                int thumbTop = getHeight() * offset / range;
                int middle = thumbTop + thumbHeight / 2;
                panelTop = Math.max(0, Math.min(getHeight() - scrollBarPanel.getMeasuredHeight(),
                        middle - scrollBarPanel.getMeasuredHeight() / 2));
                int position = pointToPosition(getWidth() / 2, middle);
                if (position != INVALID_POSITION && position != lastPosition) {
                    lastPosition = position;
                    positionChangedListener.onPositionChanged(this, position, scrollBarPanel);
                    measurePanel();
                }
            }
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measurePanel();
    }

    private void measurePanel() {
        int width = getMeasuredWidth();
        if (width <= 0) {
            return;
        }
        scrollBarPanel.measure(MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int left = width - getVerticalScrollbarWidth() - scrollBarPanel.getMeasuredWidth();
        scrollBarPanel.layout(left, 0, left + scrollBarPanel.getMeasuredWidth(), scrollBarPanel.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (panelShown && scrollBarPanel.getVisibility() == View.VISIBLE) {
            canvas.save();
            canvas.translate(scrollBarPanel.getLeft(), panelTop);
            scrollBarPanel.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hidePanel);
        super.onDetachedFromWindow();
    }
}
