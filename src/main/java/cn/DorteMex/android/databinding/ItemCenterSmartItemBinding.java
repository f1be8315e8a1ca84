/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and hand it to bind, and a caller can also pass an
 * existing tree to bind directly. bind looks up the child ids in a fixed order and returns a
 * binding only when every one is found; otherwise it throws, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortemex.kf.R;

import com.dortemex.splitview.AeView;

public final class ItemCenterSmartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AeView aeItem;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivTag;

  private ItemCenterSmartItemBinding(@NonNull ConstraintLayout rootView, @NonNull AeView aeItem,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivItem, @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.aeItem = aeItem;
    this.clItem = clItem;
    this.ivItem = ivItem;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterSmartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterSmartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent lets the inflater build the root's layout params from it, while false leaves
    // attaching to the check below.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_center_smart_item, parent, false);
    if (attachToRoot) {
      // attachToRoot true needs a non-null parent; the one-argument inflate only ever pairs null
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterSmartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ae_item;
      AeView aeItem = ViewBindings.findChildViewById(rootView, id);
      if (aeItem == null) {
        break missingId;
      }

      // The root itself serves as clItem. findChildViewById searches only below the root, so this
      // view is never looked up and can never be the missing one.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      return new ItemCenterSmartItemBinding((ConstraintLayout) rootView, aeItem, clItem, ivItem,
          ivTag);
    }
    // Reached only through a break, so id still holds the lookup that failed and getResourceName
    // turns it into a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
