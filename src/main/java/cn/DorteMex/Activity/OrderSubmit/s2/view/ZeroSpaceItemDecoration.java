/*
 * A RecyclerView item decoration that sets each item's left, right, top and bottom offsets to
 * zero, so this decoration adds no spacing around items.
 */
package cn.DorteMex.Activity.OrderSubmit.s2.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ZeroSpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left=0;
        outRect.right=0;
        outRect.top=0;
        outRect.bottom=0;
    }
}
