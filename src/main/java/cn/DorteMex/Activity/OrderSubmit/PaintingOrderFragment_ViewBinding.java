/*
 * Binds the painting-order fragment to its layout. The constructor looks up each required view in
 * source by resource id, stores it in a field of the fragment, and wires seven clickable views to
 * the fragment's single onClick handler through debouncing listeners. It keeps the fragment and
 * those seven clickable views in its own fields. Later, unbind uses them to null every view field
 * on the fragment, detach each listener and drop its own references. Construction must come first,
 * and unbind may be called only once; a second call throws.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements the library's Unbinder contract, so the fragment can hold this object while its view
 * exists and call unbind when that view is torn down.
 */
public class PaintingOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and its null value is
   * what marks the bindings as already cleared.
   */
  private PaintingOrderFragment target;

  /**
   * Each of these seven fields keeps a view whose click listener was set in the constructor,
   * because unbind needs them to remove the listeners after the fragment's own fields are nulled.
   */
  private View addressLayoutClick;

  private View relationShopClick;

  private View couponLayoutClick;

  private View optionalContentClick;

  private View submitClick;

  /**
   * This view and the next one get a listener but no fragment field, so these fields are the only
   * references through which unbind can reach them.
   */
  private View detailParentClick;

  private View iconWrapClick;

  /**
   * Must run on the main thread because it reads and changes views. A missing id or a wrong view
   * type makes the library lookup throw an exception whose message includes the quoted
   * description, so binding fails at once rather than leaving a null field. For example, if
   * spray_match is absent from source, the first lookup throws and no later field is set.
   */
  @UiThread
  public PaintingOrderFragment_ViewBinding(final PaintingOrderFragment target, View source) {
    this.target = target;

    target.re_spray_match = Utils.findRequiredViewAsType(source, R.id.spray_match, "field 're_spray_match'", RelativeLayout.class);
    target.ne_nested = Utils.findRequiredViewAsType(source, R.id.spray_nested, "field 'ne_nested'", NestedScrollView.class);
    // Reused for each view that needs both a field and a listener, so the lookup happens once and
    // the same instance is cast, stored and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.spray_address_Layout, "field 're_address_layout' and method 'onClick'");
    // castView checks the found view against ConstraintLayout and throws if the layout declares
    // another class under this id.
    target.re_address_layout = Utils.castView(view, R.id.spray_address_Layout, "field 're_address_layout'", androidx.constraintlayout.widget.ConstraintLayout.class);
    addressLayoutClick = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after an earlier one, so a fast double tap runs onClick once. Every listener forwards
    // the clicked view, so the fragment's onClick must tell the seven sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.spray_username, "field 'tv_userName'", TextView.class);
    target.tv_userIphone = Utils.findRequiredViewAsType(source, R.id.spray_iphone, "field 'tv_userIphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.spray_relation_at_shop, "field 're_relation_shop' and method 'onClick'");
    target.re_relation_shop = Utils.castView(view, R.id.spray_relation_at_shop, "field 're_relation_shop'", RelativeLayout.class);
    relationShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_SelectedStore = Utils.findRequiredViewAsType(source, R.id.spray_selected_Store, "field 'rv_SelectedStore'", RecyclerView.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.spray_shop_type, "field 'tv_shop_type'", TextView.class);
    target.spray_image = Utils.findRequiredViewAsType(source, R.id.spray_image, "field 'spray_image'", ImageView.class);
    target.spray_image_wrap = Utils.findRequiredViewAsType(source, R.id.spray_image_wrap, "field 'spray_image_wrap'", LinearLayout.class);
    target.tv_serviceName = Utils.findRequiredViewAsType(source, R.id.spray_serviceName, "field 'tv_serviceName'", TextView.class);
    target.img_coupon_ico = Utils.findRequiredViewAsType(source, R.id.coupon_spray_ico, "field 'img_coupon_ico'", IconFontTextView.class);
    target.tv_coupon_describe = Utils.findRequiredViewAsType(source, R.id.spray_coupon_describe, "field 'tv_coupon_describe'", TextView.class);
    target.rL_recycler_View = Utils.findRequiredViewAsType(source, R.id.recycler_spray_coupon, "field 'rL_recycler_View'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.spray_start_coupon_layout, "field 'll_coupon_layout' and method 'onClick'");
    target.ll_coupon_layout = Utils.castView(view, R.id.spray_start_coupon_layout, "field 'll_coupon_layout'", LinearLayout.class);
    couponLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.optional_recyclerView = Utils.findRequiredViewAsType(source, R.id.optional_recyclerView, "field 'optional_recyclerView'", RecyclerView.class);
    target.spray_optional_recyclerView_content = Utils.findRequiredViewAsType(source, R.id.spray_optional_recyclerView_content, "field 'spray_optional_recyclerView_content'", TextView.class);
    target.spray_optional_icon = Utils.findRequiredViewAsType(source, R.id.spray_optional_icon, "field 'spray_optional_icon'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.spray_optional_recyclerView_content_parent, "field 'spray_optional_recyclerView_content_parent' and method 'onClick'");
    target.spray_optional_recyclerView_content_parent = Utils.castView(view, R.id.spray_optional_recyclerView_content_parent, "field 'spray_optional_recyclerView_content_parent'", RelativeLayout.class);
    optionalContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_confirm_spray_product_optional_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_spray_product_optional_parent, "field 'order_confirm_spray_product_optional_parent'", LinearLayout.class);
    target.order_confirm_spray_product_optional_service_content = Utils.findRequiredViewAsType(source, R.id.order_confirm_spray_product_optional_service_content, "field 'order_confirm_spray_product_optional_service_content'", LinearLayout.class);
    target.order_confirm_bottom_total_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_title, "field 'order_confirm_bottom_total_title'", TextView.class);
    // Looked up without a type check, so any view class under this id is accepted.
    target.order_confirm_popup = Utils.findRequiredView(source, R.id.order_confirm_popup, "field 'order_confirm_popup'");
    target.order_confirm_bottom_icon_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_icon_parent, "field 'order_confirm_bottom_icon_parent'", IconFontTextView.class);
    target.tv_productTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_price, "field 'tv_productTotalPrice'", PriceTextView.class);
    target.order_confirm_bottom_detail_title = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_detail_title, "field 'order_confirm_bottom_detail_title'", TextView.class);
    target.order_confirm_bottom_coupon_prices_wrap = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_coupon_prices_wrap, "field 'order_confirm_bottom_coupon_prices_wrap'", RelativeLayout.class);
    target.order_confirm_bottom_total_coupon_price = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_total_coupon_price, "field 'order_confirm_bottom_total_coupon_price'", TextView.class);
    target.order_confirm_bottom_description_parent = Utils.findRequiredViewAsType(source, R.id.order_confirm_bottom_description_parent, "field 'order_confirm_bottom_description_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_confirm_bottom_order_buy, "field 'btn_submit' and method 'onClick'");
    // The submit button shares the same debounced path, so repeated taps landing before clicks are
    // re-enabled produce a single onClick call.
    target.btn_submit = Utils.castView(view, R.id.order_confirm_bottom_order_buy, "field 'btn_submit'", TuhuBoldTextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is bound here; the description names just the method, and that is what the
    // lookup error reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.order_confirm_bottom_detail_parent, "method 'onClick'");
    detailParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_value_content_icon_wrap, "method 'onClick'");
    iconWrapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor. A subclass that overrides it must call
   * this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaintingOrderFragment target = this.target;
    // A second call finds target already null and throws rather than touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind reaches the check above and fails.
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding those
    // views.
    target.re_spray_match = null;
    target.ne_nested = null;
    target.re_address_layout = null;
    target.tv_userName = null;
    target.tv_userIphone = null;
    target.re_relation_shop = null;
    target.rv_SelectedStore = null;
    target.tv_shop_type = null;
    target.spray_image = null;
    target.spray_image_wrap = null;
    target.tv_serviceName = null;
    target.img_coupon_ico = null;
    target.tv_coupon_describe = null;
    target.rL_recycler_View = null;
    target.ll_coupon_layout = null;
    target.optional_recyclerView = null;
    target.spray_optional_recyclerView_content = null;
    target.spray_optional_icon = null;
    target.spray_optional_recyclerView_content_parent = null;
    target.order_confirm_spray_product_optional_parent = null;
    target.order_confirm_spray_product_optional_service_content = null;
    target.order_confirm_bottom_total_title = null;
    target.order_confirm_popup = null;
    target.order_confirm_bottom_icon_parent = null;
    target.tv_productTotalPrice = null;
    target.order_confirm_bottom_detail_title = null;
    target.order_confirm_bottom_coupon_prices_wrap = null;
    target.order_confirm_bottom_total_coupon_price = null;
    target.order_confirm_bottom_description_parent = null;
    target.btn_submit = null;

    // Each listener captured the fragment, so removing it from the view stops the view from
    // keeping the fragment reachable. Nulling the field then releases the view itself.
    addressLayoutClick.setOnClickListener(null);
    addressLayoutClick = null;
    relationShopClick.setOnClickListener(null);
    relationShopClick = null;
    couponLayoutClick.setOnClickListener(null);
    couponLayoutClick = null;
    optionalContentClick.setOnClickListener(null);
    optionalContentClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    detailParentClick.setOnClickListener(null);
    detailParentClick = null;
    // Last of the seven listeners; after this the object holds no references, and any further
    // unbind call only throws.
    iconWrapClick.setOnClickListener(null);
    iconWrapClick = null;
  }
}
