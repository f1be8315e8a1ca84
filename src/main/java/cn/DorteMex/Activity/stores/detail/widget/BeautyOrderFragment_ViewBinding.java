/*
 * Connects BeautyOrderFragment's fields to the views in its inflated layout and wires three
 * clickable views to its onClick. The constructor looks up each view by id, failing with the given
 * description when a view is missing or of the wrong type. It keeps the three clickable views so
 * that unbind can later detach their listeners. unbind clears every field and listener and throws
 * if it is called again.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public class BeautyOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private BeautyOrderFragment target;

  /**
   * Kept only so that unbind can remove this view's listener; the same holds for the buy button
   * and background fields below.
   */
  private View cardLayoutView;

  private View orderBuyView;

  private View backgroundView;

  /**
   * Runs on the UI thread with the root of the fragment's layout; every lookup is required, so a
   * layout missing any of these ids cannot be bound.
   */
  @UiThread
  public BeautyOrderFragment_ViewBinding(final BeautyOrderFragment target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.name, "field 'name'", TextView.class);
    target.product_image = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'product_image'", ImageView.class);
    target.huodong = Utils.findRequiredViewAsType(source, R.id.huodong, "field 'huodong'", TextView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", PriceTextView.class);
    target.origin_price = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'origin_price'", TextView.class);
    target.comment_rate = Utils.findRequiredViewAsType(source, R.id.comment_rate, "field 'comment_rate'", TextView.class);
    target.sold_count = Utils.findRequiredViewAsType(source, R.id.sold_count_desc, "field 'sold_count'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.sur_plus_count = Utils.findRequiredViewAsType(source, R.id.sur_plus_count, "field 'sur_plus_count'", TextView.class);
    target.sur_plus_text = Utils.findRequiredViewAsType(source, R.id.sur_plus_text, "field 'sur_plus_text'", TextView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'commentText'", TextView.class);
    target.priceTex = Utils.findRequiredViewAsType(source, R.id.beauty_tx_total, "field 'priceTex'", PriceTextView.class);
    target.couponBanner = Utils.findRequiredViewAsType(source, R.id.beauty_banner, "field 'couponBanner'", RecyclerView.class);
    target.coupon_layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'coupon_layout'", LinearLayout.class);
    // This view is both a field and a click target, so it is looked up once, then cast to
    // RelativeLayout and given a listener.
    view = Utils.findRequiredView(source, R.id.beauty_annual_card_layout, "field 'beauty_annuan_card_root_view' and method 'onClick'");
    target.beauty_annuan_card_root_view = Utils.castView(view, R.id.beauty_annual_card_layout, "field 'beauty_annuan_card_root_view'", RelativeLayout.class);
    cardLayoutView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.annualCardRootView = Utils.findRequiredViewAsType(source, R.id.rr_beauty_annual_card_root_view, "field 'annualCardRootView'", RelativeLayout.class);
    target.beautyAnnualCardSlogan = Utils.findRequiredViewAsType(source, R.id.beauty_annual_card_slogan, "field 'beautyAnnualCardSlogan'", TextView.class);
    target.beautyAnnualCardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'beautyAnnualCardPrice'", TuhuMediumTextView.class);
    target.beautyAnnualCardDescription = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'beautyAnnualCardDescription'", TextView.class);
    // The buy button and the background are only click targets, not fields, so they are looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.beauty_btn_order_buy, "method 'onClick'");
    orderBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.widge_beauty_purchas_bg, "method 'onClick'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call fails fast with IllegalStateException;
   * it then nulls every view field so the fragment no longer holds the released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BeautyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.product_image = null;
    target.huodong = null;
    target.product_price = null;
    target.origin_price = null;
    target.comment_rate = null;
    target.sold_count = null;
    target.divider = null;
    target.sur_plus_count = null;
    target.sur_plus_text = null;
    target.commentText = null;
    target.priceTex = null;
    target.couponBanner = null;
    target.coupon_layout = null;
    target.beauty_annuan_card_root_view = null;
    target.annualCardRootView = null;
    target.beautyAnnualCardSlogan = null;
    target.beautyAnnualCardPrice = null;
    target.beautyAnnualCardDescription = null;

    // Detaching the listeners drops the anonymous listener objects, each of which holds the
    // fragment.
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    orderBuyView.setOnClickListener(null);
    orderBuyView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
