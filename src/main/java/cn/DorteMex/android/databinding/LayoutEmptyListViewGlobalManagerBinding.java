/*
 * Wraps layout_empty_list_view_global_manager, whose only bound child is an
 * EmptyViewGlobalManager. inflate builds the tree, bind finds that view under the root
 * LinearLayout, and the binding exposes both.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

public final class LayoutEmptyListViewGlobalManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored exactly as found; this binding sets nothing on the view, so any setup of it is left to
   * the caller.
   */
  @NonNull
  public final EmptyViewGlobalManager layoutEmptyListViewGlobalManager;

  private LayoutEmptyListViewGlobalManagerBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyViewGlobalManager layoutEmptyListViewGlobalManager) {
    this.rootView = rootView;
    this.layoutEmptyListViewGlobalManager = layoutEmptyListViewGlobalManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyListViewGlobalManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyListViewGlobalManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is passed to bind because attachToRoot is false. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_list_view_global_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyListViewGlobalManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the only failure this block can report is this ID missing from the
      // inflated tree.
      id = R.id.layout_empty_list_view_global_manager;
      EmptyViewGlobalManager layoutEmptyListViewGlobalManager = rootView.findViewById(id);
      if (layoutEmptyListViewGlobalManager == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, which this cast checks after the lookup.
      return new LayoutEmptyListViewGlobalManagerBinding((LinearLayout) rootView,
          layoutEmptyListViewGlobalManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
