/*
 * Binds a small layout whose LinearLayout root holds one ImageView found by ID. inflate creates
 * the tree and forwards its root to bind. bind either wraps the root and the image or throws a
 * NullPointerException naming the missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xcrash.lib.R;

public final class LayoutCouDanEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private LayoutCouDanEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouDanEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouDanEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while the child ID below comes from the imported
    // xcrash.lib.R. Both must resolve to the same app resources for the lookup to find the image.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_cou_dan_empty_view, parent, false);
    // parent is only used for layout params during inflation; attaching happens here, so a true
    // attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouDanEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required, and it must sit below the root, since findChildViewById does
      // not check the root's own ID.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the image is found, so a wrong root class
      // surfaces as ClassCastException rather than as a missing-ID message.
      return new LayoutCouDanEmptyViewBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
