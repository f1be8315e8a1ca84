/*
 * Wraps an inflated filter layout and exposes its required child views as final fields. inflate
 * creates R.layout.layout_order_tire_filter and hands the root to bind, or callers call bind on an
 * existing view. bind looks up each child by id in a fixed order and calls the private constructor
 * only after all four are found. A missing child stops the lookups at that point and raises a
 * NullPointerException naming the absent id, so any returned object has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

public final class LayoutOrderTireFilterBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterLayout;

  @NonNull
  public final THDesignButtonView tvActivityStoreFiltrationConfirm;

  @NonNull
  public final THDesignButtonView tvActivityStoreFiltrationReset;

  @NonNull
  public final View viewBottomFill;

  private LayoutOrderTireFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterLayout,
      @NonNull THDesignButtonView tvActivityStoreFiltrationConfirm,
      @NonNull THDesignButtonView tvActivityStoreFiltrationReset, @NonNull View viewBottomFill) {
    this.rootView = rootView;
    this.rvFilterLayout = rvFilterLayout;
    this.tvActivityStoreFiltrationConfirm = tvActivityStoreFiltrationConfirm;
    this.tvActivityStoreFiltrationReset = tvActivityStoreFiltrationReset;
    this.viewBottomFill = viewBottomFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderTireFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * Inflation itself never attaches, since its third argument is false, so the view is added at
   * most once. A non-null parent still supplies the layout params.
   */
  @NonNull
  public static LayoutOrderTireFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_tire_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderTireFilterBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // The labelled block lets every failed lookup jump to the shared error path. For example, if
    // the list is found but the confirm button is not, id holds
    // tv_activity_store_filtration_confirm when the break fires, so the message names that view.
    missingId: {
      id = R.id.rv_filter_layout;
      RecyclerView rvFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_filtration_confirm;
      THDesignButtonView tvActivityStoreFiltrationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreFiltrationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_filtration_reset;
      THDesignButtonView tvActivityStoreFiltrationReset = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreFiltrationReset == null) {
        break missingId;
      }

      id = R.id.view_bottom_fill;
      View viewBottomFill = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomFill == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new LayoutOrderTireFilterBinding((LinearLayout) rootView, rvFilterLayout,
          tvActivityStoreFiltrationConfirm, tvActivityStoreFiltrationReset, viewBottomFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
