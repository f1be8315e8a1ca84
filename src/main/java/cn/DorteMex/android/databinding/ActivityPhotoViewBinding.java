/*
 * Binds the activity_photo_view layout to typed references for a download image, two page
 * indicators and a ViewPager under a FrameLayout root. Both inflate overloads inflate the layout
 * and then call bind, which can also take a tree inflated elsewhere. bind looks up each child by
 * id and hands them all to the private constructor, so a binding exists only when every view was
 * found.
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
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

import pageindicator.indicator.AutoProductNewIndicator;
import pageindicator.indicator.GoodsDetialsIndicaor;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final GoodsDetialsIndicaor indicatorActivityPhotoView;

  @NonNull
  public final AutoProductNewIndicator indicatorActivityPhotoViewNew;

  @NonNull
  public final ViewPager viewpagerActivityPhotoView;

  private ActivityPhotoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgDownload,
      @NonNull GoodsDetialsIndicaor indicatorActivityPhotoView,
      @NonNull AutoProductNewIndicator indicatorActivityPhotoViewNew,
      @NonNull ViewPager viewpagerActivityPhotoView) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.indicatorActivityPhotoView = indicatorActivityPhotoView;
    this.indicatorActivityPhotoViewNew = indicatorActivityPhotoViewNew;
    this.viewpagerActivityPhotoView = viewpagerActivityPhotoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root and attaching is
    // done by hand afterward. attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null one breaks out with id still naming that
    // view. For example, if img_download is found but indicator_activity_photo_view is not, the
    // message names the indicator.
    missingId: {
      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.indicator_activity_photo_view;
      GoodsDetialsIndicaor indicatorActivityPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorActivityPhotoView == null) {
        break missingId;
      }

      id = R.id.indicator_activity_photo_view_new;
      AutoProductNewIndicator indicatorActivityPhotoViewNew = ViewBindings.findChildViewById(rootView, id);
      if (indicatorActivityPhotoViewNew == null) {
        break missingId;
      }

      id = R.id.viewpager_activity_photo_view;
      ViewPager viewpagerActivityPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerActivityPhotoView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast makes a root that is not a
      // FrameLayout fail with ClassCastException instead of the missing-view message.
      return new ActivityPhotoViewBinding((FrameLayout) rootView, imgDownload,
          indicatorActivityPhotoView, indicatorActivityPhotoViewNew, viewpagerActivityPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
