/*
 * Wraps the store-list layout, exposing its eight child views as typed fields under a
 * RelativeLayout root. The inflate overloads build the tree and pass it to bind. bind looks up
 * each child in a fixed order and builds the instance only when all eight are present; otherwise
 * it throws with the missing id's resource name. Each lookup takes its id from one of two resource
 * classes, so the integer searched for depends on which class the line names.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.store.LocationAnimationLayout;
import cn.dortemex.kf.R;

public final class FragmentOrderStoreListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnOpenPermission;

  @NonNull
  public final THDesignIconFontTextView closeFloat;

  @NonNull
  public final IconFontTextView ivStoreListRefreshLocation;

  @NonNull
  public final LinearLayout llStoreListLocationRoot;

  @NonNull
  public final LocationAnimationLayout locationOrderStoreList;

  @NonNull
  public final RecyclerView rvOrderStoreList;

  @NonNull
  public final ShadowLayout shadowLayoutOrderStoreList;

  @NonNull
  public final THDesignTextView tvStoreListLocatedPlace;

  /**
   * Private, with bind as the only caller, so every field here has already been found non-null;
   * the parameter order must stay in step with the call in bind.
   */
  private FragmentOrderStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnOpenPermission, @NonNull THDesignIconFontTextView closeFloat,
      @NonNull IconFontTextView ivStoreListRefreshLocation,
      @NonNull LinearLayout llStoreListLocationRoot,
      @NonNull LocationAnimationLayout locationOrderStoreList,
      @NonNull RecyclerView rvOrderStoreList, @NonNull ShadowLayout shadowLayoutOrderStoreList,
      @NonNull THDesignTextView tvStoreListLocatedPlace) {
    this.rootView = rootView;
    this.btnOpenPermission = btnOpenPermission;
    this.closeFloat = closeFloat;
    this.ivStoreListRefreshLocation = ivStoreListRefreshLocation;
    this.llStoreListLocationRoot = llStoreListLocationRoot;
    this.locationOrderStoreList = locationOrderStoreList;
    this.rvOrderStoreList = rvOrderStoreList;
    this.shadowLayoutOrderStoreList = shadowLayoutOrderStoreList;
    this.tvStoreListLocatedPlace = tvStoreListLocatedPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while the imported R here is cn.dortemex.kf.R. Both
    // resource classes are referenced in this file, so each id must be taken from the one that
    // declares it.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.fragment_order_store_list, parent, false);
    // Attaching after inflation keeps root as the layout's own top view; if attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderStoreListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, when a break leaves the block, the error path
    // knows which view was missing.
    int id;
    missingId: {
      id = R.id.btn_open_permission;
      // findChildViewById searches only descendants of rootView and returns null on no match,
      // which sends control to the error path.
      THDesignButtonView btnOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPermission == null) {
        break missingId;
      }

      id = R.id.close_float;
      THDesignIconFontTextView closeFloat = ViewBindings.findChildViewById(rootView, id);
      if (closeFloat == null) {
        break missingId;
      }

      // This lookup, and those for ll_store_list_location_root and tv_store_list_located_place,
      // name the fully qualified resource class, while the other five use the imported one.
      // Changing the class on any of these lines changes the integer being searched for.
      id = cn.DorteMex.android.R.id.iv_store_list_refresh_location;
      IconFontTextView ivStoreListRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreListRefreshLocation == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_store_list_location_root;
      LinearLayout llStoreListLocationRoot = ViewBindings.findChildViewById(rootView, id);
      if (llStoreListLocationRoot == null) {
        break missingId;
      }

      id = R.id.location_order_store_list;
      LocationAnimationLayout locationOrderStoreList = ViewBindings.findChildViewById(rootView, id);
      if (locationOrderStoreList == null) {
        break missingId;
      }

      id = R.id.rv_order_store_list;
      RecyclerView rvOrderStoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderStoreList == null) {
        break missingId;
      }

      id = R.id.shadowLayout_order_store_list;
      ShadowLayout shadowLayoutOrderStoreList = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutOrderStoreList == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_store_list_located_place;
      THDesignTextView tvStoreListLocatedPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreListLocatedPlace == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a RelativeLayout makes
      // the cast throw ClassCastException.
      return new FragmentOrderStoreListBinding((RelativeLayout) rootView, btnOpenPermission,
          closeFloat, ivStoreListRefreshLocation, llStoreListLocationRoot, locationOrderStoreList,
          rvOrderStoreList, shadowLayoutOrderStoreList, tvStoreListLocatedPlace);
    }
    // The failing id is turned into a readable name through rootView's resources. For example, if
    // only location_order_store_list is absent, the first four lookups pass and the message names
    // that entry, in the form package:id/location_order_store_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
