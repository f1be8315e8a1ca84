/*
 * Binds the item_cell_super_member_interests_view layout, which has a RelativeLayout root, to its
 * single required ImageView. Inflation delegates to bind. bind looks up that image and returns a
 * holder, or throws a NullPointerException naming the id if it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemCellSuperMemberInterestsViewBinding implements ViewBinding {

  /**
   * Root returned by getRoot, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSuperMemberInterests;

  /**
   * Only bind calls this, once the image lookup has returned a non-null view.
   */
  private ItemCellSuperMemberInterestsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSuperMemberInterests) {
    this.rootView = rootView;
    this.ivSuperMemberInterests = ivSuperMemberInterests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellSuperMemberInterestsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellSuperMemberInterestsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as this layout's own RelativeLayout. Attaching, when
    // requested, is done below with a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_cell_super_member_interests_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellSuperMemberInterestsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // With one lookup, the only id that can be reported is iv_super_member_interests. The search
    // covers the root's descendants, not the root itself.
    missingId: {
      id = R.id.iv_super_member_interests;
      ImageView ivSuperMemberInterests = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperMemberInterests == null) {
        break missingId;
      }

      return new ItemCellSuperMemberInterestsViewBinding((RelativeLayout) rootView,
          ivSuperMemberInterests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
