/*
 * Holds typed references to the children of the popupwindow_select_city_change layout: two
 * buttons, an inner LinearLayout and two TireScaleWheelView instances under a LinearLayout root.
 * Both inflate overloads build the layout and pass it to bind. bind finds each child by id and
 * either builds the binding or throws an exception naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;

public final class PopupwindowSelectCityChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSelectCityCancel;

  @NonNull
  public final Button btnSelectCityOk;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final TireScaleWheelView wheelCity;

  @NonNull
  public final TireScaleWheelView wheelProvince;

  private PopupwindowSelectCityChangeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSelectCityCancel, @NonNull Button btnSelectCityOk,
      @NonNull LinearLayout llPopup, @NonNull TireScaleWheelView wheelCity,
      @NonNull TireScaleWheelView wheelProvince) {
    this.rootView = rootView;
    this.btnSelectCityCancel = btnSelectCityCancel;
    this.btnSelectCityOk = btnSelectCityOk;
    this.llPopup = llPopup;
    this.wheelCity = wheelCity;
    this.wheelProvince = wheelProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The five lookups run in a fixed order, so only the first absent view is reported. For example,
   * if both wheel views are missing, the message names wheel_city and wheel_province is never
   * searched.
   */
  @NonNull
  public static PopupwindowSelectCityChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_select_city_cancel;
      Button btnSelectCityCancel = rootView.findViewById(id);
      if (btnSelectCityCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_city_ok;
      Button btnSelectCityOk = rootView.findViewById(id);
      if (btnSelectCityOk == null) {
        break missingId;
      }

      id = R.id.ll_popup;
      LinearLayout llPopup = rootView.findViewById(id);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.wheel_city;
      TireScaleWheelView wheelCity = rootView.findViewById(id);
      if (wheelCity == null) {
        break missingId;
      }

      id = R.id.wheel_province;
      TireScaleWheelView wheelProvince = rootView.findViewById(id);
      if (wheelProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, even when
      // every child was found.
      return new PopupwindowSelectCityChangeBinding((LinearLayout) rootView, btnSelectCityCancel,
          btnSelectCityOk, llPopup, wheelCity, wheelProvince);
    }
    // Only a break reaches this line, so id still holds the id whose lookup returned null.
    // getResourceName turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PopupwindowSelectCityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectCityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets a non-null parent supply layout parameters
    // for the root. Attaching is then done by hand below, only when asked.
    View root = inflater.inflate(R.layout.popupwindow_select_city_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
