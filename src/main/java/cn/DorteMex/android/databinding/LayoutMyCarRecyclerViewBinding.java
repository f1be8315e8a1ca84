/*
 * Binds a layout whose only view is its root RecyclerView, so bind needs no id lookup. bind casts
 * the root and stores it twice, as rootView and as rvMyCar, so the two fields always refer to the
 * same object.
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

public final class LayoutMyCarRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMyCar;

  private LayoutMyCarRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMyCar) {
    this.rootView = rootView;
    this.rvMyCar = rvMyCar;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCarRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCarRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_car_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCarRecyclerViewBinding bind(@NonNull View rootView) {
    // The only check: a null root throws a NullPointerException with the message rootView, while a
    // root that is not a RecyclerView fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvMyCar = (RecyclerView) rootView;

    return new LayoutMyCarRecyclerViewBinding((RecyclerView) rootView, rvMyCar);
  }
}
