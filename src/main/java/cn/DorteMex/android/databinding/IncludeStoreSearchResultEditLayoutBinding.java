/*
 * Gives typed access to an IconFontTextView and a plain EditText inside
 * include_store_search_result_edit_layout, whose root is a RelativeLayout. bind looks up btn_back
 * through the imported kf R and et_search through bbs R, and uses the root itself as editView. The
 * first failed lookup ends in a NullPointerException naming that ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;

public final class IncludeStoreSearchResultEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView btnBack;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final EditText etSearch;

  private IncludeStoreSearchResultEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView btnBack, @NonNull RelativeLayout editView,
      @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.editView = editView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreSearchResultEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreSearchResultEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through cn.DorteMex.android.R because the imported R is cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.include_store_search_result_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreSearchResultEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_back is checked first, so when it is absent the message names it and et_search is
      // never looked up.
      id = R.id.btn_back;
      IconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // editView is the root cast to RelativeLayout, the same object getRoot() returns, so this
      // step cannot fail.
      RelativeLayout editView = (RelativeLayout) rootView;

      id = com.dortemex.android.bbs.R.id.et_search;
      // The generic result of findChildViewById is cast to EditText at assignment, so a view of
      // another type with this ID would throw ClassCastException.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root fills both rootView and editView.
      return new IncludeStoreSearchResultEditLayoutBinding((RelativeLayout) rootView, btnBack,
          editView, etSearch);
    }
    // Reached only through a break, and the message ends with the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
