/*
 * Binds the page_search layout, whose RelativeLayout root holds a single NestedRecyclerView
 * exposed as searchModuleList. inflate builds the tree and hands its root to bind. If that view is
 * absent, bind throws a NullPointerException naming search_module_list.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.nestedrecyclerview.NestedRecyclerView;

public final class PageSearchBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedRecyclerView searchModuleList;

  private PageSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedRecyclerView searchModuleList) {
    this.rootView = rootView;
    this.searchModuleList = searchModuleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent. Attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSearchBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always leaves id as R.id.search_module_list, and
    // the message names that resource.
    missingId: {
      id = R.id.search_module_list;
      NestedRecyclerView searchModuleList = (NestedRecyclerView) rootView.findViewById(id);
      if (searchModuleList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new PageSearchBinding((RelativeLayout) rootView, searchModuleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
