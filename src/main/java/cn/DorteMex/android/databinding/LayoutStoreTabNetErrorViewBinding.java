/*
 * Binds the store tab network-error layout, a LinearLayout with an error image and a retry design
 * button. bind finds the button first and then the image, and throws NullPointerException naming
 * the id of whichever is missing. The root is also exposed as llStoreNetErrorView.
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
import cn.DorteMex.weidget.THDesignButtonView;

public final class LayoutStoreTabNetErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnTry;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llStoreNetErrorView;

  private LayoutStoreTabNetErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnTry, @NonNull ImageView image,
      @NonNull LinearLayout llStoreNetErrorView) {
    this.rootView = rootView;
    this.btnTry = btnTry;
    this.image = image;
    this.llStoreNetErrorView = llStoreNetErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreTabNetErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreTabNetErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_tab_net_error_view, parent, false);
    // With attachToParent true, parent must not be null, because the root is then added via
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreTabNetErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = cn.DorteMex.android.R.id.btn_try;
      THDesignButtonView btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      // The button and image ids come from two different R classes. Lookup by id works the same
      // whichever class defines the constant.
      id = xcrash.lib.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is made for this field. It is the root cast to LinearLayout, so it and rootView
      // are one object.
      LinearLayout llStoreNetErrorView = (LinearLayout) rootView;

      return new LayoutStoreTabNetErrorViewBinding((LinearLayout) rootView, btnTry, image,
          llStoreNetErrorView);
    }
    // Only reached after a failed lookup. id still holds the id of that lookup, so the message
    // names the button or the image accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
