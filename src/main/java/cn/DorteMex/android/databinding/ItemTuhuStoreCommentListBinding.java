/*
 * Wraps the item_tuhu_store_comment_list layout, whose root LinearLayout is its only bound view,
 * so inflate builds it and bind needs no child lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemTuhuStoreCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemOrderStoreDetailCommentRoot;

  private ItemTuhuStoreCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemOrderStoreDetailCommentRoot) {
    this.rootView = rootView;
    this.llItemOrderStoreDetailCommentRoot = llItemOrderStoreDetailCommentRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuhuStoreCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuhuStoreCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuhu_store_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuhuStoreCommentListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts, because casting null succeeds, and
    // would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so this field and getRoot return the same object; a root
    // that is not a LinearLayout throws ClassCastException here.
    LinearLayout llItemOrderStoreDetailCommentRoot = (LinearLayout) rootView;

    return new ItemTuhuStoreCommentListBinding((LinearLayout) rootView,
        llItemOrderStoreDetailCommentRoot);
  }
}
