/*
 * Wraps a layout that is a single TextView, so the root and tvTitle are the same object and no id
 * lookup can fail. Inflating and binding follow the same two steps, inflate then bind, as the
 * other bindings.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemBbsCategoryContentTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemBbsCategoryContentTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsCategoryContentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCategoryContentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_category_content_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsCategoryContentTitleBinding bind(@NonNull View rootView) {
    // The explicit null check matters because the casts below accept null silently and would build
    // a binding whose views are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this TextView; a root of any other class throws a ClassCastException
    // here.
    TextView tvTitle = (TextView) rootView;

    return new ItemBbsCategoryContentTitleBinding((TextView) rootView, tvTitle);
  }
}
