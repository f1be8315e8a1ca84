/*
 * Binds the layout item_product_condition, a condition name with a grid of options, to typed
 * fields. inflate builds the tree and passes its root to bind. bind requires a ScrollGridView and
 * a TextView child, casts the root to LinearLayout and returns the instance. If a child is
 * missing, it throws with that child's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollGridView;

public final class ItemProductConditionBinding implements ViewBinding {

  /**
   * The LinearLayout that getRoot returns. It is the same object bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ScrollGridView is required. A plain GridView with this id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final ScrollGridView itemConditionGrid;

  @NonNull
  public final TextView itemConditionName;

  private ItemProductConditionBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollGridView itemConditionGrid, @NonNull TextView itemConditionName) {
    this.rootView = rootView;
    this.itemConditionGrid = itemConditionGrid;
    this.itemConditionName = itemConditionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. When attachToParent is true, it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_product_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductConditionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Checked first, so if both ids are missing, only item_condition_grid is reported.
      id = R.id.item_condition_grid;
      ScrollGridView itemConditionGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionGrid == null) {
        break missingId;
      }

      id = R.id.item_condition_name;
      TextView itemConditionName = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemProductConditionBinding((LinearLayout) rootView, itemConditionGrid,
          itemConditionName);
    }
    // The name of the failed id is resolved through the root view's Resources and appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
