/*
 * Binds the view fields of an OrderExpressLogistics screen to views found by id, and clears those
 * fields again on unbind. The constructor looks up every view in a source view, which defaults to
 * the window's decor view, and stores the target. unbind nulls the target and each bound field,
 * and it may run only once per binding. Lookups use ButterKnife's required variants, so the layout
 * must contain each id with a matching view type or construction throws, with the quoted
 * description naming the field.
 */
package cn.DorteMex.Activity.Orderlogistics.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.Orderlogistics.content.ExpressScrollLayout;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressScrollView;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressViewPager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.baidu.mapapi.map.MapView;

/**
 * Implements ButterKnife's Unbinder so the owner can release the bindings through unbind.
 */
public class OrderExpressLogistics_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OrderExpressLogistics target;

  /**
   * Searches the activity's whole window, so the content view must already be set, or else the
   * required lookups fail.
   */
  @UiThread
  public OrderExpressLogistics_ViewBinding(OrderExpressLogistics target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes straight into the target's fields, so those fields must be reachable from this package
   * and able to hold the listed view types.
   */
  @UiThread
  public OrderExpressLogistics_ViewBinding(OrderExpressLogistics target, View source) {
    this.target = target;

    // Address progress row: a wrapper plus five views whose ids alternate between step icons and
    // the progress images between them.
    target.express_address_state_wrap = Utils.findRequiredViewAsType(source, R.id.express_address_state_wrap, "field 'express_address_state_wrap'", ConstraintLayout.class);
    target.addressDrawable1 = Utils.findRequiredViewAsType(source, R.id.express_state_address_submit_ico, "field 'addressDrawable1'", ImageView.class);
    target.addressDrawable2 = Utils.findRequiredViewAsType(source, R.id.express_state_address_progress, "field 'addressDrawable2'", ImageView.class);
    target.addressDrawable3 = Utils.findRequiredViewAsType(source, R.id.express_state_address_delivery_ico, "field 'addressDrawable3'", ImageView.class);
    target.addressDrawable4 = Utils.findRequiredViewAsType(source, R.id.express_state_address_delivery_progress, "field 'addressDrawable4'", ImageView.class);
    target.addressDrawable5 = Utils.findRequiredViewAsType(source, R.id.express_state_address_arrive_ico, "field 'addressDrawable5'", ImageView.class);
    // Shop progress row: a wrapper and seven views, again alternating icon and progress ids from
    // submit to install.
    target.express_shop_state_wrap = Utils.findRequiredViewAsType(source, R.id.express_shop_state_wrap, "field 'express_shop_state_wrap'", ConstraintLayout.class);
    target.shopDrawable1 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_submit_ico, "field 'shopDrawable1'", ImageView.class);
    target.shopDrawable2 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_submit_progress, "field 'shopDrawable2'", ImageView.class);
    target.shopDrawable3 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_delivery_ico, "field 'shopDrawable3'", ImageView.class);
    target.shopDrawable4 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_delivery_progress, "field 'shopDrawable4'", ImageView.class);
    target.shopDrawable5 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_arrive_ico, "field 'shopDrawable5'", ImageView.class);
    target.shopDrawable6 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_arrive_progress, "field 'shopDrawable6'", ImageView.class);
    target.shopDrawable7 = Utils.findRequiredViewAsType(source, R.id.express_state_shop_install_ico, "field 'shopDrawable7'", ImageView.class);
    // Spray progress row: a wrapper and seven step views, followed by the text view for its
    // progress content.
    target.express_spray_state_wrap = Utils.findRequiredViewAsType(source, R.id.express_spray_state_wrap, "field 'express_spray_state_wrap'", ConstraintLayout.class);
    target.sprayDrawable1 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_submit_ico, "field 'sprayDrawable1'", ImageView.class);
    target.sprayDrawable2 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_progress, "field 'sprayDrawable2'", ImageView.class);
    target.sprayDrawable3 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_delivery_ico, "field 'sprayDrawable3'", ImageView.class);
    target.sprayDrawable4 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_delivery_progress, "field 'sprayDrawable4'", ImageView.class);
    target.sprayDrawable5 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_progress_ico, "field 'sprayDrawable5'", ImageView.class);
    target.sprayDrawable6 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_progress_forward, "field 'sprayDrawable6'", ImageView.class);
    target.sprayDrawable7 = Utils.findRequiredViewAsType(source, R.id.express_state_spray_complete_ico, "field 'sprayDrawable7'", ImageView.class);
    target.tv_progress_content = Utils.findRequiredViewAsType(source, R.id.spray_state_progress_content, "field 'tv_progress_content'", TextView.class);
    target.linear_order_tab_top_wrap = Utils.findRequiredViewAsType(source, R.id.express_order_tab_top_wrap, "field 'linear_order_tab_top_wrap'", LinearLayout.class);
    target.express_bottom_sheet_view = Utils.findRequiredViewAsType(source, R.id.express_bottom_sheet_view, "field 'express_bottom_sheet_view'", FrameLayout.class);
    // The scroll layout, scroll view and view pager are custom express classes, so the layout must
    // declare those classes or subclasses for the casts to succeed.
    target.relative_scroll_Layout = Utils.findRequiredViewAsType(source, R.id.express_scroll_Layout, "field 'relative_scroll_Layout'", ExpressScrollLayout.class);
    target.content_scrollView = Utils.findRequiredViewAsType(source, R.id.content_scrollView, "field 'content_scrollView'", ExpressScrollView.class);
    target.content_viewPager = Utils.findRequiredViewAsType(source, R.id.content_viewPager, "field 'content_viewPager'", ExpressViewPager.class);
    target.relative_Back = Utils.findRequiredViewAsType(source, R.id.express_back, "field 'relative_Back'", RelativeLayout.class);
    // MapView from the Baidu map SDK; the binding only assigns it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // These two use the untyped lookup, so any View type in the layout is accepted.
    target.viewMongolia = Utils.findRequiredView(source, R.id.express_map_view, "field 'viewMongolia'");
    target.express_frameLayout_match_ = Utils.findRequiredView(source, R.id.express_frameLayout_match_, "field 'express_frameLayout_match_'");
    target.expressNull = Utils.findRequiredViewAsType(source, R.id.express_null, "field 'expressNull'", RelativeLayout.class);
    // Estimated time and the two hint texts, with their close icons and tag layouts, each in a
    // plain and a numbered-1 variant.
    target.txt_estimatedTime = Utils.findRequiredViewAsType(source, R.id.txt_estimatedTime, "field 'txt_estimatedTime'", TextView.class);
    target.txt_logistic_hint1 = Utils.findRequiredViewAsType(source, R.id.txt_logistic_hint1, "field 'txt_logistic_hint1'", TextView.class);
    target.txt_logistic_hint = Utils.findRequiredViewAsType(source, R.id.txt_logistic_hint, "field 'txt_logistic_hint'", TextView.class);
    target.icon_close1 = Utils.findRequiredViewAsType(source, R.id.icon_close1, "field 'icon_close1'", IconFontTextView.class);
    // This id comes from the cn.dortemex.kf R class instead of cn.DorteMex.android.R like the
    // others, so the inflated layout must carry a view with that module's id.
    target.icon_close = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.icon_close, "field 'icon_close'", IconFontTextView.class);
    target.lyt_order_logistics_tag1 = Utils.findRequiredViewAsType(source, R.id.lyt_order_logistics_tag1, "field 'lyt_order_logistics_tag1'", RelativeLayout.class);
    target.lyt_order_logistics_tag = Utils.findRequiredViewAsType(source, R.id.lyt_order_logistics_tag, "field 'lyt_order_logistics_tag'", RelativeLayout.class);
  }

  /**
   * As marked by CallSuper, subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderExpressLogistics target = this.target;
    // A second call finds the target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, then clears the fields through the local copy.
    this.target = null;

    // Setting every field to null drops the activity's references to the views bound above, in the
    // same order they were assigned.
    target.express_address_state_wrap = null;
    target.addressDrawable1 = null;
    target.addressDrawable2 = null;
    target.addressDrawable3 = null;
    target.addressDrawable4 = null;
    target.addressDrawable5 = null;
    target.express_shop_state_wrap = null;
    target.shopDrawable1 = null;
    target.shopDrawable2 = null;
    target.shopDrawable3 = null;
    target.shopDrawable4 = null;
    target.shopDrawable5 = null;
    target.shopDrawable6 = null;
    target.shopDrawable7 = null;
    target.express_spray_state_wrap = null;
    target.sprayDrawable1 = null;
    target.sprayDrawable2 = null;
    target.sprayDrawable3 = null;
    target.sprayDrawable4 = null;
    target.sprayDrawable5 = null;
    target.sprayDrawable6 = null;
    target.sprayDrawable7 = null;
    target.tv_progress_content = null;
    target.linear_order_tab_top_wrap = null;
    target.express_bottom_sheet_view = null;
    target.relative_scroll_Layout = null;
    target.content_scrollView = null;
    target.content_viewPager = null;
    target.relative_Back = null;
    target.mapView = null;
    target.viewMongolia = null;
    target.express_frameLayout_match_ = null;
    target.expressNull = null;
    target.txt_estimatedTime = null;
    target.txt_logistic_hint1 = null;
    target.txt_logistic_hint = null;
    target.icon_close1 = null;
    target.icon_close = null;
    target.lyt_order_logistics_tag1 = null;
    target.lyt_order_logistics_tag = null;
  }
}
