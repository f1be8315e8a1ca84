/*
 * Binds the item_store_tab_sort_layout views (a RelativeLayout root holding an IconFontTextView
 * and a THDesignTextView) into one holder with a final field for each. Callers either call an
 * inflate overload, which ends in bind, or pass an already inflated root to bind directly. bind
 * resolves both children by id and fails with a NullPointerException naming the first id it cannot
 * find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemStoreTabSortLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView itvItemStoreListSortLayout;

  @NonNull
  public final THDesignTextView tvItemStoreListSortLayout;

  /**
   * Only bind calls this, and only after both lookups have succeeded, so neither child field is
   * ever null.
   */
  private ItemStoreTabSortLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView itvItemStoreListSortLayout,
      @NonNull THDesignTextView tvItemStoreListSortLayout) {
    this.rootView = rootView;
    this.itvItemStoreListSortLayout = itvItemStoreListSortLayout;
    this.tvItemStoreListSortLayout = tvItemStoreListSortLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach off, so no parent is present to supply
    // LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own RelativeLayout root, not
    // the parent; the parent, if any, only supplies LayoutParams. Attaching is done below.
    View root = inflater.inflate(R.layout.item_store_tab_sort_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreTabSortLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itv_item_store_list_sort_layout;
      IconFontTextView itvItemStoreListSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (itvItemStoreListSortLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_store_list_sort_layout;
      THDesignTextView tvItemStoreListSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreListSortLayout == null) {
        break missingId;
      }

      return new ItemStoreTabSortLayoutBinding((RelativeLayout) rootView,
          itvItemStoreListSortLayout, tvItemStoreListSortLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
