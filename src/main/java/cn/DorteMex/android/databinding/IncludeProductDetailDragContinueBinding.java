/*
 * Binds include_product_detail_drag_continue, a RelativeLayout root with one required TextView.
 * inflate creates the tree and calls bind, which looks up tips and constructs the binding, or
 * throws a NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeProductDetailDragContinueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tips;

  private IncludeProductDetailDragContinueBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tips) {
    this.rootView = rootView;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailDragContinueBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree without parent layout params, which the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailDragContinueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and addView attaches it, so attachToParent true with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_product_detail_drag_continue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailDragContinueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure always reports tips.
      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root cast happens only after tips is found, and a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new IncludeProductDetailDragContinueBinding((RelativeLayout) rootView, tips);
    }
    // id can only equal R.id.tips at this point, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
