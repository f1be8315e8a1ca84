/*
 * Gives typed access to the map store empty view layout, a LinearLayout root with one required
 * ImageView. Inflating passes the detached root to bind, which looks up the image and throws a
 * NullPointerException naming its resource when it is absent. The root is stored twice, as
 * rootView and as llMapStoreEmptyView.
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

public final class LayoutMapStoreEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView: bind takes the root itself for this field instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout llMapStoreEmptyView;

  private LayoutMapStoreEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llMapStoreEmptyView) {
    this.rootView = rootView;
    this.image = image;
    this.llMapStoreEmptyView = llMapStoreEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapStoreEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written in full because the R class imported here belongs to another
    // package.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_map_store_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapStoreEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      // This id comes from xcrash.lib.R, not cn.DorteMex.android.R, so the lookup depends on that id
      // matching the one used in the layout.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is reused directly by a cast instead of being looked up by id.
      LinearLayout llMapStoreEmptyView = (LinearLayout) rootView;

      return new LayoutMapStoreEmptyViewBinding((LinearLayout) rootView, image,
          llMapStoreEmptyView);
    }
    // Only the image lookup can break out of the block, so this message always names that one
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
