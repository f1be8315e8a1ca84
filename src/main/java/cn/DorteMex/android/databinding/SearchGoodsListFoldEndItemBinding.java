/*
 * Wraps the search_goods_list_fold_end_item layout, a RelativeLayout root with no child fields.
 * inflate creates the view, and bind checks it for null and casts it. Callers work only with
 * getRoot.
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

public final class SearchGoodsListFoldEndItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  private SearchGoodsListFoldEndItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGoodsListFoldEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGoodsListFoldEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here returns the item root instead of the parent. Attaching is left to the
    // addView call, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.search_goods_list_fold_end_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGoodsListFoldEndItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a RelativeLayout root; any other view type throws ClassCastException.
    return new SearchGoodsListFoldEndItemBinding((RelativeLayout) rootView);
  }
}
