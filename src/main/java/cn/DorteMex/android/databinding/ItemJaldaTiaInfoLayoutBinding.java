/*
 * Wraps an inflated item_love_car_info_layout view tree, giving typed final references to its
 * RelativeLayout root and seventeen child views. Calls flow from inflate(inflater) to
 * inflate(inflater, parent, attachToParent) to bind(root), and then to the private constructor, so
 * every instance has passed bind's checks. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent, throwing NullPointerException with that id's resource
 * name. When the tree is complete, bind instead returns an instance whose fields are all non-null
 * and never reassigned.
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

import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and set once by the private constructor, which only bind reaches, so a
 * binding's view references cannot be swapped after it is built.
 */
public final class ItemJaldaTiaInfoLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCarStickers;

  @NonNull
  public final ImageView ivCertifyLabel;

  @NonNull
  public final ImageView ivJaldaTiaLogoSmall;

  /**
   * Declared as LottieAnimationView, so the view under la_default must be that class or a
   * subclass; otherwise the typed assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final LottieAnimationView laDefault;

  @NonNull
  public final LinearLayout layoutJaldaTiaInfoCheck;

  @NonNull
  public final LinearLayout layoutJaldaTiaInfoLeft;

  @NonNull
  public final LinearLayout layoutJaldaTiaInfoMileage;

  @NonNull
  public final RelativeLayout layoutJaldaTiaInfoName;

  @NonNull
  public final LinearLayout llCertifyLabel;

  @NonNull
  public final THDesignTextView tvCertifyLabel;

  @NonNull
  public final TextView tvJaldaTiaInfoCheck;

  @NonNull
  public final TextView tvJaldaTiaInfoMileage;

  @NonNull
  public final TextView tvJaldaTiaInfoMileageHint;

  @NonNull
  public final TextView tvJaldaTiaInfoName;

  @NonNull
  public final TextView tvJaldaTiaInfoOther;

  @NonNull
  public final TextView tvJaldaTiaInfoPerfect;

  @NonNull
  public final TextView tvJaldaTiaNum;

  /**
   * Only stores references, with no lookup or validation, which is why it is reached only after
   * bind has found every view.
   */
  private ItemJaldaTiaInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCarStickers, @NonNull ImageView ivCertifyLabel,
      @NonNull ImageView ivJaldaTiaLogoSmall, @NonNull LottieAnimationView laDefault,
      @NonNull LinearLayout layoutJaldaTiaInfoCheck, @NonNull LinearLayout layoutJaldaTiaInfoLeft,
      @NonNull LinearLayout layoutJaldaTiaInfoMileage, @NonNull RelativeLayout layoutJaldaTiaInfoName,
      @NonNull LinearLayout llCertifyLabel, @NonNull THDesignTextView tvCertifyLabel,
      @NonNull TextView tvJaldaTiaInfoCheck, @NonNull TextView tvJaldaTiaInfoMileage,
      @NonNull TextView tvJaldaTiaInfoMileageHint, @NonNull TextView tvJaldaTiaInfoName,
      @NonNull TextView tvJaldaTiaInfoOther, @NonNull TextView tvJaldaTiaInfoPerfect,
      @NonNull TextView tvJaldaTiaNum) {
    this.rootView = rootView;
    this.iconCarStickers = iconCarStickers;
    this.ivCertifyLabel = ivCertifyLabel;
    this.ivJaldaTiaLogoSmall = ivJaldaTiaLogoSmall;
    this.laDefault = laDefault;
    this.layoutJaldaTiaInfoCheck = layoutJaldaTiaInfoCheck;
    this.layoutJaldaTiaInfoLeft = layoutJaldaTiaInfoLeft;
    this.layoutJaldaTiaInfoMileage = layoutJaldaTiaInfoMileage;
    this.layoutJaldaTiaInfoName = layoutJaldaTiaInfoName;
    this.llCertifyLabel = llCertifyLabel;
    this.tvCertifyLabel = tvCertifyLabel;
    this.tvJaldaTiaInfoCheck = tvJaldaTiaInfoCheck;
    this.tvJaldaTiaInfoMileage = tvJaldaTiaInfoMileage;
    this.tvJaldaTiaInfoMileageHint = tvJaldaTiaInfoMileageHint;
    this.tvJaldaTiaInfoName = tvJaldaTiaInfoName;
    this.tvJaldaTiaInfoOther = tvJaldaTiaInfoOther;
    this.tvJaldaTiaInfoPerfect = tvJaldaTiaInfoPerfect;
    this.tvJaldaTiaNum = tvJaldaTiaNum;
  }

  /**
   * Returns the same RelativeLayout on every call, narrowing ViewBinding's View return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot resolve the root's layout_* attributes against a
   * container; use the three-argument form when the item goes into a ViewGroup.
   */
  @NonNull
  public static ItemJaldaTiaInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the view.
   */
  @NonNull
  public static ItemJaldaTiaInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent only supplies layout params and inflate returns
    // the item's own root; when requested, the add happens on the next lines.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_love_car_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the new item is already attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also used directly on a tree inflated elsewhere; rootView must be a RelativeLayout and must
   * contain all seventeen ids below it.
   */
  @NonNull
  public static ItemJaldaTiaInfoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The ids come from three R classes (cn.dortemex.kf, cn.DorteMex.android and literal ints), so a
      // moved or renamed resource surfaces here as a missing view.
      id = R.id.icon_car_stickers;
      ImageView iconCarStickers = ViewBindings.findChildViewById(rootView, id);
      // Breaking on the first null means later ids are never tried, so the message names only the
      // first missing view even when several are absent.
      if (iconCarStickers == null) {
        break missingId;
      }

      id = R.id.iv_certify_label;
      ImageView ivCertifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCertifyLabel == null) {
        break missingId;
      }

      // As a fixed integer rather than an R field, this id resolves only while the resource table
      // keeps this exact number for the view.
      id = 2131298834;
      ImageView ivJaldaTiaLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivJaldaTiaLogoSmall == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.la_default;
      LottieAnimationView laDefault = ViewBindings.findChildViewById(rootView, id);
      if (laDefault == null) {
        break missingId;
      }

      id = 2131299155;
      LinearLayout layoutJaldaTiaInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutJaldaTiaInfoCheck == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.layout_love_car_info_left;
      LinearLayout layoutJaldaTiaInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutJaldaTiaInfoLeft == null) {
        break missingId;
      }

      id = 2131299157;
      LinearLayout layoutJaldaTiaInfoMileage = ViewBindings.findChildViewById(rootView, id);
      if (layoutJaldaTiaInfoMileage == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.layout_love_car_info_name;
      RelativeLayout layoutJaldaTiaInfoName = ViewBindings.findChildViewById(rootView, id);
      if (layoutJaldaTiaInfoName == null) {
        break missingId;
      }

      id = R.id.ll_certify_label;
      LinearLayout llCertifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCertifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_certify_label;
      THDesignTextView tvCertifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifyLabel == null) {
        break missingId;
      }

      id = 2131303007;
      TextView tvJaldaTiaInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoCheck == null) {
        break missingId;
      }

      id = 2131303008;
      TextView tvJaldaTiaInfoMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoMileage == null) {
        break missingId;
      }

      id = 2131303009;
      TextView tvJaldaTiaInfoMileageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoMileageHint == null) {
        break missingId;
      }

      id = 2131303010;
      TextView tvJaldaTiaInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoName == null) {
        break missingId;
      }

      id = 2131303011;
      TextView tvJaldaTiaInfoOther = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoOther == null) {
        break missingId;
      }

      id = 2131303012;
      TextView tvJaldaTiaInfoPerfect = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaInfoPerfect == null) {
        break missingId;
      }

      id = 2131303014;
      TextView tvJaldaTiaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJaldaTiaNum == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a tree with every child but a
      // different root type fails with ClassCastException, not the missing-view error.
      return new ItemJaldaTiaInfoLayoutBinding((RelativeLayout) rootView, iconCarStickers,
          ivCertifyLabel, ivJaldaTiaLogoSmall, laDefault, layoutJaldaTiaInfoCheck, layoutJaldaTiaInfoLeft,
          layoutJaldaTiaInfoMileage, layoutJaldaTiaInfoName, llCertifyLabel, tvCertifyLabel,
          tvJaldaTiaInfoCheck, tvJaldaTiaInfoMileage, tvJaldaTiaInfoMileageHint, tvJaldaTiaInfoName,
          tvJaldaTiaInfoOther, tvJaldaTiaInfoPerfect, tvJaldaTiaNum);
    }
    // id still holds the value assigned just before the break, which is the lookup that failed;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is always reported as NullPointerException, so code that guards binding must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
