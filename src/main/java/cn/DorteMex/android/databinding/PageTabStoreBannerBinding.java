/*
 * Wraps layout page_tab_store_banner, whose FrameLayout root holds a single TabStoreBanner child.
 * inflate builds the tree and calls bind. bind returns a binding holding that child, or throws
 * naming tabStoreBanner_member if the child is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.stores.list.view.TabStoreBanner;
import cn.DorteMex.android.R;

public final class PageTabStoreBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabStoreBanner tabStoreBannerMember;

  private PageTabStoreBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TabStoreBanner tabStoreBannerMember) {
    this.rootView = rootView;
    this.tabStoreBannerMember = tabStoreBannerMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageTabStoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTabStoreBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, so bind sees the same root whether or not it was added to
    // parent.
    View root = inflater.inflate(R.layout.page_tab_store_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabStoreBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here is the only way to reach the throw below.
      id = R.id.tabStoreBanner_member;
      TabStoreBanner tabStoreBannerMember = (TabStoreBanner) ViewBindings.findChildViewById(rootView, id);
      if (tabStoreBannerMember == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type fails here with
      // a ClassCastException.
      return new PageTabStoreBannerBinding((FrameLayout) rootView, tabStoreBannerMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
