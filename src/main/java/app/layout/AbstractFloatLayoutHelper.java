/*
 * Base for floating layout helpers that measure and place the layout view over the whole current
 * region, then pass it to a bind listener. Unlike the other helpers here it has no size or anchor
 * settings, and setLayoutViewHelper makes the installed helper the listener.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.FloatLayoutHelper;

public abstract class AbstractFloatLayoutHelper extends FloatLayoutHelper {
    public LayoutViewBindListener bindListener;

    @Override
    public void bindLayoutView(@NonNull View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(),
                View.MeasureSpec.EXACTLY);
        // Both specs are EXACTLY, so the view takes the region's width and height as given.
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right,
                mLayoutRegion.bottom);
        if (bindListener != null) {
            bindListener.onBind(view, this);
        }
        // The region is zeroed once the view is placed and the listener has run.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }
}
