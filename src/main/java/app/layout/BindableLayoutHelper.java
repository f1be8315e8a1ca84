/*
 * Lays out a single background view for a layout region. An optional fixed height trims the region
 * from its top or bottom edge, then the view is measured and placed exactly in the region, the
 * bind listener is told, and the region is cleared. setLayoutViewHelper makes the given helper
 * that listener.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;

/*
 * Bindable Layout
 * */
public abstract class BindableLayoutHelper extends BaseLayoutHelper implements PriviRaConverter {

    public BaseLayoutHelper.LayoutViewBindListener bindListener;
    public int fixedHeight;
    public boolean anchorTop = true;

    @Override
    public void setFixedHeight(int height) {
        fixedHeight = height;
    }

    @Override
    public void setAnchorTop(boolean anchorTop) {
        this.anchorTop = anchorTop;
    }

    @Override
    public void bindLayoutView(@NonNull View view) {

        // A positive fixedHeight replaces the region height: with top 100, bottom 400 and
        // fixedHeight 50, anchorTop gives bottom 150, otherwise top 350.
        if (fixedHeight > 0) {
            if (anchorTop) {
                mLayoutRegion.bottom = mLayoutRegion.top + fixedHeight;
            } else {
                mLayoutRegion.top = mLayoutRegion.bottom - fixedHeight;
            }
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(), View.MeasureSpec.EXACTLY));

        view.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right, mLayoutRegion.bottom);

        if (null != bindListener) {
            bindListener.onBind(view, this);
        }

        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }
}
