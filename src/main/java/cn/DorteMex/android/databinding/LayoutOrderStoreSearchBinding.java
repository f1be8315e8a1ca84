/*
 * Binds a layout whose LinearLayout root holds an icon view and a text view, which bind resolves
 * by id, throwing with the first absent id before any holder is built.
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
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Its two child fields are set once from bind's lookups; the class does not touch the views
 * itself.
 */
public final class LayoutOrderStoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivOrderStoreSearch;

  @NonNull
  public final THDesignTextView tvOrderStoreLocationAddress;

  private LayoutOrderStoreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivOrderStoreSearch,
      @NonNull THDesignTextView tvOrderStoreLocationAddress) {
    this.rootView = rootView;
    this.ivOrderStoreSearch = ivOrderStoreSearch;
    this.tvOrderStoreLocationAddress = tvOrderStoreLocationAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout_ attributes are not
   * resolved against a container.
   */
  @NonNull
  public static LayoutOrderStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so inflate returns the layout's own root for bind; when attachToParent
   * is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static LayoutOrderStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderStoreSearchBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      // This IconFontTextView is the com.core.android one, not the cn.DorteMex.view class used by the
      // other store bindings; the layout must match this type.
      id = R.id.iv_order_store_search;
      IconFontTextView ivOrderStoreSearch = ViewBindings.findChildViewById(rootView, R.id.iv_order_store_search);
      if (ivOrderStoreSearch == null) {
        break missingId;
      }

      // Runs only if the icon was found; if both ids were absent, the message would name
      // iv_order_store_search, the first one checked.
      id = R.id.tv_order_store_location_address;
      THDesignTextView tvOrderStoreLocationAddress = ViewBindings.findChildViewById(rootView, R.id.tv_order_store_location_address);
      if (tvOrderStoreLocationAddress == null) {
        break missingId;
      }

      // Cast after both lookups; a root that is not a LinearLayout fails with ClassCastException
      // instead of the missing-view message.
      return new LayoutOrderStoreSearchBinding((LinearLayout) rootView, ivOrderStoreSearch,
          tvOrderStoreLocationAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
