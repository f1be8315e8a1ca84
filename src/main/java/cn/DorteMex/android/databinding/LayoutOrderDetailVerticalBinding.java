/*
 * Gives typed access to the six views of layout_order_detail_vertical under a LinearLayout root.
 * Inflation always goes through bind, which resolves the ids in declaration order. bind either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * id, so no binding with a null field can be built.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutOrderDetailVerticalBinding implements ViewBinding {

   @NonNull
  private final LinearLayout rootView;

   @NonNull
  public final ImageView logisticsCar;

   @NonNull
  public final TextView logisticsCarBrand;

   @NonNull
  public final ImageView logisticsCarCover;

   @NonNull
  public final TextView logisticsCarDescribe;

   @NonNull
  public final FrameLayout logisticsCarFrameLayout;

   @NonNull
  public final RelativeLayout logisticsCarView;

  /**
   * Private, so bind is the only caller. The two ImageView and two TextView parameters could be
   * swapped without a compile error, so the argument order in bind must match this one.
   */
  private LayoutOrderDetailVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logisticsCar, @NonNull TextView logisticsCarBrand,
      @NonNull ImageView logisticsCarCover, @NonNull TextView logisticsCarDescribe,
      @NonNull FrameLayout logisticsCarFrameLayout, @NonNull RelativeLayout logisticsCarView) {
    this.rootView = rootView;
    this.logisticsCar = logisticsCar;
    this.logisticsCarBrand = logisticsCarBrand;
    this.logisticsCarCover = logisticsCarCover;
    this.logisticsCarDescribe = logisticsCarDescribe;
    this.logisticsCarFrameLayout = logisticsCarFrameLayout;
    this.logisticsCarView = logisticsCarView;
  }

  @Override
   @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static LayoutOrderDetailVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with false: the root is left detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static LayoutOrderDetailVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; the parent only shapes the root's layout params
    // until addView below.
    View root = inflater.inflate(R.layout.layout_order_detail_vertical, parent, false);
    // Attaching happens before bind, so a missing id throws with the root already inside parent. A
    // null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static LayoutOrderDetailVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id first and then looks the view up. For example, if logistics_car_brand is
    // missing, id holds R.id.logistics_car_brand at the break, and the message names that id.
    missingId: {
      id = R.id.logistics_car;
      ImageView logisticsCar = rootView.findViewById(R.id.logistics_car);
      if (logisticsCar == null) {
        break missingId;
      }

      id = R.id.logistics_car_brand;
      TextView logisticsCarBrand = rootView.findViewById(R.id.logistics_car_brand);
      if (logisticsCarBrand == null) {
        break missingId;
      }

      id = R.id.logistics_car_cover;
      ImageView logisticsCarCover = rootView.findViewById(R.id.logistics_car_cover);
      if (logisticsCarCover == null) {
        break missingId;
      }

      id = R.id.logistics_car_describe;
      TextView logisticsCarDescribe = rootView.findViewById(R.id.logistics_car_describe);
      if (logisticsCarDescribe == null) {
        break missingId;
      }

      id = R.id.logistics_car_frameLayout;
      // The assignment also enforces type: the view at logistics_car_frameLayout must be a
      // FrameLayout or subclass, or ClassCastException is thrown here.
      FrameLayout logisticsCarFrameLayout = rootView.findViewById(R.id.logistics_car_frameLayout);
      if (logisticsCarFrameLayout == null) {
        break missingId;
      }

      id = R.id.logistics_car_view;
      RelativeLayout logisticsCarView = rootView.findViewById(R.id.logistics_car_view);
      if (logisticsCarView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new LayoutOrderDetailVerticalBinding((LinearLayout) rootView, logisticsCar,
          logisticsCarBrand, logisticsCarCover, logisticsCarDescribe, logisticsCarFrameLayout,
          logisticsCarView);
    }
    // Reached only by a break; it turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
