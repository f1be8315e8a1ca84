/*
 * Binds the maintenance scene group layout: a LinearLayout root with six required descendants, one
 * of them a SelectPayMethodFloatComponent, and the root itself exposed as orderConfirmMatchParent.
 * bind looks up each id in a fixed order and stops at the first missing one, throwing
 * NullPointerException with its resource name. The two inflate overloads create the view and then
 * call bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.Activity.OrderSubmit.maintenance.component.SelectPayMethodFloatComponent;
import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmMaintenanceSceneGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytFatigue;

  @NonNull
  public final LinearLayout lytRnView;

  @NonNull
  public final NoticeLayoutTextView noticeText;

  @NonNull
  public final NestedScrollView orderConfirmGroupScroll;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout orderConfirmMatchParent;

  /**
   * bind only casts to this type, so the view under this id must be a
   * SelectPayMethodFloatComponent or a subclass, or the cast throws ClassCastException.
   */
  @NonNull
  public final SelectPayMethodFloatComponent orderConfirmSelectPayMethodGroup;

  @NonNull
  public final TextView txtFatigue;

  private OrderConfirmMaintenanceSceneGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytFatigue, @NonNull LinearLayout lytRnView,
      @NonNull NoticeLayoutTextView noticeText, @NonNull NestedScrollView orderConfirmGroupScroll,
      @NonNull LinearLayout orderConfirmMatchParent,
      @NonNull SelectPayMethodFloatComponent orderConfirmSelectPayMethodGroup,
      @NonNull TextView txtFatigue) {
    this.rootView = rootView;
    this.lytFatigue = lytFatigue;
    this.lytRnView = lytRnView;
    this.noticeText = noticeText;
    this.orderConfirmGroupScroll = orderConfirmGroupScroll;
    this.orderConfirmMatchParent = orderConfirmMatchParent;
    this.orderConfirmSelectPayMethodGroup = orderConfirmSelectPayMethodGroup;
    this.txtFatigue = txtFatigue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmMaintenanceSceneGroupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if lyt_fatigue and lytRnView exist but notice_text is missing, id is
    // R.id.notice_text at the break, and the scroll, pay-method and txt_fatigue lookups never run.
    missingId: {
      id = R.id.lyt_fatigue;
      LinearLayout lytFatigue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytFatigue == null) {
        break missingId;
      }

      id = R.id.lytRnView;
      LinearLayout lytRnView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytRnView == null) {
        break missingId;
      }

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

      // Placed between lookups but leaves id untouched. For a root that is not a LinearLayout, the
      // ClassCastException happens here, before the pay-method and txt_fatigue lookups. Otherwise
      // the cast at the return yields this same object.
      LinearLayout orderConfirmMatchParent = (LinearLayout) rootView;

      id = R.id.order_confirm_select_pay_method_group;
      SelectPayMethodFloatComponent orderConfirmSelectPayMethodGroup =
          (SelectPayMethodFloatComponent) ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmSelectPayMethodGroup == null) {
        break missingId;
      }

      id = R.id.txt_fatigue;
      TextView txtFatigue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFatigue == null) {
        break missingId;
      }

      return new OrderConfirmMaintenanceSceneGroupBinding((LinearLayout) rootView, lytFatigue,
          lytRnView, noticeText, orderConfirmGroupScroll, orderConfirmMatchParent,
          orderConfirmSelectPayMethodGroup, txtFatigue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderConfirmMaintenanceSceneGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are created for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmMaintenanceSceneGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the scene group's own LinearLayout root; when
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.order_confirm_maintenance_scene_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
