/*
 * Base for single-item layout helpers that can trim the layout view to a fixed height anchored to
 * the region's top or bottom edge. size and fromTop are stored by the BorderedLayoutHelper setters
 * and applied in bindLayoutView, which then measures and places the view, notifies the listener
 * installed by setLayoutViewHelper, and clears the region.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public abstract class AbstractSingleLayoutHelper extends SingleLayoutHelper
        implements BorderedLayoutHelper {
    public int size;
    public boolean fromTop = true;
    public LayoutViewBindListener bindListener;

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
        // Only positive sizes apply; e.g. bottom 400 with size 100 anchored at the bottom gives
        // top 300.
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
        // Exact specs make the measured size equal to the region computed above.
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right,
                mLayoutRegion.bottom);
        if (bindListener != null) {
            bindListener.onBind(view, this);
        }
        // Cleared after binding, so the region holds no bounds until the next layout pass fills
        // it.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }
}
