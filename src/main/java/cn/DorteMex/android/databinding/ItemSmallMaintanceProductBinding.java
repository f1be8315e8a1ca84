/*
 * Binds the small maintenance product row, a RelativeLayout root with two text views for a product
 * name and a product number. bind resolves both views by id and throws if either is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemSmallMaintanceProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductNum;

  private ItemSmallMaintanceProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtProductName, @NonNull TextView txtProductNum) {
    this.rootView = rootView;
    this.txtProductName = txtProductName;
    this.txtProductNum = txtProductNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallMaintanceProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallMaintanceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root, not parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_small_maintance_product, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallMaintanceProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are int literals rather than R fields. Each lookup finds whatever view under
      // rootView carries that exact id, and returns null when none does.
      id = 2131303859;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = 2131303860;
      TextView txtProductNum = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or a ClassCastException follows.
      return new ItemSmallMaintanceProductBinding((RelativeLayout) rootView, txtProductName,
          txtProductNum);
    }
    // If a literal id has no name in the app's resources, getResourceName throws
    // Resources.NotFoundException, and the NullPointerException is never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
