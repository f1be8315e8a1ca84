/*
 * Binds the include_fragment_hub_info_header_banner layout, a TireBannerFrameLayout root with a
 * HubBanner and a GoodsDetialsIndicaor, to typed fields. inflate builds the tree from that layout
 * and passes its root to bind, which finds both children by ID and throws if either is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.tireinfo.widget.TireBannerFrameLayout;
import cn.DorteMex.android.R;

import pageindicator.indicator.GoodsDetialsIndicaor;
import pageindicator.view.HubBanner;

public final class IncludeFragmentHubInfoHeaderBannerBinding implements ViewBinding {

  /**
   * Exposed through getRoot with its own type TireBannerFrameLayout, so callers need no cast.
   */
  @NonNull
  private final TireBannerFrameLayout rootView;

  @NonNull
  public final HubBanner bannerCircle;

  @NonNull
  public final GoodsDetialsIndicaor indicatorRoundRectangle;

  private IncludeFragmentHubInfoHeaderBannerBinding(@NonNull TireBannerFrameLayout rootView,
      @NonNull HubBanner bannerCircle,
      @NonNull GoodsDetialsIndicaor indicatorRoundRectangle) {
    this.rootView = rootView;
    this.bannerCircle = bannerCircle;
    this.indicatorRoundRectangle = indicatorRoundRectangle;
  }

  @Override
  @NonNull
  public TireBannerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentHubInfoHeaderBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHubInfoHeaderBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fragment_hub_info_header_banner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHubInfoHeaderBannerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it is banner_circle if the banner was not found,
    // otherwise indicator_round_rectangle.
    int id;
    missingId: {
      id = R.id.banner_circle;
      HubBanner bannerCircle = rootView.findViewById(R.id.banner_circle);
      if (bannerCircle == null) {
        break missingId;
      }

      id = R.id.indicator_round_rectangle;
      GoodsDetialsIndicaor indicatorRoundRectangle = rootView.findViewById(R.id.indicator_round_rectangle);
      if (indicatorRoundRectangle == null) {
        break missingId;
      }

      // The root is cast to TireBannerFrameLayout only after both lookups succeed.
      return new IncludeFragmentHubInfoHeaderBannerBinding((TireBannerFrameLayout) rootView,
          bannerCircle, indicatorRoundRectangle);
    }
    // Converts the ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
