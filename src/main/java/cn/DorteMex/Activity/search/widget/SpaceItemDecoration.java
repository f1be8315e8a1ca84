package cn.DorteMex.Activity.search.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：同一行的格子之间留 horizontalSpacing，行与行之间留 verticalSpacing；
 * includeEdge 为 true 时第一行上方和每行下方也留 verticalSpacing。setSpacing 设置列表左右两侧的边距
 * （默认等于 horizontalSpacing）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int spanCount;
    private final boolean includeEdge;
    private int edgeSpacing;

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = Math.max(spanCount, 1);
        this.includeEdge = includeEdge;
        this.edgeSpacing = horizontalSpacing;
    }

    public SpaceItemDecoration(int spacing, int spanCount, boolean includeEdge) {
        this(spacing, spacing, spanCount, includeEdge);
    }

    /**
     * 列表左右两侧的边距
     */
    public void setSpacing(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // The row width is shared out so that every cell gets the same width: the outer edges take
        // edgeSpacing and the gaps between cells take horizontalSpacing.
        int total = 2 * edgeSpacing + (spanCount - 1) * horizontalSpacing;
        int perCell = total / spanCount;
        outRect.left = edgeSpacing + column * (horizontalSpacing - perCell);
        outRect.right = perCell - outRect.left;
        if (includeEdge) {
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
