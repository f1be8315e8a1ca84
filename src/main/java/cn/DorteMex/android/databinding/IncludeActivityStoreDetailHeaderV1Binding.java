/*
 * Binds the views of the include_activity_store_detail_header_v1 layout to typed final fields.
 * inflate builds the tree and passes its root to bind. bind finds each required child by ID, stops
 * with an exception naming the first absent one, and otherwise calls the private constructor. The
 * root FrameLayout serves both as getRoot() and as the rlActivityStoreDetailTopHeader field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class IncludeActivityStoreDetailHeaderV1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView ivActivityStoreDetailBackCollapse;

  @NonNull
  public final IconFontTextView ivActivityStoreDetailShareCollapse;

  @NonNull
  public final LinearLayout llActivityStoreDetailCar;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailTopCollapse;

  /**
   * Filled from the root view itself by a cast in bind, not by an ID search, so it is the same
   * object as rootView.
   */
  @NonNull
  public final FrameLayout rlActivityStoreDetailTopHeader;

  @NonNull
  public final TextView tvAddCarHint;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final THDesignTextView tvStoreDetailTitle;

  /**
   * Reached only from bind after all lookups succeed, so no argument is null. The first and sixth
   * arguments are the same FrameLayout.
   */
  private IncludeActivityStoreDetailHeaderV1Binding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView ivActivityStoreDetailBackCollapse,
      @NonNull IconFontTextView ivActivityStoreDetailShareCollapse,
      @NonNull LinearLayout llActivityStoreDetailCar,
      @NonNull RelativeLayout rlActivityStoreDetailTopCollapse,
      @NonNull FrameLayout rlActivityStoreDetailTopHeader, @NonNull TextView tvAddCarHint,
      @NonNull TextView tvCar, @NonNull THDesignTextView tvStoreDetailTitle) {
    this.rootView = rootView;
    this.ivActivityStoreDetailBackCollapse = ivActivityStoreDetailBackCollapse;
    this.ivActivityStoreDetailShareCollapse = ivActivityStoreDetailShareCollapse;
    this.llActivityStoreDetailCar = llActivityStoreDetailCar;
    this.rlActivityStoreDetailTopCollapse = rlActivityStoreDetailTopCollapse;
    this.rlActivityStoreDetailTopHeader = rlActivityStoreDetailTopHeader;
    this.tvAddCarHint = tvAddCarHint;
    this.tvCar = tvCar;
    this.tvStoreDetailTitle = tvStoreDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityStoreDetailHeaderV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root receives no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The returned view is therefore the layout
    // root, and the parent only supplies layout params. Attaching happens separately below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_activity_store_detail_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityStoreDetailHeaderV1Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break out of the labelled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_activity_store_detail_back_collapse;
      // Lookups run in a fixed order; if several views are absent, only the first in this order is
      // reported.
      IconFontTextView ivActivityStoreDetailBackCollapse = ViewBindings.findChildViewById(rootView, R.id.iv_activity_store_detail_back_collapse);
      if (ivActivityStoreDetailBackCollapse == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_detail_share_collapse;
      IconFontTextView ivActivityStoreDetailShareCollapse = ViewBindings.findChildViewById(rootView, R.id.iv_activity_store_detail_share_collapse);
      if (ivActivityStoreDetailShareCollapse == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_detail_car;
      LinearLayout llActivityStoreDetailCar = ViewBindings.findChildViewById(rootView, R.id.ll_activity_store_detail_car);
      if (llActivityStoreDetailCar == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_top_collapse;
      RelativeLayout rlActivityStoreDetailTopCollapse = ViewBindings.findChildViewById(rootView, R.id.rl_activity_store_detail_top_collapse);
      if (rlActivityStoreDetailTopCollapse == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException. This step has no null
      // check and leaves id untouched.
      FrameLayout rlActivityStoreDetailTopHeader = (FrameLayout) rootView;

      id = R.id.tv_add_car_hint;
      TextView tvAddCarHint = ViewBindings.findChildViewById(rootView, R.id.tv_add_car_hint);
      if (tvAddCarHint == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, R.id.tv_car);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_store_detail_title;
      THDesignTextView tvStoreDetailTitle = ViewBindings.findChildViewById(rootView, R.id.tv_store_detail_title);
      if (tvStoreDetailTitle == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order. Neighbouring TextViews and
      // IconFontTextViews share types, so a swap would compile but bind the wrong views.
      return new IncludeActivityStoreDetailHeaderV1Binding(rlActivityStoreDetailTopHeader,
          ivActivityStoreDetailBackCollapse, ivActivityStoreDetailShareCollapse,
          llActivityStoreDetailCar, rlActivityStoreDetailTopCollapse, rlActivityStoreDetailTopHeader,
          tvAddCarHint, tvCar, tvStoreDetailTitle);
    }
    // Turns the numeric ID into its resource name for the message. An ID that cannot be resolved
    // makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly populated binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
