/*
 * Binds the vertical child-container layout: its root LinearLayout plus one required LinearLayout
 * with id ll_child_container. Both inflate overloads inflate that layout and delegate to bind.
 * bind either returns a binding holding both references or throws an exception naming the missing
 * id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemRvPersonCenterChildContainerVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChildContainer;

  private ItemRvPersonCenterChildContainerVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChildContainer) {
    this.rootView = rootView;
    this.llChildContainer = llChildContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind was called with. llChildContainer is the one found inside it by
    // id.
    return rootView;
  }

  @NonNull
  public static ItemRvPersonCenterChildContainerVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonCenterChildContainerVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_person_center_child_container_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonCenterChildContainerVerticalBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, this labelled block either returns a complete binding or falls through
    // to the throw; there is no partial result.
    missingId: {
      id = R.id.ll_child_container;
      LinearLayout llChildContainer = rootView.findViewById(id);
      if (llChildContainer == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException rather than
      // the NullPointerException below.
      return new ItemRvPersonCenterChildContainerVerticalBinding((LinearLayout) rootView,
          llChildContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
