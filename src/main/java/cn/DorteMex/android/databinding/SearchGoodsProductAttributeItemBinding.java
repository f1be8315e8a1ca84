/*
 * Holds typed references to the two text children of the search_goods_product_attribute_item
 * layout under its LinearLayout root. inflate creates the tree and hands it to bind. bind finds
 * the content view first and the name view second, building the holder only if both exist. A
 * missing view throws NullPointerException naming the first absent id.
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

public final class SearchGoodsProductAttributeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productAttributeContent;

  @NonNull
  public final TextView productAttributeName;

  /**
   * Private, so instances come only from bind, after both children have been checked to be
   * non-null.
   */
  private SearchGoodsProductAttributeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productAttributeContent, @NonNull TextView productAttributeName) {
    this.rootView = rootView;
    this.productAttributeContent = productAttributeContent;
    this.productAttributeName = productAttributeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsProductAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsProductAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only through addView below, and only when attachToParent is
    // true; a null parent then throws.
    View root = inflater.inflate(R.layout.search_goods_product_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsProductAttributeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If product_attribute_content is missing, the name view is never searched for, and the error
    // reports the content id.
    missingId: {
      id = R.id.product_attribute_content;
      TextView productAttributeContent = ViewBindings.findChildViewById(rootView, R.id.product_attribute_content);
      if (productAttributeContent == null) {
        break missingId;
      }

      id = R.id.product_attribute_name;
      TextView productAttributeName = ViewBindings.findChildViewById(rootView, R.id.product_attribute_name);
      if (productAttributeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchGoodsProductAttributeItemBinding((LinearLayout) rootView,
          productAttributeContent, productAttributeName);
    }
    // Builds the error from the id stored just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
