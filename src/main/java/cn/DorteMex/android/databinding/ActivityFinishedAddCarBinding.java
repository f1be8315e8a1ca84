/*
 * Binds the activity_finished_add_car layout: a RelativeLayout root with a status bar view, a
 * background image, a car picture, brand and detail text views, a back icon and two buttons. Both
 * inflate overloads route through bind. bind looks up the nine children in a fixed order and
 * passes them to the private constructor, or throws an exception naming the first id it could not
 * resolve. The fields are final and public, so callers read them directly after binding and cannot
 * swap views later.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFinishedAddCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnBackFinished;

  @NonNull
  public final THDesignButtonView btnCheckVehicleArchives;

  @NonNull
  public final ImageView carModelPictureFinished;

  @NonNull
  public final ImageView imgFinishedBg;

  @NonNull
  public final IconFontTextView jaldaTiaCommonLeftBackFinished;

  @NonNull
  public final THDesignTextView tvCarBrandNameFinished;

  @NonNull
  public final THDesignTextView tvCarDetailInfoFinished;

  @NonNull
  public final LinearLayout viewFinishedCar;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  private ActivityFinishedAddCarBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnBackFinished,
      @NonNull THDesignButtonView btnCheckVehicleArchives,
      @NonNull ImageView carModelPictureFinished, @NonNull ImageView imgFinishedBg,
      @NonNull IconFontTextView jaldaTiaCommonLeftBackFinished,
      @NonNull THDesignTextView tvCarBrandNameFinished,
      @NonNull THDesignTextView tvCarDetailInfoFinished, @NonNull LinearLayout viewFinishedCar,
      @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.btnBackFinished = btnBackFinished;
    this.btnCheckVehicleArchives = btnCheckVehicleArchives;
    this.carModelPictureFinished = carModelPictureFinished;
    this.imgFinishedBg = imgFinishedBg;
    this.jaldaTiaCommonLeftBackFinished = jaldaTiaCommonLeftBackFinished;
    this.tvCarBrandNameFinished = tvCarBrandNameFinished;
    this.tvCarDetailInfoFinished = tvCarDetailInfoFinished;
    this.viewFinishedCar = viewFinishedCar;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishedAddCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishedAddCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the root is added to parent
    // after inflation, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_finished_add_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishedAddCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes id first, so after any break id names the child that was null. With the
    // order used, a layout lacking both img_finished_bg and view_status_bar reports
    // img_finished_bg.
    missingId: {
      id = R.id.btn_back_finished;
      THDesignButtonView btnBackFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFinished == null) {
        break missingId;
      }

      id = R.id.btn_check_vehicle_archives;
      THDesignButtonView btnCheckVehicleArchives = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckVehicleArchives == null) {
        break missingId;
      }

      id = R.id.car_model_picture_finished;
      ImageView carModelPictureFinished = ViewBindings.findChildViewById(rootView, id);
      if (carModelPictureFinished == null) {
        break missingId;
      }

      id = R.id.img_finished_bg;
      ImageView imgFinishedBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFinishedBg == null) {
        break missingId;
      }

      // The lookup id and the field name do not match, so a missing view here is reported as
      // love_car_common_left_back_finished.
      id = R.id.love_car_common_left_back_finished;
      IconFontTextView jaldaTiaCommonLeftBackFinished = ViewBindings.findChildViewById(rootView, id);
      if (jaldaTiaCommonLeftBackFinished == null) {
        break missingId;
      }

      id = R.id.tv_car_brand_name_finished;
      THDesignTextView tvCarBrandNameFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrandNameFinished == null) {
        break missingId;
      }

      id = R.id.tv_car_detail_info_finished;
      THDesignTextView tvCarDetailInfoFinished = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDetailInfoFinished == null) {
        break missingId;
      }

      id = R.id.view_finished_car;
      LinearLayout viewFinishedCar = ViewBindings.findChildViewById(rootView, id);
      if (viewFinishedCar == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must also be a RelativeLayout, or the
      // cast throws a ClassCastException.
      return new ActivityFinishedAddCarBinding((RelativeLayout) rootView, btnBackFinished,
          btnCheckVehicleArchives, carModelPictureFinished, imgFinishedBg,
          jaldaTiaCommonLeftBackFinished, tvCarBrandNameFinished, tvCarDetailInfoFinished,
          viewFinishedCar, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/name form, so the message shows exactly which id
    // the layout lacks. A renamed or deleted id fails here at bind time rather than on later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
