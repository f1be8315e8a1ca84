/*
 * Binds the store tab empty-state layout, a LinearLayout containing one ImageView. bind looks up
 * the image by id and throws NullPointerException naming that id if it is absent. The root itself
 * is exposed a second time as llActivityStoreEmptyView.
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

public final class LayoutStoreTabEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llActivityStoreEmptyView;

  private LayoutStoreTabEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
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
  public static LayoutStoreTabEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreTabEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout constant is fully qualified because the R imported at the top of this file is a
    // different class, which supplies only the image id.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_store_tab_empty_view, parent, false);
    // attachToParent true requires a non-null parent, since the root is added by parent.addView
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreTabEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is made here. The field is the root view itself, so it and rootView refer to the
      // same object, and a root that is not a LinearLayout throws ClassCastException.
      LinearLayout llActivityStoreEmptyView = (LinearLayout) rootView;

      return new LayoutStoreTabEmptyViewBinding((LinearLayout) rootView, image,
          llActivityStoreEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
