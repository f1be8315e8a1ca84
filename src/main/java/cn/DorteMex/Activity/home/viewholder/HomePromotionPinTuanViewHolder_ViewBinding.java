/*
 * Looks up each of the group-buy holder's views by id in the inflated layout and assigns it to the
 * matching field, and nulls them all again on unbind.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public class HomePromotionPinTuanViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; null means the bindings have already been
   * released.
   */
  private HomePromotionPinTuanViewHolder target;

  @UiThread
  public HomePromotionPinTuanViewHolder_ViewBinding(HomePromotionPinTuanViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // uses the quoted field name in its error message.
    target.ivPromotionPintuan = Utils.findRequiredViewAsType(source, R.id.iv_promotion_pintuan, "field 'ivPromotionPintuan'", ImageView.class);
    target.tvPromotionPintuanTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_pintuan_title, "field 'tvPromotionPintuanTitle'", TextView.class);
    target.tvPromotionPintuanSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_pintuan_subtitle, "field 'tvPromotionPintuanSubtitle'", TextView.class);
    target.ivPromotionPintuanProduct = Utils.findRequiredViewAsType(source, R.id.iv_promotion_pintuan_product, "field 'ivPromotionPintuanProduct'", ImageView.class);
    // The price field needs the custom medium-weight text view type, not a plain TextView.
    target.tvPromotionPintuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_promotion_pintuan_price, "field 'tvPromotionPintuanPrice'", TuhuMediumTextView.class);
    target.tvPromotionPintuanCount = Utils.findRequiredViewAsType(source, R.id.tv_promotion_pintuan_count, "field 'tvPromotionPintuanCount'", TextView.class);
    target.rlPromotionPintuan = Utils.findRequiredViewAsType(source, R.id.rl_promotion_pintuan, "field 'rlPromotionPintuan'", FrameLayout.class);
    target.ivPromotionWorthBuy = Utils.findRequiredViewAsType(source, R.id.iv_promotion_worth_buy, "field 'ivPromotionWorthBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePromotionPinTuanViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later unbind hits the check
    // above.
    this.target = null;

    // Nulling the fields lets the views be collected while the holder object lives on.
    target.ivPromotionPintuan = null;
    target.tvPromotionPintuanTitle = null;
    target.tvPromotionPintuanSubtitle = null;
    target.ivPromotionPintuanProduct = null;
    target.tvPromotionPintuanPrice = null;
    target.tvPromotionPintuanCount = null;
    target.rlPromotionPintuan = null;
    target.ivPromotionWorthBuy = null;
  }
}
