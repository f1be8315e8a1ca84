/*
 * Binds the item_technician_medals layout, a RelativeLayout root holding an icon ImageView and a
 * type TextView, which bind looks up by ID and stores in final fields.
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

import cn.DorteMex.android.R;

public final class ItemTechnicianMedalsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemTechnicianMedalsIcon;

  @NonNull
  public final TextView tvItemTechnicianMedalsType;

  private ItemTechnicianMedalsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemTechnicianMedalsIcon,
      @NonNull TextView tvItemTechnicianMedalsType) {
    this.rootView = rootView;
    this.ivItemTechnicianMedalsIcon = ivItemTechnicianMedalsIcon;
    this.tvItemTechnicianMedalsType = tvItemTechnicianMedalsType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams, so the caller supplies
   * them when adding the view.
   */
  @NonNull
  public static ItemTechnicianMedalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicianMedalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_technician_medals, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the icon before the type text. If both are missing, only the icon ID is reported,
   * because the break happens at the first null and id is not updated after it.
   */
  @NonNull
  public static ItemTechnicianMedalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item_technician_medals_icon;
      ImageView ivItemTechnicianMedalsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTechnicianMedalsIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_technician_medals_type;
      TextView tvItemTechnicianMedalsType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTechnicianMedalsType == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the bound root has the layout's root type, and a root of
      // another type throws ClassCastException here.
      return new ItemTechnicianMedalsBinding((RelativeLayout) rootView, ivItemTechnicianMedalsIcon,
          tvItemTechnicianMedalsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
