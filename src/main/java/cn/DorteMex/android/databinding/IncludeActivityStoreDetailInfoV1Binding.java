/*
 * Holds typed references to the views of the include_activity_store_detail_info_v1 layout, so
 * callers reach them as fields instead of looking them up by id. Either inflate overload builds
 * the view tree from that layout and hands its root to bind. bind looks up each of the sixteen
 * child views by id and stops at the first one that is absent. Only when all sixteen are found
 * does it call the private constructor. Every field is final and set once there, and getRoot
 * returns the root LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Implements ViewBinding so code that handles bindings generically can get the root view through
 * getRoot without knowing this class.
 */
public final class IncludeActivityStoreDetailInfoV1Binding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of two FlowLayout fields. Like every field here it is non-null once construction succeeds,
   * because bind refuses to build the object while any lookup returns null.
   */
  @NonNull
  public final FlowLayout iconTagContainer;

  @NonNull
  public final ImageView imgStoreDetailAddress;

  @NonNull
  public final LinearLayout llActivityStoreDetailStoreDial;

  @NonNull
  public final LinearLayout llActivityStoreDetailStoreNav;

  @NonNull
  public final LinearLayout llLineVideo;

  @NonNull
  public final LinearLayout llStoreName;

  @NonNull
  public final RelativeLayout rlStoreDetailAddress;

  @NonNull
  public final RelativeLayout rlTagContainer;

  @NonNull
  public final TextView shopDistance;

  @NonNull
  public final TextView tvActivityStoreDetailStoreTitle;

  /**
   * Declared as TuhuBoldTextView, so the view under tv_shop_address must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException instead of the
   * missing-view NullPointerException.
   */
  @NonNull
  public final TuhuBoldTextView tvShopAddress;

  @NonNull
  public final TextView tvStoreDetailBusinessTimeDesc;

  @NonNull
  public final TextView tvStoreDetailDial;

  @NonNull
  public final TextView tvStoreDetailNavi;

  @NonNull
  public final THDesignTextView tvStoreDetailServiceRange;

  @NonNull
  public final FlowLayout tvTagContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private IncludeActivityStoreDetailInfoV1Binding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout iconTagContainer, @NonNull ImageView imgStoreDetailAddress,
      @NonNull LinearLayout llActivityStoreDetailStoreDial,
      @NonNull LinearLayout llActivityStoreDetailStoreNav, @NonNull LinearLayout llLineVideo,
      @NonNull LinearLayout llStoreName, @NonNull RelativeLayout rlStoreDetailAddress,
      @NonNull RelativeLayout rlTagContainer, @NonNull TextView shopDistance,
      @NonNull TextView tvActivityStoreDetailStoreTitle, @NonNull TuhuBoldTextView tvShopAddress,
      @NonNull TextView tvStoreDetailBusinessTimeDesc, @NonNull TextView tvStoreDetailDial,
      @NonNull TextView tvStoreDetailNavi, @NonNull THDesignTextView tvStoreDetailServiceRange,
      @NonNull FlowLayout tvTagContainer) {
    this.rootView = rootView;
    this.iconTagContainer = iconTagContainer;
    this.imgStoreDetailAddress = imgStoreDetailAddress;
    this.llActivityStoreDetailStoreDial = llActivityStoreDetailStoreDial;
    this.llActivityStoreDetailStoreNav = llActivityStoreDetailStoreNav;
    this.llLineVideo = llLineVideo;
    this.llStoreName = llStoreName;
    this.rlStoreDetailAddress = rlStoreDetailAddress;
    this.rlTagContainer = rlTagContainer;
    this.shopDistance = shopDistance;
    this.tvActivityStoreDetailStoreTitle = tvActivityStoreDetailStoreTitle;
    this.tvShopAddress = tvShopAddress;
    this.tvStoreDetailBusinessTimeDesc = tvStoreDetailBusinessTimeDesc;
    this.tvStoreDetailDial = tvStoreDetailDial;
    this.tvStoreDetailNavi = tvStoreDetailNavi;
    this.tvStoreDetailServiceRange = tvStoreDetailServiceRange;
    this.tvTagContainer = tvTagContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until someone
   * adds it to one.
   */
  @NonNull
  public static IncludeActivityStoreDetailInfoV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailInfoV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent for the root without adding it; addView below attaches it only when asked. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_activity_store_detail_info_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so inflate never returns null.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: each lookup below searches it for one id in a fixed
   * order, and it is cast to LinearLayout at the end.
   */
  @NonNull
  public static IncludeActivityStoreDetailInfoV1Binding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be reported.
    int id;
    // Every failed check breaks out of this labeled block and skips the return. Control therefore
    // reaches the code after the block only with id set to the view that was missing.
    missingId: {
      id = R.id.icon_tag_container;
      FlowLayout iconTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconTagContainer == null) {
        break missingId;
      }

      id = R.id.img_store_detail_address;
      ImageView imgStoreDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (imgStoreDetailAddress == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_detail_store_dial;
      LinearLayout llActivityStoreDetailStoreDial = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailStoreDial == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_detail_store_nav;
      LinearLayout llActivityStoreDetailStoreNav = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailStoreNav == null) {
        break missingId;
      }

      id = R.id.ll_line_video;
      LinearLayout llLineVideo = ViewBindings.findChildViewById(rootView, id);
      if (llLineVideo == null) {
        break missingId;
      }

      id = R.id.ll_store_name;
      LinearLayout llStoreName = ViewBindings.findChildViewById(rootView, id);
      if (llStoreName == null) {
        break missingId;
      }

      id = R.id.rl_store_detail_address;
      RelativeLayout rlStoreDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlStoreDetailAddress == null) {
        break missingId;
      }

      id = R.id.rl_tag_container;
      RelativeLayout rlTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTagContainer == null) {
        break missingId;
      }

      id = R.id.shop_distance;
      TextView shopDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopDistance == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_store_title;
      TextView tvActivityStoreDetailStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailStoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      TuhuBoldTextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_business_time_desc;
      TextView tvStoreDetailBusinessTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailBusinessTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_dial;
      TextView tvStoreDetailDial = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailDial == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_navi;
      TextView tvStoreDetailNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailNavi == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_service_range;
      THDesignTextView tvStoreDetailServiceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDetailServiceRange == null) {
        break missingId;
      }

      id = R.id.tv_tag_container;
      FlowLayout tvTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvTagContainer == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new IncludeActivityStoreDetailInfoV1Binding((LinearLayout) rootView, iconTagContainer,
          imgStoreDetailAddress, llActivityStoreDetailStoreDial, llActivityStoreDetailStoreNav,
          llLineVideo, llStoreName, rlStoreDetailAddress, rlTagContainer, shopDistance,
          tvActivityStoreDetailStoreTitle, tvShopAddress, tvStoreDetailBusinessTimeDesc,
          tvStoreDetailDial, tvStoreDetailNavi, tvStoreDetailServiceRange, tvTagContainer);
    }
    // The order of the checks decides which view is named. If both shop_distance and
    // tv_tag_container are absent, the shop_distance check breaks first, so only that id is
    // reported. getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
