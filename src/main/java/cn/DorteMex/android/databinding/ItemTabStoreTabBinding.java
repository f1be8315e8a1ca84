/*
 * Wraps a tab item that has a name text view and an indicator view under a RelativeLayout root.
 * The two views are found by ID once in bind and then read through final fields. inflate creates
 * the layout and passes its root to bind, and bind on its own can wrap an existing tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

public final class ItemTabStoreTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView tvName;

  @NonNull
  public final View viewTabIndicator;

  private ItemTabStoreTabBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView tvName, @NonNull View viewTabIndicator) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewTabIndicator = viewTabIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabStoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabStoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the layout from cn.DorteMex.android.R while the imported R is cn.dortemex.kf.R; the two R
    // classes must not be mixed up when editing.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_tab_store_tab, parent, false);
    // Passing true here with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up tv_name first and then the indicator, breaking out with id set to whichever lookup
   * failed. Only when both views are present is the root cast to RelativeLayout and wrapped.
   */
  @NonNull
  public static ItemTabStoreTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Read from cn.dortemex.kf.R, the imported R, unlike the indicator ID below.
      id = R.id.tv_name;
      THDesignTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.view_tab_indicator;
      View viewTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabIndicator == null) {
        break missingId;
      }

      return new ItemTabStoreTabBinding((RelativeLayout) rootView, tvName, viewTabIndicator);
    }
    // The failing ID is resolved through the root view's own Resources, so the message carries a
    // full resource name whichever R class supplied the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
