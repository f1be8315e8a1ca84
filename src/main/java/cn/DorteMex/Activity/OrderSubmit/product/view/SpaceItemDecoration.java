package cn.DorteMex.Activity.OrderSubmit.product.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Spacing of the order page's service grid: 8dp under every cell and between the columns (no
 * spacing after the last column).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpaceItemDecoration() {
        this.spacing = DensityUtil.dp2px(8.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildLayoutPosition(view);
        outRect.bottom = spacing;
        if (position >= 0 && position % spanCount != spanCount - 1) {
            outRect.right = spacing;
        }
    }
}
