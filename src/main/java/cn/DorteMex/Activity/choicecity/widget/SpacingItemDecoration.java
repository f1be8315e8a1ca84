/*
 * Adds 8dp of spacing below every grid cell and to the right of every column except the last.
 */
package cn.DorteMex.Activity.choicecity.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration() {
        this.spacing = DensityUtil.dp2px(8.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // the last column of the 4-column grid gets no right spacing
        if (
                (position % 4) == 3
        ) {
            outRect.bottom = spacing;
        } else
            outRect.bottom = outRect.right = spacing;
    }
}
