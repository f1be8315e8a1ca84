/*
 * Gives typed access to the auto_product_bottom_right_indicator_layout layout, whose
 * RelativeLayout root holds one required LinearLayout. inflate creates the view and hands it to
 * bind. bind finds that child by id and builds the binding, or throws naming the id if it is
 * absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoProductBottomRightIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottomRightIndicator;

  /**
   * Private; bind is the only caller, after the lookup succeeds.
   */
  private AutoProductBottomRightIndicatorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottomRightIndicator) {
    this.rootView = rootView;
    this.llBottomRightIndicator = llBottomRightIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoProductBottomRightIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoProductBottomRightIndicatorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when a parent is given, it is only used during inflation; the view joins it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.auto_product_bottom_right_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast throws ClassCastException once the child is
   * found.
   */
  @NonNull
  public static AutoProductBottomRightIndicatorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_bottom_right_indicator;
      LinearLayout llBottomRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRightIndicator == null) {
        break missingId;
      }

      // Reached only when ll_bottom_right_indicator was found.
      return new AutoProductBottomRightIndicatorLayoutBinding((RelativeLayout) rootView,
          llBottomRightIndicator);
    }
    // With a single lookup, id here is always ll_bottom_right_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
