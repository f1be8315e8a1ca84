/*
 * Binds include_old_tab_store_edit_cms. inflate builds the tree and passes it to bind. bind
 * resolves the title, the search field and the header map container under the root, and reuses the
 * root itself as editView. It constructs the binding only after all three lookups return non-null.
 * Any failed lookup ends bind with a NullPointerException carrying the resource name of the id
 * that failed. Layout changes must keep these ids and view types, or binding fails before any
 * field can be used.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for include_old_tab_store_edit_cms; etSearch is resolved with an id from
 * com.dortemex.android.bbs.R rather than this module's R.
 */
public final class IncludeOldTabStoreEditCmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView cmsTitle;

  /**
   * Same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LinearLayout llActivityStoreListHeaderMap;

  private IncludeOldTabStoreEditCmsBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView cmsTitle, @NonNull RelativeLayout editView,
      @NonNull ClearEditText etSearch, @NonNull LinearLayout llActivityStoreListHeaderMap) {
    this.rootView = rootView;
    this.cmsTitle = cmsTitle;
    this.editView = editView;
    this.etSearch = etSearch;
    this.llActivityStoreListHeaderMap = llActivityStoreListHeaderMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOldTabStoreEditCmsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOldTabStoreEditCmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and addView does the attaching below, so a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_old_tab_store_edit_cms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOldTabStoreEditCmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cms_title;
      THDesignTextView cmsTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (cmsTitle == null) {
        break missingId;
      }

      // Runs after cms_title is found. A root that is not a RelativeLayout throws
      // ClassCastException here, before et_search is checked.
      RelativeLayout editView = (RelativeLayout) rootView;

      id = com.dortemex.android.bbs.R.id.et_search;
      // If the view carrying this id is not a ClearEditText, the cast throws ClassCastException
      // instead of the NullPointerException used for missing ids.
      ClearEditText etSearch = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_list_header_map;
      LinearLayout llActivityStoreListHeaderMap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListHeaderMap == null) {
        break missingId;
      }

      return new IncludeOldTabStoreEditCmsBinding((RelativeLayout) rootView, cmsTitle, editView,
          etSearch, llActivityStoreListHeaderMap);
    }
    // Checks run in the order cms_title, et_search, ll_activity_store_list_header_map, so when
    // several are missing only the first in that order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
