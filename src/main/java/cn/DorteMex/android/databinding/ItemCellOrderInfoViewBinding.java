/*
 * Binds the item_cell_order_info_view layout, which has a RelativeLayout root, to an icon
 * ImageView, a corner text view and a title TextView. Inflation always goes through bind. bind
 * looks up the three children in order and builds the holder only when all three are found. If one
 * is missing, it throws with the resource name of the first missing id.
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

public final class ItemCellOrderInfoViewBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the inflated or supplied view, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityMyCenterOrderIcon;

  @NonNull
  public final TuhuMediumTextView tvActivityMyCenterCorner;

  @NonNull
  public final TextView tvActivityMyCenterTitle;

  /**
   * Called only from bind once every child reference is known to be non-null.
   */
  private ItemCellOrderInfoViewBinding(@NonNull RelativeLayout rootView,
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
  public static ItemCellOrderInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellOrderInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the RelativeLayout from this layout, not the
    // parent. The cast in bind depends on this.
    View root = inflater.inflate(R.layout.item_cell_order_info_view, parent, false);
    // A non-null parent is needed when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellOrderInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The icon is checked first, then the corner, then the title. For example, if both text views
    // are absent, only tv_activity_my_center_corner is named.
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

      return new ItemCellOrderInfoViewBinding((RelativeLayout) rootView,
          ivActivityMyCenterOrderIcon, tvActivityMyCenterCorner, tvActivityMyCenterTitle);
    }
    // getResourceName turns the int id kept from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
