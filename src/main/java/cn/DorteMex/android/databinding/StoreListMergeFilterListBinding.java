/*
 * Binds a layout whose views are inflated straight into a caller-supplied container, so that
 * container becomes the binding root, and exposes the two ListViews found under lv_left and
 * lv_right. There is no parentless inflate and no attach flag here, and the root is a plain View,
 * so bind performs no cast.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class StoreListMergeFilterListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView lvLeft;

  @NonNull
  public final ListView lvRight;

  private StoreListMergeFilterListBinding(@NonNull View rootView, @NonNull ListView lvLeft,
      @NonNull ListView lvRight) {
    this.rootView = rootView;
    this.lvLeft = lvLeft;
    this.lvRight = lvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListMergeFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated views to parent, and bind then searches beneath
    // parent itself, so getRoot returns the caller's own container.
    inflater.inflate(R.layout.store_list_merge_filter_list, parent);
    return bind(parent);
  }

  @NonNull
  public static StoreListMergeFilterListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.lv_left;
      ListView lvLeft = ViewBindings.findChildViewById(rootView, R.id.lv_left);
      if (lvLeft == null) {
        break missingId;
      }

      id = R.id.lv_right;
      ListView lvRight = ViewBindings.findChildViewById(rootView, R.id.lv_right);
      if (lvRight == null) {
        break missingId;
      }

      // Both lookups succeeded, so rootView is stored as is and may be any View type.
      return new StoreListMergeFilterListBinding(rootView, lvLeft, lvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
