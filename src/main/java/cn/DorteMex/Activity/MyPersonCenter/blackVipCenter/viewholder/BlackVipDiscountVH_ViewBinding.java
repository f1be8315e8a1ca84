/*
 * Links BlackVipDiscountVH's two public view fields to the views with ids tv_title and
 * black_vip_split_img inside the source view. Each lookup fails if its view is absent or of the
 * wrong type. unbind sets both fields back to null.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.dortemex.kf.R;

import com.dortemex.splitview.SplitImageView;

import butterknife.internal.Utils;

public class BlackVipDiscountVH_ViewBinding implements Unbinder {
    public BlackVipDiscountVH target;

    @UiThread
    public BlackVipDiscountVH_ViewBinding(BlackVipDiscountVH target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.splitImageView = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.black_vip_split_img, "field 'splitImageView'", SplitImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackVipDiscountVH target = this.target;
        // target is cleared right after this check, so unbind works once and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.splitImageView = null;
    }
}
