/*
 * Collects the views of a store-list page: an icon-font text view, a location animation layout, a
 * LinearLayout, a RecyclerView, a shadow layout, a TextView, and an included search section
 * wrapped in its own binding class. inflate creates R.layout.layout_page_order_store_list and
 * passes it to bind. bind looks up each part by id in a fixed order and constructs the holder only
 * when every lookup succeeds. Any missing part ends binding with a NullPointerException naming its
 * resource, so instances never carry null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.store.LocationAnimationLayout;

public final class LayoutPageOrderStoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView ivStoreListRefreshLocation;

  @NonNull
  public final LocationAnimationLayout lalOrderStoreList;

  @NonNull
  public final LinearLayout llStoreListLocationRoot;

  @NonNull
  public final RecyclerView rvOrderStoreList;

  /**
   * Not a raw view but a nested binding built from the view under R.id.searchTitle; it gives
   * access to that included layout's own children.
   */
  @NonNull
  public final IncludeStoreSearchEditLayoutBinding searchTitle;

  @NonNull
  public final ShadowLayout shadowLayoutOrderStoreList;

  @NonNull
  public final TextView tvStoreListLocatedPlace;

  private LayoutPageOrderStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView ivStoreListRefreshLocation,
      @NonNull LocationAnimationLayout lalOrderStoreList,
      @NonNull LinearLayout llStoreListLocationRoot, @NonNull RecyclerView rvOrderStoreList,
      @NonNull IncludeStoreSearchEditLayoutBinding searchTitle,
      @NonNull ShadowLayout shadowLayoutOrderStoreList, @NonNull TextView tvStoreListLocatedPlace) {
    this.rootView = rootView;
    this.ivStoreListRefreshLocation = ivStoreListRefreshLocation;
    this.lalOrderStoreList = lalOrderStoreList;
    this.llStoreListLocationRoot = llStoreListLocationRoot;
    this.rvOrderStoreList = rvOrderStoreList;
    this.searchTitle = searchTitle;
    this.shadowLayoutOrderStoreList = shadowLayoutOrderStoreList;
    this.tvStoreListLocatedPlace = tvStoreListLocatedPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageOrderStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off, then optionally calls addView; a null parent with attachToParent
   * true throws at addView.
   */
  @NonNull
  public static LayoutPageOrderStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_order_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageOrderStoreListBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // Lookups run in the order below, and the first one that returns null is the one reported. For
    // example, with the RecyclerView present but the search view missing, the message names
    // searchTitle and the shadow and place views are never checked.
    missingId: {
      id = R.id.iv_store_list_refresh_location;
      IconFontTextView ivStoreListRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListRefreshLocation == null) {
        break missingId;
      }

      id = R.id.lal_order_store_list;
      LocationAnimationLayout lalOrderStoreList = ViewBindings.findChildViewById(rootView, id);
      if (lalOrderStoreList == null) {
        break missingId;
      }

      id = R.id.ll_store_list_location_root;
      LinearLayout llStoreListLocationRoot = ViewBindings.findChildViewById(rootView, id);
      if (llStoreListLocationRoot == null) {
        break missingId;
      }

      id = R.id.rv_order_store_list;
      RecyclerView rvOrderStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderStoreList == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      View searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested bind only ever receives a non-null view.
      // Any exception it throws leaves this method unchanged and skips the missing-id message.
      IncludeStoreSearchEditLayoutBinding binding_searchTitle = IncludeStoreSearchEditLayoutBinding.bind(searchTitle);

      id = R.id.shadow_layout_order_store_list;
      ShadowLayout shadowLayoutOrderStoreList = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutOrderStoreList == null) {
        break missingId;
      }

      id = R.id.tv_store_list_located_place;
      TextView tvStoreListLocatedPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreListLocatedPlace == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups. A root that is not a RelativeLayout
      // throws a ClassCastException even when every child was found.
      return new LayoutPageOrderStoreListBinding((RelativeLayout) rootView,
          ivStoreListRefreshLocation, lalOrderStoreList, llStoreListLocationRoot, rvOrderStoreList,
          binding_searchTitle, shadowLayoutOrderStoreList, tvStoreListLocatedPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
