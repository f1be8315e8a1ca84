/*
 * Binds a banner item whose FrameLayout root holds two banner views, a CommonActivityBanner and a
 * NewsHotBanner. inflate creates the layout and calls bind. bind finds both banners by id, casts
 * them to their own types and creates the binding only after both are found, so a returned binding
 * always holds both.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPersonCenterBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonActivityBanner layoutBannerHorizontal;

  @NonNull
  public final NewsHotBanner layoutBannerVertical;

  private ItemPersonCenterBannerBinding(@NonNull FrameLayout rootView,
      @NonNull CommonActivityBanner layoutBannerHorizontal,
      @NonNull NewsHotBanner layoutBannerVertical) {
    this.rootView = rootView;
    this.layoutBannerHorizontal = layoutBannerHorizontal;
    this.layoutBannerVertical = layoutBannerVertical;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonCenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonCenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is attached only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_person_center_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonCenterBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.layout_banner_horizontal;
      // A view under layout_banner_horizontal of any type other than CommonActivityBanner throws
      // ClassCastException here, before the null check runs.
      CommonActivityBanner layoutBannerHorizontal = (CommonActivityBanner) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_banner_vertical;
      NewsHotBanner layoutBannerVertical = (NewsHotBanner) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerVertical == null) {
        break missingId;
      }

      return new ItemPersonCenterBannerBinding((FrameLayout) rootView, layoutBannerHorizontal,
          layoutBannerVertical);
    }
    // id holds the lookup that failed. For example, if only the vertical banner is absent, the
    // message names layout_banner_vertical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
