/*
 * Holds typed references for the search_goods_product_attribute_item_h layout: its LinearLayout
 * root, exposed a second time as llAttribute, plus two text children. inflate creates the tree and
 * passes it to bind. bind casts the root first, then finds the content and name views in that
 * order. Only when both exist does it build the holder; otherwise it throws naming the first
 * missing id.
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

public final class SearchGoodsProductAttributeItemHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout llAttribute;

  @NonNull
  public final TextView productAttributeContent;

  @NonNull
  public final TextView productAttributeName;

  /**
   * Private; only bind constructs instances, passing the root twice, as rootView and as
   * llAttribute.
   */
  private SearchGoodsProductAttributeItemHBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttribute, @NonNull TextView productAttributeContent,
      @NonNull TextView productAttributeName) {
    this.rootView = rootView;
    this.llAttribute = llAttribute;
    this.productAttributeContent = productAttributeContent;
    this.productAttributeName = productAttributeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsProductAttributeItemHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsProductAttributeItemHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.search_goods_product_attribute_item_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsProductAttributeItemHBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Any break here leaves id set to the lookup that failed; for example, a missing
    // product_attribute_name reports that id even though the content view was found.
    missingId: {
      // The root layout itself is the attribute container.
      LinearLayout llAttribute = (LinearLayout) rootView;

      // Because the cast above runs before any lookup, a root of another type throws
      // ClassCastException immediately, unlike bindings that cast only after finding all children.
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

      // getRoot and llAttribute return the same LinearLayout.
      return new SearchGoodsProductAttributeItemHBinding((LinearLayout) rootView, llAttribute,
          productAttributeContent, productAttributeName);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
