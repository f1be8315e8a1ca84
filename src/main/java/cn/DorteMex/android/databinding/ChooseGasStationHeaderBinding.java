/*
 * Binds the choose_gas_station_header layout, a RelativeLayout root with one TextView and one
 * EditText, to typed fields. inflate builds the tree and hands it to bind, which throws a
 * NullPointerException naming the first missing id before any binding is made.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ChooseGasStationHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressAddTxt;

  /**
   * Typed as EditText, so the view under enter_address_edtxt must be an EditText or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final EditText enterAddressEdtxt;

  private ChooseGasStationHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressAddTxt, @NonNull EditText enterAddressEdtxt) {
    this.rootView = rootView;
    this.addressAddTxt = addressAddTxt;
    this.enterAddressEdtxt = enterAddressEdtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGasStationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGasStationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.choose_gas_station_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGasStationHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If only enter_address_edtxt is missing, address_add_txt is found, id then becomes
    // R.id.enter_address_edtxt, and that id is reported.
    missingId: {
      id = R.id.address_add_txt;
      TextView addressAddTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressAddTxt == null) {
        break missingId;
      }

      id = R.id.enter_address_edtxt;
      EditText enterAddressEdtxt = ViewBindings.findChildViewById(rootView, id);
      if (enterAddressEdtxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ChooseGasStationHeaderBinding((RelativeLayout) rootView, addressAddTxt,
          enterAddressEdtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
