/*
 * Binds the float view layout, whose only named view is its LinearLayout root. inflate creates the
 * tree from the layout resource and passes it to bind, which casts the root and searches for no
 * children.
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

public final class SuperplayFloatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFloat;

  private SuperplayFloatViewBinding(@NonNull LinearLayout rootView,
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
  public static SuperplayFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params; adding to the
    // parent happens below and needs parent non-null.
    View root = inflater.inflate(R.layout.superplay_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayFloatViewBinding bind(@NonNull View rootView) {
    // A null root fails here with "rootView" as the message, not later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root doubles as llFloat, so getRoot() and llFloat return the same
    // object.
    LinearLayout llFloat = (LinearLayout) rootView;

    return new SuperplayFloatViewBinding((LinearLayout) rootView, llFloat);
  }
}
