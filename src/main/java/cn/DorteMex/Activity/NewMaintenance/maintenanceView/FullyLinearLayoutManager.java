/*
 * Makes a RecyclerView's size come from its items rather than from its parent. onMeasure inflates
 * and measures every adapter position through measureChild. It adds up the item sizes along the
 * scrolling axis and takes the cross-axis size from the first item. An EXACTLY spec then overrides
 * either result.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceView;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按全部子项尺寸测量自身大小的 LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();

    /**
     * Scratch buffer of {width, height} that measureChild fills and onMeasure reads after each
     * call; it is reused across positions.
     */
    private int[] childSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // Every position is measured on each pass, so the cost grows with the item count.
        for (int i = 0; i < getItemCount(); i++) {
            // The cross-axis spec comes from the list; the scrolling axis is left UNSPECIFIED.
            measureChild(recycler, i, getOrientation() == HORIZONTAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : widthSpec, getOrientation() == HORIZONTAL ? heightSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), childSize);
            // Example, vertical with item heights 40, 60 and 50: height becomes 150, and width is
            // the first item's width only.
            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // With no breaks, EXACTLY falls through to the empty cases; AT_MOST and UNSPECIFIED keep
        // the summed size even if it exceeds the spec size.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }


    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] mMeasuredDimension) {
        // Any exception is printed and swallowed, leaving childSize holding the previous
        // position's values.
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Padding is subtracted from the list's spec before the item's LayoutParams are
                // resolved against it.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                mMeasuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                mMeasuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The measured view goes straight back to the recycler so the real layout pass can
                // reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
