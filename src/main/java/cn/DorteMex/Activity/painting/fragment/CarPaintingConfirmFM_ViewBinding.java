/*
 * Attaches the views of an inflated layout to fields of a CarPaintingConfirmFM and routes clicks
 * on four of them to its onClick method, then reverses both. The constructor looks up each view in
 * source by resource id and stores it, cast to the field's type, on the target. For the four
 * clickable views it also keeps its own reference and installs a debouncing listener. unbind must
 * follow the constructor exactly once: it nulls the target's fields, removes the four listeners
 * and drops its own references, and a second call throws IllegalStateException.
 */
package cn.DorteMex.Activity.painting.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public class CarPaintingConfirmFM_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private CarPaintingConfirmFM target;

  /**
   * Kept, like the other three View fields, only so unbind can remove the click listener installed
   * on this view.
   */
  private View iftCloseView;

  private View iftMianTipView;

  private View iftPaintingCategoryTipView;

  private View btnConfirmView;

  @UiThread
  public CarPaintingConfirmFM_ViewBinding(final CarPaintingConfirmFM target, View source) {
    this.target = target;

    // Each required lookup fails with an IllegalStateException naming the field if the id is
    // absent from source or the view has another type, so the layout must contain every id bound
    // here.
    target.ivPaintingLevel = Utils.findRequiredViewAsType(source, R.id.iv_painting_level, "field 'ivPaintingLevel'", ImageView.class);
    target.tvZhekoujia = Utils.findRequiredViewAsType(source, R.id.tv_zhekoujia, "field 'tvZhekoujia'", TextView.class);
    target.tvPaintingPrice = Utils.findRequiredViewAsType(source, R.id.tv_painting_price, "field 'tvPaintingPrice'", TuhuMediumTextView.class);
    target.tvPaintingFactoryPrice = Utils.findRequiredViewAsType(source, R.id.tv_painting_factory_price, "field 'tvPaintingFactoryPrice'", TuhuRegularTextView.class);
    target.tvPaintingFactoryPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_painting_factory_price_tip, "field 'tvPaintingFactoryPriceTip'", TextView.class);
    View view;
    // Clickable views are first found untyped because the same View object is needed both for the
    // cast field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.ift_close, "field 'iftClose' and method 'onClick'");
    target.iftClose = Utils.castView(view, R.id.ift_close, "field 'iftClose'", IconFontTextView.class);
    iftCloseView = view;
    // The debouncing listener drops a click that arrives before its re-enable step has run on the
    // main thread, so a quick double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same onClick, so the fragment must tell them apart by
        // the clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ift_mian_tip, "field 'iftMianTip' and method 'onClick'");
    target.iftMianTip = Utils.castView(view, R.id.ift_mian_tip, "field 'iftMianTip'", TextView.class);
    iftMianTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ift_painting_category_tip, "field 'iftPaintingCategoryTip' and method 'onClick'");
    target.iftPaintingCategoryTip = Utils.castView(view, R.id.ift_painting_category_tip, "field 'iftPaintingCategoryTip'", TextView.class);
    iftPaintingCategoryTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChooseOnlyTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_only_tip, "field 'tvChooseOnlyTip'", TextView.class);
    target.tvNumOnlyTip = Utils.findRequiredViewAsType(source, R.id.tv_num_only_tip, "field 'tvNumOnlyTip'", TextView.class);
    target.tvCarOnlyTip = Utils.findRequiredViewAsType(source, R.id.tv_car_only_tip, "field 'tvCarOnlyTip'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TuhuBoldTextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.rvPaintingCategory = Utils.findRequiredViewAsType(source, R.id.rv_painting_category, "field 'rvPaintingCategory'", RecyclerView.class);
    target.ctvPaintingNum = Utils.findRequiredViewAsType(source, R.id.ctv_painting_num, "field 'ctvPaintingNum'", CheckedTextView.class);
    target.svPainting = Utils.findRequiredViewAsType(source, R.id.sv_painting, "field 'svPainting'", ScrollView.class);
    target.qi = Utils.findRequiredViewAsType(source, R.id.qi, "field 'qi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPaintingConfirmFM target = this.target;
    // A repeated unbind finds target already null here and throws instead of touching the fragment
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaintingLevel = null;
    target.tvZhekoujia = null;
    target.tvPaintingPrice = null;
    target.tvPaintingFactoryPrice = null;
    target.tvPaintingFactoryPriceTip = null;
    target.iftClose = null;
    target.iftMianTip = null;
    target.iftPaintingCategoryTip = null;
    target.tvChooseOnlyTip = null;
    target.tvNumOnlyTip = null;
    target.tvCarOnlyTip = null;
    target.tvCarName = null;
    target.btnConfirm = null;
    target.llConfirm = null;
    target.rvPaintingCategory = null;
    target.ctvPaintingNum = null;
    target.svPainting = null;
    target.qi = null;

    // The anonymous listeners capture the fragment, so removing them keeps a view that outlives
    // this binding from holding the fragment reachable.
    iftCloseView.setOnClickListener(null);
    iftCloseView = null;
    iftMianTipView.setOnClickListener(null);
    iftMianTipView = null;
    iftPaintingCategoryTipView.setOnClickListener(null);
    iftPaintingCategoryTipView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
