/*
 * Binds the single named child, content_mask_top, of the orderinfo_success_item layout and keeps
 * its LinearLayout root. The inflate overloads inflate the layout and pass its root to bind, which
 * throws naming the id if the child is absent.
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

public final class OrderinfoSuccessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under content_mask_top is accepted.
   */
  @NonNull
  public final View contentMaskTop;

  private OrderinfoSuccessItemBinding(@NonNull LinearLayout rootView,
      @NonNull View contentMaskTop) {
    this.rootView = rootView;
    this.contentMaskTop = contentMaskTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderinfoSuccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderinfoSuccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is done separately so bind receives the
    // layout's root.
    View root = inflater.inflate(R.layout.orderinfo_success_item, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderinfoSuccessItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.content_mask_top;
      View contentMaskTop = rootView.findViewById(id);
      if (contentMaskTop == null) {
        break missingId;
      }

      // The cast happens after the lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new OrderinfoSuccessItemBinding((LinearLayout) rootView, contentMaskTop);
    }
    // With one lookup, the id here is always R.id.content_mask_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
