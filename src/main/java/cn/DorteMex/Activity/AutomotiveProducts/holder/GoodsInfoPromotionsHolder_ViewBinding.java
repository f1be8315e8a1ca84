/*
 * Wires GoodsInfoPromotionsHolder's five views from a source view. Taps on the coupon row and the
 * promotion row go to the holder's onClick through DebouncingOnClickListener. Those two views are
 * kept in fields so unbind can detach their listeners. findRequiredView throws when an id is
 * missing from the layout, and unbind may run only once, because it clears the target and a second
 * call throws IllegalStateException.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public class GoodsInfoPromotionsHolder_ViewBinding implements Unbinder {
  private GoodsInfoPromotionsHolder target;

  /**
   * Kept only so unbind can remove this view's click listener; promotionRootView has the same
   * role.
   */
  private View couponTabsRootView;

  private View promotionRootView;

  @UiThread
  public GoodsInfoPromotionsHolder_ViewBinding(final GoodsInfoPromotionsHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLlCouponPromotionRoot = Utils.findRequiredViewAsType(source, R.id.ll_coupon_promotion_root, "field 'mLlCouponPromotionRoot'", LinearLayout.class);
    target.mLlCouponTabsLayout = Utils.findRequiredViewAsType(source, R.id.ll_gifts, "field 'mLlCouponTabsLayout'", LinearLayout.class);
    // Looked up untyped first so the same view can receive both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_car_goods_get_coupons, "field 'mLlCouponTabsRoot' and method 'onClick'");
    target.mLlCouponTabsRoot = Utils.castView(view, R.id.ll_car_goods_get_coupons, "field 'mLlCouponTabsRoot'", LinearLayout.class);
    couponTabsRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLvPromotions = Utils.findRequiredViewAsType(source, R.id.lv_promotions, "field 'mLvPromotions'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.ll_promotion_root, "field 'mLlPromotionRoot' and method 'onClick'");
    target.mLlPromotionRoot = Utils.castView(view, R.id.ll_promotion_root, "field 'mLlPromotionRoot'", LinearLayout.class);
    promotionRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoPromotionsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCouponPromotionRoot = null;
    target.mLlCouponTabsLayout = null;
    target.mLlCouponTabsRoot = null;
    target.mLvPromotions = null;
    target.mLlPromotionRoot = null;

    // Detaching the listeners stops taps from reaching the holder after its fields have been
    // cleared.
    couponTabsRootView.setOnClickListener(null);
    couponTabsRootView = null;
    promotionRootView.setOnClickListener(null);
    promotionRootView = null;
  }
}
