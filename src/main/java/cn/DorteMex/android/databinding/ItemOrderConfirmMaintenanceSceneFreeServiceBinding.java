/*
 * Binds a list-item layout whose ConstraintLayout root holds three text views: a gift tag, a count
 * and a name. Callers can use either inflate overload, or call bind on a view they already
 * inflated. Every path ends in bind, which looks up each child by id and only then calls the
 * private constructor, so each public field of a returned instance is non-null. A missing child
 * stops binding with a NullPointerException naming that child's id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderConfirmMaintenanceSceneFreeServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGiftTag;

  @NonNull
  public final TextView tvSceneFreeServiceCount;

  @NonNull
  public final TextView tvSceneFreeServiceName;

  private ItemOrderConfirmMaintenanceSceneFreeServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGiftTag, @NonNull TextView tvSceneFreeServiceCount,
      @NonNull TextView tvSceneFreeServiceName) {
    this.rootView = rootView;
    this.tvGiftTag = tvGiftTag;
    this.tvSceneFreeServiceCount = tvSceneFreeServiceCount;
    this.tvSceneFreeServiceName = tvSceneFreeServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmMaintenanceSceneFreeServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmMaintenanceSceneFreeServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build layout params for the root.
    // Attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_order_confirm_maintenance_scene_free_service, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmMaintenanceSceneFreeServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_gift_tag;
      TextView tvGiftTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTag == null) {
        break missingId;
      }

      id = R.id.tv_scene_free_service_count;
      TextView tvSceneFreeServiceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneFreeServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_scene_free_service_name;
      TextView tvSceneFreeServiceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSceneFreeServiceName == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemOrderConfirmMaintenanceSceneFreeServiceBinding((ConstraintLayout) rootView,
          tvGiftTag, tvSceneFreeServiceCount, tvSceneFreeServiceName);
    }
    // Each step assigns id before its lookup, so id holds the one that failed. For example, if the
    // count and the name are both absent, the message names only tv_scene_free_service_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
