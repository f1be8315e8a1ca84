/*
 * A RecyclerView decoration that gives every item offsets from its span index and span size. It
 * splits the horizontal spacing between columns, so that all columns end up the same width.
 * Vertical spacing goes below each item when edges are included and above every row except the
 * first when they are not. The first row can take a separate top offset set through setTopOffset.
 */
package cn.DorteMex.Activity.search.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing = 10;
    private int horizontalSpacing = 10;
    private int spanCount = 1;   //列数
    private boolean includeEdge = false;    //是否包含边缘

    private int topOffset = 10; //第一行时view margin头
    /**
     * Stays false, and topOffset stays unused, until setTopOffset accepts a value.
     */
    private boolean hasTopOffset = false;   //是否有需要额外的topview

    public ItemSpaceDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.verticalSpacing = spacing;
        this.horizontalSpacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    public ItemSpaceDecoration(int verticalSpacing, int horizontalSpacing, int spanCount, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    /**
     * For a GridLayoutManager, compares the span group of the position with that of position 0.
     * With a full-width header, only the header counts as the first row. Any other manager counts
     * the first spanCount positions.
     */
    private boolean isFirstRow(int position, RecyclerView.LayoutManager layoutManager) {

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            int spans = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            int clmSpans = spanSizeLookup.getSpanGroupIndex(0, spanCount);

            return spans == clmSpans;
        } else {
            return position < spanCount;
        }
    }

    /**
     * A negative value is ignored and keeps the previous setting. Zero is accepted and replaces
     * the first row's top spacing with none.
     */
    public void setTopOffset(int topoffset) {
        if (topoffset < 0) return;

        hasTopOffset = true;
        topOffset = topoffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // The plain column guess is kept only for managers whose layout params are neither grid
        // nor staggered; for those, the span index from the params replaces it.
        int column = position % spanCount;

        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            boolean isFullSpan = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams())
                                                                                .isFullSpan();
            // A full-span staggered item covers every column, so its right offset takes the whole
            // remaining share.
            spanSize = isFullSpan ? spanCount : 1;
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }

        // Each column's share of the spacing. With spacing 10 and 3 columns, colSpan is 3.33;
        // includeEdge gives left/right 10/3, 6/6, 3/10, and without it 0/6, 3/3, 6/0. Wider spans
        // end spanSize columns to the right.
        float span = horizontalSpacing * 1.0f;
        float colSpan = span / spanCount;

        if (includeEdge) {
            outRect.left = (int) (horizontalSpacing - column * colSpan);
            outRect.right = (int) ((column + spanSize) * colSpan);
            // With edges, every item gets spacing below, and only the first row also gets spacing
            // above, so the outer top and bottom match the gaps between rows.
            outRect.bottom = verticalSpacing;

            if (isFirstRow(position, parent.getLayoutManager())) {
                if (hasTopOffset) {
                    outRect.top = topOffset;
                } else {
                    outRect.top = verticalSpacing;
                }
            }
        } else {
            outRect.left = (int) (column * colSpan);
            outRect.right = (int) (horizontalSpacing - (column + spanSize) * colSpan);

            if (isFirstRow(position, parent.getLayoutManager())) {
                if (hasTopOffset) {
                    outRect.top = topOffset;
                }
            } else {
                // Without edges, the gap between rows comes from top spacing on every row after
                // the first, and no spacing is added below.
                outRect.top = verticalSpacing;
            }
        }
    }
}
