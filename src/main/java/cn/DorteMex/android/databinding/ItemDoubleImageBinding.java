/*
 * Holds typed references to the views of the item_double_image layout: a ConstraintLayout root
 * with a guideline and two image views. Callers either inflate the layout through one of the
 * inflate overloads, which then call bind, or pass an already inflated view straight to bind. bind
 * looks up every child by ID and builds the holder only when all of them are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemDoubleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline g1;

  @NonNull
  public final ImageView ivBannerLeft;

  @NonNull
  public final ImageView ivBannerRight;

  private ItemDoubleImageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline g1,
      @NonNull ImageView ivBannerLeft, @NonNull ImageView ivBannerRight) {
    this.rootView = rootView;
    this.g1 = g1;
    this.ivBannerLeft = ivBannerLeft;
    this.ivBannerRight = ivBannerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent only supplies layout params
    // and the addView below does the attaching. With attachToParent true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_double_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubleImageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores the missing ID and breaks out of this block, so the return inside
    // the block runs only when every view was found.
    missingId: {
      Guideline g1 = ViewBindings.findChildViewById(rootView, R.id.g1);
      if (g1 == null) {
        id = R.id.g1;
        break missingId;
      }

      ImageView ivBannerLeft = ViewBindings.findChildViewById(rootView, R.id.iv_banner_left);
      if (ivBannerLeft == null) {
        id = R.id.iv_banner_left;
        break missingId;
      }

      ImageView ivBannerRight = ViewBindings.findChildViewById(rootView, R.id.iv_banner_right);
      if (ivBannerRight == null) {
        id = R.id.iv_banner_right;
        break missingId;
      }

      return new ItemDoubleImageBinding((ConstraintLayout) rootView, g1, ivBannerLeft,
          ivBannerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
