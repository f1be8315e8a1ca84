/*
 * Holds the autofoil_display_layout view tree and exposes its root LinearLayout and two TextViews
 * as typed fields. Either inflate overload builds the tree and passes it to bind, which looks up
 * each required child by id and then constructs the holder. bind can also be called directly on a
 * view that was inflated elsewhere.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AutofoilDisplayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets both from one cast of the root view.
   */
  @NonNull
  public final LinearLayout llDisplay;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvDisplayPrice;

  private AutofoilDisplayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDisplay, @NonNull TextView tvDisplayName,
      @NonNull TextView tvDisplayPrice) {
    this.rootView = rootView;
    this.llDisplay = llDisplay;
    this.tvDisplayName = tvDisplayName;
    this.tvDisplayPrice = tvDisplayPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutofoilDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutofoilDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view, and the
    // branch below attaches it by hand. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.autofoil_display_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutofoilDisplayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout llDisplay = (LinearLayout) rootView;

      // Each lookup first stores its id in id, so a break always leaves the id of the view that
      // was not found.
      id = R.id.tv_display_name;
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_display_price;
      TextView tvDisplayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayPrice == null) {
        break missingId;
      }

      return new AutofoilDisplayLayoutBinding((LinearLayout) rootView, llDisplay, tvDisplayName,
          tvDisplayPrice);
    }
    // The resource name is in package:type/entry form. For example, if only tv_display_price is
    // absent, the message ends in id/tv_display_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
