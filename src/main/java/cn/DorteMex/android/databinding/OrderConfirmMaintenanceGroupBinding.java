/*
 * Binds the maintenance group layout by looking up a notice text view and a nested scroll view
 * beneath a LinearLayout root. The root itself is reused as orderConfirmMatchParent. Only those
 * two ids are checked, and bind reports the first missing one by resource name; both inflate
 * overloads route through bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmMaintenanceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoticeLayoutTextView noticeText;

  @NonNull
  public final NestedScrollView orderConfirmGroupScroll;

  /**
   * Same object as rootView and getRoot(), since bind assigns the root to it instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout orderConfirmMatchParent;

  private OrderConfirmMaintenanceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull NoticeLayoutTextView noticeText,
      @NonNull NestedScrollView orderConfirmGroupScroll,
      @NonNull LinearLayout orderConfirmMatchParent) {
    this.rootView = rootView;
    this.noticeText = noticeText;
    this.orderConfirmGroupScroll = orderConfirmGroupScroll;
    this.orderConfirmMatchParent = orderConfirmMatchParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmMaintenanceGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notice_text;
      NoticeLayoutTextView noticeText = (NoticeLayoutTextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.order_confirm_group_scroll;
      NestedScrollView orderConfirmGroupScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmGroupScroll == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only the children of the root
      // and would not match the root's own id. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout orderConfirmMatchParent = (LinearLayout) rootView;

      return new OrderConfirmMaintenanceGroupBinding((LinearLayout) rootView, noticeText,
          orderConfirmGroupScroll, orderConfirmMatchParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderConfirmMaintenanceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmMaintenanceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the group's own root, so bind sees the layout
    // rather than parent; attaching is left to addView below.
    View root = inflater.inflate(R.layout.order_confirm_maintenance_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
