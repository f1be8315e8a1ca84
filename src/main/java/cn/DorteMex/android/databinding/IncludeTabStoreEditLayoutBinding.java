/*
 * Binds the include_tab_store_edit_layout views, a back button, a search field and a header
 * container, with the RelativeLayout root also exposed as editView. inflate builds the tree and
 * defers to bind, which resolves btn_back, et_search and ll_activity_store_list_header_map in that
 * order and builds the binding only if all three are found. The ids come from three R classes:
 * btn_back from the imported cn.dortemex.kf.R, et_search from the bbs module's R, and the layout
 * and header id from cn.DorteMex.android.R.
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

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.kf.R;

public final class IncludeTabStoreEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView btnBack;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final LinearLayout llActivityStoreListHeaderMap;

  private IncludeTabStoreEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView btnBack, @NonNull RelativeLayout editView,
      @NonNull ClearEditText etSearch, @NonNull LinearLayout llActivityStoreListHeaderMap) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
  public static IncludeTabStoreEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTabStoreEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.DorteMex.android.R.layout.include_tab_store_edit_layout, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException. The
    // one-argument inflate always passes false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTabStoreEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      IconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Taken from the root itself, with no lookup and so no missing-view case; editView and
      // getRoot() are the same object.
      RelativeLayout editView = (RelativeLayout) rootView;

      id = com.dortemex.android.bbs.R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Looked up last, so when several views are absent the message names the first of btn_back,
      // et_search and this one that fails.
      id = cn.DorteMex.android.R.id.ll_activity_store_list_header_map;
      LinearLayout llActivityStoreListHeaderMap = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreListHeaderMap == null) {
        break missingId;
      }

      return new IncludeTabStoreEditLayoutBinding((RelativeLayout) rootView, btnBack, editView,
          etSearch, llActivityStoreListHeaderMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
