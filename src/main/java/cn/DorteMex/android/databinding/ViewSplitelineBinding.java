/*
 * Binds the split line layout, whose root is a RelativeLayout, to typed fields. inflate builds the
 * view tree, and bind requires one child, spliteline_view2. When that child is absent, bind fails
 * with an exception naming its id. The root is exposed twice, as getRoot and as splitelineView.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSplitelineBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout splitelineView;

  @NonNull
  public final View splitelineView2;

  private ViewSplitelineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout splitelineView, @NonNull View splitelineView2) {
    this.rootView = rootView;
    this.splitelineView = splitelineView;
    this.splitelineView2 = splitelineView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplitelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplitelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added to the parent only when attachToParent is
    // true, so the binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.view_spliteline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplitelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child view when it is missing.
    int id;
    missingId: {
      // The root doubles as the splitelineView field; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout splitelineView = (RelativeLayout) rootView;

      id = R.id.spliteline_view2;
      View splitelineView2 = ViewBindings.findChildViewById(rootView, id);
      if (splitelineView2 == null) {
        break missingId;
      }

      return new ViewSplitelineBinding((RelativeLayout) rootView, splitelineView, splitelineView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
