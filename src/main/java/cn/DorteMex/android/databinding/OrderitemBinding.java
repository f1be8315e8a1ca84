/*
 * Binds the orderitem layout, a LinearLayout root holding one required child view, item_viewLinen,
 * exposed as a plain View field. inflate builds the tree and calls bind, which returns the binding
 * or throws a NullPointerException naming the id if that child is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemViewLinen;

  private OrderitemBinding(@NonNull LinearLayout rootView, @NonNull View itemViewLinen) {
    this.rootView = rootView;
    this.itemViewLinen = itemViewLinen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching, which needs a
    // non-null parent, is done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.orderitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderitemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.item_viewLinen;
      View itemViewLinen = ViewBindings.findChildViewById(rootView, id);
      if (itemViewLinen == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new OrderitemBinding((LinearLayout) rootView, itemViewLinen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
