/*
 * Base layout helper whose background layout view can be forced to a given height.
 * onPositionChanged stores the height and onExpandChanged picks the fixed edge. bindLayoutView
 * trims the region, measures and lays out the view exactly, calls the stored listener and then
 * clears the region.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

public abstract class SizedLayoutHelper extends BaseLayoutHelper implements FixedSizeConfig {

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
        // A height of 0 or less keeps the region as computed.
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

    /**
     * Both setters replace the stored listener, so whichever of this and setLayoutViewHelper is
     * called last receives onBind.
     */
    @Override
    public void setLayoutViewBindListener(BaseLayoutHelper.LayoutViewBindListener bindListener) {
        super.setLayoutViewBindListener(bindListener);
        this.bindListener = bindListener;
    }
}
