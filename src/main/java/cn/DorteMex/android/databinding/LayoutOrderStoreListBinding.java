/*
 * Binds a layout with a RelativeLayout root to thirteen typed fields, among them a tab layout, a
 * view pager, nested containers, text views and two bare views. Either inflate overload builds the
 * view tree and passes its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind resolves each child by id in a fixed order, stops at the first one absent and throws with
 * its resource name, and constructs the holder only once all thirteen are found, so no partly
 * bound instance exists.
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

import cn.DorteMex.Activity.stores.order.NoScrollViewPager;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTabLayout;

/**
 * All view fields are final and set once in the constructor; the class never reads or changes the
 * views, leaving listeners and content to its callers.
 */
public final class LayoutOrderStoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView ivActivityOrderStoreBack;

  @NonNull
  public final IconFontTextView ivOrderStoreMap;

  /**
   * Typed THDesignTabLayout despite its ll prefix; the layout element with this id must be that
   * class or a subclass for the lookup to assign.
   */
  @NonNull
  public final THDesignTabLayout llOrderStoreList;

  @NonNull
  public final LinearLayout llOrderStoreListHeadCenter;

  @NonNull
  public final RelativeLayout rlActivityStoreReservationHeader;

  @NonNull
  public final RelativeLayout rlOrderStoreLeftStore;

  @NonNull
  public final RelativeLayout rlOrderStoreRightHome;

  @NonNull
  public final TextView tvOrderStoreCenterTitle;

  @NonNull
  public final TextView tvOrderStoreLeftStore;

  @NonNull
  public final TextView tvOrderStoreRightHome;

  /**
   * Held as plain View, so any widget under these ids satisfies the lookup and callers see only
   * View methods.
   */
  @NonNull
  public final View viewOrderStoreLeftStoreRed;

  @NonNull
  public final View viewOrderStoreRightHomeRed;

  /**
   * Typed as the NoScrollViewPager from cn.DorteMex.Activity.stores.order; a view of any other
   * class under this id makes the assignment in bind throw.
   */
  @NonNull
  public final NoScrollViewPager viewPagerOrderStoreList;

  /**
   * Private and taking every view as a non-null argument; only bind calls it, after every lookup
   * has passed.
   */
  private LayoutOrderStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView ivActivityOrderStoreBack,
      @NonNull IconFontTextView ivOrderStoreMap, @NonNull THDesignTabLayout llOrderStoreList,
      @NonNull LinearLayout llOrderStoreListHeadCenter,
      @NonNull RelativeLayout rlActivityStoreReservationHeader,
      @NonNull RelativeLayout rlOrderStoreLeftStore,
      @NonNull RelativeLayout rlOrderStoreRightHome, @NonNull TextView tvOrderStoreCenterTitle,
      @NonNull TextView tvOrderStoreLeftStore, @NonNull TextView tvOrderStoreRightHome,
      @NonNull View viewOrderStoreLeftStoreRed, @NonNull View viewOrderStoreRightHomeRed,
      @NonNull NoScrollViewPager viewPagerOrderStoreList) {
    this.rootView = rootView;
    this.ivActivityOrderStoreBack = ivActivityOrderStoreBack;
    this.ivOrderStoreMap = ivOrderStoreMap;
    this.llOrderStoreList = llOrderStoreList;
    this.llOrderStoreListHeadCenter = llOrderStoreListHeadCenter;
    this.rlActivityStoreReservationHeader = rlActivityStoreReservationHeader;
    this.rlOrderStoreLeftStore = rlOrderStoreLeftStore;
    this.rlOrderStoreRightHome = rlOrderStoreRightHome;
    this.tvOrderStoreCenterTitle = tvOrderStoreCenterTitle;
    this.tvOrderStoreLeftStore = tvOrderStoreLeftStore;
    this.tvOrderStoreRightHome = tvOrderStoreRightHome;
    this.viewOrderStoreLeftStoreRed = viewOrderStoreLeftStoreRed;
    this.viewOrderStoreRightHomeRed = viewOrderStoreRightHomeRed;
    this.viewPagerOrderStoreList = viewPagerOrderStoreList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root's layout_ attributes have no parent to
   * resolve against and nothing is attached.
   */
  @NonNull
  public static LayoutOrderStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so inflate returns this layout's root, which bind needs,
   * instead of the parent; the parent only contributes layout params. With attachToParent true, a
   * null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static LayoutOrderStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one inflated here; the lookups
   * search the children of rootView and below them.
   */
  @NonNull
  public static LayoutOrderStoreListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      // For example, a layout missing only iv_order_store_map passes this first check and breaks
      // at the second, so the exception names that id and the other eleven are never looked up.
      id = R.id.iv_activity_order_store_back;
      IconFontTextView ivActivityOrderStoreBack = ViewBindings.findChildViewById(rootView, R.id.iv_activity_order_store_back);
      if (ivActivityOrderStoreBack == null) {
        break missingId;
      }

      id = R.id.iv_order_store_map;
      IconFontTextView ivOrderStoreMap = ViewBindings.findChildViewById(rootView, R.id.iv_order_store_map);
      if (ivOrderStoreMap == null) {
        break missingId;
      }

      id = R.id.ll_order_store_list;
      THDesignTabLayout llOrderStoreList = ViewBindings.findChildViewById(rootView, R.id.ll_order_store_list);
      if (llOrderStoreList == null) {
        break missingId;
      }

      id = R.id.ll_order_store_list_head_center;
      LinearLayout llOrderStoreListHeadCenter = ViewBindings.findChildViewById(rootView, R.id.ll_order_store_list_head_center);
      if (llOrderStoreListHeadCenter == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_reservation_header;
      RelativeLayout rlActivityStoreReservationHeader = ViewBindings.findChildViewById(rootView, R.id.rl_activity_store_reservation_header);
      if (rlActivityStoreReservationHeader == null) {
        break missingId;
      }

      id = R.id.rl_order_store_left_store;
      RelativeLayout rlOrderStoreLeftStore = ViewBindings.findChildViewById(rootView, R.id.rl_order_store_left_store);
      if (rlOrderStoreLeftStore == null) {
        break missingId;
      }

      id = R.id.rl_order_store_right_home;
      RelativeLayout rlOrderStoreRightHome = ViewBindings.findChildViewById(rootView, R.id.rl_order_store_right_home);
      if (rlOrderStoreRightHome == null) {
        break missingId;
      }

      id = R.id.tv_order_store_center_title;
      TextView tvOrderStoreCenterTitle = ViewBindings.findChildViewById(rootView, R.id.tv_order_store_center_title);
      if (tvOrderStoreCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_store_left_store;
      TextView tvOrderStoreLeftStore = ViewBindings.findChildViewById(rootView, R.id.tv_order_store_left_store);
      if (tvOrderStoreLeftStore == null) {
        break missingId;
      }

      id = R.id.tv_order_store_right_home;
      TextView tvOrderStoreRightHome = ViewBindings.findChildViewById(rootView, R.id.tv_order_store_right_home);
      if (tvOrderStoreRightHome == null) {
        break missingId;
      }

      id = R.id.view_order_store_left_store_red;
      // These two bare View lookups can fail only on a missing id, never on a wrong type.
      View viewOrderStoreLeftStoreRed = ViewBindings.findChildViewById(rootView, R.id.view_order_store_left_store_red);
      if (viewOrderStoreLeftStoreRed == null) {
        break missingId;
      }

      id = R.id.view_order_store_right_home_red;
      View viewOrderStoreRightHomeRed = ViewBindings.findChildViewById(rootView, R.id.view_order_store_right_home_red);
      if (viewOrderStoreRightHomeRed == null) {
        break missingId;
      }

      id = R.id.view_pager_order_store_list;
      // Last lookup; once it passes, every local above is non-null, which the constructor's
      // @NonNull parameters rely on.
      NoScrollViewPager viewPagerOrderStoreList = ViewBindings.findChildViewById(rootView, R.id.view_pager_order_store_list);
      if (viewPagerOrderStoreList == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type throws
      // ClassCastException even when every child exists.
      return new LayoutOrderStoreListBinding((RelativeLayout) rootView, ivActivityOrderStoreBack,
          ivOrderStoreMap, llOrderStoreList, llOrderStoreListHeadCenter,
          rlActivityStoreReservationHeader, rlOrderStoreLeftStore, rlOrderStoreRightHome,
          tvOrderStoreCenterTitle, tvOrderStoreLeftStore, tvOrderStoreRightHome,
          viewOrderStoreLeftStoreRed, viewOrderStoreRightHomeRed, viewPagerOrderStoreList);
    }
    // getResourceName gives the package:type/name form of the failing id, so the message names the
    // layout element rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
