/*
 * Binds the ten views of a RecommendTransformersAdapter product card to the holder's fields and
 * clears them on unbind. The ids come from three different resource packages, and each lookup uses
 * the same package that the holder's BindView annotation names. Every lookup is required and
 * typed, so a missing view or a wrong class stops construction with an error naming the field.
 * Unbind throws if it is called after the target has already been cleared.
 */
package cn.DorteMex.Activity.AutomotiveProducts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.view.LabelLayout;
import cn.dortemex.kf.R;

public class RecommendTransformersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendTransformersAdapter.ViewHolder target;

  @UiThread
  public RecommendTransformersAdapter$ViewHolder_ViewBinding(RecommendTransformersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, com.dortemex.android.bbs.R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    // The checked cast here is to the project's LabelLayout, so the view in the layout must be
    // that class or a subclass of it.
    target.tabRightToPrice = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tab_right_to_price, "field 'tabRightToPrice'", LabelLayout.class);
    target.rlPriceTopDesc = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.rl_price_top_desc, "field 'rlPriceTopDesc'", RelativeLayout.class);
    target.tvPriceTopDesc = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_price_top_desc, "field 'tvPriceTopDesc'", TextView.class);
    target.imgPriceTopArrow = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.img_price_top_arrow, "field 'imgPriceTopArrow'", ImageView.class);
    target.tvMoneyTag = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_money_tag, "field 'tvMoneyTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendTransformersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails at the check above.
    this.target = null;

    target.llProduct = null;
    target.imgProduct = null;
    target.imgBanner = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tabRightToPrice = null;
    target.rlPriceTopDesc = null;
    target.tvPriceTopDesc = null;
    target.imgPriceTopArrow = null;
    target.tvMoneyTag = null;
  }

}
