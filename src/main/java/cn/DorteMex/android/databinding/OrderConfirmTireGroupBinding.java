/*
 * Binds the order_confirm_tire_group layout, whose root must be a LinearLayout, to its two views.
 * The inflate overloads create the layout, optionally add it to a parent, and pass the new root to
 * bind, which looks up both views and casts the root.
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
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.widget.YDistanceNestedScrollView;

public final class OrderConfirmTireGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeLayoutTextView noticeText;

  @NonNull
  public final YDistanceNestedScrollView orderConfirmGroupScroll;

  private OrderConfirmTireGroupBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeLayoutTextView noticeText,
      @NonNull YDistanceNestedScrollView orderConfirmGroupScroll) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.orderConfirmGroupScroll = orderConfirmGroupScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmTireGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the created root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmTireGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.order_confirm_tire_group, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmTireGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noticeText;
      NoticeLayoutTextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.order_confirm_group_scroll;
      YDistanceNestedScrollView orderConfirmGroupScroll = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmGroupScroll == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new OrderConfirmTireGroupBinding((LinearLayout) rootView, noticeText,
          orderConfirmGroupScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
