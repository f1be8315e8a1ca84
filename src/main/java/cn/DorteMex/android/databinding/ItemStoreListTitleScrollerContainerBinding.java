/*
 * Binds a layout whose root is itself a RecyclerView, so there are no children to look up. bind
 * only checks the root for null and casts it, which means it never fails on a missing id. The
 * single public field and getRoot both return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemStoreListTitleScrollerContainerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; the layout's only bound view is its root.
   */
  @NonNull
  public final RecyclerView llStoreListFilter;

  private ItemStoreListTitleScrollerContainerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView llStoreListFilter) {
    this.rootView = rootView;
    this.llStoreListFilter = llStoreListFilter;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListTitleScrollerContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListTitleScrollerContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_list_title_scroller_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListTitleScrollerContainerBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bindings, there is no id to report here, so a null root fails with a
    // NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here, so this cast is the only
    // way bind can fail after the null check.
    RecyclerView llStoreListFilter = (RecyclerView) rootView;

    return new ItemStoreListTitleScrollerContainerBinding((RecyclerView) rootView,
        llStoreListFilter);
  }
}
