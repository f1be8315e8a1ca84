/*
 * Binds the car_product_detail_promotion layout, which has a LinearLayout root, to one object with
 * a final field for each required child view. inflate inflates the layout, optionally adds it to a
 * parent, and always finishes by calling bind. bind can also take a root the caller inflated. bind
 * finds the twelve children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names its resource. A returned instance therefore has every field
 * non-null, and llRoot is the same object as the root.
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

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 优惠活动布局
 */
public final class CarProductDetailPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a RelativeLayout; a different view class under this id makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout llMemberActive;

  @NonNull
  public final LinearLayout llPromoteItem;

  @NonNull
  public final RelativeLayout llPromotionTitle;

  /**
   * Set from the root view itself, not found by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvPromotion;

  /**
   * Held as an ImageView, so content is set as an image and not as text.
   */
  @NonNull
  public final ImageView tvActiveBlackPrice;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final IconFontTextView tvGo;

  @NonNull
  public final IconFontTextView tvMemberArrow;

  @NonNull
  public final TextView tvMemberTag;

  @NonNull
  public final TextView tvMemberValue;

  @NonNull
  public final TextView tvPromotion;

  /**
   * Private; bind is the only caller, so each instance has passed every lookup.
   */
  private CarProductDetailPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llMemberActive, @NonNull LinearLayout llPromoteItem,
      @NonNull RelativeLayout llPromotionTitle, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvPromotion, @NonNull ImageView tvActiveBlackPrice,
      @NonNull TextView tvBuyNow, @NonNull IconFontTextView tvGo,
      @NonNull IconFontTextView tvMemberArrow, @NonNull TextView tvMemberTag,
      @NonNull TextView tvMemberValue, @NonNull TextView tvPromotion) {
    this.rootView = rootView;
    this.llMemberActive = llMemberActive;
    this.llPromoteItem = llPromoteItem;
    this.llPromotionTitle = llPromotionTitle;
    this.llRoot = llRoot;
    this.rvPromotion = rvPromotion;
    this.tvActiveBlackPrice = tvActiveBlackPrice;
    this.tvBuyNow = tvBuyNow;
    this.tvGo = tvGo;
    this.tvMemberArrow = tvMemberArrow;
    this.tvMemberTag = tvMemberTag;
    this.tvMemberValue = tvMemberValue;
    this.tvPromotion = tvPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to add the root to a container.
   */
  @NonNull
  public static CarProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws a NullPointerException at parent.addView.
   */
  @NonNull
  public static CarProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the layout root instead of the parent; the
    // manual addView below attaches it when the caller asks.
    View root = inflater.inflate(R.layout.car_product_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductDetailPromotionBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which id failed.
    int id;
    // A break from this labeled block skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.ll_member_active;
      RelativeLayout llMemberActive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMemberActive == null) {
        break missingId;
      }

      id = R.id.ll_promote_item;
      LinearLayout llPromoteItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPromoteItem == null) {
        break missingId;
      }

      id = R.id.ll_promotion_title;
      RelativeLayout llPromotionTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPromotionTitle == null) {
        break missingId;
      }

      // No id is recorded for this step; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      return new CarProductDetailPromotionBinding((LinearLayout) rootView, llMemberActive,
          llPromoteItem, llPromotionTitle, llRoot, rvPromotion, tvActiveBlackPrice, tvBuyNow, tvGo,
          tvMemberArrow, tvMemberTag, tvMemberValue, tvPromotion);
    }
    // id holds the last id tried. Example: if ll_member_active is found but ll_promote_item is
    // not, the message names ll_promote_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
