/*
 * Linear layout helper that can fix its layout view's height, growing down from the region's top
 * or up from its bottom. Besides the size and fromTop settings used in bindLayoutView, it hooks
 * afterLayout so that adjustLayout runs for the laid-out range whenever the scroll offset fails
 * isValidScrolled, before the superclass's own post-layout step. A DefaultLayoutViewHelper
 * installed with setLayoutViewHelper is kept as the listener told about each bind.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 支持固定高度的 LinearLayoutHelper<p></p>
 * 布局高度从顶部向下或从底部向上延伸
 */
public abstract class AbstractLinearLayoutHelper extends LinearLayoutHelper
        implements BorderedLayoutHelper {
    public int size;
    public boolean fromTop = true;
    public LayoutViewBindListener bindListener;

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void afterLayout(
            RecyclerView.Recycler recycler,
            RecyclerView.State state,
            int startPosition,
            int endPosition,
            int scrolled,
            LayoutManagerHelper helper
    ) {
        // adjustLayout must run before super.afterLayout so the superclass sees the adjusted state
        // for this pass.
        if (!isValidScrolled(scrolled)) {
            adjustLayout(startPosition, endPosition, helper);
        }
        super.afterLayout(recycler, state, startPosition, endPosition, scrolled, helper);
    }

    @Override
    public void setFromTop(boolean fromTop) {
        this.fromTop = fromTop;
    }

    @Override
    public void bindLayoutView(@NonNull View view) {
        // Size above zero overrides the region height, e.g. top 0 and size 120 from the top gives
        // bottom 120; otherwise the region is kept as laid out.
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
        // EXACTLY specs pin the view to the region, whatever its layout params request.
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right,
                mLayoutRegion.bottom);
        if (bindListener != null) {
            bindListener.onBind(view, this);
        }
        // The region is reset after use, so the next bind depends on the next layout pass to set
        // it again.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }
}
