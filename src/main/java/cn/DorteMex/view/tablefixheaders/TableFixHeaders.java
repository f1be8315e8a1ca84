package cn.DorteMex.view.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.DorteMex.view.tablefixheaders.adapters.TableAdapter;

/**
 * 表头和首列固定的表格：数据由 TableAdapter 提供，行 -1 为表头行、列 -1 为首列（-1,-1 为左上角）。
 * 表体可横竖拖动，表头行只随横向移动，首列只随纵向移动，左上角不动。
 */
public class TableFixHeaders extends ViewGroup {

    private TableAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private View[][] bodyViews = new View[0][0];
    private View[] headerRowViews = new View[0];
    private View[] firstColumnViews = new View[0];
    private View cornerView;

    private int scrollX;
    private int scrollY;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollX = 0;
        scrollY = 0;
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        cornerView = null;
        if (adapter == null) {
            bodyViews = new View[0][0];
            headerRowViews = new View[0];
            firstColumnViews = new View[0];
            requestLayout();
            return;
        }
        int rows = adapter.getRowCount();
        int columns = adapter.getColumnCount();
        bodyViews = new View[rows][columns];
        headerRowViews = new View[columns];
        firstColumnViews = new View[rows];
        // Added body first and the fixed parts last, so the fixed cells are drawn over the body.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                bodyViews[r][c] = addCell(r, c);
            }
        }
        for (int r = 0; r < rows; r++) {
            firstColumnViews[r] = addCell(r, -1);
        }
        for (int c = 0; c < columns; c++) {
            headerRowViews[c] = addCell(-1, c);
        }
        cornerView = addCell(-1, -1);
        requestLayout();
    }

    private View addCell(int row, int column) {
        View view = adapter.getView(row, column, null, this);
        if (view != null) {
            addView(view);
        }
        return view;
    }

    private int columnWidth(int column) {
        return adapter.getWidth(column);
    }

    private int rowHeight(int row) {
        return adapter.getHeight(row);
    }

    private int totalWidth() {
        int sum = 0;
        if (adapter != null) {
            for (int c = -1; c < adapter.getColumnCount(); c++) {
                sum += columnWidth(c);
            }
        }
        return sum;
    }

    private int totalHeight() {
        int sum = 0;
        if (adapter != null) {
            for (int r = -1; r < adapter.getRowCount(); r++) {
                sum += rowHeight(r);
            }
        }
        return sum;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(totalWidth(), widthMeasureSpec);
        int height = resolveSize(totalHeight(), heightMeasureSpec);
        if (adapter != null) {
            for (int r = -1; r < adapter.getRowCount(); r++) {
                for (int c = -1; c < adapter.getColumnCount(); c++) {
                    View child = cellAt(r, c);
                    if (child != null) {
                        child.measure(MeasureSpec.makeMeasureSpec(columnWidth(c), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(rowHeight(r), MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    private View cellAt(int row, int column) {
        if (row == -1 && column == -1) {
            return cornerView;
        } else if (row == -1) {
            return headerRowViews[column];
        } else if (column == -1) {
            return firstColumnViews[row];
        }
        return bodyViews[row][column];
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        clampScroll();
        int firstWidth = columnWidth(-1);
        int headerHeight = rowHeight(-1);
        int top = headerHeight - scrollY;
        for (int row = -1; row < adapter.getRowCount(); row++) {
            int height = rowHeight(row);
            int cellTop = row == -1 ? 0 : top;
            int left = firstWidth - scrollX;
            for (int column = -1; column < adapter.getColumnCount(); column++) {
                int width = columnWidth(column);
                int cellLeft = column == -1 ? 0 : left;
                View child = cellAt(row, column);
                if (child != null) {
                    child.layout(cellLeft, cellTop, cellLeft + width, cellTop + height);
                }
                if (column != -1) {
                    left += width;
                }
            }
            if (row != -1) {
                top += height;
            }
        }
    }

    private void clampScroll() {
        int maxX = Math.max(0, totalWidth() - getWidth());
        int maxY = Math.max(0, totalHeight() - getHeight());
        scrollX = Math.max(0, Math.min(scrollX, maxX));
        scrollY = Math.max(0, Math.min(scrollY, maxY));
    }

    /**
     * Moves the body (and the fixed header row / first column along their axis); values past the
     * table's ends are clamped.
     */
    @Override
    public void scrollTo(int x, int y) {
        scrollX = x;
        scrollY = y;
        requestLayout();
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(scrollX + x, scrollY + y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollBy(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
