/*
 * Base for fix-area layout helpers that can pin the layout view to a fixed height, measured down
 * from the region's top or up from its bottom, and then notify a bind listener. size and fromTop
 * are set through the BorderedLayoutHelper setters and read only in bindLayoutView; installing a
 * DefaultLayoutViewHelper through setLayoutViewHelper also makes it that listener.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper;

public abstract class AbstractFixAreaLayoutHelper extends FixAreaLayoutHelper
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
        // A size of 0 or less keeps the region's own height; e.g. top 100 with size 40 from the
        // top gives bottom 140, and bottom 500 from the bottom gives top 460.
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
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right,
                mLayoutRegion.bottom);
        if (bindListener != null) {
            bindListener.onBind(view, this);
        }
        // The region is cleared after placing the view, so the next bind works only from what the
        // next layout pass writes into it.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        // The same helper object serves as the listener, so replacing the helper also replaces who
        // receives onBind.
        bindListener = helper;
    }
}
