/*
 * Wires ResultEasyMaintenanceHolder to its layout. The constructor looks up each view by resource
 * id and stores it into the holder's matching field. unbind() later sets those fields back to null
 * so the holder stops referencing the views. It is meant to run once per bind, on the UI thread.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public class ResultEasyMaintenanceHolder_ViewBinding implements Unbinder {

    /**
     * The holder whose fields are filled. It is null after unbind(), and that null is what marks
     * the binding as already released.
     */
    private ResultEasyMaintenanceHolder target;


    @UiThread
    public ResultEasyMaintenanceHolder_ViewBinding(ResultEasyMaintenanceHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception that names the quoted field if the id is
        // missing from the layout or the view has another type, so a layout mismatch shows up at
        // construction time.
        target.tvEasyMaintenanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_easy_maintenance_title, "field 'tvEasyMaintenanceTitle'", TuhuMediumTextView.class);
        target.imgEasyMaintenance = Utils.findRequiredViewAsType(source, R.id.img_easy_maintenance, "field 'imgEasyMaintenance'", ImageView.class);
        target.llEasyMaintenanceInfo = Utils.findRequiredViewAsType(source, R.id.ll_easy_maintenance_info, "field 'llEasyMaintenanceInfo'", LinearLayout.class);
        target.tvEasyMaintenancePrice = Utils.findRequiredViewAsType(source, R.id.tv_easy_maintenance_price, "field 'tvEasyMaintenancePrice'", TuhuMediumTextView.class);
        target.tvEasyMaintenanceOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_easy_maintenance_original_price, "field 'tvEasyMaintenanceOriginalPrice'", TuhuRegularTextView.class);
        target.tvEasyMaintenanceCar = Utils.findRequiredViewAsType(source, R.id.tv_easy_maintenance_car, "field 'tvEasyMaintenanceCar'", TextView.class);
        target.tvMarketPriceIcon = Utils.findRequiredViewAsType(source, R.id.tv_market_price_icon, "field 'tvMarketPriceIcon'", TuhuRegularTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResultEasyMaintenanceHolder target = this.target;
        // A second unbind() call fails here instead of passing silently, because the first call
        // set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping every view reference lets the views be collected even if the holder object
        // itself lives on.
        target.tvEasyMaintenanceTitle = null;
        target.imgEasyMaintenance = null;
        target.llEasyMaintenanceInfo = null;
        target.tvEasyMaintenancePrice = null;
        target.tvEasyMaintenanceOriginalPrice = null;
        target.tvEasyMaintenanceCar = null;
        target.tvMarketPriceIcon = null;
    }
}
