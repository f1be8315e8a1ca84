/*
 * Connects the rank dialog's layout to its fields. It looks up the icon, name, attribute and
 * progress views by id and wires the close view to the fragment's onClick() through a debouncing
 * listener. unbind reverses this once and sets the references to null, so the fragment stops
 * holding the destroyed views.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class CarGoodsRankDialogFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; null afterwards marks the binding as already released.
     */
    private CarGoodsRankDialogFragment target;

    private View closeView;

    @UiThread
    public CarGoodsRankDialogFragment_ViewBinding(final CarGoodsRankDialogFragment carGoodsRankDialogFragment, View view) {
        this.target = carGoodsRankDialogFragment;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or has the wrong view type.
        carGoodsRankDialogFragment.ivCarIcon = Utils.findRequiredViewAsType(view, R.id.iv_car_icon, "field 'ivCarIcon'", ImageView.class);
        carGoodsRankDialogFragment.tvCarName = Utils.findRequiredViewAsType(view, com.dortemex.android.bbs.R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        carGoodsRankDialogFragment.tvCarAttribute = Utils.findRequiredViewAsType(view, R.id.tv_car_attribute, "field 'tvCarAttribute'", TextView.class);
        carGoodsRankDialogFragment.pb = Utils.findRequiredViewAsType(view, R.id.pb, "field 'pb'", ProgressBar.class);
        // Kept in a field so unbind can remove its listener.
        View closeButton = Utils.findRequiredView(view, cn.dortemex.kf.R.id.tv_close, "method 'onClick'");
        this.closeView = closeButton;
        // The debouncing listener keeps quick repeat taps from each calling onClick().
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                carGoodsRankDialogFragment.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarGoodsRankDialogFragment carGoodsRankDialogFragment = this.target;
        // A second unbind throws instead of passing silently.
        if (carGoodsRankDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        carGoodsRankDialogFragment.ivCarIcon = null;
        carGoodsRankDialogFragment.tvCarName = null;
        carGoodsRankDialogFragment.tvCarAttribute = null;
        carGoodsRankDialogFragment.pb = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
