/*
 * Binds the activity_vehicle_certification layout, whose root is a LinearLayout, to four typed
 * child views. inflate creates the tree and passes it to bind. bind looks up each child by ID and
 * either builds the binding or throws NullPointerException naming the first ID it could not find.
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

public final class ActivityVehicleCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the ID authentication_success, which is the first lookup in bind and so the first one
   * reported if absent.
   */
  @NonNull
  public final TextView authenticationSuccess;

  @NonNull
  public final TextView confirmation;

  @NonNull
  public final LinearLayout llHolderContainer;

  @NonNull
  public final TextView scanVehicleLicense;

  private ActivityVehicleCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authenticationSuccess, @NonNull TextView confirmation,
      @NonNull LinearLayout llHolderContainer, @NonNull TextView scanVehicleLicense) {
    this.rootView = rootView;
    this.authenticationSuccess = authenticationSuccess;
    this.confirmation = confirmation;
    this.llHolderContainer = llHolderContainer;
    this.scanVehicleLicense = scanVehicleLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that builds the tree detached, with no parent and no attach.
   */
  @NonNull
  public static ActivityVehicleCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and attaching is done afterwards with addView. A
   * true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityVehicleCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vehicle_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleCertificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The ID is stored before each one, so a break leaves id on the
    // missing view, for example R.id.confirmation if authentication_success was found but
    // confirmation was not.
    missingId: {
      id = R.id.authentication_success;
      TextView authenticationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSuccess == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ActivityVehicleCertificationBinding((LinearLayout) rootView, authenticationSuccess,
          confirmation, llHolderContainer, scanVehicleLicense);
    }
    // getResourceName turns the stored numeric ID into its full package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
