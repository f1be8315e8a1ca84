/*
 * Binds a layout whose LinearLayout root has no child views referenced by ID, so the binding holds
 * only the root. Both inflate and bind end in the same one-argument constructor, with no lookups
 * and no missing-view error.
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

public final class LayoutItemIntegralRecordListNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutItemIntegralRecordListNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntegralRecordListNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntegralRecordListNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_item_integral_record_list_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntegralRecordListNullBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation. bind(null) throws
    // NullPointerException with the message "rootView" rather than a missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new LayoutItemIntegralRecordListNullBinding((LinearLayout) rootView);
  }
}
