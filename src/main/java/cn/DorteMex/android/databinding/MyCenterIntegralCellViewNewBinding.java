/*
 * Binds the my_center_integral_cell_view_new layout: a RelativeLayout root with three required
 * children, which are a LinearLayout container, a THDesignBadgeView and a TextView. The inflate
 * overloads build the view tree and hand its root to bind. bind resolves the three ids in order
 * and constructs the binding only if every one is found. Otherwise it throws with the resource
 * name of the first missing id.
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
import cn.DorteMex.weidget.THDesignBadgeView;

public final class MyCenterIntegralCellViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIntegralCellListContainer;

  @NonNull
  public final THDesignBadgeView tvPersonCenterCornerLabel;

  @NonNull
  public final TextView tvShoppingPriceReductionTips;

  private MyCenterIntegralCellViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIntegralCellListContainer,
      @NonNull THDesignBadgeView tvPersonCenterCornerLabel,
      @NonNull TextView tvShoppingPriceReductionTips) {
    this.rootView = rootView;
    this.llIntegralCellListContainer = llIntegralCellListContainer;
    this.tvPersonCenterCornerLabel = tvPersonCenterCornerLabel;
    this.tvShoppingPriceReductionTips = tvShoppingPriceReductionTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCenterIntegralCellViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached, without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCenterIntegralCellViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, not parent. When
    // attaching is asked for, it happens once through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_center_integral_cell_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCenterIntegralCellViewNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Order matters only for the error message. If all three children are missing,
    // ll_integral_cell_list_container is the one reported, because the first break skips the other
    // lookups.
    missingId: {
      id = R.id.ll_integral_cell_list_container;
      LinearLayout llIntegralCellListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralCellListContainer == null) {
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

      // The root must be a RelativeLayout; any other root class fails this cast with
      // ClassCastException.
      return new MyCenterIntegralCellViewNewBinding((RelativeLayout) rootView,
          llIntegralCellListContainer, tvPersonCenterCornerLabel, tvShoppingPriceReductionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, so the absent child can be
    // read from the exception text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
