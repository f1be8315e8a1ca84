/*
 * Binds loader_view_for_detail_layout, a LinearLayout root holding one ImageView and one TextView.
 * inflate builds the tree and delegates to bind. bind looks up both ids in order and returns the
 * binding, or throws naming the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.loader_view_for_detail_layout
 */
public final class LoaderViewForDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductPicture;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private, so bind is the only creator, and it passes only references it has checked for null.
   */
  private LoaderViewForDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProductPicture, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivProductPicture = ivProductPicture;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderViewForDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderViewForDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loader_view_for_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderViewForDetailLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked before tv_product_name, so if both are absent the message names
      // iv_product_picture.
      id = R.id.iv_product_picture;
      ImageView ivProductPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductPicture == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a LinearLayout.
      return new LoaderViewForDetailLayoutBinding((LinearLayout) rootView, ivProductPicture,
          tvProductName);
    }
    // Converts the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
