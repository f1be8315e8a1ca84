/*
 * Binds a product item whose ConstraintLayout root holds an image and a mask view. inflate builds
 * the layout and defers to bind. bind checks both children by id before constructing the binding,
 * so ivProduct and viewMask are set on any returned instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderMaintenanceSceneProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final View viewMask;

  private ItemOrderMaintenanceSceneProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMaintenanceSceneProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMaintenanceSceneProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with layout params from the parent but is not attached yet. It is
    // attached below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_maintenance_scene_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMaintenanceSceneProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_product;
      ImageView ivProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.view_mask;
      // There is no cast here, so the mask may be any View subclass. Only its absence, not its
      // type, can fail this step.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new ItemOrderMaintenanceSceneProductBinding((ConstraintLayout) rootView, ivProduct,
          viewMask);
    }
    // For example, a layout with the image but without view_mask passes the first check and leaves
    // id at R.id.view_mask, so the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
