/*
 * Binds a layout whose root is itself a RecyclerView; bind casts the root and stores it as both
 * rootView and rvLayout, so getRoot() and rvLayout are one object and no child lookup is made.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class GridpagerItemRvLayoutBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLayout;

  private GridpagerItemRvLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvLayout) {
    this.rootView = rootView;
    this.rvLayout = rvLayout;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridpagerItemRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridpagerItemRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridpager_item_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridpagerItemRvLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView; there is no by-id lookup that
    // could fail.
    RecyclerView rvLayout = (RecyclerView) rootView;

    return new GridpagerItemRvLayoutBinding((RecyclerView) rootView, rvLayout);
  }
}
