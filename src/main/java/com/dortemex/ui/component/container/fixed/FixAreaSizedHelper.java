/*
 * Fix-area layout helper whose background layout view can be forced to a given height.
 * onPositionChanged stores that height, and onExpandChanged chooses whether the region keeps its
 * top or its bottom edge. bindLayoutView then trims the region, measures and lays out the view
 * exactly, notifies the bind listener and clears the region.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper;

public abstract class FixAreaSizedHelper extends FixAreaLayoutHelper implements FixedSizeConfig {
    private int size;
    private boolean fromTop = true;

    private BaseLayoutHelper.LayoutViewBindListener bindListener;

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
        // A size of 0 or less leaves the region as computed. With top 100, bottom 400 and size 50,
        // keeping the top gives bottom 150; otherwise top becomes 350.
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
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(BaseLayoutHelper.DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        this.bindListener = helper;
    }
}
