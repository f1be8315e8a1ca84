/*
 * Binds the car_product_detail_maint_promotion layout, whose root is a LinearLayout, to one object
 * that holds a final reference to each required child view. Callers either go through inflate,
 * which inflates the layout and then hands the root to bind, or pass an already inflated root
 * straight to bind. bind looks up each child id in turn and calls the private constructor only
 * after every lookup has found a view. The first id with no matching view ends the lookups and
 * raises a NullPointerException that names that resource, so a returned binding never holds a null
 * field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 保养活动优惠标签布局
 */
public final class CarProductDetailMaintPromotionBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it, and llRoot refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flProductTags;

  @NonNull
  public final IconFontTextView iftGetCoupon;

  @NonNull
  public final LinearLayout llCouponLook;

  /**
   * Held as a RelativeLayout, so the layout must declare a RelativeLayout under this id or the
   * cast in bind fails.
   */
  @NonNull
  public final RelativeLayout llMemberActive;

  @NonNull
  public final RelativeLayout llPromotionTitle;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlPromoteItem;

  @NonNull
  public final RecyclerView rvPromotion;

  /**
   * Held as an ImageView, not a TextView, so callers set a drawable on it rather than text.
   */
  @NonNull
  public final ImageView tvActiveBlackPrice;

  @NonNull
  public final IconFontTextView tvActiveClose;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final IconFontTextView tvGo;

  @NonNull
  public final THDesignTextView tvLookActive;

  @NonNull
  public final IconFontTextView tvMemberArrow;

  @NonNull
  public final TextView tvMemberTag;

  @NonNull
  public final TextView tvMemberValue;

  @NonNull
  public final TextView tvPromotion;

  /**
   * Private, so instances come only from bind, after all eighteen child lookups have succeeded.
   */
  private CarProductDetailMaintPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flProductTags, @NonNull IconFontTextView iftGetCoupon,
      @NonNull LinearLayout llCouponLook, @NonNull RelativeLayout llMemberActive,
      @NonNull RelativeLayout llPromotionTitle, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlPromoteItem,
      @NonNull RecyclerView rvPromotion, @NonNull ImageView tvActiveBlackPrice,
      @NonNull IconFontTextView tvActiveClose, @NonNull TextView tvBuyNow,
      @NonNull IconFontTextView tvGo, @NonNull THDesignTextView tvLookActive,
      @NonNull IconFontTextView tvMemberArrow, @NonNull TextView tvMemberTag,
      @NonNull TextView tvMemberValue, @NonNull TextView tvPromotion) {
    this.rootView = rootView;
    this.flProductTags = flProductTags;
    this.iftGetCoupon = iftGetCoupon;
    this.llCouponLook = llCouponLook;
    this.llMemberActive = llMemberActive;
    this.llPromotionTitle = llPromotionTitle;
    this.llRoot = llRoot;
    this.rlCoupon = rlCoupon;
    this.rlPromoteItem = rlPromoteItem;
    this.rvPromotion = rvPromotion;
    this.tvActiveBlackPrice = tvActiveBlackPrice;
    this.tvActiveClose = tvActiveClose;
    this.tvBuyNow = tvBuyNow;
    this.tvGo = tvGo;
    this.tvLookActive = tvLookActive;
    this.tvMemberArrow = tvMemberArrow;
    this.tvMemberTag = tvMemberTag;
    this.tvMemberValue = tvMemberValue;
    this.tvPromotion = tvPromotion;
  }

  /**
   * Returns the same LinearLayout as llRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a container until the
   * caller adds it to one.
   */
  @NonNull
  public static CarProductDetailMaintPromotionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CarProductDetailMaintPromotionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. The inflater
    // then returns the layout root rather than the parent, which bind needs, while parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.car_product_detail_maint_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast must match the view class declared in the layout; a mismatch throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static CarProductDetailMaintPromotionBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path below.
    missingId: {
      id = R.id.fl_product_tags;
      FlowLayout flProductTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProductTags == null) {
        break missingId;
      }

      id = R.id.ift_get_coupon;
      IconFontTextView iftGetCoupon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftGetCoupon == null) {
        break missingId;
      }

      id = R.id.ll_coupon_look;
      LinearLayout llCouponLook = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCouponLook == null) {
        break missingId;
      }

      id = R.id.ll_member_active;
      RelativeLayout llMemberActive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMemberActive == null) {
        break missingId;
      }

      id = R.id.ll_promotion_title;
      RelativeLayout llPromotionTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPromotionTitle == null) {
        break missingId;
      }

      // Needs no lookup and sets no id; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_promote_item;
      RelativeLayout rlPromoteItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPromoteItem == null) {
        break missingId;
      }

      id = R.id.rv_promotion;
      RecyclerView rvPromotion = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_active_black_price;
      ImageView tvActiveBlackPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBlackPrice == null) {
        break missingId;
      }

      id = R.id.tv_active_close;
      IconFontTextView tvActiveClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActiveClose == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_go;
      IconFontTextView tvGo = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_look_active;
      THDesignTextView tvLookActive = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLookActive == null) {
        break missingId;
      }

      id = R.id.tv_member_arrow;
      IconFontTextView tvMemberArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberArrow == null) {
        break missingId;
      }

      id = R.id.tv_member_tag;
      TextView tvMemberTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTag == null) {
        break missingId;
      }

      id = R.id.tv_member_value;
      TextView tvMemberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberValue == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView tvPromotion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as llRoot.
      return new CarProductDetailMaintPromotionBinding((LinearLayout) rootView, flProductTags,
          iftGetCoupon, llCouponLook, llMemberActive, llPromotionTitle, llRoot, rlCoupon,
          rlPromoteItem, rvPromotion, tvActiveBlackPrice, tvActiveClose, tvBuyNow, tvGo,
          tvLookActive, tvMemberArrow, tvMemberTag, tvMemberValue, tvPromotion);
    }
    // Example: if fl_product_tags is found but ift_get_coupon is not, id still holds
    // R.id.ift_get_coupon, and that resource's full name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
