/*
 * Binds the activity_shop_search_result layout, whose root FrameLayout is itself the fragment
 * container, so no child lookup is needed and bind cannot fail on a missing ID. inflate loads the
 * layout detached, attaches it on request, then wraps it via bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ActivityShopSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idFragmentContainer;

  private ActivityShopSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idFragmentContainer) {
    this.rootView = rootView;
    this.idFragmentContainer = idFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSearchResultBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView before the cast; any
    // root that is not a FrameLayout throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object, stored in two fields.
    FrameLayout idFragmentContainer = (FrameLayout) rootView;

    return new ActivityShopSearchResultBinding((FrameLayout) rootView, idFragmentContainer);
  }
}
