/*
 * Binds item_car_multi_header, a ConstraintLayout root with a brand image and a custom bold text
 * view, to typed fields. inflate builds the tree and runs bind on it, and bind requires both
 * iv_brand and tv_four_level_car to exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemCarMultiHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrand;

  /**
   * Declared with the custom class, so the generic findViewById result is cast to that type. A
   * plain TextView under tv_four_level_car would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TuhuBoldTextView tvFourLevelCar;

  private ItemCarMultiHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBrand,
      @NonNull TuhuBoldTextView tvFourLevelCar) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.tvFourLevelCar = tvFourLevelCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarMultiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarMultiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_multi_header, parent, false);
    if (attachToParent) {
      // Reached only when the caller passed attachToParent true. The view was already inflated
      // against parent, so addView keeps the layout params that inflation built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarMultiHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_brand;
      ImageView ivBrand = rootView.findViewById(R.id.iv_brand);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.tv_four_level_car;
      TuhuBoldTextView tvFourLevelCar = rootView.findViewById(R.id.tv_four_level_car);
      if (tvFourLevelCar == null) {
        break missingId;
      }

      return new ItemCarMultiHeaderBinding((ConstraintLayout) rootView, ivBrand, tvFourLevelCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
