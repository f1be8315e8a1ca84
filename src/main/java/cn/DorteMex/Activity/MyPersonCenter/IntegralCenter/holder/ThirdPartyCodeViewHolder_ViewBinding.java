/*
 * Connects ThirdPartyCodeViewHolder's three annotated fields to views found under the given root,
 * and releases them again on unbind. The constructor belongs on the UI thread and needs a root
 * that holds all three ids; unbind may run only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.view.imageview.SquareImageView;

import com.dortemex.android.bbs.R;

public class ThirdPartyCodeViewHolder_ViewBinding implements Unbinder {
    private ThirdPartyCodeViewHolder target;

    @UiThread
    public ThirdPartyCodeViewHolder_ViewBinding(ThirdPartyCodeViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name labels that error.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", SquareImageView.class);
        target.tvTitleProduct = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_title_product, "field 'tvTitleProduct'", TextView.class);
        target.tvIntegralPay = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_integral_pay, "field 'tvIntegralPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdPartyCodeViewHolder target = this.target;
        // A second unbind fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProduct = null;
        target.tvTitleProduct = null;
        target.tvIntegralPay = null;
    }
}
