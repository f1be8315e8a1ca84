/*
 * Binds the filter-list layout. inflate creates R.layout.layout_order_tire_filter_list and passes
 * the root to bind, which resolves the flow container and then the title by id before building the
 * holder. If either lookup returns null, bind throws a NullPointerException with that view's
 * resource name instead of returning a partly filled binding.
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

public final class LayoutOrderTireFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuHuFlowLayout filterListContainer;

  @NonNull
  public final THDesignTextView filterListTitle;

  private LayoutOrderTireFilterListBinding(@NonNull LinearLayout rootView,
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
  public static LayoutOrderTireFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderTireFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so whether the view is attached depends only on the flag
    // below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_order_tire_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderTireFilterListBinding bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    // Lookups run container first, then title. When both are absent, only the container's id is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.filter_list_container;
      TuHuFlowLayout filterListContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterListContainer == null) {
        break missingId;
      }

      id = R.id.filter_list_title;
      THDesignTextView filterListTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterListTitle == null) {
        break missingId;
      }

      return new LayoutOrderTireFilterListBinding((LinearLayout) rootView, filterListContainer,
          filterListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
