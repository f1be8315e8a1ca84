/*
 * Binds a coupon item layout with a LinearLayout root, giving typed access to its background
 * container, an icon text view, four TextViews and a PriceTextView. inflate creates the tree and
 * hands it to bind. bind finds the seven children in a fixed order, stops at the first missing one
 * and names it in a NullPointerException. Only after all seven are found does the private
 * constructor store them, so every field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemDialogBeautyDetailCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a RelativeLayout. The generic lookup returns whatever view has this id, so the
   * layout must use this type there or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout itvItemDialogStoreDetailCouponBg;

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

  @NonNull
  public final PriceTextView tvItemDialogStoreDetailCouponPrice;

  /**
   * Private, so bind is the only place instances are made, and each argument has already been
   * checked for null there.
   */
  private ItemDialogBeautyDetailCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itvItemDialogStoreDetailCouponBg,
      @NonNull IconFontTextView itvItemDialogStoreDetailCouponIcon,
      @NonNull TextView tvItemDialogStoreDetailCouponDescription,
      @NonNull TextView tvItemDialogStoreDetailCouponDiscount,
      @NonNull TextView tvItemDialogStoreDetailCouponEndTime,
      @NonNull TextView tvItemDialogStoreDetailCouponMinMoney,
      @NonNull PriceTextView tvItemDialogStoreDetailCouponPrice) {
    this.rootView = rootView;
    this.itvItemDialogStoreDetailCouponBg = itvItemDialogStoreDetailCouponBg;
    this.itvItemDialogStoreDetailCouponIcon = itvItemDialogStoreDetailCouponIcon;
    this.tvItemDialogStoreDetailCouponDescription = tvItemDialogStoreDetailCouponDescription;
    this.tvItemDialogStoreDetailCouponDiscount = tvItemDialogStoreDetailCouponDiscount;
    this.tvItemDialogStoreDetailCouponEndTime = tvItemDialogStoreDetailCouponEndTime;
    this.tvItemDialogStoreDetailCouponMinMoney = tvItemDialogStoreDetailCouponMinMoney;
    this.tvItemDialogStoreDetailCouponPrice = tvItemDialogStoreDetailCouponPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBeautyDetailCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBeautyDetailCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so attaching happens only
    // in the addView below.
    View root = inflater.inflate(R.layout.item_dialog_beauty_detail_coupon, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBeautyDetailCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itv_item_dialog_store_detail_coupon_bg;
      RelativeLayout itvItemDialogStoreDetailCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (itvItemDialogStoreDetailCouponBg == null) {
        break missingId;
      }

      id = R.id.itv_item_dialog_store_detail_coupon_icon;
      IconFontTextView itvItemDialogStoreDetailCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (itvItemDialogStoreDetailCouponIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_description;
      TextView tvItemDialogStoreDetailCouponDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialogStoreDetailCouponDescription == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_discount;
      TextView tvItemDialogStoreDetailCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialogStoreDetailCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_end_time;
      TextView tvItemDialogStoreDetailCouponEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialogStoreDetailCouponEndTime == null) {
        break missingId;
      }

      // If the first five lookups succeed and this one fails, id stays at this resource and the
      // exception names it. The price lookup is then never attempted.
      id = R.id.tv_item_dialog_store_detail_coupon_minMoney;
      TextView tvItemDialogStoreDetailCouponMinMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialogStoreDetailCouponMinMoney == null) {
        break missingId;
      }

      id = R.id.tv_item_dialog_store_detail_coupon_price;
      PriceTextView tvItemDialogStoreDetailCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDialogStoreDetailCouponPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, and the root cast here
      // requires a LinearLayout.
      return new ItemDialogBeautyDetailCouponBinding((LinearLayout) rootView,
          itvItemDialogStoreDetailCouponBg, itvItemDialogStoreDetailCouponIcon,
          tvItemDialogStoreDetailCouponDescription, tvItemDialogStoreDetailCouponDiscount,
          tvItemDialogStoreDetailCouponEndTime, tvItemDialogStoreDetailCouponMinMoney,
          tvItemDialogStoreDetailCouponPrice);
    }
    // Runs only after a break. getResourceName converts the numeric id back to its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
