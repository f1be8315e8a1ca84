/*
 * Binds the list item layout, whose root is a LinearLayout, and exposes its required views as
 * typed, non-null fields. The inflate overloads inflate the layout without attaching through the
 * inflater, add it to the parent when asked, and hand it to bind. bind looks up each child id in a
 * fixed order, returns a binding once all are found, and otherwise throws naming the first id it
 * could not find. The root is cast rather than looked up and is exposed both by getRoot and as
 * llGuessYourLike.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once in the private constructor, which only bind calls after every
 * lookup has succeeded.
 */
public final class GuessYourLikeItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flCouponInfo;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * The root LinearLayout itself, not a child; it is the same instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout llGuessYourLike;

  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final TuhuBoldTextView tvProductText;

  @NonNull
  public final TuhuMediumTextView tvStorageBatteryPrice;

  private GuessYourLikeItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flCouponInfo, @NonNull ImageView imgBanner,
      @NonNull ImageView imgPriceTopArrow, @NonNull ImageView ivProductImage,
      @NonNull LinearLayout llGuessYourLike, @NonNull RelativeLayout llPrice,
      @NonNull RelativeLayout rlPriceTopDesc, @NonNull TextView tvPriceTopDesc,
      @NonNull TuhuBoldTextView tvProductText, @NonNull TuhuMediumTextView tvStorageBatteryPrice) {
    this.rootView = rootView;
    this.flCouponInfo = flCouponInfo;
    this.imgBanner = imgBanner;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.ivProductImage = ivProductImage;
    this.llGuessYourLike = llGuessYourLike;
    this.llPrice = llPrice;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvProductText = tvProductText;
    this.tvStorageBatteryPrice = tvStorageBatteryPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessYourLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; the view is added with parent.addView
   * after inflating, and bind can still throw after that add.
   */
  @NonNull
  public static GuessYourLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guess_your_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessYourLikeItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so on a break it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.fl_coupon_info;
      FlowLayout flCouponInfo = ViewBindings.findChildViewById(rootView, id);
      // On a null result the break skips every remaining lookup and the return, and control goes
      // straight to the exception.
      if (flCouponInfo == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here after the four lookups above have succeeded.
      LinearLayout llGuessYourLike = (LinearLayout) rootView;

      id = R.id.ll_price;
      RelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_text;
      TuhuBoldTextView tvProductText = ViewBindings.findChildViewById(rootView, id);
      if (tvProductText == null) {
        break missingId;
      }

      id = R.id.tv_storage_battery_price;
      TuhuMediumTextView tvStorageBatteryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageBatteryPrice == null) {
        break missingId;
      }

      // Only reached when all nine child lookups succeeded; the root appears twice, as rootView
      // and as llGuessYourLike.
      return new GuessYourLikeItemBinding((LinearLayout) rootView, flCouponInfo, imgBanner,
          imgPriceTopArrow, ivProductImage, llGuessYourLike, llPrice, rlPriceTopDesc, tvPriceTopDesc,
          tvProductText, tvStorageBatteryPrice);
    }
    // For example, if tv_price_top_desc is absent but the ids before it are present, id holds
    // R.id.tv_price_top_desc and its full package:type/entry name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
