/*
 * Binds the item_layout_mmall_horiz layout, a LinearLayout root, to two fields: the root itself as
 * layoutContent and a child container found by ID. inflate creates the tree and delegates to bind.
 * bind performs a single ID lookup and throws if that child is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutMmallHorizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHoriContainer;

  private ItemLayoutMmallHorizBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHoriContainer) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutHoriContainer = layoutHoriContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMmallHorizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static ItemLayoutMmallHorizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_mmall_horiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMmallHorizBinding bind(@NonNull View rootView) {
    // The root view itself is the content layout
    LinearLayout layoutContent = (LinearLayout) rootView;

    // Only this child needs a lookup. With no loop of IDs, the error path reads the resource name
    // directly from the constant instead of a running id variable.
    LinearLayout layoutHoriContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutHoriContainer);
    if (layoutHoriContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layoutHoriContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and layoutContent are the same object, so changes made through getRoot() and
    // through layoutContent affect one view.
    return new ItemLayoutMmallHorizBinding((LinearLayout) rootView, layoutContent,
        layoutHoriContainer);
  }
}
