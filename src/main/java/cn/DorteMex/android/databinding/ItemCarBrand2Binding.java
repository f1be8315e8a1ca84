/*
 * Binds the item_car_brand_2 layout to eight fields, with the root LinearLayout exposed twice:
 * through getRoot and as LinearLayout1. bind walks brand, catalog, item, item_linearLayout, line
 * and title in that order and stops at the first absent one; the root itself needs no lookup. The
 * line id is taken from a separate R class, so this binding relies on that class's id as well as
 * the app's own.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemCarBrand2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it straight from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final ImageView brand;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout itemLinearLayout;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView title;

  private ItemCarBrand2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout1,
      @NonNull ImageView brand, @NonNull TextView catalog, @NonNull LinearLayout item,
      @NonNull LinearLayout itemLinearLayout, @NonNull TextView line, @NonNull TextView title) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.brand = brand;
    this.catalog = catalog;
    this.item = item;
    this.itemLinearLayout = itemLinearLayout;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBrand2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBrand2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car_brand_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBrand2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // The root is used as is, so no id is stored before this line. If this cast fails it throws
      // ClassCastException, not the missing-view exception.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      id = R.id.brand;
      ImageView brand = rootView.findViewById(R.id.brand);
      if (brand == null) {
        break missingId;
      }

      id = R.id.catalog;
      TextView catalog = rootView.findViewById(R.id.catalog);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        break missingId;
      }

      id = R.id.item_linearLayout;
      LinearLayout itemLinearLayout = rootView.findViewById(R.id.item_linearLayout);
      if (itemLinearLayout == null) {
        break missingId;
      }

      // This id comes from cn.DorteMex.android.tire.R, not the app's R. The layout must still hold a
      // view with exactly this id, or bind stops here.
      id = cn.DorteMex.android.tire.R.id.line;
      TextView line = rootView.findViewById(cn.DorteMex.android.tire.R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as LinearLayout1, so both fields refer to
      // the one view.
      return new ItemCarBrand2Binding((LinearLayout) rootView, LinearLayout1, brand, catalog, item,
          itemLinearLayout, line, title);
    }
    // If only title is absent, id was last set to R.id.title, so the message names title even
    // though five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
