/*
 * Binds a layout with a LinearLayout root to nineteen typed fields spanning several view classes,
 * including a ClearEditText, two NestRecyclerview lists and icons of both IconFontTextView and
 * THDesignIconFontTextView. An inflate overload builds the tree and passes its root to bind, or
 * bind is called on a view inflated elsewhere. bind resolves all nineteen ids in a fixed order,
 * one of them taken from a second resource class, throws naming the first id absent, and
 * constructs the holder only when every lookup succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.nestedrecyclerview.NestRecyclerview;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

/**
 * Holds references only; reading the search text, filling the two lists and handling taps are left
 * to callers through the public fields.
 */
public final class LayoutOrderStoreSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This IconFontTextView is the cn.DorteMex.view.textview class, shared with icRefreshLocation,
   * while the THDesignIconFontTextView fields use a different class, so each layout element must
   * match its own field type.
   */
  @NonNull
  public final IconFontTextView addressPoint;

  @NonNull
  public final THDesignTextView btnChangePoi;

  /**
   * Bound as a LinearLayout, not a button class; the layout element with this id must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout btnRefreshLocation;

  @NonNull
  public final LinearLayout commonCenterLayout;

  @NonNull
  public final THDesignTextView commonCenterTitle;

  @NonNull
  public final THDesignIconFontTextView commonLeftBack;

  /**
   * ClearEditText is a project widget; the view under et_search_Store must be that class or extend
   * it.
   */
  @NonNull
  public final ClearEditText etSearchStore;

  @NonNull
  public final THDesignIconFontTextView icChangePoi;

  @NonNull
  public final IconFontTextView icRefreshLocation;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout poiListTitle;

  /**
   * Plain View field; any widget under rectangle_black_blue1 satisfies the lookup.
   */
  @NonNull
  public final View rectangleBlackBlue1;

  /**
   * Both lists share the NestRecyclerview type, so only their ids keep them apart; swapping the
   * two ids in the layout would bind each field to the other list with no error.
   */
  @NonNull
  public final NestRecyclerview suggestPoiList;

  @NonNull
  public final NestRecyclerview suggestStoreList;

  @NonNull
  public final THDesignTextView tvAddress;

  @NonNull
  public final THDesignTextView tvOrderStoreCity;

  @NonNull
  public final THDesignTextView tvRefreshLocation;

  @NonNull
  public final THDesignTextView tvSearchSuggest;

  /**
   * Private and reached only from bind, after all nineteen views are known to be non-null.
   */
  private LayoutOrderStoreSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView addressPoint, @NonNull THDesignTextView btnChangePoi,
      @NonNull LinearLayout btnRefreshLocation, @NonNull LinearLayout commonCenterLayout,
      @NonNull THDesignTextView commonCenterTitle,
      @NonNull THDesignIconFontTextView commonLeftBack, @NonNull ClearEditText etSearchStore,
      @NonNull THDesignIconFontTextView icChangePoi, @NonNull IconFontTextView icRefreshLocation,
      @NonNull LinearLayout layoutAddress, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout poiListTitle, @NonNull View rectangleBlackBlue1,
      @NonNull NestRecyclerview suggestPoiList, @NonNull NestRecyclerview suggestStoreList,
      @NonNull THDesignTextView tvAddress, @NonNull THDesignTextView tvOrderStoreCity,
      @NonNull THDesignTextView tvRefreshLocation, @NonNull THDesignTextView tvSearchSuggest) {
    this.rootView = rootView;
    this.addressPoint = addressPoint;
    this.btnChangePoi = btnChangePoi;
    this.btnRefreshLocation = btnRefreshLocation;
    this.commonCenterLayout = commonCenterLayout;
    this.commonCenterTitle = commonCenterTitle;
    this.commonLeftBack = commonLeftBack;
    this.etSearchStore = etSearchStore;
    this.icChangePoi = icChangePoi;
    this.icRefreshLocation = icRefreshLocation;
    this.layoutAddress = layoutAddress;
    this.layoutTitle = layoutTitle;
    this.poiListTitle = poiListTitle;
    this.rectangleBlackBlue1 = rectangleBlackBlue1;
    this.suggestPoiList = suggestPoiList;
    this.suggestStoreList = suggestStoreList;
    this.tvAddress = tvAddress;
    this.tvOrderStoreCity = tvOrderStoreCity;
    this.tvRefreshLocation = tvRefreshLocation;
    this.tvSearchSuggest = tvSearchSuggest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent: the root's layout_ attributes have nothing
   * to resolve against and the view stays detached.
   */
  @NonNull
  public static LayoutOrderStoreSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so inflate returns this layout's root rather than the parent,
   * which is what bind needs; the parent still shapes the layout params. attachToParent true with
   * a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutOrderStoreSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_store_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView and below them, so the root's own id is never
   * matched; a root that is not a ViewGroup finds nothing and fails at the first id,
   * address_point.
   */
  @NonNull
  public static LayoutOrderStoreSearchActivityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.address_point;
      IconFontTextView addressPoint = ViewBindings.findChildViewById(rootView, R.id.address_point);
      if (addressPoint == null) {
        break missingId;
      }

      id = R.id.btn_change_poi;
      THDesignTextView btnChangePoi = ViewBindings.findChildViewById(rootView, R.id.btn_change_poi);
      if (btnChangePoi == null) {
        break missingId;
      }

      id = R.id.btn_refresh_location;
      LinearLayout btnRefreshLocation = ViewBindings.findChildViewById(rootView, R.id.btn_refresh_location);
      if (btnRefreshLocation == null) {
        break missingId;
      }

      id = R.id.common_center_layout;
      LinearLayout commonCenterLayout = ViewBindings.findChildViewById(rootView, R.id.common_center_layout);
      if (commonCenterLayout == null) {
        break missingId;
      }

      id = R.id.common_center_title;
      THDesignTextView commonCenterTitle = ViewBindings.findChildViewById(rootView, R.id.common_center_title);
      if (commonCenterTitle == null) {
        break missingId;
      }

      id = R.id.common_left_back;
      THDesignIconFontTextView commonLeftBack = ViewBindings.findChildViewById(rootView, R.id.common_left_back);
      if (commonLeftBack == null) {
        break missingId;
      }

      // The resource name et_search_Store is case-sensitive, so a layout id spelled
      // et_search_store would be a different resource.
      id = R.id.et_search_Store;
      ClearEditText etSearchStore = ViewBindings.findChildViewById(rootView, R.id.et_search_Store);
      if (etSearchStore == null) {
        break missingId;
      }

      // icChangePoi and commonLeftBack are THDesignIconFontTextView, while icRefreshLocation,
      // looked up next, is the cn.DorteMex IconFontTextView; a mismatch in the layout throws
      // ClassCastException at that assignment.
      id = R.id.ic_change_poi;
      THDesignIconFontTextView icChangePoi = ViewBindings.findChildViewById(rootView, R.id.ic_change_poi);
      if (icChangePoi == null) {
        break missingId;
      }

      id = R.id.ic_refresh_location;
      IconFontTextView icRefreshLocation = ViewBindings.findChildViewById(rootView, R.id.ic_refresh_location);
      if (icRefreshLocation == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, R.id.layout_address);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.poi_list_title;
      LinearLayout poiListTitle = ViewBindings.findChildViewById(rootView, R.id.poi_list_title);
      if (poiListTitle == null) {
        break missingId;
      }

      id = R.id.rectangle_black_blue1;
      View rectangleBlackBlue1 = ViewBindings.findChildViewById(rootView, R.id.rectangle_black_blue1);
      if (rectangleBlackBlue1 == null) {
        break missingId;
      }

      id = R.id.suggest_poi_list;
      NestRecyclerview suggestPoiList = ViewBindings.findChildViewById(rootView, R.id.suggest_poi_list);
      if (suggestPoiList == null) {
        break missingId;
      }

      id = R.id.suggest_store_list;
      NestRecyclerview suggestStoreList = ViewBindings.findChildViewById(rootView, R.id.suggest_store_list);
      if (suggestStoreList == null) {
        break missingId;
      }

      // Taken from the cn.dortemex.kf resource class rather than this module's R; the two must agree
      // on this id for the lookup to find the view.
      id = cn.dortemex.kf.R.id.tv_address;
      THDesignTextView tvAddress = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_address);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_store_city;
      THDesignTextView tvOrderStoreCity = ViewBindings.findChildViewById(rootView, R.id.tv_order_store_city);
      if (tvOrderStoreCity == null) {
        break missingId;
      }

      // If only tv_refresh_location is absent, the seventeen lookups before it pass, this one
      // breaks, and the message names it; tv_search_suggest is never searched.
      id = R.id.tv_refresh_location;
      THDesignTextView tvRefreshLocation = ViewBindings.findChildViewById(rootView, R.id.tv_refresh_location);
      if (tvRefreshLocation == null) {
        break missingId;
      }

      id = R.id.tv_search_suggest;
      THDesignTextView tvSearchSuggest = ViewBindings.findChildViewById(rootView, R.id.tv_search_suggest);
      if (tvSearchSuggest == null) {
        break missingId;
      }

      // The LinearLayout cast follows all lookups, so a root of another type throws
      // ClassCastException only after every child was found.
      return new LayoutOrderStoreSearchActivityBinding((LinearLayout) rootView, addressPoint,
          btnChangePoi, btnRefreshLocation, commonCenterLayout, commonCenterTitle, commonLeftBack,
          etSearchStore, icChangePoi, icRefreshLocation, layoutAddress, layoutTitle, poiListTitle,
          rectangleBlackBlue1, suggestPoiList, suggestStoreList, tvAddress, tvOrderStoreCity,
          tvRefreshLocation, tvSearchSuggest);
    }
    // id holds the value assigned just before the failing lookup, because each assignment precedes
    // its lookup and break skips the rest; for a missing tv_address it is the cn.dortemex.kf
    // constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
