/*
 * Gives typed access to a CommonImageBannerView, a RoundCornerIndicaor, a RatioImageView and a
 * FrameLayout inside include_tab_store_banner, whose root is a LinearLayout. inflate creates the
 * tree, optionally adds it to the parent, and hands it to bind. bind checks banner_view,
 * indicator_view, iv_banner_only_one and layout_banner_container in that order. All four must be
 * present: the first missing ID stops the lookups and is reported in a NullPointerException. On
 * success, the binding holds non-null references to every view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.stores.list.view.CommonImageBannerView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.RatioImageView;

import pageindicator.indicator.RoundCornerIndicaor;

public final class IncludeTabStoreBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonImageBannerView bannerView;

  @NonNull
  public final RoundCornerIndicaor indicatorView;

  @NonNull
  public final RatioImageView ivBannerOnlyOne;

  @NonNull
  public final FrameLayout layoutBannerContainer;

  private IncludeTabStoreBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonImageBannerView bannerView, @NonNull RoundCornerIndicaor indicatorView,
      @NonNull RatioImageView ivBannerOnlyOne, @NonNull FrameLayout layoutBannerContainer) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.ivBannerOnlyOne = ivBannerOnlyOne;
    this.layoutBannerContainer = layoutBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTabStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater, and the branch below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.include_tab_store_banner, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabStoreBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. For example, if indicator_view is missing, id equals
    // R.id.indicator_view at the break, and the last two views are never looked up.
    missingId: {
      id = R.id.banner_view;
      CommonImageBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      RoundCornerIndicaor indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_banner_only_one;
      RatioImageView ivBannerOnlyOne = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerOnlyOne == null) {
        break missingId;
      }

      id = R.id.layout_banner_container;
      FrameLayout layoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeTabStoreBannerBinding((LinearLayout) rootView, bannerView, indicatorView,
          ivBannerOnlyOne, layoutBannerContainer);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
