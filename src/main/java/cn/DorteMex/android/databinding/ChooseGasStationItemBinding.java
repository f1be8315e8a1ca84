/*
 * Binds the choose_gas_station_item layout, a LinearLayout root with three TextViews, to typed
 * fields. The inflate overloads pass the new tree to bind, which looks the three ids up in order.
 * It either returns a binding with every field set or throws a NullPointerException naming the
 * first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ChooseGasStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gasAddressTxt;

  @NonNull
  public final TextView gasKmTxt;

  @NonNull
  public final TextView gasNameTxt;

  private ChooseGasStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gasAddressTxt, @NonNull TextView gasKmTxt, @NonNull TextView gasNameTxt) {
    this.rootView = rootView;
    this.gasAddressTxt = gasAddressTxt;
    this.gasKmTxt = gasKmTxt;
    this.gasNameTxt = gasNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGasStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGasStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToParent false lets the root take layout params from
    // parent without being added. Pass attachToParent true only when parent is non-null.
    View root = inflater.inflate(R.layout.choose_gas_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGasStationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // If gas_km_txt is missing, gas_address_txt is found, id is set to R.id.gas_km_txt, that
    // lookup returns null, and the break carries this id to the message.
    missingId: {
      id = R.id.gas_address_txt;
      TextView gasAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (gasAddressTxt == null) {
        break missingId;
      }

      id = R.id.gas_km_txt;
      TextView gasKmTxt = ViewBindings.findChildViewById(rootView, id);
      if (gasKmTxt == null) {
        break missingId;
      }

      id = R.id.gas_name_txt;
      TextView gasNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (gasNameTxt == null) {
        break missingId;
      }

      return new ChooseGasStationItemBinding((LinearLayout) rootView, gasAddressTxt, gasKmTxt,
          gasNameTxt);
    }
    // Turns the numeric id into its resource name for the exception message; this line is reached
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
