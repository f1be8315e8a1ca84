/*
 * Wraps an inflated item_maint_auto_preferential tree, exposing its RelativeLayout root and five
 * text views through final fields. Both inflate overloads funnel into bind, which resolves each id
 * in declaration order. bind either passes all five views to the private constructor or throws
 * NullPointerException with the resource name of the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Holds the five text views of item_maint_auto_preferential. All ids here come from
 * cn.DorteMex.android.R.
 */
public final class ItemMaintAutoPreferentialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TuhuRegularTextView tvDetailDes;

  @NonNull
  public final TuhuBoldTextView tvDetailName;

  @NonNull
  public final TextView tvDetailRight;

  @NonNull
  public final TuhuRegularTextView tvMerge;

  @NonNull
  public final TuhuMediumTextView tvPrice;

  /**
   * Stores references without checks; bind calls it only once every lookup has returned a view.
   */
  private ItemMaintAutoPreferentialBinding(@NonNull RelativeLayout rootView,
      @NonNull TuhuRegularTextView tvDetailDes, @NonNull TuhuBoldTextView tvDetailName,
      @NonNull TextView tvDetailRight, @NonNull TuhuRegularTextView tvMerge,
      @NonNull TuhuMediumTextView tvPrice) {
    this.rootView = rootView;
    this.tvDetailDes = tvDetailDes;
    this.tvDetailName = tvDetailName;
    this.tvDetailRight = tvDetailRight;
    this.tvMerge = tvMerge;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaintAutoPreferentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the view is inflated with the parent's
   * layout params, added afterwards, and bind then runs on the item's own root.
   */
  @NonNull
  public static ItemMaintAutoPreferentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maint_auto_preferential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintAutoPreferentialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break leaves this block with id set to the lookup that returned null, skipping the return;
    // for example, if tv_detail_name is absent, tv_detail_right and the later ids are never
    // searched.
    missingId: {
      id = R.id.tv_detail_des;
      TuhuRegularTextView tvDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDes == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TuhuBoldTextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_right;
      TextView tvDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailRight == null) {
        break missingId;
      }

      id = R.id.tv_merge;
      TuhuRegularTextView tvMerge = ViewBindings.findChildViewById(rootView, id);
      if (tvMerge == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // Declared as TuhuMediumTextView, so the view under tv_price must be that class or a
      // subclass, or the assignment throws ClassCastException.
      TuhuMediumTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView is cast only here, after all five lookups, so a root that is not a RelativeLayout
      // but has every child throws ClassCastException.
      return new ItemMaintAutoPreferentialBinding((RelativeLayout) rootView, tvDetailDes,
          tvDetailName, tvDetailRight, tvMerge, tvPrice);
    }
    // Converts the failed id to its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
