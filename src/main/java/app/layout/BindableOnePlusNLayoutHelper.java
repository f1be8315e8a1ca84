/*
 * Binds the background view of a one-plus-n layout by measuring and placing it exactly over the
 * current layout region, notifying bindListener, then zeroing the region. Both setters write the
 * same field, so whichever of setLayoutViewBindListener or setLayoutViewHelper runs last receives
 * onBind.
 */
package app.layout;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;

/*
 * Bindable one plus n
 * */
public class BindableOnePlusNLayoutHelper extends OnePlusNLayoutHelper {

    public LayoutViewBindListener bindListener;


    @Override
    public void bindLayoutView(@NonNull View layoutView) {
        layoutView.measure(View.MeasureSpec.makeMeasureSpec(mLayoutRegion.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mLayoutRegion.height(), View.MeasureSpec.EXACTLY));

        layoutView.layout(mLayoutRegion.left, mLayoutRegion.top, mLayoutRegion.right, mLayoutRegion.bottom);

        if (null != bindListener) {
            bindListener.onBind(layoutView, this);
        }

        // Zeroed after binding so the next bind starts from an empty region.
        mLayoutRegion.set(0, 0, 0, 0);
    }

    @Override
    public void setLayoutViewBindListener(LayoutViewBindListener listener) {
        super.setLayoutViewBindListener(listener);
        bindListener = listener;
    }

    @Override
    public void setLayoutViewHelper(DefaultLayoutViewHelper helper) {
        super.setLayoutViewHelper(helper);
        bindListener = helper;
    }

}
