/*
 * Wires a MelveRixHeadViewHolder to its layout: each id is looked up in the source view and stored
 * in the holder's matching field. The four tappable views get listeners that pass the tapped view
 * to the holder's onClick. Those four views are also kept here so unbind can detach their
 * listeners. unbind clears the holder's fields and may run only once; a second call throws.
 */
package cn.DorteMex.Activity.melverix.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;

public class MelveRixHeadViewHolder_ViewBinding implements Unbinder {
  public MelveRixHeadViewHolder target;

  public View rlGiftCouponsRootView;

  public View tvTab1View;

  public View tvTab2View;

  public View processParentView;

  @UiThread
  public MelveRixHeadViewHolder_ViewBinding(final MelveRixHeadViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_include_car_service, "field 'mLlRoot'", LinearLayout.class);
    target.mLlGetGiftCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'mLlGetGiftCoupons'", LinearLayout.class);
    // The coupon area is both a field and a tap target, so it is found once, cast for the field
    // and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_gift_coupons, "field 'mRlGetGiftCouponsRoot' and method 'onClick'");
    target.mRlGetGiftCouponsRoot = Utils.castView(view, R.id.rl_gift_coupons, "field 'mRlGetGiftCouponsRoot'", RelativeLayout.class);
    rlGiftCouponsRootView = view;
    // DebouncingOnClickListener drops further clicks until its posted reset runs, ahead of
    // onClick's own 300 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFlGlassTab = Utils.findRequiredViewAsType(source, R.id.fl_glass_tab, "field 'mFlGlassTab'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'mTvTab1' and method 'onClick'");
    target.mTvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'mTvTab2' and method 'onClick'");
    target.mTvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The indicators are plain Views, so no cast is needed.
    target.mTab_indicator_1 = Utils.findRequiredView(source, R.id.tab_indicator_1, "field 'mTab_indicator_1'");
    target.mTab_indicator_2 = Utils.findRequiredView(source, R.id.tab_indicator_2, "field 'mTab_indicator_2'");
    // The process area has no field; it is kept only so its listener can be attached and later
    // removed.
    view = Utils.findRequiredView(source, R.id.ll_process_parent, "method 'onClick'");
    processParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MelveRixHeadViewHolder target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of reaching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mLlGetGiftCoupons = null;
    target.mRlGetGiftCouponsRoot = null;
    target.mFlGlassTab = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTab_indicator_1 = null;
    target.mTab_indicator_2 = null;

    // Removing the listeners stops taps from reaching a holder whose view fields are now null.
    rlGiftCouponsRootView.setOnClickListener(null);
    rlGiftCouponsRootView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    processParentView.setOnClickListener(null);
    processParentView = null;
  }
}
