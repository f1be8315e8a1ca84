/*
 * Fix layout helper whose background layout view can be forced to a given height. The constructors
 * pass anchor position, coordinate type and sticky range to the parent. onPositionChanged stores
 * the height, and onExpandChanged picks which edge stays put. bindLayoutView trims the region to
 * the height, measures and lays out the view exactly, then notifies the listener.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;

public abstract class FixSizedHelper extends FixLayoutHelper implements FixedSizeConfig {
    private int size;
    private boolean fromTop = true;

    private BaseLayoutHelper.LayoutViewBindListener bindListener;

    public FixSizedHelper(int anchorPosition, int coordinateType) {
        super(anchorPosition, coordinateType);
    }

    public FixSizedHelper(int anchorPosition, int coordinateType, int stickyRange) {
        super(anchorPosition, coordinateType, stickyRange);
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
        // The region is zeroed after binding, so a later bind with no new layout pass would
        // measure the view at 0 by 0.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(BaseLayoutHelper.DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        // The default view helper is kept as the bind listener so that onBind still fires, because
        // this bindLayoutView does not call the parent's.
        this.bindListener = helper;
    }
}
