/*
 * Binds the item_rv_person_center_car_status layout: a LinearLayout root with a single required
 * LinearLayout child under ll_car_status. inflate passes the result of inflating the layout to
 * bind. bind either returns a binding holding both views or throws.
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

public final class ItemRvPersonCenterCarStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCarStatus;

  private ItemRvPersonCenterCarStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCarStatus) {
    this.rootView = rootView;
    this.llCarStatus = llCarStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPersonCenterCarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonCenterCarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root; when attachToParent is
    // true, the root is attached by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_person_center_car_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonCenterCarStatusBinding bind(@NonNull View rootView) {
    // Only one child is required, so the id is used directly and the labeled block used by the
    // larger bindings is not needed.
    LinearLayout llCarStatus = rootView.findViewById(R.id.ll_car_status);
    if (llCarStatus == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_car_status);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout, even when ll_car_status was
    // found.
    return new ItemRvPersonCenterCarStatusBinding((LinearLayout) rootView, llCarStatus);
  }
}
