/*
 * Binds the three required views of the order_installationfeelistadap layout, whose root must be a
 * LinearLayout, into typed final fields. Either inflate variant creates the layout and hands its
 * root to bind. bind resolves each id in turn and throws a NullPointerException naming the first
 * missing one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderInstallationfeelistadapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText orderInstaContext;

  @NonNull
  public final TextView orderInstaType;

  @NonNull
  public final LinearLayout topOrder;

  private OrderInstallationfeelistadapBinding(@NonNull LinearLayout rootView,
      @NonNull EditText orderInstaContext, @NonNull TextView orderInstaType,
      @NonNull LinearLayout topOrder) {
    this.rootView = rootView;
    this.orderInstaContext = orderInstaContext;
    this.orderInstaType = orderInstaType;
    this.topOrder = topOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInstallationfeelistadapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderInstallationfeelistadapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attachment is
    // done by hand below, and when attachToParent is true a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_installationfeelistadap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInstallationfeelistadapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same pattern as other bindings: id is set before each search so the message after the
      // block names the id that failed.
      id = R.id.order_insta_context;
      EditText orderInstaContext = ViewBindings.findChildViewById(rootView, id);
      if (orderInstaContext == null) {
        break missingId;
      }

      id = R.id.order_insta_type;
      TextView orderInstaType = ViewBindings.findChildViewById(rootView, id);
      if (orderInstaType == null) {
        break missingId;
      }

      id = R.id.top_order_;
      LinearLayout topOrder = ViewBindings.findChildViewById(rootView, id);
      if (topOrder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all three child ids were found.
      return new OrderInstallationfeelistadapBinding((LinearLayout) rootView, orderInstaContext,
          orderInstaType, topOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
