/*
 * Holds typed references to the views of an inflated member-center banner item: the banner, a
 * featured-activities row, four configurable images and a title. Both inflate overloads inflate
 * the layout and pass its root to bind, and callers that already have an inflated view call bind
 * directly. bind resolves each child once in a fixed order. It either builds the holder or throws
 * on the first view it cannot find, so every holder it returns has all seven view fields set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberCenterBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout's top
   * element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActivityBanner bannerMember;

  @NonNull
  public final LinearLayout featuredActivities;

  @NonNull
  public final ImageView imgConfig2;

  @NonNull
  public final ImageView imgConfig3;

  @NonNull
  public final ImageView imgConfig4;

  @NonNull
  public final ImageView imgConfig5;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemMemberCenterBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActivityBanner bannerMember, @NonNull LinearLayout featuredActivities,
      @NonNull ImageView imgConfig2, @NonNull ImageView imgConfig3, @NonNull ImageView imgConfig4,
      @NonNull ImageView imgConfig5, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.bannerMember = bannerMember;
    this.featuredActivities = featuredActivities;
    this.imgConfig2 = imgConfig2;
    this.imgConfig3 = imgConfig3;
    this.imgConfig4 = imgConfig4;
    this.imgConfig5 = imgConfig5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and the root's layout attributes get no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent; parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.item_member_center_banner, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_member;
      // The cast throws ClassCastException if the view with this id is not a CommonActivityBanner.
      CommonActivityBanner bannerMember = (CommonActivityBanner) ViewBindings.findChildViewById(rootView, id);
      if (bannerMember == null) {
        break missingId;
      }

      id = R.id.featured_activities;
      LinearLayout featuredActivities = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (featuredActivities == null) {
        break missingId;
      }

      id = R.id.img_config_2;
      ImageView imgConfig2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig2 == null) {
        break missingId;
      }

      id = R.id.img_config_3;
      ImageView imgConfig3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig3 == null) {
        break missingId;
      }

      id = R.id.img_config_4;
      ImageView imgConfig4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig4 == null) {
        break missingId;
      }

      id = R.id.img_config_5;
      ImageView imgConfig5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgConfig5 == null) {
        break missingId;
      }

      // tv_title comes from the cn.dortemex.kf id class, not the app's own ids, so that id must stay
      // in that resource set.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMemberCenterBannerBinding((LinearLayout) rootView, bannerMember,
          featuredActivities, imgConfig2, imgConfig3, imgConfig4, imgConfig5, tvTitle);
    }
    // Reached only through a break, with id still holding the first view not found. For example,
    // if img_config_3 is absent, the message ends in id/img_config_3 and img_config_4,
    // img_config_5 and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
