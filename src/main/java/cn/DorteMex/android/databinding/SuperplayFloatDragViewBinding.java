/*
 * Gives typed access to the float drag view layout, whose only exposed view is the root
 * LinearLayout itself. The inflate overloads build the tree from the layout resource and pass the
 * root to bind. bind searches for no children, so it has no missing-id failure.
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

public final class SuperplayFloatDragViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFloat;

  private SuperplayFloatDragViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFloat) {
    this.rootView = rootView;
    this.llFloat = llFloat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayFloatDragViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayFloatDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.superplay_float_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayFloatDragViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with an exception named after the parameter, before the cast can reach
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llFloat is the root itself, so both fields hold one LinearLayout; a root of any other type
    // throws ClassCastException here.
    LinearLayout llFloat = (LinearLayout) rootView;

    return new SuperplayFloatDragViewBinding((LinearLayout) rootView, llFloat);
  }
}
