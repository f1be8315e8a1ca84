/*
 * Binds the include_chepin_dialog_service_to_store layout, whose LinearLayout root is the only
 * view and is exposed as both rootView and llStoreInfo. Both inflate methods end in bind, which
 * makes no id lookups and so cannot fail with a missing-view error.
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

public final class IncludeChepinDialogServiceToStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreInfo;

  private IncludeChepinDialogServiceToStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreInfo) {
    this.rootView = rootView;
    this.llStoreInfo = llStoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChepinDialogServiceToStoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChepinDialogServiceToStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_chepin_dialog_service_to_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChepinDialogServiceToStoreBinding bind(@NonNull View rootView) {
    // A null root throws with the message "rootView", the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the llStoreInfo view, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout llStoreInfo = (LinearLayout) rootView;

    return new IncludeChepinDialogServiceToStoreBinding((LinearLayout) rootView, llStoreInfo);
  }
}
