/*
 * Gives typed access to the my_orderinfo_fragment layout, whose RelativeLayout root holds a
 * NestedRecyclerView and an ImageView. inflate creates that root and passes it to bind, which
 * finds both children by ID before building the object. If either child is missing, bind throws a
 * NullPointerException naming the ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.nestedrecyclerview.NestedRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyOrderinfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedRecyclerView orderRecyclerView;

  @NonNull
  public final ImageView orderTop;

  private MyOrderinfoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedRecyclerView orderRecyclerView, @NonNull ImageView orderTop) {
    this.rootView = rootView;
    this.orderRecyclerView = orderRecyclerView;
    this.orderTop = orderTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderinfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderinfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.my_orderinfo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderinfoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // order_recyclerView is checked first, so if both views are missing, only order_recyclerView
      // is named in the error.
      id = R.id.order_recyclerView;
      // The declared type decides the cast inside findChildViewById. A view of another class under
      // this ID throws ClassCastException.
      NestedRecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_top;
      ImageView orderTop = ViewBindings.findChildViewById(rootView, id);
      if (orderTop == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed. A root of another type
      // throws ClassCastException here, not the missing-view error.
      return new MyOrderinfoFragmentBinding((RelativeLayout) rootView, orderRecyclerView, orderTop);
    }
    // id still holds the failed lookup. For example, if only order_top is missing, the message
    // ends with "id/order_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
