/*
 * Binds layout_scan_vehicle_license: a LinearLayout root holding an ImageView, a nested
 * LinearLayout and an icon-font text view. The inflate overloads create the tree and hand it to
 * bind. bind resolves the three ids in declaration order and builds the binding only if all are
 * found; otherwise it throws, naming the first missing id. The constructor is private, so no
 * instance exists without passing bind's checks.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.layout_scan_vehicle_license
 */
public final class LayoutScanVehicleLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVehicleCertification;

  @NonNull
  public final LinearLayout llScan;

  /**
   * Typed with the com.core IconFontTextView imported above, matching the cast in bind.
   */
  @NonNull
  public final IconFontTextView tvScan;

  /**
   * Private and without checks. bind has already verified each reference is non-null before
   * calling it.
   */
  private LayoutScanVehicleLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVehicleCertification, @NonNull LinearLayout llScan,
      @NonNull IconFontTextView tvScan) {
    this.rootView = rootView;
    this.ivVehicleCertification = ivVehicleCertification;
    this.llScan = llScan;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScanVehicleLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScanVehicleLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. An actual
    // attach needs attachToParent true and a non-null parent.
    View root = inflater.inflate(R.layout.layout_scan_vehicle_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScanVehicleLicenseBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup. If it fails, id names iv_vehicle_certification and the later ids are
      // never searched.
      id = R.id.iv_vehicle_certification;
      ImageView ivVehicleCertification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleCertification == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      // This is the com.core iconfont IconFontTextView, not the class of the same simple name
      // under cn.DorteMex.view.textview. A view of the other type throws ClassCastException here.
      IconFontTextView tvScan = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top element is not a
      // LinearLayout.
      return new LayoutScanVehicleLicenseBinding((LinearLayout) rootView, ivVehicleCertification,
          llScan, tvScan);
    }
    // id holds whichever lookup failed last before the break, so the message names exactly one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
