/*
 * Wraps the activity_map layout, whose root is a FrameLayout, in an object that exposes 23 typed
 * child views. These include the MapView, a MapIndicatorMenu, a TabLayout, an AutoHeightViewPager
 * and several header and text views. Each inflate overload inflates the layout and passes the root
 * to bind. bind resolves every child id in declaration order, stops at the first one it cannot
 * find, and throws with that id's resource name. Callers therefore get either a fully populated
 * binding or an exception, never a partial one.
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

import cn.DorteMex.Activity.stores.map.MapIndicatorMenu;
import cn.DorteMex.android.R;
import cn.DorteMex.view.AutoHeightViewPager;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.baidu.mapapi.map.MapView;
import com.sollavel.wmzx.customcardview.library.CardView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flActivityMapTabRoot;

  @NonNull
  public final IconFontTextView itvActivityMapBack;

  /**
   * Resolved from its own id, itv_activity_map_back2, so it is a different view from
   * itvActivityMapBack even though both are IconFontTextView.
   */
  @NonNull
  public final IconFontTextView itvActivityMapBack2;

  @NonNull
  public final ImageView ivActivityMapOpenTraffic;

  @NonNull
  public final ImageView ivActivityMapToSelf;

  @NonNull
  public final LinearLayout llActivityMapHeaderChangeCar;

  @NonNull
  public final LinearLayout llIvActivityStoreTagRoot;

  /**
   * The name starts with ll, but bind expects a CardView at R.id.ll_nav_map. Replacing it in the
   * layout with a LinearLayout would compile but fail at runtime, because findChildViewById's
   * generic return is assigned to this type.
   */
  @NonNull
  public final CardView llNavMap;

  @NonNull
  public final LinearLayout llNavigation;

  /**
   * The MapView is only looked up here. Nothing in this class forwards lifecycle calls to it, so
   * the owning screen must do that.
   */
  @NonNull
  public final MapView mapViewActivityMap;

  @NonNull
  public final MapIndicatorMenu menuActivityMapTabs;

  @NonNull
  public final RelativeLayout rlActivityMapHeader;

  @NonNull
  public final RelativeLayout rlActivityMapMenu;

  @NonNull
  public final RelativeLayout rlActivityMapOpenTraffic;

  @NonNull
  public final RelativeLayout rlActivityMapToSelf;

  @NonNull
  public final RelativeLayout rlMapViewActivityMapRoot;

  @NonNull
  public final TabLayout tabActivityMap;

  @NonNull
  public final TextView tvActivityMapHeaderCenter;

  @NonNull
  public final TextView tvActivityMapHeaderChangeCar;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TuhuBoldTextView tvShopName;

  @NonNull
  public final AutoHeightViewPager viewPagerActivityMap;

  /**
   * Private so that bind is the only way in, which keeps the guarantee that no field is null. The
   * argument order must match the order used in bind's return statement.
   */
  private ActivityMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flActivityMapTabRoot, @NonNull IconFontTextView itvActivityMapBack,
      @NonNull IconFontTextView itvActivityMapBack2, @NonNull ImageView ivActivityMapOpenTraffic,
      @NonNull ImageView ivActivityMapToSelf,
      @NonNull LinearLayout llActivityMapHeaderChangeCar,
      @NonNull LinearLayout llIvActivityStoreTagRoot, @NonNull CardView llNavMap,
      @NonNull LinearLayout llNavigation, @NonNull MapView mapViewActivityMap,
      @NonNull MapIndicatorMenu menuActivityMapTabs, @NonNull RelativeLayout rlActivityMapHeader,
      @NonNull RelativeLayout rlActivityMapMenu,
      @NonNull RelativeLayout rlActivityMapOpenTraffic,
      @NonNull RelativeLayout rlActivityMapToSelf,
      @NonNull RelativeLayout rlMapViewActivityMapRoot, @NonNull TabLayout tabActivityMap,
      @NonNull TextView tvActivityMapHeaderCenter,
      @NonNull TextView tvActivityMapHeaderChangeCar, @NonNull TextView tvDistance,
      @NonNull TextView tvLocation, @NonNull TuhuBoldTextView tvShopName,
      @NonNull AutoHeightViewPager viewPagerActivityMap) {
    this.rootView = rootView;
    this.flActivityMapTabRoot = flActivityMapTabRoot;
    this.itvActivityMapBack = itvActivityMapBack;
    this.itvActivityMapBack2 = itvActivityMapBack2;
    this.ivActivityMapOpenTraffic = ivActivityMapOpenTraffic;
    this.ivActivityMapToSelf = ivActivityMapToSelf;
    this.llActivityMapHeaderChangeCar = llActivityMapHeaderChangeCar;
    this.llIvActivityStoreTagRoot = llIvActivityStoreTagRoot;
    this.llNavMap = llNavMap;
    this.llNavigation = llNavigation;
    this.mapViewActivityMap = mapViewActivityMap;
    this.menuActivityMapTabs = menuActivityMapTabs;
    this.rlActivityMapHeader = rlActivityMapHeader;
    this.rlActivityMapMenu = rlActivityMapMenu;
    this.rlActivityMapOpenTraffic = rlActivityMapOpenTraffic;
    this.rlActivityMapToSelf = rlActivityMapToSelf;
    this.rlMapViewActivityMapRoot = rlMapViewActivityMapRoot;
    this.tabActivityMap = tabActivityMap;
    this.tvActivityMapHeaderCenter = tvActivityMapHeaderCenter;
    this.tvActivityMapHeaderChangeCar = tvActivityMapHeaderChangeCar;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvShopName = tvShopName;
    this.viewPagerActivityMap = viewPagerActivityMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout each time; the binding creates no new views after bind.
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Because of that, the inflated FrameLayout, not the
    // parent, is what bind receives, even when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps the return value the layout root. If attachToParent
      // is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so breaking out of this labeled block leaves id at the
    // first view not found. For example, if map_view_activity_map were absent, the first nine
    // lookups would succeed, the tenth would break, and the message would name
    // map_view_activity_map.
    missingId: {
      id = R.id.fl_activity_map_tab_root;
      // findChildViewById searches inside rootView for a view with this id and returns it already
      // cast to the declared type, or null if there is none.
      FrameLayout flActivityMapTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (flActivityMapTabRoot == null) {
        break missingId;
      }

      id = R.id.itv_activity_map_back;
      IconFontTextView itvActivityMapBack = ViewBindings.findChildViewById(rootView, id);
      if (itvActivityMapBack == null) {
        break missingId;
      }

      id = R.id.itv_activity_map_back2;
      IconFontTextView itvActivityMapBack2 = ViewBindings.findChildViewById(rootView, id);
      if (itvActivityMapBack2 == null) {
        break missingId;
      }

      id = R.id.iv_activity_map_open_traffic;
      ImageView ivActivityMapOpenTraffic = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMapOpenTraffic == null) {
        break missingId;
      }

      id = R.id.iv_activity_map_to_self;
      ImageView ivActivityMapToSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMapToSelf == null) {
        break missingId;
      }

      id = R.id.ll_activity_map_header_change_car;
      LinearLayout llActivityMapHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityMapHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.ll_iv_activity_store_tag_root;
      LinearLayout llIvActivityStoreTagRoot = ViewBindings.findChildViewById(rootView, id);
      if (llIvActivityStoreTagRoot == null) {
        break missingId;
      }

      id = R.id.ll_nav_map;
      // The result is taken as a CardView. A view with this id but of another class surfaces as a
      // ClassCastException, not as the missing-view exception.
      CardView llNavMap = ViewBindings.findChildViewById(rootView, id);
      if (llNavMap == null) {
        break missingId;
      }

      id = R.id.ll_navigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.map_view_activity_map;
      // Only presence is checked; the map view is neither created nor configured here.
      MapView mapViewActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (mapViewActivityMap == null) {
        break missingId;
      }

      id = R.id.menu_activity_map_tabs;
      MapIndicatorMenu menuActivityMapTabs = ViewBindings.findChildViewById(rootView, id);
      if (menuActivityMapTabs == null) {
        break missingId;
      }

      id = R.id.rl_activity_map_header;
      RelativeLayout rlActivityMapHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMapHeader == null) {
        break missingId;
      }

      id = R.id.rl_activity_map_menu;
      RelativeLayout rlActivityMapMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMapMenu == null) {
        break missingId;
      }

      id = R.id.rl_activity_map_open_traffic;
      RelativeLayout rlActivityMapOpenTraffic = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMapOpenTraffic == null) {
        break missingId;
      }

      id = R.id.rl_activity_map_to_self;
      RelativeLayout rlActivityMapToSelf = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityMapToSelf == null) {
        break missingId;
      }

      id = R.id.rl_map_view_activity_map_root;
      RelativeLayout rlMapViewActivityMapRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlMapViewActivityMapRoot == null) {
        break missingId;
      }

      id = R.id.tab_activity_map;
      // As with each lookup, a null result only breaks out; the remaining ids, from
      // tv_activity_map_header_center on, are not searched.
      TabLayout tabActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (tabActivityMap == null) {
        break missingId;
      }

      id = R.id.tv_activity_map_header_center;
      TextView tvActivityMapHeaderCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMapHeaderCenter == null) {
        break missingId;
      }

      id = R.id.tv_activity_map_header_change_car;
      TextView tvActivityMapHeaderChangeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMapHeaderChangeCar == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TuhuBoldTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.view_pager_activity_map;
      // This is the last of the 23 lookups; only after it succeeds is the binding built.
      AutoHeightViewPager viewPagerActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerActivityMap == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout. The constructor arguments
      // are passed in the same order as the fields are declared.
      return new ActivityMapBinding((FrameLayout) rootView, flActivityMapTabRoot, itvActivityMapBack,
          itvActivityMapBack2, ivActivityMapOpenTraffic, ivActivityMapToSelf,
          llActivityMapHeaderChangeCar, llIvActivityStoreTagRoot, llNavMap, llNavigation,
          mapViewActivityMap, menuActivityMapTabs, rlActivityMapHeader, rlActivityMapMenu,
          rlActivityMapOpenTraffic, rlActivityMapToSelf, rlMapViewActivityMapRoot, tabActivityMap,
          tvActivityMapHeaderCenter, tvActivityMapHeaderChangeCar, tvDistance, tvLocation,
          tvShopName, viewPagerActivityMap);
    }
    // Reached only through a break, so id names a view absent from the inflated hierarchy.
    // getResourceName converts the number to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never see a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
