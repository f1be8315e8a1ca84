/*
 * Wires PromotionDialogFragment's annotated views and its close-button click in the ButterKnife
 * style, and undoes all of it in unbind.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class PromotionDialogFragment_ViewBinding implements Unbinder {
  private PromotionDialogFragment target;

  private View couponsCloseView;

  @UiThread
  public PromotionDialogFragment_ViewBinding(final PromotionDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout, and the field name is
    // given in the message.
    target.rvPromotionCoupons = Utils.findRequiredViewAsType(source, R.id.rv_promotion_coupons, "field 'rvPromotionCoupons'", RecyclerView.class);
    target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotion_title, "field 'tvPromotionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coupons_close, "method 'onViewClicked'");
    couponsCloseView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession before it calls
    // onViewClicked.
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
    PromotionDialogFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPromotionCoupons = null;
    target.tvPromotionTitle = null;

    // Removing the listener drops the close view's reference back to the fragment.
    couponsCloseView.setOnClickListener(null);
    couponsCloseView = null;
  }
}
