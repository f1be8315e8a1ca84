/*
 * Binds the seven child views of the choose_gas_station layout, including a CustomRecyclerView and
 * a FrameLayout, to typed fields under a LinearLayout root. Inflating goes through the
 * three-argument inflate, which passes the new tree to bind. bind checks each id in declaration
 * order and throws a NullPointerException naming the first one it cannot find, so a returned
 * binding always has all seven fields set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.customheaderandfooter.CustomRecyclerView;

public final class ChooseGasStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressTxt;

  /**
   * The view under cs_rv must be a CustomRecyclerView or a subclass, since bind assigns the lookup
   * result to this type.
   */
  @NonNull
  public final CustomRecyclerView csRv;

  @NonNull
  public final LinearLayout nearbyLayout;

  @NonNull
  public final ImageView nearbyPic;

  @NonNull
  public final TextView nearbyTxt;

  @NonNull
  public final FrameLayout orderEmpty;

  private ChooseGasStationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull TextView addressTxt,
      @NonNull CustomRecyclerView csRv, @NonNull LinearLayout nearbyLayout,
      @NonNull ImageView nearbyPic, @NonNull TextView nearbyTxt, @NonNull FrameLayout orderEmpty) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTxt = addressTxt;
    this.csRv = csRv;
    this.nearbyLayout = nearbyLayout;
    this.nearbyPic = nearbyPic;
    this.nearbyTxt = nearbyTxt;
    this.orderEmpty = orderEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGasStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root is left detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGasStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_gas_station, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as its last child
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGasStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order matters only for the error: if both nearby_pic and order_empty are missing, the break
    // happens at nearby_pic, so only that id is reported.
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_txt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.cs_rv;
      CustomRecyclerView csRv = ViewBindings.findChildViewById(rootView, id);
      if (csRv == null) {
        break missingId;
      }

      id = R.id.nearby_layout;
      LinearLayout nearbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.nearby_pic;
      ImageView nearbyPic = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPic == null) {
        break missingId;
      }

      id = R.id.nearby_txt;
      TextView nearbyTxt = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTxt == null) {
        break missingId;
      }

      id = R.id.order_empty;
      FrameLayout orderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (orderEmpty == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a LinearLayout, even after every child
      // lookup has succeeded.
      return new ChooseGasStationBinding((LinearLayout) rootView, addressLayout, addressTxt, csRv,
          nearbyLayout, nearbyPic, nearbyTxt, orderEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
