/*
 * Pull-to-refresh header container that measures its first child at its natural height and places
 * it bottom-aligned. When this layout is shorter than the child, only the child's lower part falls
 * inside its bounds. onMeasure measures the child with an unspecified height before sizing this
 * layout from the given specs. onLayout then positions only that child using its margins. Children
 * beyond the first are neither measured nor placed.
 */
package com.dortemex.paysdk.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新的headerLayout
 */
public class RefreshHeaderLayout extends ViewGroup {

    public RefreshHeaderLayout(Context context) {
        super(context, null, 0);
    }

    public RefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void layoutChildren() {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        final int childRight = width - getPaddingRight();
        final int childBottom = height - getPaddingBottom();
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            final int cWidth = child.getMeasuredWidth();
            final int cHeight = child.getMeasuredHeight();
            // The cast relies on the child having MarginLayoutParams, which the
            // generateLayoutParams overrides below produce.
            ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            childLeft += clp.leftMargin;
            // 子view底部与本布局底部对齐
            childTop += clp.topMargin - (cHeight - height);
            child.layout(childLeft, childTop, childLeft + cWidth, childTop + cHeight);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            int widthUsed = 0;
            // A height spec of UNSPECIFIED lets the child choose its own height; the width follows
            // this layout's spec minus its padding and the child's horizontal margins.
            measureChildWithMargins(child, widthMeasureSpec, widthUsed, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0);

        }
        // This layout's own size comes from the given specs through the default measurement, not
        // from the child's measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Margin-aware params whose constructors only delegate to MarginLayoutParams.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

    }

}
