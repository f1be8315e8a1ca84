/*
 * Binds the selected-store layout, whose root is a FrameLayout. inflate creates the tree and hands
 * it to bind. bind finds the selected-store LinearLayout, the collapse RelativeLayout and the
 * OrderStoreListStoreView by ID and keeps them in final fields. If any of the three is absent,
 * bind throws a NullPointerException with that view's resource name instead of returning.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreView;
import cn.DorteMex.android.R;

public final class IncludeOrderStoreListSelectedStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llActivityOrderStoreListSelected;

  @NonNull
  public final RelativeLayout rlActivityOrderStoreListCollapse;

  /**
   * Because findViewById's generic result is cast implicitly, a view with this ID but another
   * class fails with ClassCastException, not the missing-ID exception.
   */
  @NonNull
  public final OrderStoreListStoreView tireSelectedStore;

  private IncludeOrderStoreListSelectedStoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llActivityOrderStoreListSelected,
      @NonNull RelativeLayout rlActivityOrderStoreListCollapse,
      @NonNull OrderStoreListStoreView tireSelectedStore) {
    this.rootView = rootView;
    this.llActivityOrderStoreListSelected = llActivityOrderStoreListSelected;
    this.rlActivityOrderStoreListCollapse = rlActivityOrderStoreListCollapse;
    this.tireSelectedStore = tireSelectedStore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderStoreListSelectedStoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderStoreListSelectedStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.include_order_store_list_selected_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderStoreListSelectedStoreBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out with id kept, skipping the return.
    missingId: {
      id = R.id.ll_activity_order_store_list_selected;
      LinearLayout llActivityOrderStoreListSelected = rootView.findViewById(id);
      if (llActivityOrderStoreListSelected == null) {
        break missingId;
      }

      id = R.id.rl_activity_order_store_list_collapse;
      RelativeLayout rlActivityOrderStoreListCollapse = rootView.findViewById(id);
      if (rlActivityOrderStoreListCollapse == null) {
        break missingId;
      }

      id = R.id.tire_selected_store;
      OrderStoreListStoreView tireSelectedStore = rootView.findViewById(id);
      if (tireSelectedStore == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type passes all three lookups and
      // then throws ClassCastException here.
      return new IncludeOrderStoreListSelectedStoreBinding((FrameLayout) rootView,
          llActivityOrderStoreListSelected, rlActivityOrderStoreListCollapse, tireSelectedStore);
    }
    // If only tire_selected_store is missing, id equals R.id.tire_selected_store here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
