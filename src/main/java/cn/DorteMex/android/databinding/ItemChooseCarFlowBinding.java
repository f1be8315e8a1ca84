/*
 * Wraps a single CheckedTextView layout, item_choose_car_flow, whose root is the only bound view,
 * so inflate and bind yield a holder where getRoot and tvFilter are the same object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.Objects;

public final class ItemChooseCarFlowBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvFilter;

  private ItemChooseCarFlowBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvFilter) {
    this.rootView = rootView;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCarFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCarFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_choose_car_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCarFlowBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root fails here, and a root that
    // is not a CheckedTextView fails on the cast below.
    Objects.requireNonNull(rootView, "rootView");

    CheckedTextView tvFilter = (CheckedTextView) rootView;

    return new ItemChooseCarFlowBinding((CheckedTextView) rootView, tvFilter);
  }
}
