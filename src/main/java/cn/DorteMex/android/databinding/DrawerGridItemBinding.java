/*
 * Binds the drawer_grid_item layout, whose root is the only bound view, so getRoot and
 * drawerGridItem hand back one TextView; both inflate overloads end in bind.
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

public final class DrawerGridItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView drawerGridItem;

  private DrawerGridItemBinding(@NonNull TextView rootView, @NonNull TextView drawerGridItem) {
    this.rootView = rootView;
    this.drawerGridItem = drawerGridItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent;
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerGridItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView drawerGridItem = (TextView) rootView;

    return new DrawerGridItemBinding((TextView) rootView, drawerGridItem);
  }
}
