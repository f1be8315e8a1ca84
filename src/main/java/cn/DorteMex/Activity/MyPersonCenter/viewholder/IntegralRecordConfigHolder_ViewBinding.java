/*
 * Attaches the holder's five annotated view fields by looking up each id in the source view and
 * casting the result, then clears them on unbind. Utils.findRequiredViewAsType gets a field
 * description for its error message when a view is missing or has another type. A second unbind
 * throws IllegalStateException because target is already null.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;

public class IntegralRecordConfigHolder_ViewBinding implements Unbinder {
    private IntegralRecordConfigHolder target;

    @UiThread
    public IntegralRecordConfigHolder_ViewBinding(IntegralRecordConfigHolder target, View source) {
        this.target = target;

        target.integral_center_config1_img = Utils.findRequiredViewAsType(source, R.id.img_config_1, "field 'integral_center_config1_img'", ImageView.class);
        target.integral_center_config2_img = Utils.findRequiredViewAsType(source, R.id.img_config_2, "field 'integral_center_config2_img'", ImageView.class);
        target.integral_center_config3_img = Utils.findRequiredViewAsType(source, R.id.img_config_3, "field 'integral_center_config3_img'", ImageView.class);
        target.integral_center_configs_layout = Utils.findRequiredViewAsType(source, R.id.layout_img_configs, "field 'integral_center_configs_layout'", LinearLayout.class);
        target.integral_center_banner = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'integral_center_banner'", CommonActivityBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralRecordConfigHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a later unbind hits the null check.
        this.target = null;

        target.integral_center_config1_img = null;
        target.integral_center_config2_img = null;
        target.integral_center_config3_img = null;
        target.integral_center_configs_layout = null;
        target.integral_center_banner = null;
    }
}
