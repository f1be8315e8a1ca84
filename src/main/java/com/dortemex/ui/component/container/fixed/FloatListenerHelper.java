/*
 * Floating layout helper that measures and lays out its background layout view exactly to the
 * computed region. It then notifies the bind listener taken from the default view helper and
 * clears the region.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;

public abstract class FloatListenerHelper extends FloatLayoutHelper {

    private BaseLayoutHelper.LayoutViewBindListener bindListener;

    @Override
    public void bindLayoutView(@NonNull View layoutView) {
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
        // Stored here because this bindLayoutView replaces the parent's and calls the listener
        // itself.
        this.bindListener = helper;
    }
}
