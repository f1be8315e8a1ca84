/*
 * Binds a layout whose only referenced view is its LinearLayout root, exposing it both through
 * getRoot and as ll404. inflate creates the view, and bind wraps it without any id lookups.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class Item404Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll404;

  private Item404Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll404) {
    this.rootView = rootView;
    this.ll404 = ll404;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item404Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item404Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_404, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item404Binding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, because bind makes no
    // findViewById call that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ll404 is the root itself, not a child, so both fields reference the same object.
    LinearLayout ll404 = (LinearLayout) rootView;

    return new Item404Binding((LinearLayout) rootView, ll404);
  }
}
