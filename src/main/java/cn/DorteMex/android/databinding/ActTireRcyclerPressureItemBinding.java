/*
 * Binds one act_tire_rcycler_pressure_item row: a LinearLayout root whose twelve child views are
 * text views, image views, layouts, an icon-font view and one plain View. inflate builds the view
 * tree, and bind resolves every child by id in declaration order, building the binding only when
 * all twelve are present. The first absent id ends the search with a NullPointerException naming
 * it, so later ids are not checked. Callers read the public final fields directly, and none of
 * them can be null after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ActTireRcyclerPressureItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This IconFontTextView is the cn.DorteMex.view.textview one, not the com.core widget used by the
   * notice bindings.
   */
  @NonNull
  public final IconFontTextView logisticsIco;

  /**
   * Held only as a plain View, so callers get no type-specific methods; the lookup accepts any
   * view with this id.
   */
  @NonNull
  public final View tireLogisticsBottom;

  @NonNull
  public final RelativeLayout tireLogisticsIcoLayout;

  @NonNull
  public final TextView tireOrderEvaluate;

  @NonNull
  public final LinearLayout tireOrderEvaluateWrap;

  @NonNull
  public final ImageView tireOrderImageView;

  @NonNull
  public final TextView tireOrderMarketingPrice;

  @NonNull
  public final TextView tireOrderPrice;

  @NonNull
  public final ImageView tireOrderPriceIco;

  @NonNull
  public final TextView tireOrderProbability;

  @NonNull
  public final LinearLayout tireOrderStart;

  @NonNull
  public final TextView tireOrderTitle;

  /**
   * Private; only bind calls it, after all twelve lookups succeed, so every argument is non-null.
   * The argument order matches both the field order and the lookup order in bind.
   */
  private ActTireRcyclerPressureItemBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView logisticsIco, @NonNull View tireLogisticsBottom,
      @NonNull RelativeLayout tireLogisticsIcoLayout, @NonNull TextView tireOrderEvaluate,
      @NonNull LinearLayout tireOrderEvaluateWrap, @NonNull ImageView tireOrderImageView,
      @NonNull TextView tireOrderMarketingPrice, @NonNull TextView tireOrderPrice,
      @NonNull ImageView tireOrderPriceIco, @NonNull TextView tireOrderProbability,
      @NonNull LinearLayout tireOrderStart, @NonNull TextView tireOrderTitle) {
    this.rootView = rootView;
    this.logisticsIco = logisticsIco;
    this.tireLogisticsBottom = tireLogisticsBottom;
    this.tireLogisticsIcoLayout = tireLogisticsIcoLayout;
    this.tireOrderEvaluate = tireOrderEvaluate;
    this.tireOrderEvaluateWrap = tireOrderEvaluateWrap;
    this.tireOrderImageView = tireOrderImageView;
    this.tireOrderMarketingPrice = tireOrderMarketingPrice;
    this.tireOrderPrice = tireOrderPrice;
    this.tireOrderPriceIco = tireOrderPriceIco;
    this.tireOrderProbability = tireOrderProbability;
    this.tireOrderStart = tireOrderStart;
    this.tireOrderTitle = tireOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTireRcyclerPressureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTireRcyclerPressureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent adds the root afterwards and needs a
    // non-null parent; otherwise the root stays detached, with layout params from parent when one
    // is given.
    View root = inflater.inflate(R.layout.act_tire_rcycler_pressure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTireRcyclerPressureItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when the block breaks, id names exactly the view
    // that was not found.
    missingId: {
      id = R.id.logistics_ico;
      IconFontTextView logisticsIco = ViewBindings.findChildViewById(rootView, id);
      if (logisticsIco == null) {
        break missingId;
      }

      id = R.id.tire_logistics_bottom;
      // Any View subclass satisfies this lookup, since the result is only assigned to a View.
      View tireLogisticsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tireLogisticsBottom == null) {
        break missingId;
      }

      id = R.id.tire_logistics_ico_layout;
      RelativeLayout tireLogisticsIcoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireLogisticsIcoLayout == null) {
        break missingId;
      }

      id = R.id.tire_order_evaluate;
      TextView tireOrderEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderEvaluate == null) {
        break missingId;
      }

      id = R.id.tire_order_evaluate_wrap;
      LinearLayout tireOrderEvaluateWrap = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderEvaluateWrap == null) {
        break missingId;
      }

      // Example: if tire_order_imageView is missing, the five earlier views were found and are
      // discarded, and id holds R.id.tire_order_imageView, so the thrown message names it. The six
      // later ids are never looked up.
      id = R.id.tire_order_imageView;
      ImageView tireOrderImageView = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderImageView == null) {
        break missingId;
      }

      id = R.id.tire_order_marketingPrice;
      TextView tireOrderMarketingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderMarketingPrice == null) {
        break missingId;
      }

      id = R.id.tire_order_price;
      TextView tireOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderPrice == null) {
        break missingId;
      }

      id = R.id.tire_order_price_ico;
      ImageView tireOrderPriceIco = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderPriceIco == null) {
        break missingId;
      }

      id = R.id.tire_order_probability;
      TextView tireOrderProbability = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderProbability == null) {
        break missingId;
      }

      id = R.id.tire_order_start;
      LinearLayout tireOrderStart = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderStart == null) {
        break missingId;
      }

      id = R.id.tire_order_title;
      TextView tireOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tireOrderTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActTireRcyclerPressureItemBinding((LinearLayout) rootView, logisticsIco,
          tireLogisticsBottom, tireLogisticsIcoLayout, tireOrderEvaluate, tireOrderEvaluateWrap,
          tireOrderImageView, tireOrderMarketingPrice, tireOrderPrice, tireOrderPriceIco,
          tireOrderProbability, tireOrderStart, tireOrderTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
