/*
 * Binds the activity_vehicle_certification_appeal layout, whose root is a LinearLayout, to four
 * typed child views. inflate builds the tree and hands it to bind. bind resolves the children by
 * ID in order and throws naming the first missing one, so a returned instance has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVehicleCertificationAppealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmation;

  /**
   * A LinearLayout child found by ID, distinct from the root LinearLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llHolderContainer;

  @NonNull
  public final TextView scanVehicleLicense;

  @NonNull
  public final TextView upload;

  private ActivityVehicleCertificationAppealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmation, @NonNull LinearLayout llHolderContainer,
      @NonNull TextView scanVehicleLicense, @NonNull TextView upload) {
    this.rootView = rootView;
    this.confirmation = confirmation;
    this.llHolderContainer = llHolderContainer;
    this.scanVehicleLicense = scanVehicleLicense;
    this.upload = upload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleCertificationAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true. That
   * case needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityVehicleCertificationAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle_certification_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleCertificationAppealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is confirmation, ll_holder_container, scan_vehicle_license, upload. id is
    // updated before each lookup, so a break leaves it on the first view that was not found.
    missingId: {
      id = R.id.confirmation;
      TextView confirmation = ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.ll_holder_container;
      LinearLayout llHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHolderContainer == null) {
        break missingId;
      }

      id = R.id.scan_vehicle_license;
      TextView scanVehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (scanVehicleLicense == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // of another type.
      return new ActivityVehicleCertificationAppealBinding((LinearLayout) rootView, confirmation,
          llHolderContainer, scanVehicleLicense, upload);
    }
    // If only upload were missing, id would still hold R.id.upload here, and the exception message
    // would end with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
