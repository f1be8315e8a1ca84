/*
 * Gives typed access to a TextView and a ClearEditText inside
 * include_store_tab_search_edit_layout, whose root is a RelativeLayout. inflate builds the tree,
 * optionally attaches it, and calls bind. bind finds cancel_input and then et_search, and throws a
 * NullPointerException naming whichever is absent first. editView is the root, so it and getRoot()
 * return the same RelativeLayout.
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

import cn.DorteMex.widget.ClearEditText;

import com.dortemex.android.bbs.R;

/**
 * Binding that uses com.dortemex.android.bbs.R for all of its view IDs; editView is the root.
 */
public final class IncludeStoreTabSearchEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelInput;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  private IncludeStoreTabSearchEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelInput, @NonNull RelativeLayout editView,
      @NonNull ClearEditText etSearch) {
    this.rootView = rootView;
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
  public static IncludeStoreTabSearchEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreTabSearchEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while the view IDs come from the imported bbs R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.include_store_tab_search_edit_layout, parent, false);
    // This runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreTabSearchEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to the throw below, with id naming that view.
    missingId: {
      id = R.id.cancel_input;
      TextView cancelInput = ViewBindings.findChildViewById(rootView, id);
      if (cancelInput == null) {
        break missingId;
      }

      // editView is the root cast to RelativeLayout, with no lookup, so it cannot trigger the
      // missing-ID path.
      RelativeLayout editView = (RelativeLayout) rootView;

      // Resolved through the same imported bbs R as cancel_input.
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is passed both as rootView and as editView.
      return new IncludeStoreTabSearchEditLayoutBinding((RelativeLayout) rootView, cancelInput,
          editView, etSearch);
    }
    // Reached only through a break, and the resource name of the missing ID is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
