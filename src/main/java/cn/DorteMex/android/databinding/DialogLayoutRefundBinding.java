/*
 * Gives callers typed fields for the thirteen child views of the dialog_layout_refund layout, so
 * they need not look views up by ID. A caller either uses an inflate overload, which builds the
 * view tree and passes its root to bind, or calls bind on a tree that is already inflated. bind
 * finds the children in a fixed order and builds the object only when it finds all of them, so
 * every public field is non-null once an instance exists. The instance keeps no other state, and
 * getRoot returns the same LinearLayout that bind received.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutRefundBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout. It is not one of the looked-up children, and
   * getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnLeft;

  @NonNull
  public final THDesignButtonView btnRight;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final LinearLayout giftOrRewardCoupon;

  @NonNull
  public final LinearLayout lytKeepNum;

  @NonNull
  public final RelativeLayout reduceMoneyContainer;

  @NonNull
  public final THDesignTextView tvCouponName;

  @NonNull
  public final THDesignPriceLayoutView tvCouponPrice;

  @NonNull
  public final THDesignTextView tvMainTitle;

  @NonNull
  public final THDesignTextView tvReduceDescription;

  @NonNull
  public final THDesignTextView tvReduceMoney;

  @NonNull
  public final THDesignTextView tvSubtitle;

  /**
   * Private, so bind is the only way in, and bind passes only references that were checked for
   * null.
   */
  private DialogLayoutRefundBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnLeft, @NonNull THDesignButtonView btnRight,
      @NonNull LinearLayout buttonContainer, @NonNull LinearLayout couponContainer,
      @NonNull LinearLayout giftOrRewardCoupon, @NonNull LinearLayout lytKeepNum,
      @NonNull RelativeLayout reduceMoneyContainer, @NonNull THDesignTextView tvCouponName,
      @NonNull THDesignPriceLayoutView tvCouponPrice, @NonNull THDesignTextView tvMainTitle,
      @NonNull THDesignTextView tvReduceDescription, @NonNull THDesignTextView tvReduceMoney,
      @NonNull THDesignTextView tvSubtitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.buttonContainer = buttonContainer;
    this.couponContainer = couponContainer;
    this.giftOrRewardCoupon = giftOrRewardCoupon;
    this.lytKeepNum = lytKeepNum;
    this.reduceMoneyContainer = reduceMoneyContainer;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
    this.tvMainTitle = tvMainTitle;
    this.tvReduceDescription = tvReduceDescription;
    this.tvReduceMoney = tvReduceMoney;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root gets no layout params from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching happens separately below, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.dialog_layout_refund, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. With a null parent this
      // call fails before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRefundBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the ID that was being searched.
    missingId: {
      id = R.id.btn_left;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It returns null instead of throwing when nothing matches.
      THDesignButtonView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      THDesignButtonView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.coupon_container;
      LinearLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.gift_or_reward_coupon;
      LinearLayout giftOrRewardCoupon = ViewBindings.findChildViewById(rootView, id);
      if (giftOrRewardCoupon == null) {
        break missingId;
      }

      id = R.id.lyt_keep_num;
      LinearLayout lytKeepNum = ViewBindings.findChildViewById(rootView, id);
      if (lytKeepNum == null) {
        break missingId;
      }

      id = R.id.reduce_money_container;
      RelativeLayout reduceMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (reduceMoneyContainer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      THDesignTextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_price;
      // The result is assigned as the price layout type. A view with this ID of another type fails
      // here with ClassCastException rather than taking the missing-view path.
      THDesignPriceLayoutView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      THDesignTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_reduce_description;
      THDesignTextView tvReduceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceDescription == null) {
        break missingId;
      }

      id = R.id.tv_reduce_money;
      THDesignTextView tvReduceMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceMoney == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      THDesignTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogLayoutRefundBinding((LinearLayout) rootView, btnLeft, btnRight,
          buttonContainer, couponContainer, giftOrRewardCoupon, lytKeepNum, reduceMoneyContainer,
          tvCouponName, tvCouponPrice, tvMainTitle, tvReduceDescription, tvReduceMoney, tvSubtitle);
    }
    // Turns the numeric ID back into its full resource name. For example, if tv_subtitle is the
    // first view missing, id holds R.id.tv_subtitle and the message ends in ":id/tv_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so a caller never gets a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
