/*
 * Binds the activity_xhstake_photo layout, whose root is a RelativeLayout, to eight final view
 * fields. These are a LinearLayout, two RelativeLayouts, two CheckedTextViews, two plain Views and
 * a NoScrollViewPager. Either inflate overload ends in bind, which looks up every view beneath the
 * root before constructing anything, so an instance exists only when all eight children are
 * present. bind can also be called directly on a root that was inflated elsewhere.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityXhstakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomTab;

  @NonNull
  public final RelativeLayout rlPhotoAlbum;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final CheckedTextView tvPhotoAlbum;

  @NonNull
  public final CheckedTextView tvTakePhoto;

  /**
   * Typed as plain View, so any view class under v_photo_album satisfies bind; callers get only
   * the View API through this field.
   */
  @NonNull
  public final View vPhotoAlbum;

  @NonNull
  public final View vTakePhoto;

  @NonNull
  public final NoScrollViewPager vpNoScroll;

  private ActivityXhstakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomTab, @NonNull RelativeLayout rlPhotoAlbum,
      @NonNull RelativeLayout rlTakePhoto, @NonNull CheckedTextView tvPhotoAlbum,
      @NonNull CheckedTextView tvTakePhoto, @NonNull View vPhotoAlbum, @NonNull View vTakePhoto,
      @NonNull NoScrollViewPager vpNoScroll) {
    this.rootView = rootView;
    this.llBottomTab = llBottomTab;
    this.rlPhotoAlbum = rlPhotoAlbum;
    this.rlTakePhoto = rlTakePhoto;
    this.tvPhotoAlbum = tvPhotoAlbum;
    this.tvTakePhoto = tvTakePhoto;
    this.vPhotoAlbum = vPhotoAlbum;
    this.vTakePhoto = vTakePhoto;
    this.vpNoScroll = vpNoScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no container supplies layout params, and the caller is
   * left to attach the returned root.
   */
  @NonNull
  public static ActivityXhstakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXhstakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout's own root. A true flag here would return
    // parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_xhstake_photo, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXhstakePhotoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the missing view,
    // because each assignment comes before its lookup.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If both ll_bottom_tab and vp_no_scroll
      // are absent, the first check breaks and only ll_bottom_tab is named.
      id = R.id.ll_bottom_tab;
      LinearLayout llBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (llBottomTab == null) {
        break missingId;
      }

      id = R.id.rl_photo_album;
      RelativeLayout rlPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.rl_take_photo;
      RelativeLayout rlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo_album;
      CheckedTextView tvPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      CheckedTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.v_photo_album;
      View vPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.v_take_photo;
      View vTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vTakePhoto == null) {
        break missingId;
      }

      id = R.id.vp_no_scroll;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under vp_no_scroll throws ClassCastException rather
      // than reaching the null check.
      NoScrollViewPager vpNoScroll = ViewBindings.findChildViewById(rootView, id);
      if (vpNoScroll == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root must be a RelativeLayout for this cast
      // to succeed.
      return new ActivityXhstakePhotoBinding((RelativeLayout) rootView, llBottomTab, rlPhotoAlbum,
          rlTakePhoto, tvPhotoAlbum, tvTakePhoto, vPhotoAlbum, vTakePhoto, vpNoScroll);
    }
    // getResourceName converts the int left in id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
