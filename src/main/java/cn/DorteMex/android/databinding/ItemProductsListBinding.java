/*
 * Binds the item_products_list layout, a RelativeLayout root with a text child and two plain View
 * children. bind resolves productslist_text, productslist_view and v_bg in that order and returns
 * a binding only when all three exist. The first absent id ends the lookup, and its resource name
 * goes into the thrown NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView productslistText;

  /**
   * Held as a plain View, so no cast is made and any view type under this id is accepted.
   */
  @NonNull
  public final View productslistView;

  @NonNull
  public final View vBg;

  private ItemProductsListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView productslistText, @NonNull View productslistView, @NonNull View vBg) {
    this.rootView = rootView;
    this.productslistText = productslistText;
    this.productslistView = productslistView;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.productslist_text;
      // Only this child is cast, to TextView, so a different widget under this id raises
      // ClassCastException instead of the missing-view error.
      TextView productslistText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productslistText == null) {
        break missingId;
      }

      id = R.id.productslist_view;
      View productslistView = ViewBindings.findChildViewById(rootView, id);
      if (productslistView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemProductsListBinding((RelativeLayout) rootView, productslistText,
          productslistView, vBg);
    }
    // getResourceName turns the int id into a readable package:type/entry string, so the message
    // names the layout child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
