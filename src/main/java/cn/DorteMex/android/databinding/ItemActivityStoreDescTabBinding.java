/*
 * Binds item_activity_store_desc_tab, exposing its RelativeLayout root and one required child,
 * view_item_activity_store_desc_tab_indicator, typed as a plain View. inflate creates the tree and
 * passes its root to bind, which finds that child or throws NullPointerException.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityStoreDescTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so any view class on that id satisfies the lookup without a cast.
   */
  @NonNull
  public final View viewItemActivityStoreDescTabIndicator;

  private ItemActivityStoreDescTabBinding(@NonNull RelativeLayout rootView,
      @NonNull View viewItemActivityStoreDescTabIndicator) {
    this.rootView = rootView;
    this.viewItemActivityStoreDescTabIndicator = viewItemActivityStoreDescTabIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStoreDescTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStoreDescTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_activity_store_desc_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStoreDescTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_item_activity_store_desc_tab_indicator;
      View viewItemActivityStoreDescTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewItemActivityStoreDescTabIndicator == null) {
        break missingId;
      }

      return new ItemActivityStoreDescTabBinding((RelativeLayout) rootView,
          viewItemActivityStoreDescTabIndicator);
    }
    // Reached only when the indicator lookup returned null; id still holds its value, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
