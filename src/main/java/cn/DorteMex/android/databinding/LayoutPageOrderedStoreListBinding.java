/*
 * Binds the ordered-store-list page. Its fields and lookup order match
 * LayoutPageOrderStoreListBinding, but it inflates R.layout.layout_page_ordered_store_list. bind
 * resolves six direct views and one included section, wrapped in
 * IncludeStoreSearchEditLayoutBinding. The private constructor runs only once all seven are
 * present. A missing view produces a NullPointerException carrying its resource name; a successful
 * call yields a holder whose fields are all non-null.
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

public final class LayoutPageOrderedStoreListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to RelativeLayout before storing it here.
   */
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
   * Nested binding for the included layout found at R.id.searchTitle; its children are reached
   * through this object rather than directly.
   */
  @NonNull
  public final IncludeStoreSearchEditLayoutBinding searchTitle;

  @NonNull
  public final ShadowLayout shadowLayoutOrderStoreList;

  @NonNull
  public final TextView tvStoreListLocatedPlace;

  private LayoutPageOrderedStoreListBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutPageOrderedStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only when attachToParent is false; otherwise addView is called on it.
   * Inflating unattached and then adding keeps attachment to a single explicit step.
   */
  @NonNull
  public static LayoutPageOrderedStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_page_ordered_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageOrderedStoreListBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // id is updated before every search, so after any break it names the view that failed. For
    // example, with iv_store_list_refresh_location absent, the report names it and none of the
    // other six lookups run.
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
      // The included view is bound only after its null check. Failures inside that nested bind
      // surface as their own exception, not as the missing-id message below.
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

      return new LayoutPageOrderedStoreListBinding((RelativeLayout) rootView,
          ivStoreListRefreshLocation, lalOrderStoreList, llStoreListLocationRoot, rvOrderStoreList,
          binding_searchTitle, shadowLayoutOrderStoreList, tvStoreListLocatedPlace);
    }
    // Only a break reaches this line, so id is set; getResourceName expands it to the
    // package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
