/*
 * Binds the item_activity_map_tab_indicator layout. inflate creates the RelativeLayout root, and
 * bind fetches its single required TextView, tv_activity_map_tab_indicator, then returns a binding
 * that holds both, or throws NullPointerException naming that id when the TextView is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityMapTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvActivityMapTabIndicator;

  private ItemActivityMapTabIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvActivityMapTabIndicator) {
    this.rootView = rootView;
    this.tvActivityMapTabIndicator = tvActivityMapTabIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityMapTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityMapTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only for layout params, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_activity_map_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityMapTabIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, id holds this value whenever the break is taken, so the thrown message
      // always names this view.
      id = R.id.tv_activity_map_tab_indicator;
      TextView tvActivityMapTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMapTabIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemActivityMapTabIndicatorBinding((RelativeLayout) rootView, tvActivityMapTabIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
