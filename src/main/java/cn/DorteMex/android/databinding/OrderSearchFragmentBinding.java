/*
 * Binds the order_search_fragment layout, a LinearLayout root holding a single FrameLayout,
 * fl_order_search. inflate builds the tree and passes it to bind, which either returns the binding
 * or throws a NullPointerException naming the id when the FrameLayout is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOrderSearch;

  private OrderSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOrderSearch) {
    this.rootView = rootView;
    this.flOrderSearch = flOrderSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. When attachToParent
    // is true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.order_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSearchFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.fl_order_search;
      FrameLayout flOrderSearch = ViewBindings.findChildViewById(rootView, id);
      if (flOrderSearch == null) {
        break missingId;
      }

      // Casting rootView assumes bind was handed this layout's LinearLayout root; another root
      // type throws ClassCastException.
      return new OrderSearchFragmentBinding((LinearLayout) rootView, flOrderSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
