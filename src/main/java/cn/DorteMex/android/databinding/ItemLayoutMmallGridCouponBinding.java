/*
 * Binds the item_layout_mmall_grid_coupon layout, a LinearLayout root, to a nested LinearLayout
 * and a scroll grid view. Both inflate overloads delegate to bind. bind resolves the two IDs in
 * order and constructs the binding only if both exist; otherwise it throws with the first missing
 * ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutMmallGridCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout child, looked up by ID; it is a different view from rootView even
   * though both have the same type.
   */
  @NonNull
  public final LinearLayout layoutCommonCoupon;

  @NonNull
  public final ScrollGridView memberMallGrid;

  private ItemLayoutMmallGridCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCommonCoupon, @NonNull ScrollGridView memberMallGrid) {
    this.rootView = rootView;
    this.layoutCommonCoupon = layoutCommonCoupon;
    this.memberMallGrid = memberMallGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMmallGridCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called on parent when attachToParent is true, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ItemLayoutMmallGridCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_mmall_grid_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMmallGridCouponBinding bind(@NonNull View rootView) {
    int id;
    // The coupon layout is checked before the grid; if both are missing, only layoutCommonCoupon
    // is named.
    missingId: {
      id = R.id.layoutCommonCoupon;
      LinearLayout layoutCommonCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonCoupon == null) {
        break missingId;
      }

      id = R.id.memberMallGrid;
      ScrollGridView memberMallGrid = (ScrollGridView) ViewBindings.findChildViewById(rootView, id);
      if (memberMallGrid == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root must be a LinearLayout for the
      // cast to succeed.
      return new ItemLayoutMmallGridCouponBinding((LinearLayout) rootView, layoutCommonCoupon,
          memberMallGrid);
    }
    // For example, if layoutCommonCoupon is found but memberMallGrid is not, id is
    // R.id.memberMallGrid, which is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
