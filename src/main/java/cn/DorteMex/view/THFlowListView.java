package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow layout fed by an adapter: items run left to right and wrap onto new rows. While folded
 * (isExpanded false) only the first {@link #foldLines} rows of items are kept; after each data
 * change the layout tells its {@link OnFoldChangeListener} whether the items overflow the folded
 * rows, so a subclass can add its own expand/fold views.
 */
public class THFlowListView extends ViewGroup {

    /** Number of item rows shown while folded. */
    protected int foldLines = 2;
    protected boolean isExpanded = false;
    protected Adapter adapter;
    private OnFoldChangeListener onFoldChangeListener;

    public THFlowListView(Context context) {
        this(context, null);
    }

    public THFlowListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THFlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnFoldChangeListener {
        /**
         * @param isExpansion     the items overflow the folded rows (there is something to expand)
         * @param shouldShowFold  the layout is expanded, so a fold-up control is wanted
         * @param lastTwoPosition child index of the last item view shown
         * @param itemsWidthTotal width left free in the row of that last item
         */
        void onFoldChange(boolean isExpansion, boolean shouldShowFold, int lastTwoPosition, int itemsWidthTotal);
    }

    /** Adapter of the item views; notifyDataChanged() rebuilds the layout. */
    public abstract static class Adapter<T> {
        private final List<T> data = new ArrayList<>();
        private Runnable onDataChanged;

        public void setData(List<T> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            notifyDataChanged();
        }

        public List<T> getData() {
            return data;
        }

        public int getCount() {
            return data.size();
        }

        public T getItem(int position) {
            return data.get(position);
        }

        public abstract View getView(ViewGroup parent, int position, T item);

        public void notifyDataChanged() {
            if (onDataChanged != null) {
                onDataChanged.run();
            }
        }
    }

    public void setOnFoldChangeListener(OnFoldChangeListener listener) {
        this.onFoldChangeListener = listener;
    }

    public void setFoldLines(int foldLines) {
        this.foldLines = foldLines;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.onDataChanged = this::rebuild;
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Re-adds every item view, then checks the fold state once the items have been measured. */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
        post(this::checkFold);
    }

    private void checkFold() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (adapter == null || available <= 0) {
            return;
        }
        int count = Math.min(getChildCount(), adapter.getCount());
        int rows = count > 0 ? 1 : 0;
        int used = 0;
        int lastShown = count - 1;
        int freeInLastRow = available;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = childWidthWithMargins(child);
            if (used > 0 && used + w > available) {
                rows++;
                used = 0;
            }
            if (!isExpanded && rows > foldLines) {
                lastShown = i - 1;
                break;
            }
            used += w;
            freeInLastRow = available - used;
        }
        boolean overflow = rows > foldLines;
        if (!isExpanded && overflow) {
            // Folded: drop the item views past the folded rows.
            for (int i = count - 1; i > lastShown; i--) {
                removeViewAt(i);
            }
        }
        if (onFoldChangeListener != null) {
            onFoldChangeListener.onFoldChange(overflow, isExpanded && overflow, Math.max(lastShown, 0), Math.max(freeInLastRow, 0));
        }
    }

    private int childWidthWithMargins(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int used = 0;
        int rowHeight = 0;
        int height = 0;
        int maxRowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            child.measure(childWidthSpec, childHeightSpec);
            int w = childWidthWithMargins(child);
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (used > 0 && used + w > available) {
                height += rowHeight;
                used = 0;
                rowHeight = 0;
            }
            used += w;
            rowHeight = Math.max(rowHeight, h);
            maxRowWidth = Math.max(maxRowWidth, used);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : maxRowWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int used = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = childWidthWithMargins(child);
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (used > 0 && used + w > available) {
                y += rowHeight;
                used = 0;
                rowHeight = 0;
            }
            int left = x + used + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            used += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
