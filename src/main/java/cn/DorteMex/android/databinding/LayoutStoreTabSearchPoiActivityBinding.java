/*
 * Binds the store tab POI search layout. Its LinearLayout root holds icon text views, location and
 * refresh containers, plain and design text views, two RelativeLayout title rows, and two
 * ScrollListView lists for nearby and history POIs. The inflate overloads inflate the layout and
 * pass the root to bind. bind resolves fourteen children one after another and returns a binding
 * only when every one is found. Otherwise it throws NullPointerException naming the first missing
 * id, so each field of a returned binding is non-null.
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
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollListView;

public final class LayoutStoreTabSearchPoiActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView addressPoint;

  @NonNull
  public final LinearLayout btnRefreshLocation;

  @NonNull
  public final IconFontTextView icRefreshLocation;

  @NonNull
  public final IconFontTextView iconMap;

  @NonNull
  public final IconFontTextView iconSearch;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final ScrollListView nearbyPoiList;

  @NonNull
  public final TextView poiEmpty;

  @NonNull
  public final ScrollListView poiHistoryList;

  @NonNull
  public final RelativeLayout poiHistoryTitle;

  @NonNull
  public final RelativeLayout poiTitle;

  @NonNull
  public final THDesignTextView tabLocationAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefreshLocation;

  private LayoutStoreTabSearchPoiActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView addressPoint, @NonNull LinearLayout btnRefreshLocation,
      @NonNull IconFontTextView icRefreshLocation, @NonNull IconFontTextView iconMap,
      @NonNull IconFontTextView iconSearch, @NonNull LinearLayout locationLayout,
      @NonNull ScrollListView nearbyPoiList, @NonNull TextView poiEmpty,
      @NonNull ScrollListView poiHistoryList, @NonNull RelativeLayout poiHistoryTitle,
      @NonNull RelativeLayout poiTitle, @NonNull THDesignTextView tabLocationAddress,
      @NonNull TextView tvName, @NonNull TextView tvRefreshLocation) {
    this.rootView = rootView;
    this.addressPoint = addressPoint;
    this.btnRefreshLocation = btnRefreshLocation;
    this.icRefreshLocation = icRefreshLocation;
    this.iconMap = iconMap;
    this.iconSearch = iconSearch;
    this.locationLayout = locationLayout;
    this.nearbyPoiList = nearbyPoiList;
    this.poiEmpty = poiEmpty;
    this.poiHistoryList = poiHistoryList;
    this.poiHistoryTitle = poiHistoryTitle;
    this.poiTitle = poiTitle;
    this.tabLocationAddress = tabLocationAddress;
    this.tvName = tvName;
    this.tvRefreshLocation = tvRefreshLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreTabSearchPoiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreTabSearchPoiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attach is false so it returns the new
    // root for bind, and the parent.addView below, which needs a non-null parent, does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_store_tab_search_poi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreTabSearchPoiActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the only success path. Any lookup that returns null breaks out with id
    // still set to that lookup's id, skipping all later lookups and the constructor.
    missingId: {
      // Literal ids and R constants are mixed below. Both are plain int resource ids and are
      // matched the same way.
      id = 2131296524;
      IconFontTextView addressPoint = ViewBindings.findChildViewById(rootView, id);
      if (addressPoint == null) {
        break missingId;
      }

      id = 2131296918;
      LinearLayout btnRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshLocation == null) {
        break missingId;
      }

      id = 2131298054;
      IconFontTextView icRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (icRefreshLocation == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.icon_map;
      IconFontTextView iconMap = ViewBindings.findChildViewById(rootView, id);
      if (iconMap == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.icon_search;
      IconFontTextView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.location_layout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // The two ScrollListView lookups check the nearby list before the history list, so a layout
      // missing both reports the nearby list's id.
      id = 2131300245;
      ScrollListView nearbyPoiList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPoiList == null) {
        break missingId;
      }

      id = 2131300735;
      TextView poiEmpty = ViewBindings.findChildViewById(rootView, id);
      if (poiEmpty == null) {
        break missingId;
      }

      id = 2131300736;
      ScrollListView poiHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (poiHistoryList == null) {
        break missingId;
      }

      id = 2131300737;
      RelativeLayout poiHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiHistoryTitle == null) {
        break missingId;
      }

      id = 2131300740;
      RelativeLayout poiTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tab_location_address;
      THDesignTextView tabLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tabLocationAddress == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest. The lookup still searches only this
      // root's hierarchy.
      id = cn.dortemex.kf.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Resolved last, so its id is reported only when all thirteen earlier children were found.
      id = 2131303301;
      TextView tvRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshLocation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Another root type throws ClassCastException even
      // after all children were found.
      return new LayoutStoreTabSearchPoiActivityBinding((LinearLayout) rootView, addressPoint,
          btnRefreshLocation, icRefreshLocation, iconMap, iconSearch, locationLayout, nearbyPoiList,
          poiEmpty, poiHistoryList, poiHistoryTitle, poiTitle, tabLocationAddress, tvName,
          tvRefreshLocation);
    }
    // getResourceName converts id, which still holds the failed lookup's value, into its
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
