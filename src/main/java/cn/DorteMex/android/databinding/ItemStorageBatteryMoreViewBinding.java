/*
 * Binds a layout whose root LinearLayout is itself the only exposed view, so getRoot and lytMore
 * hold the same object. No child lookup happens; bind only checks for null and casts.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemStorageBatteryMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytMore;

  private ItemStorageBatteryMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytMore) {
    this.rootView = rootView;
    this.lytMore = lytMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorageBatteryMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorageBatteryMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_storage_battery_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorageBatteryMoreViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView, since the @NonNull
    // annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout lytMore = (LinearLayout) rootView;

    return new ItemStorageBatteryMoreViewBinding((LinearLayout) rootView, lytMore);
  }
}
