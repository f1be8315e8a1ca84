/*
 * Binds a header layout with a LinearLayout root to its logo image and description text, the two
 * views bind requires. inflate creates the view tree and delegates to bind, which fails with a
 * NullPointerException naming the first absent id.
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

public final class ItemBbsCarDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtDescription;

  private ItemBbsCarDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLogo, @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsCarDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCarDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching is explicit, so the
    // layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.item_bbs_car_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsCarDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_logo;
      // The lookup reads id itself rather than repeating the constant, so the searched id and the
      // reported name cannot diverge.
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException escapes instead of the missing-id error.
      return new ItemBbsCarDetailHeaderBinding((LinearLayout) rootView, imgLogo, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
