/*
 * Turns the view_iot_device layout into typed references: a LinearLayout root, four LinearLayout
 * rows and eight bold text views, each held in a final field. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or hand an already inflated
 * view straight to bind. bind looks up every child before the private constructor runs, so a
 * returned binding never holds a null field. getRoot returns the same view bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ViewIotDeviceBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its LinearLayout type comes from the cast in bind,
   * so the layout's root must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIotTirePressureBugoo;

  @NonNull
  public final LinearLayout llIotTirePressureTjj;

  @NonNull
  public final LinearLayout llIotTirePressureTjjTt7;

  @NonNull
  public final LinearLayout llIotTirePressureTjjTt7n;

  @NonNull
  public final TuhuBoldTextView tvDeviceBugoo;

  @NonNull
  public final TuhuBoldTextView tvDeviceNameBugoo;

  @NonNull
  public final TuhuBoldTextView tvDeviceNameTjj;

  @NonNull
  public final TuhuBoldTextView tvDeviceNameTjjTt7;

  @NonNull
  public final TuhuBoldTextView tvDeviceNameTjjTt7n;

  @NonNull
  public final TuhuBoldTextView tvDeviceTjj;

  @NonNull
  public final TuhuBoldTextView tvDeviceTjjTt7;

  @NonNull
  public final TuhuBoldTextView tvDeviceTjjTt7n;

  /**
   * Only bind calls this, after every lookup has succeeded. It stores the references and checks
   * nothing, so the non-null guarantee lives entirely in bind.
   */
  private ViewIotDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIotTirePressureBugoo, @NonNull LinearLayout llIotTirePressureTjj,
      @NonNull LinearLayout llIotTirePressureTjjTt7, @NonNull LinearLayout llIotTirePressureTjjTt7n,
      @NonNull TuhuBoldTextView tvDeviceBugoo, @NonNull TuhuBoldTextView tvDeviceNameBugoo,
      @NonNull TuhuBoldTextView tvDeviceNameTjj, @NonNull TuhuBoldTextView tvDeviceNameTjjTt7,
      @NonNull TuhuBoldTextView tvDeviceNameTjjTt7n, @NonNull TuhuBoldTextView tvDeviceTjj,
      @NonNull TuhuBoldTextView tvDeviceTjjTt7, @NonNull TuhuBoldTextView tvDeviceTjjTt7n) {
    this.rootView = rootView;
    this.llIotTirePressureBugoo = llIotTirePressureBugoo;
    this.llIotTirePressureTjj = llIotTirePressureTjj;
    this.llIotTirePressureTjjTt7 = llIotTirePressureTjjTt7;
    this.llIotTirePressureTjjTt7n = llIotTirePressureTjjTt7n;
    this.tvDeviceBugoo = tvDeviceBugoo;
    this.tvDeviceNameBugoo = tvDeviceNameBugoo;
    this.tvDeviceNameTjj = tvDeviceNameTjj;
    this.tvDeviceNameTjjTt7 = tvDeviceNameTjjTt7;
    this.tvDeviceNameTjjTt7n = tvDeviceNameTjjTt7n;
    this.tvDeviceTjj = tvDeviceTjj;
    this.tvDeviceTjjTt7 = tvDeviceTjjTt7;
    this.tvDeviceTjjTt7n = tvDeviceTjjTt7n;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIotDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root is created detached and the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIotDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would search the wrong view. The parent is still passed so the
    // root gets layout params suited to it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_iot_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The root is appended as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIotDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // code after the block names exactly that view. Only a pass where all twelve lookups succeed
    // reaches the return. Lookups run in a fixed order, so if tv_device_tjj and tv_device_tjj_tt7
    // were both absent, only tv_device_tjj would be reported.
    missingId: {
      id = R.id.ll_iot_tire_pressure_bugoo;
      // This assignment fixes the generic return type. A view with this id but of another class
      // fails with ClassCastException here rather than counting as missing.
      LinearLayout llIotTirePressureBugoo = ViewBindings.findChildViewById(rootView, id);
      if (llIotTirePressureBugoo == null) {
        break missingId;
      }

      id = R.id.ll_iot_tire_pressure_tjj;
      LinearLayout llIotTirePressureTjj = ViewBindings.findChildViewById(rootView, id);
      if (llIotTirePressureTjj == null) {
        break missingId;
      }

      id = R.id.ll_iot_tire_pressure_tjj_tt7;
      LinearLayout llIotTirePressureTjjTt7 = ViewBindings.findChildViewById(rootView, id);
      if (llIotTirePressureTjjTt7 == null) {
        break missingId;
      }

      id = R.id.ll_iot_tire_pressure_tjj_tt7n;
      LinearLayout llIotTirePressureTjjTt7n = ViewBindings.findChildViewById(rootView, id);
      if (llIotTirePressureTjjTt7n == null) {
        break missingId;
      }

      id = R.id.tv_device_bugoo;
      TuhuBoldTextView tvDeviceBugoo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBugoo == null) {
        break missingId;
      }

      id = R.id.tv_device_name_bugoo;
      TuhuBoldTextView tvDeviceNameBugoo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameBugoo == null) {
        break missingId;
      }

      id = R.id.tv_device_name_tjj;
      TuhuBoldTextView tvDeviceNameTjj = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTjj == null) {
        break missingId;
      }

      id = R.id.tv_device_name_tjj_tt7;
      TuhuBoldTextView tvDeviceNameTjjTt7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTjjTt7 == null) {
        break missingId;
      }

      id = R.id.tv_device_name_tjj_tt7n;
      TuhuBoldTextView tvDeviceNameTjjTt7n = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTjjTt7n == null) {
        break missingId;
      }

      id = R.id.tv_device_tjj;
      TuhuBoldTextView tvDeviceTjj = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTjj == null) {
        break missingId;
      }

      id = R.id.tv_device_tjj_tt7;
      TuhuBoldTextView tvDeviceTjjTt7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTjjTt7 == null) {
        break missingId;
      }

      id = R.id.tv_device_tjj_tt7n;
      TuhuBoldTextView tvDeviceTjjTt7n = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTjjTt7n == null) {
        break missingId;
      }

      return new ViewIotDeviceBinding((LinearLayout) rootView, llIotTirePressureBugoo,
          llIotTirePressureTjj, llIotTirePressureTjjTt7, llIotTirePressureTjjTt7n,
          tvDeviceBugoo, tvDeviceNameBugoo, tvDeviceNameTjj, tvDeviceNameTjjTt7,
          tvDeviceNameTjjTt7n, tvDeviceTjj, tvDeviceTjjTt7, tvDeviceTjjTt7n);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
