/*
 * Binds the views of the order_success_shop_resrve_new layout, whose root is a RelativeLayout.
 * Both inflate overloads end in bind. bind looks up four children by id and takes the fifth
 * reference, lytShopReserveParent, from the root itself. It throws naming the first required id it
 * cannot find.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class OrderSuccessShopResrveNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView btnOrderReceiver;

  @NonNull
  public final LinearLayout lytReceiveParent;

  /**
   * Refers to the same object as rootView, since bind passes the root cast to RelativeLayout for
   * both.
   */
  @NonNull
  public final RelativeLayout lytShopReserveParent;

  @NonNull
  public final TextView txtReceivHintMessage;

  @NonNull
  public final THDesignTextView txtReceiveHint;

  private OrderSuccessShopResrveNewBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView btnOrderReceiver, @NonNull LinearLayout lytReceiveParent,
      @NonNull RelativeLayout lytShopReserveParent, @NonNull TextView txtReceivHintMessage,
      @NonNull THDesignTextView txtReceiveHint) {
    this.rootView = rootView;
    this.btnOrderReceiver = btnOrderReceiver;
    this.lytReceiveParent = lytReceiveParent;
    this.lytShopReserveParent = lytShopReserveParent;
    this.txtReceivHintMessage = txtReceivHintMessage;
    this.txtReceiveHint = txtReceiveHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessShopResrveNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSuccessShopResrveNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is fixed to false so the returned view is the layout's root. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.order_success_shop_resrve_new, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSuccessShopResrveNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btn_order_receiver;
      THDesignTextView btnOrderReceiver = rootView.findViewById(id);
      if (btnOrderReceiver == null) {
        break missingId;
      }

      id = R.id.lyt_receive_parent;
      LinearLayout lytReceiveParent = rootView.findViewById(id);
      if (lytReceiveParent == null) {
        break missingId;
      }

      // No lookup is done for this field; the root itself is used. The cast runs before the last
      // two checks, so a root that is not a RelativeLayout throws ClassCastException even if later
      // ids are also missing.
      RelativeLayout lytShopReserveParent = (RelativeLayout) rootView;

      id = R.id.txt_receiv_hint_message;
      TextView txtReceivHintMessage = rootView.findViewById(id);
      if (txtReceivHintMessage == null) {
        break missingId;
      }

      id = R.id.txt_receive_hint;
      THDesignTextView txtReceiveHint = rootView.findViewById(id);
      if (txtReceiveHint == null) {
        break missingId;
      }

      // Casts the same root a second time for the rootView field, so getRoot and
      // lytShopReserveParent return one object.
      return new OrderSuccessShopResrveNewBinding((RelativeLayout) rootView, btnOrderReceiver,
          lytReceiveParent, lytShopReserveParent, txtReceivHintMessage, txtReceiveHint);
    }
    // Reached only after a break; the id still holds the lookup that returned null, such as
    // R.id.lyt_receive_parent when only the button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
