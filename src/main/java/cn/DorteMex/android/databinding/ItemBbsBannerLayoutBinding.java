/*
 * Holds typed references into the item_bbs_banner_layout view tree: the root ConstraintLayout,
 * reachable from both getRoot and llFeedBanner, and the img_banner ImageView. Both inflate
 * overloads create the tree and end in bind. bind is the only place an instance is constructed and
 * the only check that the layout has the views the fields need.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemBbsBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ConstraintLayout llFeedBanner;

  private ItemBbsBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBanner, @NonNull ConstraintLayout llFeedBanner) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.llFeedBanner = llFeedBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      // The root serves as llFeedBanner; this cast throws ClassCastException if bind is given a
      // root that is not a ConstraintLayout.
      ConstraintLayout llFeedBanner = (ConstraintLayout) rootView;

      return new ItemBbsBannerLayoutBinding((ConstraintLayout) rootView, imgBanner, llFeedBanner);
    }
    // id still holds the value whose lookup failed, so when img_banner is absent the message
    // carries its full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
