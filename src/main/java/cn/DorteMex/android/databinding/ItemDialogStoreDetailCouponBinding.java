/*
 * Holds typed references to the six child views of the item_dialog_store_detail_coupon layout,
 * which has a LinearLayout at its root. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the six children in a fixed order and throws a NullPointerException
 * naming the first that cannot be found, so at most one missing view is reported per call. The
 * fields are public and final, and are set once in the private constructor that only bind calls.
 * As a result, every binding instance has all six references non-null.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDialogStoreDetailCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a RelativeLayout, so the view with this ID in the layout must be one. Otherwise
   * the generic lookup's assignment fails with ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout itvItemDialogStoreDetailCouponBg;

  /**
   * The IconFontTextView type here comes from the cn.DorteMex.view.textview package imported
   * above, not from any other package.
   */
  @NonNull
  public final IconFontTextView itvItemDialogStoreDetailCouponIcon;

  @NonNull
  public final TextView tvItemDialogStoreDetailCouponDescription;

  @NonNull
  public final TextView tvItemDialogStoreDetailCouponDiscount;

  @NonNull
  public final TextView tvItemDialogStoreDetailCouponEndTime;

  @NonNull
  public final TextView tvItemDialogStoreDetailCouponMinMoney;

  private ItemDialogStoreDetailCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itvItemDialogStoreDetailCouponBg,
      @NonNull IconFontTextView itvItemDialogStoreDetailCouponIcon,
      @NonNull TextView tvItemDialogStoreDetailCouponDescription,
      @NonNull TextView tvItemDialogStoreDetailCouponDiscount,
      @NonNull TextView tvItemDialogStoreDetailCouponEndTime,
      @NonNull TextView tvItemDialogStoreDetailCouponMinMoney) {
    this.rootView = rootView;
    this.itvItemDialogStoreDetailCouponBg = itvItemDialogStoreDetailCouponBg;
    this.itvItemDialogStoreDetailCouponIcon = itvItemDialogStoreDetailCouponIcon;
    this.tvItemDialogStoreDetailCouponDescription = tvItemDialogStoreDetailCouponDescription;
    this.tvItemDialogStoreDetailCouponDiscount = tvItemDialogStoreDetailCouponDiscount;
    this.tvItemDialogStoreDetailCouponEndTime = tvItemDialogStoreDetailCouponEndTime;
    this.tvItemDialogStoreDetailCouponMinMoney = tvItemDialogStoreDetailCouponMinMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStoreDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogStoreDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, addView below
    // attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_store_detail_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStoreDetailCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order background, icon, description, discount, end time, minimum amount.
    // For instance, if both description and end time are missing, the break after the description
    // search leaves id at that ID, and the later searches never run.
    missingId: {
      id = R.id.itv_item_dialog_store_detail_coupon_bg;
      RelativeLayout itvItemDialogStoreDetailCouponBg = ViewBindings.findChildViewById(rootView, R.id.itv_item_dialog_store_detail_coupon_bg);
      if (itvItemDialogStoreDetailCouponBg == null) {
        break missingId;
      }

      id = R.id.itv_item_dialog_store_detail_coupon_icon;
      IconFontTextView itvItemDialogStoreDetailCouponIcon = ViewBindings.findChildViewById(rootView, R.id.itv_item_dialog_store_detail_coupon_icon);
      if (itvItemDialogStoreDetailCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_description;
      TextView tvItemDialogStoreDetailCouponDescription = ViewBindings.findChildViewById(rootView, R.id.tv_item_dialog_store_detail_coupon_description);
      if (tvItemDialogStoreDetailCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_discount;
      TextView tvItemDialogStoreDetailCouponDiscount = ViewBindings.findChildViewById(rootView, R.id.tv_item_dialog_store_detail_coupon_discount);
      if (tvItemDialogStoreDetailCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_end_time;
      TextView tvItemDialogStoreDetailCouponEndTime = ViewBindings.findChildViewById(rootView, R.id.tv_item_dialog_store_detail_coupon_end_time);
      if (tvItemDialogStoreDetailCouponEndTime == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_minMoney;
      TextView tvItemDialogStoreDetailCouponMinMoney = ViewBindings.findChildViewById(rootView, R.id.tv_item_dialog_store_detail_coupon_minMoney);
      if (tvItemDialogStoreDetailCouponMinMoney == null) {
        break missingId;
      }

      // The root is cast without a check, so a non-LinearLayout root throws ClassCastException
      // only after all six lookups succeed.
      return new ItemDialogStoreDetailCouponBinding((LinearLayout) rootView,
          itvItemDialogStoreDetailCouponBg, itvItemDialogStoreDetailCouponIcon,
          tvItemDialogStoreDetailCouponDescription, tvItemDialogStoreDetailCouponDiscount,
          tvItemDialogStoreDetailCouponEndTime, tvItemDialogStoreDetailCouponMinMoney);
    }
    // getResourceName receives whichever ID was last assigned before the break, giving a readable
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
