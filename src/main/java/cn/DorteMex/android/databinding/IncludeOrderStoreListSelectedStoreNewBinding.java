/*
 * Holds direct references to the views of the selected-store layout: a FrameLayout root, one
 * ImageView and two TextViews. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or they call bind on a root they already have. bind looks up each
 * required child in a fixed order and builds the instance only when all three are found; otherwise
 * it throws. All fields are final and are set once by the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeOrderStoreListSelectedStoreNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView orderStoreListOval;

  @NonNull
  public final TextView tvDefaultOrderStoreDistance;

  @NonNull
  public final TextView tvSelectedDefaultStoreName;

  private IncludeOrderStoreListSelectedStoreNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView orderStoreListOval, @NonNull TextView tvDefaultOrderStoreDistance,
      @NonNull TextView tvSelectedDefaultStoreName) {
    this.rootView = rootView;
    this.orderStoreListOval = orderStoreListOval;
    this.tvDefaultOrderStoreDistance = tvDefaultOrderStoreDistance;
    this.tvSelectedDefaultStoreName = tvSelectedDefaultStoreName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderStoreListSelectedStoreNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderStoreListSelectedStoreNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters to the
    // root, and the root joins parent only through the explicit addView that follows.
    View root = inflater.inflate(R.layout.include_order_store_list_selected_store_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderStoreListSelectedStoreNewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it on the first missing
    // view. For example, if the distance text is absent, the oval lookup passes, id becomes the
    // distance id, and the exception below names that resource.
    missingId: {
      id = R.id.order_store_list_oval;
      ImageView orderStoreListOval = ViewBindings.findChildViewById(rootView, id);
      if (orderStoreListOval == null) {
        break missingId;
      }

      id = R.id.tv_default_order_store_distance;
      TextView tvDefaultOrderStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultOrderStoreDistance == null) {
        break missingId;
      }

      id = R.id.tv_selected_default_store_name;
      TextView tvSelectedDefaultStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDefaultStoreName == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, the type getRoot returns; any other root
      // type throws ClassCastException here.
      return new IncludeOrderStoreListSelectedStoreNewBinding((FrameLayout) rootView,
          orderStoreListOval, tvDefaultOrderStoreDistance, tvSelectedDefaultStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
