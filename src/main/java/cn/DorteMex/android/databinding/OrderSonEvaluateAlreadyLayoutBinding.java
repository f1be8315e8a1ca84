/*
 * Binds the single required view of order_son_evaluate_already_layout, an XRecyclerView under a
 * LinearLayout root. inflate creates the layout and passes the root to bind. bind throws a
 * NullPointerException naming evaluate_recyclerView if that view is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSonEvaluateAlreadyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView evaluateRecyclerView;

  private OrderSonEvaluateAlreadyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView evaluateRecyclerView) {
    this.rootView = rootView;
    this.evaluateRecyclerView = evaluateRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSonEvaluateAlreadyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSonEvaluateAlreadyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_son_evaluate_already_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSonEvaluateAlreadyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evaluate_recyclerView;
      // Looks up by id, which holds R.id.evaluate_recyclerView at this point, so this matches
      // passing the constant directly.
      XRecyclerView evaluateRecyclerView = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new OrderSonEvaluateAlreadyLayoutBinding((LinearLayout) rootView, evaluateRecyclerView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
