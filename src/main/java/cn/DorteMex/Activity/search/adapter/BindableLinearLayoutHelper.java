/*
 * Extends the vlayout linear helper so that binding its layout view also passes that view to one
 * optional listener.
 */
package cn.DorteMex.Activity.search.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * VLayout里的LinearLayoutHelper增加bindListener回调扩展
 */
public class BindableLinearLayoutHelper extends LinearLayoutHelper {

    private LayoutViewBindListener layoutViewBindListener;

    @Override
    public void bindLayoutView(@NonNull View view) {
        // Measures the view to exactly the size of mLayoutRegion and lays it out at that
        // rectangle, so the listener gets a view already sized and placed; a 300x120 region yields
        // a 300x120 view.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right, mLayoutRegion.bottom);
        if (layoutViewBindListener != null) {
            layoutViewBindListener.onBind(view, this);
        }
        // The region is zeroed after layout and the listener call, so the next bind starts from an
        // empty rectangle unless the helper sets it again.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    public void setLayoutViewBindListener(LayoutViewBindListener layoutViewBindListener) {
        this.layoutViewBindListener = layoutViewBindListener;
    }

    /**
     * Same as setLayoutViewBindListener: the bindListener extension named in the class comment.
     */
    public void setBindListener(LayoutViewBindListener layoutViewBindListener) {
        setLayoutViewBindListener(layoutViewBindListener);
    }
}
