/*
 * Wraps the item_dq layout, a LinearLayout root holding one AutoFitTextView, and gives typed
 * access to both after inflate or bind.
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
import cn.DorteMex.view.AutoFitTextView;

public final class ItemDqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView itemDq;

  private ItemDqBinding(@NonNull LinearLayout rootView, @NonNull AutoFitTextView itemDq) {
    this.rootView = rootView;
    this.itemDq = itemDq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach set to false, so a given parent supplies layout params
    // while the addView below does the attaching, and the view is never added twice.
    View root = inflater.inflate(R.layout.item_dq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AutoFitTextView itemDq = ViewBindings.findChildViewById(rootView, R.id.item_dq);
      if (itemDq == null) {
        id = R.id.item_dq;
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new ItemDqBinding((LinearLayout) rootView, itemDq);
    }
    // This line is reached only on a failed lookup. The resource name in the message, in the
    // package:id/item_dq form, tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
