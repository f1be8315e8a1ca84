/*
 * Holds typed references to the fee description, fee amount and circle view of the
 * item_dialog_order_confirm_service_fee layout, whose root is a RelativeLayout. The inflate
 * overloads inflate the layout and hand its root to bind. bind searches for tv_fee_desc,
 * tv_item_fee_money and view_circle in that order and stops at the first absent one, throwing with
 * that resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDialogOrderConfirmServiceFeeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFeeDesc;

  @NonNull
  public final TuhuMediumTextView tvItemFeeMoney;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View viewCircle;

  private ItemDialogOrderConfirmServiceFeeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFeeDesc, @NonNull TuhuMediumTextView tvItemFeeMoney,
      @NonNull View viewCircle) {
    this.rootView = rootView;
    this.tvFeeDesc = tvFeeDesc;
    this.tvItemFeeMoney = tvItemFeeMoney;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOrderConfirmServiceFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOrderConfirmServiceFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The explicit addView below needs a non-null parent when
    // attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_order_confirm_service_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOrderConfirmServiceFeeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each of the three searches updates id first. If, for example, tv_item_fee_money is missing,
    // the exception names it, and view_circle is not searched.
    missingId: {
      id = R.id.tv_fee_desc;
      TextView tvFeeDesc = ViewBindings.findChildViewById(rootView, R.id.tv_fee_desc);
      if (tvFeeDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_fee_money;
      TuhuMediumTextView tvItemFeeMoney = ViewBindings.findChildViewById(rootView, R.id.tv_item_fee_money);
      if (tvItemFeeMoney == null) {
        break missingId;
      }

      id = R.id.view_circle;
      View viewCircle = ViewBindings.findChildViewById(rootView, R.id.view_circle);
      if (viewCircle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, after all
      // three children were found.
      return new ItemDialogOrderConfirmServiceFeeBinding((RelativeLayout) rootView, tvFeeDesc,
          tvItemFeeMoney, viewCircle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
