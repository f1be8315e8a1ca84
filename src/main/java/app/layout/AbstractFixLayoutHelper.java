/*
 * Base for fixed-position layout helpers whose layout view can be limited to a set height,
 * anchored to the region's top or bottom edge, before it is measured and placed. The constructors
 * pass the x and y offsets, and optionally a default layout index, straight to FixLayoutHelper.
 * size and fromTop are consumed in bindLayoutView, and a helper given to setLayoutViewHelper
 * becomes the listener called after each bind.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;

public abstract class AbstractFixLayoutHelper extends FixLayoutHelper
        implements BorderedLayoutHelper {
    public int size;
    public boolean fromTop = true;
    public LayoutViewBindListener bindListener;

    public AbstractFixLayoutHelper(
            int x,
            int y
    ) {
        super(x, y);
    }

    public AbstractFixLayoutHelper(
            int x,
            int y,
            int defaultLayoutIndex
    ) {
        super(x, y, defaultLayoutIndex);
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
        // Non-positive size leaves the region untouched; otherwise only the edge opposite the
        // anchor moves, e.g. bottom 300 with size 50 and fromTop false gives top 250.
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
        // EXACTLY specs force the view to the region's final size, so its own layout params cannot
        // change it.
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right,
                mLayoutRegion.bottom);
        if (bindListener != null) {
            bindListener.onBind(view, this);
        }
        // Clearing the region after layout means every bind depends on a fresh region from the
        // layout pass.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }
}
