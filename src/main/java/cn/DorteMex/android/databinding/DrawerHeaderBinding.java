/*
 * Binds the drawer_header layout: a LinearLayout root holding two EditText fields and a
 * FrameLayout. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * each child by ID in a fixed order and builds the holder only once all three are found.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPriceMax;

  @NonNull
  public final EditText etSearchPriceMin;

  @NonNull
  public final FrameLayout flChildCategoryContainer;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchPriceMax,
      @NonNull EditText etSearchPriceMin, @NonNull FrameLayout flChildCategoryContainer) {
    this.rootView = rootView;
    this.etSearchPriceMax = etSearchPriceMax;
    this.etSearchPriceMin = etSearchPriceMin;
    this.flChildCategoryContainer = flChildCategoryContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself, which bind needs; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this labeled block leaves id
    // naming the first missing view. For example, a layout lacking et_search_price_min stops at
    // the second check and reports that name.
    missingId: {
      id = R.id.et_search_price_max;
      EditText etSearchPriceMax = rootView.findViewById(id);
      if (etSearchPriceMax == null) {
        break missingId;
      }

      id = R.id.et_search_price_min;
      EditText etSearchPriceMin = rootView.findViewById(id);
      if (etSearchPriceMin == null) {
        break missingId;
      }

      id = R.id.fl_child_category_container;
      FrameLayout flChildCategoryContainer = rootView.findViewById(id);
      if (flChildCategoryContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new DrawerHeaderBinding((LinearLayout) rootView, etSearchPriceMax, etSearchPriceMin,
          flChildCategoryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
