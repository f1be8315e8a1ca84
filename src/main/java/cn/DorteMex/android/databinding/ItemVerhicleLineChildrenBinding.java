/*
 * Binds the item_verhicle_line_children layout: a LinearLayout root holding a logo image and a
 * car-name text. inflate inflates the layout and forwards the root to bind. bind finds img_logo
 * and then txt_car_name, and throws a NullPointerException naming whichever is missing first.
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

public final class ItemVerhicleLineChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtCarName;

  private ItemVerhicleLineChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLogo, @NonNull TextView txtCarName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtCarName = txtCarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerhicleLineChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerhicleLineChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_verhicle_line_children, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerhicleLineChildrenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_car_name;
      TextView txtCarName = rootView.findViewById(id);
      if (txtCarName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children have been found; any other root
      // type throws ClassCastException.
      return new ItemVerhicleLineChildrenBinding((LinearLayout) rootView, imgLogo, txtCarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
