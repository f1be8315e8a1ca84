/*
 * Binds the two views of the bottom price layout: a plain text description and a price shown in
 * the custom PriceTextView. inflate builds the layout and passes its root to bind, which looks up
 * both ids and throws if either is absent. A returned binding therefore always has both fields
 * set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public final class LayoutOrderSubmitListBottomPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDesc;

  /**
   * Typed as PriceTextView, so the view under this id must be that class or extend it, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final PriceTextView txtPrice;

  private LayoutOrderSubmitListBottomPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDesc, @NonNull PriceTextView txtPrice) {
    this.rootView = rootView;
    this.txtDesc = txtDesc;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitListBottomPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitListBottomPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with false and attached by hand, so the bound root is the new layout,
    // not the parent.
    View root = inflater.inflate(R.layout.layout_order_submit_list_bottom_price, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitListBottomPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      // This id comes from a different R class than txt_desc and the layout, but it must still
      // match a view inside this layout or bind throws.
      id = com.dortemex.android.bbs.R.id.txt_price;
      PriceTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout.
      return new LayoutOrderSubmitListBottomPriceBinding((LinearLayout) rootView, txtDesc,
          txtPrice);
    }
    // If txt_desc is missing, the break happens before the second assignment, so the message names
    // txt_desc and not txt_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
