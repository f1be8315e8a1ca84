/*
 * Spaces the children of a grid RecyclerView. getItemOffsets reads the layout manager's
 * orientation and span count, plus each child's span index and span size, and fills outRect from
 * them. In a vertical grid the first row gets top space and every row gets bottom space, while
 * horizontal space is shared out by column. A horizontal grid mirrors this with left, right and
 * per-row shares, and items spanning the whole grid get no share.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // The parent must use a GridLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        GridLayoutManager.LayoutParams clp =
                (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int column = layoutManager.getSpanCount();
        // 边界处理
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // 第一行顶部间距
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column) == 0) {
                outRect.top = verticalSpacing;
            }
            // 每行底部间距
            outRect.bottom = verticalSpacing;
            // 占满整行的条目不留间距
            if (clp.getSpanSize() == column) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                // 按所在列分摊左右间距
                float left = ((float) (column - clp.getSpanIndex())) / column;
                outRect.left = (int) (left * horizontalSpacing);
                outRect.right = (int) ((float) horizontalSpacing * (column + 1) / column - outRect.left);
            }
        } else {
            // 第一列左侧间距
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column) == 0) {
                outRect.left = horizontalSpacing;
            }
            // 每列右侧间距
            outRect.right = horizontalSpacing;
            // 占满整列的条目不留上下间距
            if (clp.getSpanSize() == column) {
                outRect.top = 0;
                outRect.bottom = 0;
            } else {
                // 按所在行分摊上下间距
                float nowIndex = ((float) (column - clp.getSpanIndex())) / column;
                // Top is assigned inside the expression first, then bottom takes the rest of
                // spacing × (column + 1) / column, the same split as left and right above.
                outRect.bottom = (int) ((float) verticalSpacing * (column + 1) / column - (outRect.top = (int) (nowIndex * verticalSpacing)));
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
