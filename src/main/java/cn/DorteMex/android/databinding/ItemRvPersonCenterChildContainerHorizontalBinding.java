/*
 * Binds a layout whose one required child, ll_child_container, is a LinearLayout, and exposes that
 * child alongside the root. Both inflate overloads inflate the horizontal variant of the layout
 * and pass it to bind. bind finds the child and either constructs the binding or throws.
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

public final class ItemRvPersonCenterChildContainerHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChildContainer;

  private ItemRvPersonCenterChildContainerHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChildContainer) {
    this.rootView = rootView;
    this.llChildContainer = llChildContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPersonCenterChildContainerHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonCenterChildContainerHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the view passed to bind is the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.item_rv_person_center_child_container_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonCenterChildContainerHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search so that, when the child is absent, the break lands on code
    // that can still name it in the exception. The cast in the return also requires the root to be
    // a LinearLayout.
    missingId: {
      id = R.id.ll_child_container;
      LinearLayout llChildContainer = rootView.findViewById(id);
      if (llChildContainer == null) {
        break missingId;
      }

      return new ItemRvPersonCenterChildContainerHorizontalBinding((LinearLayout) rootView,
          llChildContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
