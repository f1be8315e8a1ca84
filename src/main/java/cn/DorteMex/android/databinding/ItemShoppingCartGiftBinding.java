/*
 * Wraps an inflated shopping-cart gift item layout, holding its LinearLayout root and two
 * TextViews found by ID so callers need no repeated findViewById calls. Both inflate overloads end
 * in bind, which resolves each child in turn and either builds the immutable binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCartGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvSlogan;

  private ItemShoppingCartGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescribe,
      @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.tvDescribe = tvDescribe;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCartGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCartGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would return the parent
    // instead of this layout's root, and bind would then search the wrong view; addView attaches
    // afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shopping_cart_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCartGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_describe;
      TextView tvDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      return new ItemShoppingCartGiftBinding((LinearLayout) rootView, tvDescribe, tvSlogan);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
