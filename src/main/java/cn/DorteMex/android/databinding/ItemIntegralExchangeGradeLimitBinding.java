/*
 * Wraps the item_integral_exchange_grade_limit layout and exposes seven of its descendants as
 * typed final fields: a selection image, a nested detail container, two text views and three plain
 * views. inflate always ends in bind, and bind looks up each child in a fixed order. It builds the
 * binding only when all seven are found, so every public field is non-null once construction
 * succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemIntegralExchangeGradeLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemDetailSelected;

  /**
   * This is a separate RelativeLayout found beneath the root, not the root itself, because the
   * child lookup in bind does not match the root's own id.
   */
  @NonNull
  public final RelativeLayout rlItemDetail;

  @NonNull
  public final TextView tvItemDetailDesc;

  @NonNull
  public final TextView tvItemDetailIntegral;

  /**
   * This field and the two dot views beside it are typed as plain View, so the layout may use any
   * view class for them without failing the binding.
   */
  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewDotBottom;

  @NonNull
  public final View viewDotTop;

  private ItemIntegralExchangeGradeLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemDetailSelected, @NonNull RelativeLayout rlItemDetail,
      @NonNull TextView tvItemDetailDesc, @NonNull TextView tvItemDetailIntegral,
      @NonNull View viewDot, @NonNull View viewDotBottom, @NonNull View viewDotTop) {
    this.rootView = rootView;
    this.ivItemDetailSelected = ivItemDetailSelected;
    this.rlItemDetail = rlItemDetail;
    this.tvItemDetailDesc = tvItemDetailDesc;
    this.tvItemDetailIntegral = tvItemDetailIntegral;
    this.viewDot = viewDot;
    this.viewDotBottom = viewDotBottom;
    this.viewDotTop = viewDotTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralExchangeGradeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralExchangeGradeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_integral_exchange_grade_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralExchangeGradeLimitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null lookup exits the block with id naming the failed view. Because the checks run in
    // source order, if both tv_item_detail_desc and view_dot are missing, only tv_item_detail_desc
    // is reported.
    missingId: {
      id = R.id.iv_item_detail_selected;
      // The typed assignment throws ClassCastException if the view with this id is not an
      // ImageView; the same holds for the text views below.
      ImageView ivItemDetailSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDetailSelected == null) {
        break missingId;
      }

      id = R.id.rl_item_detail;
      RelativeLayout rlItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlItemDetail == null) {
        break missingId;
      }

      id = R.id.tv_item_detail_desc;
      TextView tvItemDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetailDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_detail_integral;
      TextView tvItemDetailIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDetailIntegral == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_dot_bottom;
      View viewDotBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDotBottom == null) {
        break missingId;
      }

      id = R.id.view_dot_top;
      View viewDotTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDotTop == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root throws ClassCastException if the layout's top-level
      // view has another type.
      return new ItemIntegralExchangeGradeLimitBinding((RelativeLayout) rootView,
          ivItemDetailSelected, rlItemDetail, tvItemDetailDesc, tvItemDetailIntegral, viewDot,
          viewDotBottom, viewDotTop);
    }
    // getResourceName turns the stored int id back into its full resource name so that the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
