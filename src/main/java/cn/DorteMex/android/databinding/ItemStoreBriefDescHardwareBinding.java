/*
 * Wraps the item_store_brief_desc_hardware layout, a LinearLayout root with one TextView, in a
 * binding object with typed fields. Both inflate methods end in bind, and a view that is already
 * inflated can also be passed straight to bind. bind looks the text view up by id and throws if it
 * is absent, so any binding it returns holds non-null views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreBriefDescHardwareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemStoreBriefDescHardware;

  private ItemStoreBriefDescHardwareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemStoreBriefDescHardware) {
    this.rootView = rootView;
    this.tvItemStoreBriefDescHardware = tvItemStoreBriefDescHardware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreBriefDescHardwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreBriefDescHardwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The add happens below only on request, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_store_brief_desc_hardware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreBriefDescHardwareBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      id = R.id.tv_item_store_brief_desc_hardware;
      TextView tvItemStoreBriefDescHardware = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreBriefDescHardware == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemStoreBriefDescHardwareBinding((LinearLayout) rootView, tvItemStoreBriefDescHardware);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
