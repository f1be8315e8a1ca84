/*
 * Wraps the plate-number layout, whose root is a ScrollView, so callers get its twelve child views
 * as typed fields. The inflate overloads create the tree and hand it to bind. bind finds each
 * child under the root in a fixed order and constructs the instance only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id, so a returned binding
 * never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.weidget.THDesignLicensePlateView;
import cn.DorteMex.weidget.THDesignTextView;

public final class FragmentPlateNumberIdentifyCarBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot with the narrower ScrollView type that bind's cast
   * guarantees.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final THDesignLicensePlateView activityLpv;

  @NonNull
  public final LinearLayout addCarByManualChoose;

  @NonNull
  public final LinearLayout addCarByPortableCertify;

  @NonNull
  public final LinearLayout addCarByScanLicense;

  @NonNull
  public final THDesignCheckBox checkBoxAgreement;

  @NonNull
  public final ImageView imgPlateBg;

  @NonNull
  public final ImageView imgRights;

  @NonNull
  public final ImageView imgStep;

  @NonNull
  public final THDesignTextView tvAgreementFile;

  @NonNull
  public final THDesignButtonView tvIdentifyCar;

  @NonNull
  public final THDesignTextView tvScanLicenseTitle;

  @NonNull
  public final FrameLayout viewPlateContainer;

  /**
   * Only bind calls this, after checking every argument for null; adding a view to the layout
   * means adding a parameter here, a field, and a lookup in bind in matching order.
   */
  private FragmentPlateNumberIdentifyCarBinding(@NonNull ScrollView rootView,
      @NonNull THDesignLicensePlateView activityLpv, @NonNull LinearLayout addCarByManualChoose,
      @NonNull LinearLayout addCarByPortableCertify, @NonNull LinearLayout addCarByScanLicense,
      @NonNull THDesignCheckBox checkBoxAgreement, @NonNull ImageView imgPlateBg,
      @NonNull ImageView imgRights, @NonNull ImageView imgStep,
      @NonNull THDesignTextView tvAgreementFile, @NonNull THDesignButtonView tvIdentifyCar,
      @NonNull THDesignTextView tvScanLicenseTitle, @NonNull FrameLayout viewPlateContainer) {
    this.rootView = rootView;
    this.activityLpv = activityLpv;
    this.addCarByManualChoose = addCarByManualChoose;
    this.addCarByPortableCertify = addCarByPortableCertify;
    this.addCarByScanLicense = addCarByScanLicense;
    this.checkBoxAgreement = checkBoxAgreement;
    this.imgPlateBg = imgPlateBg;
    this.imgRights = imgRights;
    this.imgStep = imgStep;
    this.tvAgreementFile = tvAgreementFile;
    this.tvIdentifyCar = tvIdentifyCar;
    this.tvScanLicenseTitle = tvScanLicenseTitle;
    this.viewPlateContainer = viewPlateContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlateNumberIdentifyCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlateNumberIdentifyCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent rather
    // than the inflated root, and bind must receive the root itself. Passing the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_plate_number_identify_car, parent, false);
    // When true, parent must be non-null; a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlateNumberIdentifyCarBinding bind(@NonNull View rootView) {
    // Set before each lookup and kept after the block ends, so the error path reports the id whose
    // lookup broke out.
    int id;
    missingId: {
      id = R.id.activity_lpv;
      // findChildViewById searches only below rootView, so an id set on the ScrollView itself
      // would not be found here.
      THDesignLicensePlateView activityLpv = ViewBindings.findChildViewById(rootView, id);
      if (activityLpv == null) {
        break missingId;
      }

      id = R.id.add_car_by_manual_choose;
      LinearLayout addCarByManualChoose = ViewBindings.findChildViewById(rootView, id);
      if (addCarByManualChoose == null) {
        break missingId;
      }

      id = R.id.add_car_by_portable_certify;
      LinearLayout addCarByPortableCertify = ViewBindings.findChildViewById(rootView, id);
      if (addCarByPortableCertify == null) {
        break missingId;
      }

      id = R.id.add_car_by_scan_license;
      LinearLayout addCarByScanLicense = ViewBindings.findChildViewById(rootView, id);
      if (addCarByScanLicense == null) {
        break missingId;
      }

      id = R.id.check_box_agreement;
      THDesignCheckBox checkBoxAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgreement == null) {
        break missingId;
      }

      id = R.id.img_plate_bg;
      ImageView imgPlateBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPlateBg == null) {
        break missingId;
      }

      id = R.id.img_rights;
      ImageView imgRights = ViewBindings.findChildViewById(rootView, id);
      if (imgRights == null) {
        break missingId;
      }

      id = R.id.img_step;
      ImageView imgStep = ViewBindings.findChildViewById(rootView, id);
      if (imgStep == null) {
        break missingId;
      }

      id = R.id.tv_agreement_file;
      THDesignTextView tvAgreementFile = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementFile == null) {
        break missingId;
      }

      id = R.id.tv_identify_car;
      THDesignButtonView tvIdentifyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyCar == null) {
        break missingId;
      }

      id = R.id.tv_scan_license_title;
      THDesignTextView tvScanLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScanLicenseTitle == null) {
        break missingId;
      }

      id = R.id.view_plate_container;
      FrameLayout viewPlateContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlateContainer == null) {
        break missingId;
      }

      // Only reached once all twelve lookups succeed; a root that is not a ScrollView makes this
      // cast throw ClassCastException.
      return new FragmentPlateNumberIdentifyCarBinding((ScrollView) rootView, activityLpv,
          addCarByManualChoose, addCarByPortableCertify, addCarByScanLicense, checkBoxAgreement,
          imgPlateBg, imgRights, imgStep, tvAgreementFile, tvIdentifyCar, tvScanLicenseTitle,
          viewPlateContainer);
    }
    // Example: if img_step is missing, the first seven lookups pass, id stays at img_step, and the
    // name comes back in the form package:id/img_step.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view, so only one missing id is reported even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
