/*
 * Gives typed access to a back-button IconFontTextView, a TextView and a ClearEditText inside
 * include_store_search_edit_layout, whose root is a RelativeLayout. inflate builds the tree,
 * optionally adds it to the parent, and calls bind. bind looks up btn_back, cancel_input and
 * et_search in that order and throws a NullPointerException naming the first one missing. editView
 * is not looked up, because it is the root itself, so editView and getRoot() return the same
 * object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.kf.R;

/**
 * Binding whose view IDs come from cn.dortemex.kf.R, while its layout comes from cn.DorteMex.android.R.
 */
public final class IncludeStoreSearchEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView btnBack;

  @NonNull
  public final TextView cancelInput;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  private IncludeStoreSearchEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView btnBack, @NonNull TextView cancelInput,
      @NonNull RelativeLayout editView, @NonNull ClearEditText etSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cancelInput = cancelInput;
    this.editView = editView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreSearchEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreSearchEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from cn.DorteMex.android.R explicitly because the imported R here is a
    // different class.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.include_store_search_edit_layout, parent, false);
    // This runs only when attachToParent is true, and in that case parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreSearchEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so a break always leads to the ID that failed.
    missingId: {
      id = R.id.btn_back;
      IconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancel_input;
      TextView cancelInput = ViewBindings.findChildViewById(rootView, id);
      if (cancelInput == null) {
        break missingId;
      }

      // editView needs no lookup and cannot fail, so id is left unchanged here. A failure that
      // follows reports et_search.
      RelativeLayout editView = (RelativeLayout) rootView;

      // The et_search ID comes from com.dortemex.android.bbs.R, a third R class next to the
      // imported kf R and the layout's android R.
      id = com.dortemex.android.bbs.R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as editView.
      return new IncludeStoreSearchEditLayoutBinding((RelativeLayout) rootView, btnBack, cancelInput,
          editView, etSearch);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
