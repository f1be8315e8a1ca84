/*
 * Connects the @BindView fields of IntegralCenterHeadHolder to views in its item layout. The
 * constructor looks up each id under the given root view and assigns the result to the matching
 * field, and unbind sets those fields back to null. ButterKnife.bind(this, itemView) in the holder
 * finds this class by its name, so the field list here must follow the holder's annotations.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;

public class IntegralCenterHeadHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private IntegralCenterHeadHolder target;

    @UiThread
    public IntegralCenterHeadHolder_ViewBinding(IntegralCenterHeadHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view has another type, and the quoted text names the field in that message.
        target.integral_center_tv_num = Utils.findRequiredViewAsType(source, R.id.integral_center_tv_num, "field 'integral_center_tv_num'", TextView.class);
        // The layout id bannerLayout feeds the field integral_center_banner, so the id and the
        // field name differ here.
        target.integral_center_banner = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'integral_center_banner'", CommonActivityBanner.class);
        target.ll_movable_window = Utils.findRequiredViewAsType(source, R.id.ll_movable_window, "field 'll_movable_window'", LinearLayout.class);
        target.integral_center_config1_img = Utils.findRequiredViewAsType(source, R.id.img_config_1, "field 'integral_center_config1_img'", ImageView.class);
        target.integral_center_config2_img = Utils.findRequiredViewAsType(source, R.id.img_config_2, "field 'integral_center_config2_img'", ImageView.class);
        target.integral_center_config3_img = Utils.findRequiredViewAsType(source, R.id.img_config_3, "field 'integral_center_config3_img'", ImageView.class);
        target.integral_center_config4_img = Utils.findRequiredViewAsType(source, R.id.img_config_4, "field 'integral_center_config4_img'", ImageView.class);
        target.integral_center_config5_img = Utils.findRequiredViewAsType(source, R.id.img_config_5, "field 'integral_center_config5_img'", ImageView.class);
        target.integral_center_config6_img = Utils.findRequiredViewAsType(source, R.id.img_config_6, "field 'integral_center_config6_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralCenterHeadHolder target = this.target;
        if (target == null) {
            // Calling unbind a second time is an error, not a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the annotated fields are cleared here; the holder's configImages array still refers
        // to the six image views.
        target.integral_center_tv_num = null;
        target.integral_center_banner = null;
        target.ll_movable_window = null;
        target.integral_center_config1_img = null;
        target.integral_center_config2_img = null;
        target.integral_center_config3_img = null;
        target.integral_center_config4_img = null;
        target.integral_center_config5_img = null;
        target.integral_center_config6_img = null;
    }
}
