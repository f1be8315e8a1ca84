/*
 * Binds the search_goods_product_guide_attribute_item layout, a LinearLayout row holding two
 * TextViews exposed as productAttributeName and productAttributeContent. inflate creates the row
 * and passes its root to bind. bind finds both views by id and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class SearchGoodsProductGuideAttributeItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productAttributeContent;

  @NonNull
  public final TextView productAttributeName;

  private SearchGoodsProductGuideAttributeItemBinding(@NonNull LinearLayout rootView,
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
  public static SearchGoodsProductGuideAttributeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsProductGuideAttributeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the row root as the returned view while the parent
    // supplies layout params. Attaching through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.search_goods_product_guide_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsProductGuideAttributeItemBinding bind(@NonNull View rootView) {
    int id;
    // Content is searched before name. So when both are missing, the message names
    // product_attribute_content and the name lookup never runs.
    missingId: {
      id = R.id.product_attribute_content;
      TextView productAttributeContent = (TextView) rootView.findViewById(id);
      if (productAttributeContent == null) {
        break missingId;
      }

      id = R.id.product_attribute_name;
      TextView productAttributeName = (TextView) rootView.findViewById(id);
      if (productAttributeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SearchGoodsProductGuideAttributeItemBinding((LinearLayout) rootView,
          productAttributeContent, productAttributeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
