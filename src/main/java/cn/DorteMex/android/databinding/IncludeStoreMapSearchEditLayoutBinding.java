/*
 * Gives typed access to a RelativeLayout and a ClearEditText inside
 * include_store_map_search_edit_layout, whose root is a LinearLayout. inflate builds the tree,
 * optionally adds it to the parent, and passes it to bind. bind checks both children and throws a
 * NullPointerException naming the first ID that is not found.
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
import cn.DorteMex.widget.ClearEditText;

public final class IncludeStoreMapSearchEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editView;

  @NonNull
  public final ClearEditText etSearch;

  private IncludeStoreMapSearchEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editView, @NonNull ClearEditText etSearch) {
    this.rootView = rootView;
    this.editView = editView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreMapSearchEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreMapSearchEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and adding it to the parent is done only in the branch below,
    // before bind checks the children.
    View root = inflater.inflate(R.layout.include_store_map_search_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreMapSearchEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // edit_view is checked before et_search. id always holds the lookup in progress, so a break
    // reports the view that was missing.
    missingId: {
      id = R.id.edit_view;
      RelativeLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // et_search is resolved through the com.dortemex.android.bbs R class, not cn.DorteMex.android.R, so
      // the ID comes from that module's resources.
      id = com.dortemex.android.bbs.R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // This point is reached only after both lookups succeed, and the root must be a LinearLayout
      // for the cast to pass.
      return new IncludeStoreMapSearchEditLayoutBinding((LinearLayout) rootView, editView, etSearch);
    }
    // Reached only through a break, and the message ends with the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
