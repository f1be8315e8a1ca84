/*
 * Binds the order_confirm_maintenance_coupon_line layout to typed fields for an image, a
 * relative-layout tag, a countdown timer view, two text views and a button view. inflate() creates
 * the tree and calls bind(), which resolves each child by id in a fixed order. bind() throws a
 * NullPointerException naming the first id it cannot find. The group field is the root itself
 * rather than a looked-up child, so it never causes a failure and is always the same object
 * getRoot() returns.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmMaintenanceCouponLineBinding implements ViewBinding {
  /**
   * This is the view passed to bind(), cast to LinearLayout; the group field below refers to the
   * same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderMaintenanceCouponLineSkin;

  /**
   * Holds the same LinearLayout as rootView, so changes made through this field and through
   * getRoot() act on one view.
   */
  @NonNull
  public final LinearLayout llOrderMaintenanceCouponLineGroup;

  @NonNull
  public final RelativeLayout rlOrderMaintenanceCouponLineTag;

  /**
   * Typed as the project's countdown view, so a view of another class found under this id fails
   * the cast in bind().
   */
  @NonNull
  public final THDesignCountDownTimerView timeOrderMaintenanceCouponLine;

  @NonNull
  public final THDesignTextView tvOrderMaintenanceCouponLineDesc;

  @NonNull
  public final THDesignTextView tvOrderMaintenanceCouponLineName;

  @NonNull
  public final THDesignButtonView tvOrderMaintenanceCouponLineSubmit;

  /**
   * The constructor is private; bind() is its only caller and passes the root twice, once as
   * rootView and once as the group.
   */
  private OrderConfirmMaintenanceCouponLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOrderMaintenanceCouponLineSkin,
      @NonNull LinearLayout llOrderMaintenanceCouponLineGroup,
      @NonNull RelativeLayout rlOrderMaintenanceCouponLineTag,
      @NonNull THDesignCountDownTimerView timeOrderMaintenanceCouponLine,
      @NonNull THDesignTextView tvOrderMaintenanceCouponLineDesc,
      @NonNull THDesignTextView tvOrderMaintenanceCouponLineName,
      @NonNull THDesignButtonView tvOrderMaintenanceCouponLineSubmit) {
    this.rootView = rootView;
    this.ivOrderMaintenanceCouponLineSkin = ivOrderMaintenanceCouponLineSkin;
    this.llOrderMaintenanceCouponLineGroup = llOrderMaintenanceCouponLineGroup;
    this.rlOrderMaintenanceCouponLineTag = rlOrderMaintenanceCouponLineTag;
    this.timeOrderMaintenanceCouponLine = timeOrderMaintenanceCouponLine;
    this.tvOrderMaintenanceCouponLineDesc = tvOrderMaintenanceCouponLineDesc;
    this.tvOrderMaintenanceCouponLineName = tvOrderMaintenanceCouponLineName;
    this.tvOrderMaintenanceCouponLineSubmit = tvOrderMaintenanceCouponLineSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmMaintenanceCouponLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmMaintenanceCouponLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.order_confirm_maintenance_coupon_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmMaintenanceCouponLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      // The image view is looked up first, so if it is missing, its id is reported even when other
      // views are missing as well.
      id = R.id.iv_order_maintenance_coupon_line_skin;
      ImageView ivOrderMaintenanceCouponLineSkin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrderMaintenanceCouponLineSkin == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused as the group, so this step cannot fail, and id
      // is not changed before the next lookup overwrites it.
      LinearLayout llOrderMaintenanceCouponLineGroup = (LinearLayout) rootView;

      id = R.id.rl_order_maintenance_coupon_line_tag;
      RelativeLayout rlOrderMaintenanceCouponLineTag = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOrderMaintenanceCouponLineTag == null) {
        break missingId;
      }

      id = R.id.time_order_maintenance_coupon_line;
      // The cast has no type check, so a view found under this id but of another class throws
      // ClassCastException rather than the missing-view exception.
      THDesignCountDownTimerView timeOrderMaintenanceCouponLine = (THDesignCountDownTimerView) ViewBindings.findChildViewById(rootView, id);
      if (timeOrderMaintenanceCouponLine == null) {
        break missingId;
      }

      id = R.id.tv_order_maintenance_coupon_line_desc;
      THDesignTextView tvOrderMaintenanceCouponLineDesc = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMaintenanceCouponLineDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_maintenance_coupon_line_name;
      THDesignTextView tvOrderMaintenanceCouponLineName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMaintenanceCouponLineName == null) {
        break missingId;
      }

      id = R.id.tv_order_maintenance_coupon_line_submit;
      // The cast follows the declared field type THDesignButtonView, and a view of another class
      // under this id makes the cast fail.
      THDesignButtonView tvOrderMaintenanceCouponLineSubmit = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMaintenanceCouponLineSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; rootView is cast again here and is the same
      // object as the group argument.
      return new OrderConfirmMaintenanceCouponLineBinding((LinearLayout) rootView,
          ivOrderMaintenanceCouponLineSkin, llOrderMaintenanceCouponLineGroup,
          rlOrderMaintenanceCouponLineTag, timeOrderMaintenanceCouponLine,
          tvOrderMaintenanceCouponLineDesc, tvOrderMaintenanceCouponLineName,
          tvOrderMaintenanceCouponLineSubmit);
    }
    // Only a break reaches this point, and id still holds the value assigned just before the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
