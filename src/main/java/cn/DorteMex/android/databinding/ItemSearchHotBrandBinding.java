/*
 * Wraps the hot-brand item layout, whose root is itself a TextView, so getRoot() and hotBrand
 * return the same object. Both inflate overloads finish in bind, which checks for null and casts
 * but does no id lookup.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemSearchHotBrandBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hotBrand;

  private ItemSearchHotBrandBinding(@NonNull TextView rootView, @NonNull TextView hotBrand) {
    this.rootView = rootView;
    this.hotBrand = hotBrand;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_hot_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBrandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id is done here: the root view serves as hotBrand, so a root that is not a
    // TextView throws ClassCastException.
    TextView hotBrand = (TextView) rootView;

    return new ItemSearchHotBrandBinding((TextView) rootView, hotBrand);
  }
}
