/*
 * Places one layout view in the region vlayout computed, optionally trimming its height to a fixed
 * size anchored at the region's top or bottom edge. It then measures and lays out the view exactly
 * and notifies the helper registered through setLayoutViewHelper.
 */
package com.dortemex.ui.component.container.fixed;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import app.layout.BorderedLayoutHelper;

/**
 * FixedSizeLayoutHelper 处理尺寸的问题
 */
public abstract class FixedSizeLayoutHelper extends SingleLayoutHelper implements BorderedLayoutHelper {

    /**
     * 固定的高度
     */
    private int size;

    /**
     * 表示FixedSizeConfig设定的Size是否作用于底部（默认是）
     */
    private boolean fromBottom = true;

    /**
     * 布局View绑定后的回调
     */
    private BaseLayoutHelper.LayoutViewBindListener bindListener;

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void setFromTop(boolean bottom) {
        fromBottom = bottom;
    }

    @Override
    public void bindLayoutView(@NonNull View view) {
        // A size of zero or less keeps the region's height; for a region 100..300 with size 40,
        // fromBottom true gives 100..140, false gives 260..300.
        if (size > 0) {
            if (fromBottom) {
                // 从底部算起
                mLayoutRegion.bottom = mLayoutRegion.top + size;
            } else {
                // 从顶部算起
                mLayoutRegion.top = mLayoutRegion.bottom - size;
            }
        }
        // EXACTLY specs force the view to the adjusted region's size, whatever its own layout
        // params ask for.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(), View.MeasureSpec.EXACTLY)
        );
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right, mLayoutRegion.bottom);

        if (bindListener != null) {
            bindListener.onBind(view, this);
        }

        // reset layout region to initial state
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(BaseLayoutHelper.DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        // The helper doubles as the bind listener that bindLayoutView calls back after laying out
        // the view.
        this.bindListener = helper;
    }
}
