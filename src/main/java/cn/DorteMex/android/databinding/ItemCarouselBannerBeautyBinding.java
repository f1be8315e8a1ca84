/*
 * Binds the item_carousel_banner_beauty layout, a RelativeLayout holding one required AEImageView.
 * inflate builds the tree and hands its root to bind, which returns the holder or throws a
 * NullPointerException naming the missing image id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.dortemex.splitview.AEImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCarouselBannerBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AEImageView, so the layout's view with id carousel_banner_img must be that class
   * or a subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final AEImageView carouselBannerImg;

  private ItemCarouselBannerBeautyBinding(@NonNull RelativeLayout rootView,
      @NonNull AEImageView carouselBannerImg) {
    this.rootView = rootView;
    this.carouselBannerImg = carouselBannerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBannerBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBannerBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so the root is added to
    // parent at most once.
    View root = inflater.inflate(R.layout.item_carousel_banner_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBannerBeautyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.carousel_banner_img;
      AEImageView carouselBannerImg = ViewBindings.findChildViewById(rootView, id);
      if (carouselBannerImg == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the layout's root is
      // another type.
      return new ItemCarouselBannerBeautyBinding((RelativeLayout) rootView, carouselBannerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
