/*
 * Binds the order_goods_item_layout layout, whose root LinearLayout also acts as a group parent
 * and which contains a single looked-up item line view. inflate builds the tree and calls bind,
 * which looks up that line and throws a NullPointerException naming its id if it is absent.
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

public final class OrderGoodsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout includeGroupParent;

  @NonNull
  public final View itemLine;

  private OrderGoodsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout includeGroupParent, @NonNull View itemLine) {
    this.rootView = rootView;
    this.includeGroupParent = includeGroupParent;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView after
    // inflation.
    View root = inflater.inflate(R.layout.order_goods_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderGoodsItemLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the group parent; only the item line has to be looked up.
    LinearLayout includeGroupParent = (LinearLayout) rootView;

    int id;
    missingId: {
      // The only view bind looks up, so a missing item_Line is the one failure bind can report.
      id = R.id.item_Line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      // includeGroupParent and getRoot() return the same LinearLayout object, so changes made
      // through either are seen through the other.
      return new OrderGoodsItemLayoutBinding((LinearLayout) rootView, includeGroupParent, itemLine);
    }
    // id still holds R.id.item_Line here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
