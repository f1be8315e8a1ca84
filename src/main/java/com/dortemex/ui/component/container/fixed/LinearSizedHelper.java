/*
 * Linear layout helper whose background layout view can be forced to a given height, set through
 * onPositionChanged and anchored by onExpandChanged. Before the parent's afterLayout runs, an
 * invalid scroll amount triggers the parent's adjustLayout on the laid-out range. bindLayoutView
 * trims the region, measures and lays out the view exactly, notifies the listener and clears the
 * region.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public abstract class LinearSizedHelper extends LinearLayoutHelper implements FixedSizeConfig {

    private int size;
    private boolean fromTop = true;

    private BaseLayoutHelper.LayoutViewBindListener bindListener;

    @Override
    public void onPositionChanged(int size) {
        this.size = size;
    }

    @Override
    public void afterLayout(RecyclerView.Recycler recycler, RecyclerView.State state, int startPosition, int endPosition, int scrolled, LayoutManagerHelper helper) {
        // The parent's isValidScrolled decides whether the scroll amount counts. When it does not,
        // adjustLayout repositions items startPosition to endPosition before the normal
        // after-layout work runs.
        if (!isValidScrolled(scrolled)) {
            adjustLayout(startPosition, endPosition, helper);
        }
        super.afterLayout(recycler, state, startPosition, endPosition, scrolled, helper);
    }

    @Override
    public void onExpandChanged(boolean expand) {
        this.fromTop = expand;
    }

    @Override
    public void bindLayoutView(@NonNull View layoutView) {
        // Example: with top 0, bottom 300 and size 120, keeping the top gives bottom 120;
        // otherwise top becomes 180.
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
