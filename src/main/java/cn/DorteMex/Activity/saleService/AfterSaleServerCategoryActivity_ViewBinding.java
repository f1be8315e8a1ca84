/*
 * Connects AfterSaleServerCategoryActivity's annotated fields and click handler to views in its
 * layout, following the ButterKnife binding pattern. The constructor looks up each required view,
 * throwing if one is absent. It assigns typed fields on the activity and wraps four clickable
 * views in debouncing listeners that forward to target.onClick. unbind clears the activity fields
 * and detaches those listeners; it may run once, since a second call throws.
 */
package cn.DorteMex.Activity.saleService;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class AfterSaleServerCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  public AfterSaleServerCategoryActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; the invoice entry has only
   * this reference and no activity field.
   */
  public View viewIftvClose;

  public View viewRlAfterSale;

  public View viewRlSalesReturn;

  public View viewKfNainvoice;

  @UiThread
  public AfterSaleServerCategoryActivity_ViewBinding(AfterSaleServerCategoryActivity target) {
    // Binding from an activity searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleServerCategoryActivity_ViewBinding(final AfterSaleServerCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing or the view is of another
    // type.
    target.title_category = Utils.findRequiredViewAsType(source, R.id.title_category, "field 'title_category'", TuhuBoldTextView.class);
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.iftv_close, "field 'iftvClose' and method 'onClick'");
    target.iftvClose = Utils.castView(view, cn.dortemex.kf.R.id.iftv_close, "field 'iftvClose'", IconFontTextView.class);
    viewIftvClose = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_after_sale, "field 'rlAfterSale' and method 'onClick'");
    target.rlAfterSale = Utils.castView(view, R.id.rl_after_sale, "field 'rlAfterSale'", RelativeLayout.class);
    viewRlAfterSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales_return, "field 'rlSalesReturn' and method 'onClick'");
    target.rlSalesReturn = Utils.castView(view, R.id.rl_sales_return, "field 'rlSalesReturn'", RelativeLayout.class);
    viewRlSalesReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAfterSaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_title, "field 'tvAfterSaleTitle'", TextView.class);
    target.rv_product = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rv_product'", RecyclerView.class);
    // Bound for the click only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.kf_nainvoice, "method 'onClick'");
    viewKfNainvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleServerCategoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six activity fields set in the constructor are cleared; the invoice view never had
    // one.
    target.title_category = null;
    target.iftvClose = null;
    target.rlAfterSale = null;
    target.rlSalesReturn = null;
    target.tvAfterSaleTitle = null;
    target.rv_product = null;

    // Removing the listeners drops the views' references to the activity through them.
    viewIftvClose.setOnClickListener(null);
    viewIftvClose = null;
    viewRlAfterSale.setOnClickListener(null);
    viewRlAfterSale = null;
    viewRlSalesReturn.setOnClickListener(null);
    viewRlSalesReturn = null;
    viewKfNainvoice.setOnClickListener(null);
    viewKfNainvoice = null;
  }
}
