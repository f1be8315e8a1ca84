/*
 * Binds the orderinfo_success_layout tree to typed fields: a RecyclerView, an ImageView and a
 * SmartRefreshLayout under a RelativeLayout root. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. Callers then reach the children through the public final fields and the
 * root through getRoot.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class OrderinfoSuccessLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final ImageView orderTop;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private OrderinfoSuccessLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView orderRecyclerView, @NonNull ImageView orderTop,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.orderRecyclerView = orderRecyclerView;
    this.orderTop = orderTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderinfoSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderinfoSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets the parent supply layout params while still returning
    // this layout's own root, which bind needs. Attaching is done separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.orderinfo_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderinfoSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still holds the missing
    // id. For example, if order_top is absent, id is R.id.order_top and swipeRefreshLayout is
    // never searched.
    missingId: {
      id = R.id.order_recyclerView;
      RecyclerView orderRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.order_top;
      ImageView orderTop = (ImageView) rootView.findViewById(id);
      if (orderTop == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new OrderinfoSuccessLayoutBinding((RelativeLayout) rootView, orderRecyclerView,
          orderTop, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
