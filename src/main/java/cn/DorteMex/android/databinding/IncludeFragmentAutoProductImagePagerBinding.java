/*
 * Binds thirteen children of a RelativeLayout root to typed final fields; most of the children are
 * views of the app's own classes. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each child by ID in a fixed order and stops at the first one that is absent,
 * reporting it by resource name. Only when all thirteen are present does it call the private
 * constructor. Because only bind reaches the constructor, every field of a built instance is
 * non-null, and the object keeps no state beyond these references.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutoProductBottomIndicator;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoProductBottomRightIndicator;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePagerNew;
import cn.DorteMex.android.R;

import pageindicator.indicator.AutoProductIndicator;
import pageindicator.indicator.AutoProductNewIndicator;

/**
 * Holds references only; it does not listen to, update or release any of the views.
 */
public final class IncludeFragmentAutoProductImagePagerBinding implements ViewBinding {
  /**
   * Private, and reachable through getRoot typed as RelativeLayout, because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoProductIndicator autoIndicator;

  @NonNull
  public final AutoProductBottomIndicator autoIndicatorBottomNew;

  @NonNull
  public final AutoProductBottomRightIndicator autoIndicatorBottomRightNew;

  @NonNull
  public final AutoProductNewIndicator autoIndicatorNew;

  @NonNull
  public final AutomotivePager autoPager;

  @NonNull
  public final FrameLayout flAutoPager;

  @NonNull
  public final FrameLayout flAutoPagerNew;

  @NonNull
  public final ImageView ivGoodsIsJsd;

  @NonNull
  public final ImageView ivIsSupportStall;

  @NonNull
  public final LinearLayout llAutoIndicatorBottom;

  @NonNull
  public final LinearLayout llAutoIndicatorRight;

  @NonNull
  public final LinearLayout lvCarGoodsTag;

  /**
   * autoPager and newAutoPager are both required, so the layout must contain an AutomotivePager
   * and an AutomotivePagerNew at the same time; bind fails if either is missing.
   */
  @NonNull
  public final AutomotivePagerNew newAutoPager;

  /**
   * Private; the arguments must come in the same order as the call at the end of bind, which
   * passes the views in the order it found them.
   */
  private IncludeFragmentAutoProductImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoProductIndicator autoIndicator,
      @NonNull AutoProductBottomIndicator autoIndicatorBottomNew,
      @NonNull AutoProductBottomRightIndicator autoIndicatorBottomRightNew,
      @NonNull AutoProductNewIndicator autoIndicatorNew, @NonNull AutomotivePager autoPager,
      @NonNull FrameLayout flAutoPager, @NonNull FrameLayout flAutoPagerNew,
      @NonNull ImageView ivGoodsIsJsd, @NonNull ImageView ivIsSupportStall,
      @NonNull LinearLayout llAutoIndicatorBottom, @NonNull LinearLayout llAutoIndicatorRight,
      @NonNull LinearLayout lvCarGoodsTag, @NonNull AutomotivePagerNew newAutoPager) {
    this.rootView = rootView;
    this.autoIndicator = autoIndicator;
    this.autoIndicatorBottomNew = autoIndicatorBottomNew;
    this.autoIndicatorBottomRightNew = autoIndicatorBottomRightNew;
    this.autoIndicatorNew = autoIndicatorNew;
    this.autoPager = autoPager;
    this.flAutoPager = flAutoPager;
    this.flAutoPagerNew = flAutoPagerNew;
    this.ivGoodsIsJsd = ivGoodsIsJsd;
    this.ivIsSupportStall = ivIsSupportStall;
    this.llAutoIndicatorBottom = llAutoIndicatorBottom;
    this.llAutoIndicatorRight = llAutoIndicatorRight;
    this.lvCarGoodsTag = lvCarGoodsTag;
    this.newAutoPager = newAutoPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentAutoProductImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes produce no LayoutParams; the caller has to
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentAutoProductImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value and lets parent supply only the
    // LayoutParams; the addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.include_fragment_auto_product_image_pager, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentAutoProductImagePagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if auto_pager is absent, the four indicator lookups succeed, id becomes
    // R.id.auto_pager, the null check breaks, and the error names auto_pager even if later views
    // are also absent.
    missingId: {
      id = R.id.auto_indicator;
      AutoProductIndicator autoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (autoIndicator == null) {
        break missingId;
      }

      id = R.id.auto_indicator_bottom_new;
      // findChildViewById returns the type the caller asks for, so a view under this ID that is
      // not an AutoProductBottomIndicator fails with ClassCastException at this assignment rather
      // than taking the null path.
      AutoProductBottomIndicator autoIndicatorBottomNew = ViewBindings.findChildViewById(rootView, id);
      if (autoIndicatorBottomNew == null) {
        break missingId;
      }

      id = R.id.auto_indicator_bottom_right_new;
      AutoProductBottomRightIndicator autoIndicatorBottomRightNew = ViewBindings.findChildViewById(rootView, id);
      if (autoIndicatorBottomRightNew == null) {
        break missingId;
      }

      id = R.id.auto_indicator_new;
      AutoProductNewIndicator autoIndicatorNew = ViewBindings.findChildViewById(rootView, id);
      if (autoIndicatorNew == null) {
        break missingId;
      }

      id = R.id.auto_pager;
      AutomotivePager autoPager = ViewBindings.findChildViewById(rootView, id);
      if (autoPager == null) {
        break missingId;
      }

      id = R.id.fl_auto_pager;
      FrameLayout flAutoPager = ViewBindings.findChildViewById(rootView, id);
      if (flAutoPager == null) {
        break missingId;
      }

      id = R.id.fl_auto_pager_new;
      FrameLayout flAutoPagerNew = ViewBindings.findChildViewById(rootView, id);
      if (flAutoPagerNew == null) {
        break missingId;
      }

      id = R.id.iv_goods_is_jsd;
      ImageView ivGoodsIsJsd = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsIsJsd == null) {
        break missingId;
      }

      id = R.id.iv_is_support_stall;
      ImageView ivIsSupportStall = ViewBindings.findChildViewById(rootView, id);
      if (ivIsSupportStall == null) {
        break missingId;
      }

      id = R.id.ll_auto_indicator_bottom;
      LinearLayout llAutoIndicatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (llAutoIndicatorBottom == null) {
        break missingId;
      }

      id = R.id.ll_auto_indicator_right;
      LinearLayout llAutoIndicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (llAutoIndicatorRight == null) {
        break missingId;
      }

      id = R.id.lv_car_goods_tag;
      LinearLayout lvCarGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (lvCarGoodsTag == null) {
        break missingId;
      }

      id = R.id.new_auto_pager;
      AutomotivePagerNew newAutoPager = ViewBindings.findChildViewById(rootView, id);
      if (newAutoPager == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException when bind gets a root of another
      // class, even after every child was found.
      return new IncludeFragmentAutoProductImagePagerBinding((RelativeLayout) rootView, autoIndicator,
          autoIndicatorBottomNew, autoIndicatorBottomRightNew, autoIndicatorNew, autoPager,
          flAutoPager, flAutoPagerNew, ivGoodsIsJsd, ivIsSupportStall, llAutoIndicatorBottom,
          llAutoIndicatorRight, lvCarGoodsTag, newAutoPager);
    }
    // getResourceName gives the package:type/entry form, so the message ends in a name such as
    // id/new_auto_pager rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
