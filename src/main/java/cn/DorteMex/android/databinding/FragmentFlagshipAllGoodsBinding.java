/*
 * Binds the all-goods fragment layout: inflate turns the layout resource into a view tree whose
 * root is a FrameLayout, and bind looks up fifteen child views by ID and passes them, with the
 * root, to the private constructor. Callers reach the binding only through inflate or bind, so
 * every public field of a returned binding comes from a lookup that succeeded. The binding keeps
 * only view references and holds no other state. Each call to inflate builds a new tree and a new
 * binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;

/**
 * Every field is final and assigned once in the constructor, so a binding points at the same views
 * for its whole life; getting new views needs a fresh inflate or bind.
 */
public final class FragmentFlagshipAllGoodsBinding implements ViewBinding {
  /**
   * Typed as the root's own class so that getRoot can return a FrameLayout without a cast at the
   * caller.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View carInfoBottomDivider;

  @NonNull
  public final View coverView;

  @NonNull
  public final LinearLayout filterTab;

  @NonNull
  public final View filterTabDivider;

  @NonNull
  public final FrameLayout flHeadContainer;

  @NonNull
  public final ImageView ivCarInfoTips;

  @NonNull
  public final LinearLayout layoutCarInfoContainer;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final FrameLayout layoutSearchBox;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llCarInfoTips;

  @NonNull
  public final RelativeLayout rlCarInfoBar;

  /**
   * The variable type decides the cast in bind, so a view with this ID that is not an
   * XRecyclerView throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final XRecyclerView rvList;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvChooseAgain;

  private FragmentFlagshipAllGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull View carInfoBottomDivider, @NonNull View coverView, @NonNull LinearLayout filterTab,
      @NonNull View filterTabDivider, @NonNull FrameLayout flHeadContainer,
      @NonNull ImageView ivCarInfoTips, @NonNull LinearLayout layoutCarInfoContainer,
      @NonNull LinearLayout layoutNoData, @NonNull FrameLayout layoutSearchBox,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout llCarInfoTips,
      @NonNull RelativeLayout rlCarInfoBar, @NonNull XRecyclerView rvList,
      @NonNull TextView tvCarInfo, @NonNull TextView tvChooseAgain) {
    this.rootView = rootView;
    this.carInfoBottomDivider = carInfoBottomDivider;
    this.coverView = coverView;
    this.filterTab = filterTab;
    this.filterTabDivider = filterTabDivider;
    this.flHeadContainer = flHeadContainer;
    this.ivCarInfoTips = ivCarInfoTips;
    this.layoutCarInfoContainer = layoutCarInfoContainer;
    this.layoutNoData = layoutNoData;
    this.layoutSearchBox = layoutSearchBox;
    this.layoutTop = layoutTop;
    this.llCarInfoTips = llCarInfoTips;
    this.rlCarInfoBar = rlCarInfoBar;
    this.rvList = rvList;
    this.tvCarInfo = tvCarInfo;
    this.tvChooseAgain = tvChooseAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached for the
   * caller to attach.
   */
  @NonNull
  public static FragmentFlagshipAllGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so a given
   * parent still supplies layout params for the root. attachToParent true needs a non-null parent,
   * because parent.addView is called directly.
   */
  @NonNull
  public static FragmentFlagshipAllGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flagship_all_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing child throws only after the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. Lookups run in a fixed order and stop at
   * the first missing view, and the views found before it are dropped.
   */
  @NonNull
  public static FragmentFlagshipAllGoodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.car_info_bottom_divider;
      // findChildViewById searches the root's children and not the root itself. The result is cast
      // on assignment, so a view of another class with this ID throws ClassCastException before
      // the null check.
      View carInfoBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (carInfoBottomDivider == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.filter_tab;
      LinearLayout filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.filter_tab_divider;
      View filterTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterTabDivider == null) {
        break missingId;
      }

      id = R.id.fl_head_container;
      FrameLayout flHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHeadContainer == null) {
        break missingId;
      }

      id = R.id.iv_car_info_tips;
      ImageView ivCarInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCarInfoTips == null) {
        break missingId;
      }

      id = R.id.layout_car_info_container;
      LinearLayout layoutCarInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInfoContainer == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_search_box;
      FrameLayout layoutSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_car_info_tips;
      LinearLayout llCarInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (llCarInfoTips == null) {
        break missingId;
      }

      id = R.id.rl_car_info_bar;
      RelativeLayout rlCarInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (rlCarInfoBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      XRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_choose_again;
      TextView tvChooseAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAgain == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if
      // rootView's class is not FrameLayout.
      return new FragmentFlagshipAllGoodsBinding((FrameLayout) rootView, carInfoBottomDivider,
          coverView, filterTab, filterTabDivider, flHeadContainer, ivCarInfoTips,
          layoutCarInfoContainer, layoutNoData, layoutSearchBox, layoutTop, llCarInfoTips,
          rlCarInfoBar, rvList, tvCarInfo, tvChooseAgain);
    }
    // This point is reached only through a break, so id holds the first absent view. For example,
    // if only tv_choose_again is absent, the fourteen earlier lookups succeed, id is
    // R.id.tv_choose_again, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
