/*
 * Binds the single required child of the express_list_foote layout, a RelativeLayout with ID
 * express_bottom_height, under a LinearLayout root. Inflation follows the same path as the
 * neighbouring bindings: inflate builds the tree, optionally adds it to a parent with addView, and
 * hands the root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressListFooteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout expressBottomHeight;

  private ExpressListFooteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout expressBottomHeight) {
    this.rootView = rootView;
    this.expressBottomHeight = expressBottomHeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressListFooteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressListFooteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false; parent only supplies layout params, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.express_list_foote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressListFooteBinding bind(@NonNull View rootView) {
    // With one ID checked, a break can only leave express_bottom_height in id, so the message
    // always names it.
    int id;
    missingId: {
      id = R.id.express_bottom_height;
      RelativeLayout expressBottomHeight = ViewBindings.findChildViewById(rootView, id);
      if (expressBottomHeight == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ExpressListFooteBinding((LinearLayout) rootView, expressBottomHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
