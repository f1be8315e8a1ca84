/*
 * Binds the item_products_list_preload layout, a RelativeLayout root with a text child and two
 * view children. bind takes productslistItem to be the root itself. It then looks up
 * productslist_text, productslist_view and productslist_view2 in order, holding all three as plain
 * View, and throws naming the first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductsListPreloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets it from the root instead of from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout productslistItem;

  @NonNull
  public final View productslistText;

  @NonNull
  public final View productslistView;

  @NonNull
  public final View productslistView2;

  private ItemProductsListPreloadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout productslistItem, @NonNull View productslistText,
      @NonNull View productslistView, @NonNull View productslistView2) {
    this.rootView = rootView;
    this.productslistItem = productslistItem;
    this.productslistText = productslistText;
    this.productslistView = productslistView;
    this.productslistView2 = productslistView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsListPreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsListPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_products_list_preload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsListPreloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here and never reaches the missing-view path.
      RelativeLayout productslistItem = (RelativeLayout) rootView;

      id = R.id.productslist_text;
      View productslistText = ViewBindings.findChildViewById(rootView, id);
      if (productslistText == null) {
        break missingId;
      }

      id = R.id.productslist_view;
      View productslistView = ViewBindings.findChildViewById(rootView, id);
      if (productslistView == null) {
        break missingId;
      }

      id = R.id.productslist_view2;
      View productslistView2 = ViewBindings.findChildViewById(rootView, id);
      if (productslistView2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as productslistItem, so both fields
      // hold one view.
      return new ItemProductsListPreloadBinding((RelativeLayout) rootView, productslistItem,
          productslistText, productslistView, productslistView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
