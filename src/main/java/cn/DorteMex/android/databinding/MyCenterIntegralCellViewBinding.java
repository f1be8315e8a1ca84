/*
 * Inflates the my_center_integral_cell_view layout and keeps typed references to six id-bearing
 * children under a RelativeLayout root. Both inflate overloads end in bind. bind looks up each
 * child by id in field order and returns a binding only when all six are found. Otherwise it
 * throws, naming the first id it could not find. The fields are final and set once in the private
 * constructor, so a binding exists only through inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignBadgeView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public final class MyCenterIntegralCellViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView itvClose;

  @NonNull
  public final LinearLayout llIntegralCellListContainer;

  @NonNull
  public final LinearLayout llIntegralTaskContainer;

  @NonNull
  public final NewsHotBanner personIntegralTaskList;

  @NonNull
  public final THDesignBadgeView tvPersonCenterCornerLabel;

  @NonNull
  public final TextView tvShoppingPriceReductionTips;

  private MyCenterIntegralCellViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView itvClose, @NonNull LinearLayout llIntegralCellListContainer,
      @NonNull LinearLayout llIntegralTaskContainer, @NonNull NewsHotBanner personIntegralTaskList,
      @NonNull THDesignBadgeView tvPersonCenterCornerLabel,
      @NonNull TextView tvShoppingPriceReductionTips) {
    this.rootView = rootView;
    this.itvClose = itvClose;
    this.llIntegralCellListContainer = llIntegralCellListContainer;
    this.llIntegralTaskContainer = llIntegralTaskContainer;
    this.personIntegralTaskList = personIntegralTaskList;
    this.tvPersonCenterCornerLabel = tvPersonCenterCornerLabel;
    this.tvShoppingPriceReductionTips = tvShoppingPriceReductionTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind cast to RelativeLayout and passed to the constructor.
    return rootView;
  }

  @NonNull
  public static MyCenterIntegralCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and no parent-derived layout params are
    // applied to it; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCenterIntegralCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is left false
    // so the inflater returns the layout root itself rather than parent, and adding happens once
    // below.
    View root = inflater.inflate(R.layout.my_center_integral_cell_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCenterIntegralCellViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first missing id. For
    // example, if itv_close is found but ll_integral_cell_list_container is not, the later views
    // are never looked up and the error names ll_integral_cell_list_container.
    missingId: {
      id = R.id.itv_close;
      // The typed local sets the expected class. A view with this id but another class makes the
      // assignment throw ClassCastException instead of the missing-view error.
      IconFontTextView itvClose = ViewBindings.findChildViewById(rootView, id);
      if (itvClose == null) {
        break missingId;
      }

      id = R.id.ll_integral_cell_list_container;
      LinearLayout llIntegralCellListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralCellListContainer == null) {
        break missingId;
      }

      id = R.id.ll_integral_task_container;
      LinearLayout llIntegralTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralTaskContainer == null) {
        break missingId;
      }

      id = R.id.person_integral_task_list;
      NewsHotBanner personIntegralTaskList = ViewBindings.findChildViewById(rootView, id);
      if (personIntegralTaskList == null) {
        break missingId;
      }

      id = R.id.tv_person_center_corner_label;
      THDesignBadgeView tvPersonCenterCornerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonCenterCornerLabel == null) {
        break missingId;
      }

      id = R.id.tv_shopping_price_reduction_tips;
      TextView tvShoppingPriceReductionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingPriceReductionTips == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The cast requires the bound view to be
      // a RelativeLayout, matching getRoot's return type.
      return new MyCenterIntegralCellViewBinding((RelativeLayout) rootView, itvClose,
          llIntegralCellListContainer, llIntegralTaskContainer, personIntegralTaskList,
          tvPersonCenterCornerLabel, tvShoppingPriceReductionTips);
    }
    // getResourceName turns the int id into its package:type/entry form, such as one ending in
    // id/itv_close, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required child fails here at bind time, so no binding is ever built with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
