/*
 * Binds one row of the item_products_context_include layout: a ConstraintLayout root with an image
 * child and a text child. bind finds productscontext_img and then productscontext_text under the
 * root, casting each to its widget type, and builds the binding only when both are present. Each
 * of the three context rows of ItemProductsContextBinding is bound through here.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductsContextIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView productscontextImg;

  @NonNull
  public final TextView productscontextText;

  private ItemProductsContextIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productscontextImg, @NonNull TextView productscontextText) {
    this.rootView = rootView;
    this.productscontextImg = productscontextImg;
    this.productscontextText = productscontextText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsContextIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsContextIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_products_context_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsContextIncludeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.productscontext_img;
      // The cast applies to whatever view carries this id, so a view of another type fails with
      // ClassCastException rather than the missing-view exception.
      ImageView productscontextImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productscontextImg == null) {
        break missingId;
      }

      id = R.id.productscontext_text;
      TextView productscontextText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productscontextText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, and this cast is the only check of its type.
      return new ItemProductsContextIncludeBinding((ConstraintLayout) rootView, productscontextImg,
          productscontextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, for example ending in
    // productscontext_text when only the text child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
