/*
 * Binds the city-selection popup layout to typed fields: inflate turns the layout resource into a
 * view tree and hands it to bind, which looks up three wheel pickers, two buttons and an inner
 * LinearLayout and stores them with the RelativeLayout root. Every inflate path ends in bind, so a
 * layout lacking any of the six ids fails there rather than later in a caller. The fields never
 * change after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.wheel.WheelView;

public final class PopupwindowSelectCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelectCityCancel;

  @NonNull
  public final Button btnSelectCityOk;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final WheelView wheelCity;

  @NonNull
  public final WheelView wheelCityzhi;

  @NonNull
  public final WheelView wheelProvince;

  private PopupwindowSelectCityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSelectCityCancel, @NonNull Button btnSelectCityOk,
      @NonNull LinearLayout llPopup, @NonNull WheelView wheelCity, @NonNull WheelView wheelCityzhi,
      @NonNull WheelView wheelProvince) {
    this.rootView = rootView;
    this.btnSelectCityCancel = btnSelectCityCancel;
    this.btnSelectCityOk = btnSelectCityOk;
    this.llPopup = llPopup;
    this.wheelCity = wheelCity;
    this.wheelCityzhi = wheelCityzhi;
    this.wheelProvince = wheelProvince;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params shape the root; attaching is left to the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_select_city_cancel;
      Button btnSelectCityCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCityCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_city_ok;
      Button btnSelectCityOk = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCityOk == null) {
        break missingId;
      }

      id = R.id.ll_popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.wheel_city;
      WheelView wheelCity = ViewBindings.findChildViewById(rootView, id);
      if (wheelCity == null) {
        break missingId;
      }

      id = R.id.wheel_cityzhi;
      WheelView wheelCityzhi = ViewBindings.findChildViewById(rootView, id);
      if (wheelCityzhi == null) {
        break missingId;
      }

      id = R.id.wheel_province;
      WheelView wheelProvince = ViewBindings.findChildViewById(rootView, id);
      if (wheelProvince == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new PopupwindowSelectCityBinding((RelativeLayout) rootView, btnSelectCityCancel,
          btnSelectCityOk, llPopup, wheelCity, wheelCityzhi, wheelProvince);
    }
    // Reached only via break, with id holding the first lookup that failed; if only wheel_city is
    // missing, the three earlier lookups succeed and the message names wheel_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
