/*
 * Binds the item_vehicle_line layout, whose root LinearLayout is exposed twice, as rootView and as
 * lytParent, alongside four children found by id. inflate builds the view tree and passes it to
 * bind. bind looks up catalog, img_logo, item, item_linearLayout and title in that order and
 * throws an exception naming the first one that is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemVehicleLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout itemLinearLayout;

  /**
   * This is the same object getRoot returns, not a separate child; bind takes it from rootView
   * without any lookup.
   */
  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView title;

  private ItemVehicleLineBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull ImageView imgLogo, @NonNull LinearLayout item, @NonNull LinearLayout itemLinearLayout,
      @NonNull LinearLayout lytParent, @NonNull TextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.imgLogo = imgLogo;
    this.item = item;
    this.itemLinearLayout = itemLinearLayout;
    this.lytParent = lytParent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_linearLayout;
      LinearLayout itemLinearLayout = rootView.findViewById(id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      // There is no findViewById here, so this step can never send control to the missing-view
      // report. A root that is not a LinearLayout throws ClassCastException at this cast, before
      // title is checked.
      LinearLayout lytParent = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The same root is passed as both rootView and lytParent, so both fields refer to one view.
      return new ItemVehicleLineBinding((LinearLayout) rootView, catalog, imgLogo, item,
          itemLinearLayout, lytParent, title);
    }
    // id names the lookup that failed. For example, if title is absent, id is R.id.title and the
    // message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
