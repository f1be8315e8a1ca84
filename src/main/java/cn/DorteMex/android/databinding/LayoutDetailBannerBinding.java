/*
 * Binds the views of the layout_detail_banner layout to final fields: two banner layouts, a frame
 * and an indicator, with the LinearLayout root also exposed as llTireListBanner. The inflate
 * methods only create the tree and pass it to bind. bind looks up each required child by id and
 * either returns a fully populated binding or throws, naming the first id that is missing. Every
 * field is assigned once, in the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.view.TireListBannerLayout;
import cn.DorteMex.android.R;

import pageindicator.indicator.RoundCornerIndicaor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDetailBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TireListBannerLayout banner1;

  @NonNull
  public final TireListBannerLayout banner2;

  @NonNull
  public final FrameLayout flTireListBanner;

  @NonNull
  public final LinearLayout llTireListBanner;

  @NonNull
  public final RoundCornerIndicaor tireListIndicator;

  private LayoutDetailBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TireListBannerLayout banner1, @NonNull TireListBannerLayout banner2,
      @NonNull FrameLayout flTireListBanner, @NonNull LinearLayout llTireListBanner,
      @NonNull RoundCornerIndicaor tireListIndicator) {
    this.rootView = rootView;
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.flTireListBanner = flTireListBanner;
    this.llTireListBanner = llTireListBanner;
    this.tireListIndicator = tireListIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the view is created on its own and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root, not parent. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailBannerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.banner1;
      // banner1 and banner2 share one type. If their ids were swapped in the layout, binding would
      // still succeed, but the two fields would hold each other's views.
      TireListBannerLayout banner1 = ViewBindings.findChildViewById(rootView, id);
      if (banner1 == null) {
        break missingId;
      }

      id = R.id.banner2;
      TireListBannerLayout banner2 = ViewBindings.findChildViewById(rootView, id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.fl_tire_list_banner;
      FrameLayout flTireListBanner = ViewBindings.findChildViewById(rootView, id);
      if (flTireListBanner == null) {
        break missingId;
      }

      // The root plays this field's role, so no lookup is made. A root that is not a LinearLayout
      // fails here with ClassCastException.
      LinearLayout llTireListBanner = (LinearLayout) rootView;

      id = R.id.tire_list_indicator;
      RoundCornerIndicaor tireListIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tireListIndicator == null) {
        break missingId;
      }

      return new LayoutDetailBannerBinding((LinearLayout) rootView, banner1, banner2,
          flTireListBanner, llTireListBanner, tireListIndicator);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. For
    // example, with both banners present but fl_tire_list_banner missing, the message ends in
    // fl_tire_list_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
