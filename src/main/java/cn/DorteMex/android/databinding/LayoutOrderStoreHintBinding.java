/*
 * Binds a layout whose LinearLayout root holds one text view, which bind finds by id, either after
 * an inflate overload or on a view that already exists.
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

public final class LayoutOrderStoreHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView tvHintInfo;

  private LayoutOrderStoreHintBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView tvHintInfo) {
    this.rootView = rootView;
    this.tvHintInfo = tvHintInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are not resolved against any container
   * and the view is returned detached.
   */
  @NonNull
  public static LayoutOrderStoreHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderStoreHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_store_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderStoreHintBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_hint_info;
      // The view with this id must be a THDesignTextView or a subclass; the generic lookup is cast
      // on assignment, so any other type throws ClassCastException here.
      THDesignTextView tvHintInfo = ViewBindings.findChildViewById(rootView, R.id.tv_hint_info);
      if (tvHintInfo == null) {
        break missingId;
      }

      return new LayoutOrderStoreHintBinding((LinearLayout) rootView, tvHintInfo);
    }
    // Only the single tv_hint_info lookup can lead here, so the message on this path names that id
    // and the root cast is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
