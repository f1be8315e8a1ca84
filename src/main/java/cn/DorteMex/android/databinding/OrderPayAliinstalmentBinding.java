/*
 * Binds the order_pay_aliinstalment layout. inflate creates the layout and bind finds its list
 * view and its close container. bind returns the holder only when both exist; otherwise it throws
 * a NullPointerException carrying the missing id's resource name. The root is cast to LinearLayout
 * in bind.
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
import cn.DorteMex.view.XGGListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderPayAliinstalmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XGGListView orderPayAilinstalmentListview;

  @NonNull
  public final RelativeLayout orderPayClickClose;

  private OrderPayAliinstalmentBinding(@NonNull LinearLayout rootView,
      @NonNull XGGListView orderPayAilinstalmentListview,
      @NonNull RelativeLayout orderPayClickClose) {
    this.rootView = rootView;
    this.orderPayAilinstalmentListview = orderPayAilinstalmentListview;
    this.orderPayClickClose = orderPayClickClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPayAliinstalmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderPayAliinstalmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so that inflate returns the layout root itself, which bind needs.
    // When asked, attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.order_pay_aliinstalment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderPayAliinstalmentBinding bind(@NonNull View rootView) {
    int id;
    // The list view is checked first, so if both ids are missing the error names
    // order_pay_ailinstalment_listview.
    missingId: {
      id = R.id.order_pay_ailinstalment_listview;
      XGGListView orderPayAilinstalmentListview = ViewBindings.findChildViewById(rootView, id);
      if (orderPayAilinstalmentListview == null) {
        break missingId;
      }

      id = R.id.order_pay_click_close;
      RelativeLayout orderPayClickClose = ViewBindings.findChildViewById(rootView, id);
      if (orderPayClickClose == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither public field is null; a root that is
      // not a LinearLayout fails here with ClassCastException.
      return new OrderPayAliinstalmentBinding((LinearLayout) rootView, orderPayAilinstalmentListview,
          orderPayClickClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
