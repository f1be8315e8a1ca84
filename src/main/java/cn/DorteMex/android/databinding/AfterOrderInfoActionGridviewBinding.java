/*
 * Binds a grid item layout, a LinearLayout root containing one ImageView. inflate builds the item
 * and bind looks up that image by ID. bind throws a NullPointerException with the resource name
 * when the image is absent, or ClassCastException when the root is not a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AfterOrderInfoActionGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fafterOrderGridImage;

  private AfterOrderInfoActionGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fafterOrderGridImage) {
    this.rootView = rootView;
    this.fafterOrderGridImage = fafterOrderGridImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterOrderInfoActionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item's root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterOrderInfoActionGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params. Attaching happens separately
    // through addView, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.after_order_info_action_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterOrderInfoActionGridviewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fafter_order_grid_Image;
      ImageView fafterOrderGridImage = ViewBindings.findChildViewById(rootView, id);
      if (fafterOrderGridImage == null) {
        break missingId;
      }

      // With only one child, this is reached exactly when the image lookup succeeds, and the root
      // is cast unchecked.
      return new AfterOrderInfoActionGridviewBinding((LinearLayout) rootView,
          fafterOrderGridImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
