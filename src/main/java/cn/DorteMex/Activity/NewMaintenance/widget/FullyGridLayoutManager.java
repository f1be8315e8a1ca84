package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按全部子项尺寸测量自身大小的 GridLayoutManager，用于嵌在滚动容器里、不自己滚动的网格
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /** Reused output buffer for measureChild: [0] is width and [1] is height, with margins. */
    private final int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int span = Math.max(getSpanCount(), 1);
        int count = getItemCount();
        int width = 0;
        int height = 0;
        // Items are laid out span by span: a vertical grid adds up the tallest item of each row and
        // is as wide as its widest row; a horizontal grid does the same with columns.
        int lineMain = 0;
        int lineCross = 0;
        for (int i = 0; i < count; i++) {
            childSize[0] = 0;
            childSize[1] = 0;
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == VERTICAL) {
                lineCross += childSize[0];
                lineMain = Math.max(lineMain, childSize[1]);
            } else {
                lineCross += childSize[1];
                lineMain = Math.max(lineMain, childSize[0]);
            }
            if (i % span == span - 1 || i == count - 1) {
                if (getOrientation() == VERTICAL) {
                    height += lineMain;
                    width = Math.max(width, lineCross);
                } else {
                    width += lineMain;
                    height = Math.max(height, lineCross);
                }
                lineMain = 0;
                lineCross = 0;
            }
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measured) {
        try {
            View view = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measured[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measured[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // Returns the view to the pool so layout can reuse it.
            recycler.recycleView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
