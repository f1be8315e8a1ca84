/*
 * Butter Knife binding for SPProductListVH. The constructor resolves the five tile views and
 * assigns them to the holder, and unbind nulls them once. The ids come from the same R classes as
 * the holder's @BindView annotations, so both must change together.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.view.imageview.SquareImageView;

import com.dortemex.android.bbs.R;

public class SPProductListVH_ViewBinding implements Unbinder {

    private SPProductListVH target;

    @UiThread
    public SPProductListVH_ViewBinding(SPProductListVH target, View view) {
        this.target = target;
        // Views are fetched as their concrete types, including SquareImageView and ArialTextView,
        // so a layout that uses plain views with these ids throws here.
        target.imgProduct = Utils.findRequiredViewAsType(view, R.id.img_product, "field 'imgProduct'", SquareImageView.class);
        target.tvLevelMark = Utils.findRequiredViewAsType(view, cn.DorteMex.android.R.id.tv_level_mark, "field 'tvLevelMark'", TextView.class);
        target.tvTitleProduct = Utils.findRequiredViewAsType(view, cn.DorteMex.android.R.id.tv_title_product, "field 'tvTitleProduct'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, cn.dortemex.kf.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvMarketPrice = Utils.findRequiredViewAsType(view, R.id.tv_market_price, "field 'tvMarketPrice'", ArialTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SPProductListVH target = this.target;
        // A repeated unbind throws because target was cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgProduct = null;
        target.tvLevelMark = null;
        target.tvTitleProduct = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
    }
}
