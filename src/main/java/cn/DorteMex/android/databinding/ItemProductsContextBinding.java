/*
 * Wraps the item_products_context layout, a LinearLayout holding three included rows, and exposes
 * each row as an ItemProductsContextIncludeBinding. Both inflate overloads end in bind. bind finds
 * item1, item2 and item3 in that order, binds each row as soon as it is found, and throws on the
 * first id it cannot resolve.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductsContextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemProductsContextIncludeBinding item1;

  @NonNull
  public final ItemProductsContextIncludeBinding item2;

  @NonNull
  public final ItemProductsContextIncludeBinding item3;

  private ItemProductsContextBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProductsContextIncludeBinding item1,
      @NonNull ItemProductsContextIncludeBinding item2,
      @NonNull ItemProductsContextIncludeBinding item3) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsContextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsContextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only supplies layout params, and the
    // addView below does the attaching. So a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_products_context, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsContextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item1;
      View item1;
      item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // A row missing its own image or text child throws from this nested bind, naming that inner
      // id, before item2 is looked up.
      ItemProductsContextIncludeBinding binding_item1 = ItemProductsContextIncludeBinding.bind(item1);

      id = R.id.item2;
      View item2;
      item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemProductsContextIncludeBinding binding_item2 = ItemProductsContextIncludeBinding.bind(item2);

      id = R.id.item3;
      View item3;
      item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemProductsContextIncludeBinding binding_item3 = ItemProductsContextIncludeBinding.bind(item3);

      return new ItemProductsContextBinding((LinearLayout) rootView, binding_item1, binding_item2,
          binding_item3);
    }
    // id still holds the last id tried, so if item2 is absent the message ends with its resource
    // name, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
