/*
 * Wraps a car item row layout with a RelativeLayout root, a logo image and a name text. bind finds
 * both views by id, taking the ids from two different R classes. It returns only when each id
 * matches a view in the inflated layout; otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortemex.android.bbs.R;

public final class LayoutMyCarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtCarName;

  private LayoutMyCarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtCarName) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtCarName = txtCarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the R class named in full, because the imported R is used here
    // only for img_logo.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_my_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCarItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // This id comes from com.dortemex.android.bbs.R while txt_car_name uses cn.DorteMex.android.R, so
      // the ids from both classes must match the layout.
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Checked after img_logo, so when both views are absent only img_logo is named in the
      // exception.
      id = cn.DorteMex.android.R.id.txt_car_name;
      TextView txtCarName = ViewBindings.findChildViewById(rootView, id);
      if (txtCarName == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither field is ever null.
      return new LayoutMyCarItemBinding((RelativeLayout) rootView, imgLogo, txtCarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
