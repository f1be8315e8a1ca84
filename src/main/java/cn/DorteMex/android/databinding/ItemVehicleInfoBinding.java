/*
 * Holds the views of the item_vehicle_info layout: two text views, carName and vehicle, and two
 * image views, image and isSelected. Callers either go through inflate, which inflates and then
 * binds, or call bind on a root they already have. bind checks each id in turn and stops at the
 * first one that is missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemVehicleInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView carName;

  @NonNull
  public final ImageView image;

  /**
   * Holds an ImageView, not a flag; the name simply follows the layout id isSelected.
   */
  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final TextView vehicle;

  private ItemVehicleInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView carName,
      @NonNull ImageView image, @NonNull ImageView isSelected, @NonNull TextView vehicle) {
    this.rootView = rootView;
    this.carName = carName;
    this.image = image;
    this.isSelected = isSelected;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the item_vehicle_info layout; bind assumes that layout's root is a RelativeLayout.
    View root = inflater.inflate(R.layout.item_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block and skips the rest. For example, if image is
    // absent, isSelected and vehicle are never searched and the message names image.
    missingId: {
      id = R.id.carName;
      TextView carName = rootView.findViewById(id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.isSelected;
      ImageView isSelected = rootView.findViewById(id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.vehicle;
      TextView vehicle = rootView.findViewById(id);
      if (vehicle == null) {
        break missingId;
      }

      // The root is cast here only after all four children have been found.
      return new ItemVehicleInfoBinding((RelativeLayout) rootView, carName, image, isSelected,
          vehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
