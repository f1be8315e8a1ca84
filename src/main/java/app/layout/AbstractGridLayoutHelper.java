/*
 * Base for grid layout helpers whose layout view can be cut to a fixed height from the top or
 * bottom edge of its region. The four constructors forward span count and optional horizontal gap,
 * vertical gap and default layout index to GridLayoutHelper unchanged. Setting size and fromTop
 * before layout affects the next bindLayoutView, which measures and places the view, calls the
 * listener installed through setLayoutViewHelper, and clears the region.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public abstract class AbstractGridLayoutHelper extends GridLayoutHelper implements BorderedLayoutHelper {
    public int size;
    public boolean fromTop = true;
    public LayoutViewBindListener bindListener;

    public AbstractGridLayoutHelper(int spanCount) {
        super(spanCount);
    }

    public AbstractGridLayoutHelper(int spanCount, int hGap) {
        super(spanCount, hGap);
    }

    public AbstractGridLayoutHelper(int spanCount, int hGap, int vGap) {
        super(spanCount, hGap, vGap);
    }

    public AbstractGridLayoutHelper(int spanCount, int hGap, int vGap, int defaultLayoutIndex) {
        super(spanCount, hGap, vGap, defaultLayoutIndex);
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void setFromTop(boolean fromTop) {
        this.fromTop = fromTop;
    }

    @Override
    public void bindLayoutView(@NonNull View view) {
        // With size 0 or less the full region height is used; with size 80 and top 20 anchored at
        // the top, bottom becomes 100.
        if (size > 0) {
            if (fromTop) {
                mLayoutRegion.bottom = mLayoutRegion.top + size;
            } else {
                mLayoutRegion.top = mLayoutRegion.bottom - size;
            }
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(),
                View.MeasureSpec.EXACTLY);
        // The view is measured with EXACTLY specs before layout, so it cannot report a size
        // different from the region.
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right,
                mLayoutRegion.bottom);
        if (bindListener != null) {
            // The listener sees the view after it has been placed, with the region still holding
            // its final bounds.
            bindListener.onBind(view, this);
        }
        // Zeroing the region here means later binds rely on the next layout pass to fill it.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }
}
