/*
 * Binds the act_bbs_search_result layout, whose only bound view is its FrameLayout root, exposed
 * as the fragment container. inflate inflates the layout detached, optionally attaches it, and
 * then calls bind. bind has no child lookups, so it never throws for a missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * A view binding class for the layout: <code>act_bbs_search_result</code>.
 */
public final class ActBbsSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActBbsSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_bbs_search_result, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsSearchResultBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is reported here with its own message instead of
    // through a resource-name lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same FrameLayout. A root of any other type throws
    // ClassCastException.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new ActBbsSearchResultBinding((FrameLayout) rootView, fragmentContainer);
  }
}
