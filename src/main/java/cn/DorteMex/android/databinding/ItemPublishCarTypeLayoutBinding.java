/*
 * Binds the item_publish_car_type_layout layout, a LinearLayout root with a CircleImageView and a
 * TextView. bind finds iv_publish_car_type, takes layoutPublishCarType to be the root itself, then
 * finds tv_publish_car_type. It throws naming the first of the two looked-up ids that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPublishCarTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivPublishCarType;

  /**
   * Same object as rootView, because bind sets it from the root rather than from a child id.
   */
  @NonNull
  public final LinearLayout layoutPublishCarType;

  @NonNull
  public final TextView tvPublishCarType;

  private ItemPublishCarTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivPublishCarType, @NonNull LinearLayout layoutPublishCarType,
      @NonNull TextView tvPublishCarType) {
    this.rootView = rootView;
    this.ivPublishCarType = ivPublishCarType;
    this.layoutPublishCarType = layoutPublishCarType;
    this.tvPublishCarType = tvPublishCarType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishCarTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishCarTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_car_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishCarTypeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_publish_car_type;
      CircleImageView ivPublishCarType =
          (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublishCarType == null) {
        break missingId;
      }

      // The root is cast here and again at construction. A root that is not a LinearLayout fails
      // at this cast, after the image lookup has already succeeded.
      LinearLayout layoutPublishCarType = (LinearLayout) rootView;

      id = R.id.tv_publish_car_type;
      TextView tvPublishCarType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublishCarType == null) {
        break missingId;
      }

      // rootView and layoutPublishCarType receive the same view, so changes through either field
      // affect one layout.
      return new ItemPublishCarTypeLayoutBinding((LinearLayout) rootView, ivPublishCarType,
          layoutPublishCarType, tvPublishCarType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only two ids can appear in this message: iv_publish_car_type or tv_publish_car_type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
