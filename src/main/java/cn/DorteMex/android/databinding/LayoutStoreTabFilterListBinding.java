/*
 * Binds one filter group of the store tab: a LinearLayout with a title text view and a flow layout
 * that holds the group's options. inflate loads the layout and passes its root to bind. bind
 * requires both children and throws NullPointerException with the resource name of the first one
 * missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutStoreTabFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuHuFlowLayout filterListContainer;

  @NonNull
  public final THDesignTextView filterListTitle;

  private LayoutStoreTabFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull TuHuFlowLayout filterListContainer, @NonNull THDesignTextView filterListTitle) {
    this.rootView = rootView;
    this.filterListContainer = filterListContainer;
    this.filterListTitle = filterListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreTabFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreTabFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attach is false
    // so the new root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.layout_store_tab_filter_list, parent, false);
    // Adding to the parent happens only on request and needs a non-null parent. A null parent with
    // attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreTabFilterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked before the title, so when both are missing the error names the
      // container's id.
      id = 2131297775;
      TuHuFlowLayout filterListContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterListContainer == null) {
        break missingId;
      }

      id = 2131297776;
      THDesignTextView filterListTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterListTitle == null) {
        break missingId;
      }

      return new LayoutStoreTabFilterListBinding((LinearLayout) rootView, filterListContainer,
          filterListTitle);
    }
    // getResourceName gives the readable package:type/entry form of the stored id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
