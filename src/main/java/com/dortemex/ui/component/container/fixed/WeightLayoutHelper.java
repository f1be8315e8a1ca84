/*
 * One-plus-N layout helper whose background layout view is measured and laid out exactly to the
 * computed region. The view is then passed to the bind listener and the region is cleared.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;

public class WeightLayoutHelper extends OnePlusNLayoutHelper {

    /**
     * Set by either setLayoutViewBindListener or setLayoutViewHelper; the later call wins.
     */
    private LayoutViewBindListener bindListener;

    @Override
    public void bindLayoutView(@NonNull View layoutView) {
        layoutView.measure(View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(), View.MeasureSpec.EXACTLY));
        layoutView.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right, mLayoutRegion.bottom);
        if (null != bindListener) {
            bindListener.onBind(layoutView, this);
        }
        // The region is cleared after each bind, so the next bind needs a fresh region from
        // layout.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewBindListener(LayoutViewBindListener listener) {
        super.setLayoutViewBindListener(listener);
        this.bindListener = listener;
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        this.bindListener = helper;
    }
}
