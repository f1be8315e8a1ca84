/*
 * Binds a RelativeLayout row that holds an icon-font text view, a THDesignTextView and a plain
 * view, and exposes each as a final field. The inflate overloads inflate
 * R.layout.item_store_list_sort_layout and pass the root to bind. bind looks up the three children
 * by id and builds the binding only when all are found. Otherwise it throws with the missing id.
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

public final class ItemStoreListSortLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView itvItemStoreListSortLayout;

  @NonNull
  public final THDesignTextView tvItemStoreListSortLayout;

  @NonNull
  public final View vItemStoreListSortLayout;

  private ItemStoreListSortLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView itvItemStoreListSortLayout,
      @NonNull THDesignTextView tvItemStoreListSortLayout, @NonNull View vItemStoreListSortLayout) {
    this.rootView = rootView;
    this.itvItemStoreListSortLayout = itvItemStoreListSortLayout;
    this.tvItemStoreListSortLayout = tvItemStoreListSortLayout;
    this.vItemStoreListSortLayout = vItemStoreListSortLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation; parent only provides layout params, and attaching is
    // done by the explicit addView, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_store_list_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListSortLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the shared throw below reports the first child not
    // found. The search order is icon, THDesignTextView, view.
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

      id = R.id.v_item_store_list_sort_layout;
      View vItemStoreListSortLayout = ViewBindings.findChildViewById(rootView, id);
      if (vItemStoreListSortLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout is applied last, so a root of the wrong type fails with
      // ClassCastException, not the missing-view message.
      return new ItemStoreListSortLayoutBinding((RelativeLayout) rootView,
          itvItemStoreListSortLayout, tvItemStoreListSortLayout, vItemStoreListSortLayout);
    }
    // Example: when itv_item_store_list_sort_layout itself is absent, the first break fires with
    // id equal to that icon id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
