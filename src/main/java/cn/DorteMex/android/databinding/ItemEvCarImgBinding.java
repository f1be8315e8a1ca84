/*
 * Wraps the inflated item_ev_car_img layout so callers reach its animation view and car image
 * through typed fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id and throws if one is absent. It calls the
 * private constructor only after both lookups succeed, so a built instance never holds a null
 * view.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.tire.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemEvCarImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgAe;

  @NonNull
  public final ImageView imgCar;

  private ItemEvCarImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgAe, @NonNull ImageView imgCar) {
    this.rootView = rootView;
    this.imgAe = imgAe;
    this.imgCar = imgCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvCarImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes get no container to turn them into layout
    // params, so they take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvCarImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_ev_car_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvCarImgBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // These ids come from the tire module's R class, while the layout above is named through the
      // app's R class.
      id = R.id.img_ae;
      LottieAnimationView imgAe = rootView.findViewById(id);
      if (imgAe == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      return new ItemEvCarImgBinding((ConstraintLayout) rootView, imgAe, imgCar);
    }
    // id still holds the last lookup tried, so if img_ae is found but img_car is not, the message
    // ends with the resource name of img_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
