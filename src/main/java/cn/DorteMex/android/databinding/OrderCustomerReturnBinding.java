/*
 * Binds the order_customer_return layout, exposing seven children: a FrameLayout, two
 * RelativeLayouts, two TextViews and two plain Views, each paired by name with a complaint list or
 * a refund list. inflate builds the tree and passes its root to bind. bind finds each child by ID
 * in a fixed order, builds the binding only when all seven are present, and otherwise throws
 * naming the first missing ID. The root must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class OrderCustomerReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout rlytCompalintList;

  @NonNull
  public final RelativeLayout rlytRefundList;

  @NonNull
  public final TextView textCompalintList;

  @NonNull
  public final TextView textRefundList;

  /**
   * Typed as plain View, so any widget class with this ID satisfies the lookup, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View viewCompalintList;

  @NonNull
  public final View viewRefundList;

  /**
   * Private, so bind is the only path in and every argument has passed a null check first.
   */
  private OrderCustomerReturnBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout rlytCompalintList,
      @NonNull RelativeLayout rlytRefundList, @NonNull TextView textCompalintList,
      @NonNull TextView textRefundList, @NonNull View viewCompalintList,
      @NonNull View viewRefundList) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rlytCompalintList = rlytCompalintList;
    this.rlytRefundList = rlytRefundList;
    this.textCompalintList = textCompalintList;
    this.textRefundList = textRefundList;
    this.viewCompalintList = viewCompalintList;
    this.viewRefundList = viewRefundList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCustomerReturnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCustomerReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params; attaching is done below
    // only if requested.
    View root = inflater.inflate(R.layout.order_customer_return, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCustomerReturnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rlyt_compalint_list;
      RelativeLayout rlytCompalintList = ViewBindings.findChildViewById(rootView, id);
      if (rlytCompalintList == null) {
        break missingId;
      }

      id = R.id.rlyt_refund_list;
      RelativeLayout rlytRefundList = ViewBindings.findChildViewById(rootView, id);
      if (rlytRefundList == null) {
        break missingId;
      }

      id = R.id.text_compalint_list;
      TextView textCompalintList = ViewBindings.findChildViewById(rootView, id);
      if (textCompalintList == null) {
        break missingId;
      }

      id = R.id.text_refund_list;
      TextView textRefundList = ViewBindings.findChildViewById(rootView, id);
      if (textRefundList == null) {
        break missingId;
      }

      id = R.id.view_compalint_list;
      // Requesting a plain View means this lookup and the next can fail only when the ID is
      // absent, never from a class mismatch.
      View viewCompalintList = ViewBindings.findChildViewById(rootView, id);
      if (viewCompalintList == null) {
        break missingId;
      }

      id = R.id.view_refund_list;
      View viewRefundList = ViewBindings.findChildViewById(rootView, id);
      if (viewRefundList == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new OrderCustomerReturnBinding((LinearLayout) rootView, frameLayout,
          rlytCompalintList, rlytRefundList, textCompalintList, textRefundList, viewCompalintList,
          viewRefundList);
    }
    // Turns the failing ID into its resource name, e.g. one ending in id/rlyt_refund_list when
    // that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
