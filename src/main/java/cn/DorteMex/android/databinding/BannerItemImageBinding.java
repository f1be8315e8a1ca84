/*
 * Holds the banner_item_image view tree, whose root FrameLayout holds a RatioImageView and an
 * ImageView. inflate creates the tree and then calls bind, which checks both images by id before
 * building the holder. A missing child raises NullPointerException naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.RatioImageView;

public final class BannerItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView imgView;

  @NonNull
  public final ImageView imgView1;

  /**
   * Refers to the same view as rootView, because bind fills it from the root cast, not from a
   * lookup.
   */
  @NonNull
  public final FrameLayout photoItemHold;

  private BannerItemImageBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView imgView,
      @NonNull ImageView imgView1, @NonNull FrameLayout photoItemHold) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.imgView1 = imgView1;
    this.photoItemHold = photoItemHold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView below is the only place the view joins the parent. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.banner_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgView;
      // The generic lookup result is assigned straight to RatioImageView. A child with this id of
      // a different type fails with ClassCastException, not the missing-view message.
      RatioImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.imgView1;
      ImageView imgView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      // The root cast comes after both lookups. A wrong root type surfaces as ClassCastException
      // only once both images are found.
      FrameLayout photoItemHold = (FrameLayout) rootView;

      return new BannerItemImageBinding((FrameLayout) rootView, imgView, imgView1, photoItemHold);
    }
    // If imgView is missing, the message names imgView, because that check breaks before imgView1
    // is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
