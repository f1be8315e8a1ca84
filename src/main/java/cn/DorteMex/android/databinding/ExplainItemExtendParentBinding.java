/*
 * Gives typed access to the fourteen child views of the explain_item_extend_parent layout, whose
 * root is a LinearLayout: seven TextViews, four RelativeLayouts, one LinearLayout, an
 * IconFontTextView and an ImageView. inflate creates the view tree and passes its root to bind,
 * which checks each id in the order the fields are declared and throws on the first one that
 * cannot be found. Only when all fourteen resolve is the private constructor called, so a returned
 * binding never holds a null field and carries no other state.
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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExplainItemExtendParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carTitle;

  @NonNull
  public final RelativeLayout explainCarBannerView;

  @NonNull
  public final RelativeLayout explainCarServiceView;

  @NonNull
  public final RelativeLayout explainCarShopView;

  @NonNull
  public final RelativeLayout explainStart;

  @NonNull
  public final IconFontTextView extendInfoCodeIconFont;

  @NonNull
  public final TextView extendInfoServiceCode;

  @NonNull
  public final LinearLayout extendInfoTitleWrap;

  @NonNull
  public final TextView serviceShopTitle;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final ImageView serviceVm;

  @NonNull
  public final TextView tvExplainCarBanner;

  @NonNull
  public final TextView tvExplainCarService;

  @NonNull
  public final TextView tvExplainCarShop;

  /**
   * Takes the root plus the fourteen resolved children in the same order bind looks them up; bind
   * is its only caller, so the arguments are never null.
   */
  private ExplainItemExtendParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carTitle, @NonNull RelativeLayout explainCarBannerView,
      @NonNull RelativeLayout explainCarServiceView, @NonNull RelativeLayout explainCarShopView,
      @NonNull RelativeLayout explainStart, @NonNull IconFontTextView extendInfoCodeIconFont,
      @NonNull TextView extendInfoServiceCode, @NonNull LinearLayout extendInfoTitleWrap,
      @NonNull TextView serviceShopTitle, @NonNull TextView serviceTitle,
      @NonNull ImageView serviceVm, @NonNull TextView tvExplainCarBanner,
      @NonNull TextView tvExplainCarService, @NonNull TextView tvExplainCarShop) {
    this.rootView = rootView;
    this.carTitle = carTitle;
    this.explainCarBannerView = explainCarBannerView;
    this.explainCarServiceView = explainCarServiceView;
    this.explainCarShopView = explainCarShopView;
    this.explainStart = explainStart;
    this.extendInfoCodeIconFont = extendInfoCodeIconFont;
    this.extendInfoServiceCode = extendInfoServiceCode;
    this.extendInfoTitleWrap = extendInfoTitleWrap;
    this.serviceShopTitle = serviceShopTitle;
    this.serviceTitle = serviceTitle;
    this.serviceVm = serviceVm;
    this.tvExplainCarBanner = tvExplainCarBanner;
    this.tvExplainCarService = tvExplainCarService;
    this.tvExplainCarShop = tvExplainCarShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainItemExtendParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainItemExtendParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's root for bind instead of
    // parent; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.explain_item_extend_parent, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainItemExtendParentBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Checks run in field order and stop at the first absent view: a layout lacking only
      // service_vm passes the ten lookups before it and reports service_vm, while the three
      // tv_explain ids after it are never checked.
      id = R.id.car_title;
      TextView carTitle = ViewBindings.findChildViewById(rootView, id);
      if (carTitle == null) {
        break missingId;
      }

      id = R.id.explain_car_banner_view;
      RelativeLayout explainCarBannerView = ViewBindings.findChildViewById(rootView, id);
      if (explainCarBannerView == null) {
        break missingId;
      }

      id = R.id.explain_car_service_view;
      RelativeLayout explainCarServiceView = ViewBindings.findChildViewById(rootView, id);
      if (explainCarServiceView == null) {
        break missingId;
      }

      id = R.id.explain_car_shop_view;
      RelativeLayout explainCarShopView = ViewBindings.findChildViewById(rootView, id);
      if (explainCarShopView == null) {
        break missingId;
      }

      id = R.id.explain_start;
      RelativeLayout explainStart = ViewBindings.findChildViewById(rootView, id);
      if (explainStart == null) {
        break missingId;
      }

      id = R.id.extendInfo_code_iconFont;
      // The found view must be an IconFontTextView; the assignment casts it, so a view of another
      // class with this id throws ClassCastException rather than the missing-id error.
      IconFontTextView extendInfoCodeIconFont = ViewBindings.findChildViewById(rootView, id);
      if (extendInfoCodeIconFont == null) {
        break missingId;
      }

      id = R.id.extendInfo_service_code;
      TextView extendInfoServiceCode = ViewBindings.findChildViewById(rootView, id);
      if (extendInfoServiceCode == null) {
        break missingId;
      }

      id = R.id.extendInfo_title_wrap;
      // extendInfoTitleWrap is searched among descendants like the others, so it need not be a
      // direct child of the root.
      LinearLayout extendInfoTitleWrap = ViewBindings.findChildViewById(rootView, id);
      if (extendInfoTitleWrap == null) {
        break missingId;
      }

      id = R.id.service_shop_title;
      TextView serviceShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceShopTitle == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.service_vm;
      // Typed as a plain ImageView, so any ImageView subclass with this id is accepted.
      ImageView serviceVm = ViewBindings.findChildViewById(rootView, id);
      if (serviceVm == null) {
        break missingId;
      }

      id = R.id.tv_explain_car_banner;
      TextView tvExplainCarBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainCarBanner == null) {
        break missingId;
      }

      id = R.id.tv_explain_car_service;
      TextView tvExplainCarService = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainCarService == null) {
        break missingId;
      }

      id = R.id.tv_explain_car_shop;
      TextView tvExplainCarShop = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainCarShop == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ExplainItemExtendParentBinding((LinearLayout) rootView, carTitle,
          explainCarBannerView, explainCarServiceView, explainCarShopView, explainStart,
          extendInfoCodeIconFont, extendInfoServiceCode, extendInfoTitleWrap, serviceShopTitle,
          serviceTitle, serviceVm, tvExplainCarBanner, tvExplainCarService, tvExplainCarShop);
    }
    // Converts the failing id into its package:id/name resource string, e.g. ending in
    // id/tv_explain_car_shop when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
