/*
 * Holds typed references to the two text views and two image views of a layout, resolved once from
 * its LinearLayout root. inflate creates the view tree and passes it to bind, and bind can also be
 * used directly on an existing tree. Either way, all four lookups must succeed before an instance
 * exists; otherwise a NullPointerException names the first view that was not found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class EshopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ehsopTips;

  @NonNull
  public final TextView eshopName;

  @NonNull
  public final ImageView flagShopBanner;

  @NonNull
  public final ImageView imgEhsopLogo;

  /**
   * The argument order must match the call in bind: the two text views share a type, and so do the
   * two image views, so swapping a pair still compiles but binds the wrong views.
   */
  private EshopBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView ehsopTips,
      @NonNull TextView eshopName, @NonNull ImageView flagShopBanner,
      @NonNull ImageView imgEhsopLogo) {
    this.rootView = rootView;
    this.ehsopTips = ehsopTips;
    this.eshopName = eshopName;
    this.flagShopBanner = flagShopBanner;
    this.imgEhsopLogo = imgEhsopLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EshopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which the LinearLayout cast in bind needs.
    View root = inflater.inflate(R.layout.eshop_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EshopBannerBinding bind(@NonNull View rootView) {
    int id;
    // The four checks run in field order, so when more than one view is absent, only the first in
    // this order, starting with ehsop_tips, is reported.
    missingId: {
      id = R.id.ehsop_tips;
      TextView ehsopTips = rootView.findViewById(R.id.ehsop_tips);
      if (ehsopTips == null) {
        break missingId;
      }

      id = R.id.eshop_name;
      TextView eshopName = rootView.findViewById(R.id.eshop_name);
      if (eshopName == null) {
        break missingId;
      }

      id = R.id.flag_shop_banner;
      ImageView flagShopBanner = rootView.findViewById(R.id.flag_shop_banner);
      if (flagShopBanner == null) {
        break missingId;
      }

      id = R.id.img_ehsop_logo;
      ImageView imgEhsopLogo = rootView.findViewById(R.id.img_ehsop_logo);
      if (imgEhsopLogo == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new EshopBannerBinding((LinearLayout) rootView, ehsopTips, eshopName, flagShopBanner,
          imgEhsopLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
