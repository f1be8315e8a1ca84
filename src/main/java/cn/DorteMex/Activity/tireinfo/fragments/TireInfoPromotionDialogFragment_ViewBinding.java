/*
 * Butter Knife binding for TireInfoPromotionDialogFragment. The constructor looks up each view by
 * id inside the inflated source view and writes it into the fragment's package-visible fields,
 * then wires the close button to the fragment's onViewClicked. unbind reverses this by clearing
 * every field and the close listener, so the fragment no longer references the views. The
 * constructor must run on the main thread after the layout is inflated, and unbind may be called
 * only once.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

public class TireInfoPromotionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; a null value marks the binding as already cleared.
   */
  private TireInfoPromotionDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener from the close button.
   */
  private View couponsCloseView;

  @UiThread
  public TireInfoPromotionDialogFragment_ViewBinding(TireInfoPromotionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type. Every one of these ids, including both the plain and the New
    // price-calculation views, must therefore exist in the layout.
    target.rvPromotionCoupons = Utils.findRequiredViewAsType(source, R.id.rv_promotion_coupons, "field 'rvPromotionCoupons'", RecyclerView.class);
    target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_title, "field 'tvPromotionTitle'", TextView.class);
    target.svNewPromotionLayout = Utils.findRequiredViewAsType(source, R.id.sv_new_promotion_layout, "field 'svNewPromotionLayout'", ScrollView.class);
    target.rlPriceCalculate = Utils.findRequiredViewAsType(source, R.id.rl_price_calculate, "field 'rlPriceCalculate'", RelativeLayout.class);
    target.rlPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_layout, "field 'rlPriceLayout'", RelativeLayout.class);
    target.thPriceLayoutView = Utils.findRequiredViewAsType(source, R.id.th_price_layout_view, "field 'thPriceLayoutView'", THDesignPriceLayoutView.class);
    target.llCalculatePriceFormula = Utils.findRequiredViewAsType(source, R.id.ll_calculate_price_formula, "field 'llCalculatePriceFormula'", LinearLayout.class);
    target.rlCurrentUsePromotion = Utils.findRequiredViewAsType(source, R.id.rl_current_use_promotion, "field 'rlCurrentUsePromotion'", RelativeLayout.class);
    target.tvShopModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_module_title, "field 'tvShopModuleTitle'", THDesignTextView.class);
    target.llCurrentUsePromotion = Utils.findRequiredViewAsType(source, R.id.ll_current_use_promotion, "field 'llCurrentUsePromotion'", LinearLayout.class);
    target.llOtherPromotion = Utils.findRequiredViewAsType(source, R.id.ll_other_promotion, "field 'llOtherPromotion'", LinearLayout.class);
    target.tvOtherPromotion = Utils.findRequiredViewAsType(source, R.id.tv_other_promotion, "field 'tvOtherPromotion'", THDesignTextView.class);
    target.llOtherPromotionItem = Utils.findRequiredViewAsType(source, R.id.ll_other_promotion_item, "field 'llOtherPromotionItem'", LinearLayout.class);
    target.tvCalculateLeft = Utils.findRequiredViewAsType(source, R.id.tv_calculate_left, "field 'tvCalculateLeft'", THDesignTextView.class);
    target.tvCalculateRight1 = Utils.findRequiredViewAsType(source, R.id.tv_calculate_right_1, "field 'tvCalculateRight1'", THDesignTextView.class);
    target.tvCalculateRight2 = Utils.findRequiredViewAsType(source, R.id.tv_calculate_right_2, "field 'tvCalculateRight2'", THDesignTextView.class);
    target.tvCalculateRight3 = Utils.findRequiredViewAsType(source, R.id.tv_calculate_right_3, "field 'tvCalculateRight3'", THDesignTextView.class);
    target.rlPriceCalculateNew = Utils.findRequiredViewAsType(source, R.id.rl_price_calculate_new, "field 'rlPriceCalculateNew'", RelativeLayout.class);
    target.tvTakePriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_take_price_desc, "field 'tvTakePriceDesc'", THDesignTextView.class);
    target.thPriceLayoutViewNew = Utils.findRequiredViewAsType(source, R.id.th_price_layout_view_new, "field 'thPriceLayoutViewNew'", THDesignPriceLayoutView.class);
    target.llCalculatePriceFormulaNew = Utils.findRequiredViewAsType(source, R.id.ll_calculate_price_formula_new, "field 'llCalculatePriceFormulaNew'", LinearLayout.class);
    // Looked up as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.coupons_close, "method 'onViewClicked'");
    couponsCloseView = view;
    // Debouncing drops repeat clicks that arrive before Butter Knife re-enables clicks on the next
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TireInfoPromotionDialogFragment target = this.target;
    // A second unbind call throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    // Nulling each field lets the views be garbage collected while the fragment instance lives on;
    // fragment code touching these fields after unbind sees null.
    target.rvPromotionCoupons = null;
    target.tvPromotionTitle = null;
    target.svNewPromotionLayout = null;
    target.rlPriceCalculate = null;
    target.rlPriceLayout = null;
    target.thPriceLayoutView = null;
    target.llCalculatePriceFormula = null;
    target.rlCurrentUsePromotion = null;
    target.tvShopModuleTitle = null;
    target.llCurrentUsePromotion = null;
    target.llOtherPromotion = null;
    target.tvOtherPromotion = null;
    target.llOtherPromotionItem = null;
    target.tvCalculateLeft = null;
    target.tvCalculateRight1 = null;
    target.tvCalculateRight2 = null;
    target.tvCalculateRight3 = null;
    target.rlPriceCalculateNew = null;
    target.tvTakePriceDesc = null;
    target.thPriceLayoutViewNew = null;
    target.llCalculatePriceFormulaNew = null;

    // Detaching the listener removes the anonymous class that holds the fragment, so the close
    // button no longer references it.
    couponsCloseView.setOnClickListener(null);
    couponsCloseView = null;
  }
}
