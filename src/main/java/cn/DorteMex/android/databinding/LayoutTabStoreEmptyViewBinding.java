/*
 * Holds a LinearLayout-rooted layout that contains a single ImageView. It exposes the image and
 * also the root itself under a second field name. inflate reads the layout from the app's own R
 * class and passes the result to bind. bind checks only the image id and throws a
 * NullPointerException with that id's resource name if the image is absent.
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

import xcrash.lib.R;

public final class LayoutTabStoreEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView. bind assigns both from the view it receives.
   */
  @NonNull
  public final LinearLayout llActivityStoreEmptyView;

  private LayoutTabStoreEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llActivityStoreEmptyView) {
    this.rootView = rootView;
    this.image = image;
    this.llActivityStoreEmptyView = llActivityStoreEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R class here is a different one, which
    // supplies only the image id in bind.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_tab_store_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabStoreEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only lookup in this method. If the image is missing, id still equals this value when
      // control leaves the labeled block.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken directly from the root, so no id check can fail for this field.
      LinearLayout llActivityStoreEmptyView = (LinearLayout) rootView;

      return new LayoutTabStoreEmptyViewBinding((LinearLayout) rootView, image,
          llActivityStoreEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
