/*
 * Holds a typed reference to the single ImageView in the item_cell_super_member_bottom_info_view
 * layout, alongside its RelativeLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind performs one lookup and either returns the binding or throws a
 * NullPointerException carrying that view's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellSuperMemberBottomInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityMyCenterOrderIcon;

  private ItemCellSuperMemberBottomInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivityMyCenterOrderIcon) {
    this.rootView = rootView;
    this.ivActivityMyCenterOrderIcon = ivActivityMyCenterOrderIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellSuperMemberBottomInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellSuperMemberBottomInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached by the inflater. When attachToParent is true, the explicit
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_super_member_bottom_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellSuperMemberBottomInfoViewBinding bind(@NonNull View rootView) {
      // With only one required child, the check is inline instead of using a labelled block and a
      // running id variable.
      ImageView ivActivityMyCenterOrderIcon = ViewBindings.findChildViewById(rootView, R.id.iv_activity_my_center_order_icon);
      if (ivActivityMyCenterOrderIcon == null) {
          String missingId = rootView.getResources().getResourceName(R.id.iv_activity_my_center_order_icon);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ItemCellSuperMemberBottomInfoViewBinding((RelativeLayout) rootView, ivActivityMyCenterOrderIcon);
    }
}
