/*
 * Wraps the item_cell_painting_head layout. inflate creates the tree and may add it to a parent.
 * bind then looks up a LinearLayout and a TextView under a RelativeLayout root. A missing child
 * makes bind throw with that child's resource name, so a returned binding always has both fields
 * set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellPaintingHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the view with id rl_checked in the layout must be a LinearLayout, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlChecked;

  @NonNull
  public final TextView tvCheckedOnlyTip;

  private ItemCellPaintingHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlChecked, @NonNull TextView tvCheckedOnlyTip) {
    this.rootView = rootView;
    this.rlChecked = rlChecked;
    this.tvCheckedOnlyTip = tvCheckedOnlyTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellPaintingHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellPaintingHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_cell_painting_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellPaintingHeadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Two lookups in order: if rl_checked is missing, tv_checked_only_tip is never searched and
    // the exception names rl_checked.
    missingId: {
      id = R.id.rl_checked;
      LinearLayout rlChecked = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlChecked == null) {
        break missingId;
      }

      id = R.id.tv_checked_only_tip;
      TextView tvCheckedOnlyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckedOnlyTip == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after both children are found.
      return new ItemCellPaintingHeadBinding((RelativeLayout) rootView, rlChecked,
          tvCheckedOnlyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
