/*
 * Wraps the search_goods_list_banner_item layout, whose RelativeLayout root exposes no child
 * views. inflate builds the tree, and bind only null-checks and casts the root, so getRoot is the
 * only handle callers get.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class SearchGoodsListBannerItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  private SearchGoodsListBannerItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsListBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsListBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view as the item root. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.search_goods_list_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsListBannerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new SearchGoodsListBannerItemBinding((RelativeLayout) rootView);
  }
}
