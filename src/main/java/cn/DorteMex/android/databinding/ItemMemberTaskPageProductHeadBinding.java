/*
 * Holds references to the views of the item_member_task_page_product_head layout, a LinearLayout
 * with three tabs named coupon, exchange and lottery. Each tab has a container, an indicator and a
 * name label. Both inflate methods produce the root and pass it to bind, which resolves all nine
 * children and builds the binding only when every one is found. The fields are final, so a binding
 * always refers to the views present at bind time.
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

public final class ItemMemberTaskPageProductHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each tab is a RelativeLayout container, an indicator and a name label; the containers come
   * first in both the field order and the lookup order.
   */
  @NonNull
  public final RelativeLayout rlTabCoupon;

  @NonNull
  public final RelativeLayout rlTabExchange;

  @NonNull
  public final RelativeLayout rlTabLottery;

  /**
   * The indicators are typed as plain View, so a view of any kind with these ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View tvTabIndicatorCoupon;

  @NonNull
  public final View tvTabIndicatorExchange;

  @NonNull
  public final View tvTabIndicatorLottery;

  @NonNull
  public final TextView tvTabNameCoupon;

  @NonNull
  public final TextView tvTabNameExchange;

  @NonNull
  public final TextView tvTabNameLottery;

  private ItemMemberTaskPageProductHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTabCoupon, @NonNull RelativeLayout rlTabExchange,
      @NonNull RelativeLayout rlTabLottery, @NonNull View tvTabIndicatorCoupon,
      @NonNull View tvTabIndicatorExchange, @NonNull View tvTabIndicatorLottery,
      @NonNull TextView tvTabNameCoupon, @NonNull TextView tvTabNameExchange,
      @NonNull TextView tvTabNameLottery) {
    this.rootView = rootView;
    this.rlTabCoupon = rlTabCoupon;
    this.rlTabExchange = rlTabExchange;
    this.rlTabLottery = rlTabLottery;
    this.tvTabIndicatorCoupon = tvTabIndicatorCoupon;
    this.tvTabIndicatorExchange = tvTabIndicatorExchange;
    this.tvTabIndicatorLottery = tvTabIndicatorLottery;
    this.tvTabNameCoupon = tvTabNameCoupon;
    this.tvTabNameExchange = tvTabNameExchange;
    this.tvTabNameLottery = tvTabNameLottery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskPageProductHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskPageProductHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated LinearLayout itself and not
    // the parent; attaching, when asked for, happens afterwards through addView.
    View root = inflater.inflate(R.layout.item_member_task_page_product_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskPageProductHeadBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order (containers, then indicators, then names) and stop at the
      // first miss.
      id = R.id.rl_tab_coupon;
      RelativeLayout rlTabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlTabCoupon == null) {
        break missingId;
      }

      id = R.id.rl_tab_exchange;
      RelativeLayout rlTabExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlTabExchange == null) {
        break missingId;
      }

      id = R.id.rl_tab_lottery;
      RelativeLayout rlTabLottery = ViewBindings.findChildViewById(rootView, id);
      if (rlTabLottery == null) {
        break missingId;
      }

      id = R.id.tv_tab_indicator_coupon;
      View tvTabIndicatorCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabIndicatorCoupon == null) {
        break missingId;
      }

      id = R.id.tv_tab_indicator_exchange;
      View tvTabIndicatorExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvTabIndicatorExchange == null) {
        break missingId;
      }

      id = R.id.tv_tab_indicator_lottery;
      View tvTabIndicatorLottery = ViewBindings.findChildViewById(rootView, id);
      if (tvTabIndicatorLottery == null) {
        break missingId;
      }

      id = R.id.tv_tab_name_coupon;
      // If the view found under this id is not a TextView, the assignment throws
      // ClassCastException instead of breaking out.
      TextView tvTabNameCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNameCoupon == null) {
        break missingId;
      }

      id = R.id.tv_tab_name_exchange;
      TextView tvTabNameExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNameExchange == null) {
        break missingId;
      }

      id = R.id.tv_tab_name_lottery;
      TextView tvTabNameLottery = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNameLottery == null) {
        break missingId;
      }

      // The root must be a LinearLayout; getRoot later returns this cast reference.
      return new ItemMemberTaskPageProductHeadBinding((LinearLayout) rootView, rlTabCoupon,
          rlTabExchange, rlTabLottery, tvTabIndicatorCoupon, tvTabIndicatorExchange,
          tvTabIndicatorLottery, tvTabNameCoupon, tvTabNameExchange, tvTabNameLottery);
    }
    // Example: with both tv_tab_indicator_exchange and tv_tab_name_lottery absent, only
    // tv_tab_indicator_exchange is reported, because its lookup fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
