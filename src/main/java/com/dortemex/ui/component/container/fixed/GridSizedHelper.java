/*
 * Grid layout helper whose background layout view can be forced to a given height. The
 * constructors only pass span count and gaps to the parent. onPositionChanged stores the height,
 * and onExpandChanged chooses whether the top or the bottom edge stays fixed. bindLayoutView
 * applies the height, lays out the view exactly and notifies the stored listener.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public abstract class GridSizedHelper extends GridLayoutHelper implements FixedSizeConfig {

    private int size;
    private boolean fromTop = true;

    private BaseLayoutHelper.LayoutViewBindListener bindListener;

    public GridSizedHelper(int spanCount) {
        super(spanCount);
    }

    public GridSizedHelper(int spanCount, int lineGap) {
        super(spanCount, lineGap);
    }

    public GridSizedHelper(int spanCount, int lineGap, int vGap) {
        super(spanCount, lineGap, vGap);
    }

    public GridSizedHelper(int spanCount, int lineGap, int vGap, int hGap) {
        super(spanCount, lineGap, vGap, hGap);
    }

    @Override
    public void onPositionChanged(int size) {
        this.size = size;
    }

    @Override
    public void onExpandChanged(boolean expand) {
        this.fromTop = expand;
    }

    @Override
    public void bindLayoutView(@NonNull View layoutView) {
        // A size of 0 or less keeps the computed region. With top 20, bottom 220 and size 80,
        // keeping the top gives bottom 100; otherwise top becomes 140.
        if (size > 0) {
            if (fromTop) {
                mLayoutRegion.bottom = mLayoutRegion.top + size;
            } else {
                mLayoutRegion.top = mLayoutRegion.bottom - size;
            }
        }
        layoutView.measure(View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(), View.MeasureSpec.EXACTLY));
        layoutView.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right, mLayoutRegion.bottom);
        if (null != bindListener) {
            bindListener.onBind(layoutView, this);
        }
        // Zeroing the region after each bind means the next bind depends on layout filling the
        // region again.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(BaseLayoutHelper.DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        this.bindListener = helper;
    }
}
