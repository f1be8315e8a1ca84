/*
 * Binds the item_cell_order_info_view_new layout, which has a RelativeLayout root, to its order
 * icon, corner text and title text. The inflate overloads create the root and delegate to bind.
 * bind resolves the three children in a fixed order and returns a holder only if each exists. A
 * missing child ends binding with a NullPointerException that names the first absent id.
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
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemCellOrderInfoViewNewBinding implements ViewBinding {

  /**
   * Private root reference returned by getRoot. bind casts it to RelativeLayout once all children
   * are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityMyCenterOrderIcon;

  /**
   * Declared as TuhuMediumTextView, so the layout's corner view must be of that type.
   */
  @NonNull
  public final TuhuMediumTextView tvActivityMyCenterCorner;

  @NonNull
  public final TextView tvActivityMyCenterTitle;

  /**
   * Only bind calls this, after checking that none of the three children is null.
   */
  private ItemCellOrderInfoViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivityMyCenterOrderIcon,
      @NonNull TuhuMediumTextView tvActivityMyCenterCorner,
      @NonNull TextView tvActivityMyCenterTitle) {
    this.rootView = rootView;
    this.ivActivityMyCenterOrderIcon = ivActivityMyCenterOrderIcon;
    this.tvActivityMyCenterCorner = tvActivityMyCenterCorner;
    this.tvActivityMyCenterTitle = tvActivityMyCenterTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellOrderInfoViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellOrderInfoViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's own top view. With true,
    // inflate would return the parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.item_cell_order_info_view_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellOrderInfoViewNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Stops at the first absent view. For example, with the icon present and the corner missing,
    // id holds tv_activity_my_center_corner and the title is never searched.
    missingId: {
      id = R.id.iv_activity_my_center_order_icon;
      ImageView ivActivityMyCenterOrderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMyCenterOrderIcon == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_corner;
      TuhuMediumTextView tvActivityMyCenterCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMyCenterCorner == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_title;
      TextView tvActivityMyCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMyCenterTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the lookups, so a wrong root type is reported as
      // ClassCastException here.
      return new ItemCellOrderInfoViewNewBinding((RelativeLayout) rootView,
          ivActivityMyCenterOrderIcon, tvActivityMyCenterCorner, tvActivityMyCenterTitle);
    }
    // Runs only after a break, using the id recorded by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
