/*
 * Binds the two-view empty cart layout: an image and a bold text view under a LinearLayout root.
 * inflate loads the layout through the app's R class, then bind finds both children and stores
 * them, or throws with the name of the one it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xcrash.lib.R;

public final class LayoutShoppingCartNullThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TuhuBoldTextView tvJumpHome;

  private LayoutShoppingCartNullThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TuhuBoldTextView tvJumpHome) {
    this.rootView = rootView;
    this.image = image;
    this.tvJumpHome = tvJumpHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingCartNullThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingCartNullThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while both ids used in bind come from the
    // imported xcrash.lib R class.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_shopping_cart_null_three, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingCartNullThreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // If image is missing the search stops there, so a tree lacking both children reports only
    // image.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_jump_home;
      TuhuBoldTextView tvJumpHome = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJumpHome == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutShoppingCartNullThreeBinding((LinearLayout) rootView, image, tvJumpHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
