/*
 * Binds item_layout_horizon_goods_parameter: a RelativeLayout root with a plain View, an ImageView
 * and two text views of different custom classes. inflate reads the layout and hands the root to
 * bind. bind resolves the four children by id in order and builds the binding only when all of
 * them exist; the first missing one is named in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutHorizonGoodsParameterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View field, so bind accepts any view class under divide_line.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView ivParameter;

  /**
   * tvParameterName and tvParameterPercentage use different classes, TuhuRegularTextView and
   * TuhuMediumTextView. Each lookup casts to its own class, so swapping the two in the layout
   * fails with ClassCastException.
   */
  @NonNull
  public final TuhuRegularTextView tvParameterName;

  @NonNull
  public final TuhuMediumTextView tvParameterPercentage;

  private ItemLayoutHorizonGoodsParameterBinding(@NonNull RelativeLayout rootView,
      @NonNull View divideLine, @NonNull ImageView ivParameter,
      @NonNull TuhuRegularTextView tvParameterName,
      @NonNull TuhuMediumTextView tvParameterPercentage) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivParameter = ivParameter;
    this.tvParameterName = tvParameterName;
    this.tvParameterPercentage = tvParameterPercentage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutHorizonGoodsParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutHorizonGoodsParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent only supplies layout params. With attachToParent true
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_horizon_goods_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutHorizonGoodsParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divide_line;
      // No cast here, so only a missing divide_line can stop bind at this step.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_parameter;
      ImageView ivParameter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivParameter == null) {
        break missingId;
      }

      // The vertical parameter binding reads the same tv_parameter_name id as a TextView, but each
      // binding searches only beneath its own root, so the two do not collide.
      id = R.id.tv_parameter_name;
      TuhuRegularTextView tvParameterName = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParameterName == null) {
        break missingId;
      }

      id = R.id.tv_parameter_percentage;
      TuhuMediumTextView tvParameterPercentage = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParameterPercentage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemLayoutHorizonGoodsParameterBinding((RelativeLayout) rootView, divideLine,
          ivParameter, tvParameterName, tvParameterPercentage);
    }
    // Reached only through a break, with id naming the first child that was not found, e.g.
    // iv_parameter when divide_line exists but iv_parameter does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
