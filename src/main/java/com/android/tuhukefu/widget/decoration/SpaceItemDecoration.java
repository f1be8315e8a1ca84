/*
 * Adds fixed pixel gaps around items of a linear RecyclerView list. getItemOffsets gives each item
 * its leading gap and both side gaps, and only the last item also gets a trailing gap, so adjacent
 * items are separated by one spacing, not two.
 */
package com.android.tuhukefu.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 消息列表Item左右之间间距
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;//左右间距
    private int verticalSpacing;//上下间距

    /**
     * 左右上下间距
     * @param horizontalSpacing
     */
    public SpaceItemDecoration(int horizontalSpacing,int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or subclass; any other manager throws
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        //根据方向和最后一个child位置适配界面
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // With 5 items and verticalSpacing 10, only position 4 gets bottom 10, so every item
            // has 10 above it and the list ends with 10.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpacing;
            }

            //根据左右间距设置
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpacing;
            }

            //根据上下间距设置
            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
