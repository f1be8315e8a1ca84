/*
 * Binds the product_change_item layout, holding twenty-two child views (name, picture, several
 * price displays, tag and gift areas, live and video indicators, an animation view and a bottom
 * notice) under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * resolves each id in a fixed order and either builds the binding with all twenty-two views or
 * throws on the first missing one. There is no partial binding, so a caller holding an instance
 * can use every field without null checks.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.widget.TagAndContentLayout;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class ProductChangeItemBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaintenanceBottomNoticeView bottomNoticeView;

  @NonNull
  public final TextView change;

  @NonNull
  public final TuhuRegularTextView changeLinePrice;

  @NonNull
  public final TuhuRegularTextView changePrice;

  @NonNull
  public final ImageView changeProdutePic;

  @NonNull
  public final TextView changgeProduteName;

  @NonNull
  public final TagAndContentLayout engineOilCertification;

  @NonNull
  public final FrameLayout flProductPic;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llBrandauthorized;

  @NonNull
  public final LinearLayout llChangeBeforePrice;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvActivityPrice;

  @NonNull
  public final THDesignPriceTextView tvChangeBeforePrice;

  @NonNull
  public final BlackCardTextView tvMemberPlusPrice;

  @NonNull
  public final TextView tvNoUseCoupon;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvViscosity;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ProductChangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaintenanceBottomNoticeView bottomNoticeView, @NonNull TextView change,
      @NonNull TuhuRegularTextView changeLinePrice, @NonNull TuhuRegularTextView changePrice,
      @NonNull ImageView changeProdutePic, @NonNull TextView changgeProduteName,
      @NonNull TagAndContentLayout engineOilCertification, @NonNull FrameLayout flProductPic,
      @NonNull LinearLayout giftLayout, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llBrandauthorized, @NonNull LinearLayout llChangeBeforePrice,
      @NonNull LinearLayout llLive, @NonNull LottieAnimationView lottieAnimView,
      @NonNull LinearLayout priceLayout, @NonNull LinearLayout tagLayout,
      @NonNull TextView tvActivityPrice,
      @NonNull THDesignPriceTextView tvChangeBeforePrice,
      @NonNull BlackCardTextView tvMemberPlusPrice, @NonNull TextView tvNoUseCoupon,
      @NonNull TextView tvProductDesc, @NonNull TextView tvViscosity) {
    this.rootView = rootView;
    this.bottomNoticeView = bottomNoticeView;
    this.change = change;
    this.changeLinePrice = changeLinePrice;
    this.changePrice = changePrice;
    this.changeProdutePic = changeProdutePic;
    this.changgeProduteName = changgeProduteName;
    this.engineOilCertification = engineOilCertification;
    this.flProductPic = flProductPic;
    this.giftLayout = giftLayout;
    this.ivVideo = ivVideo;
    this.llBrandauthorized = llBrandauthorized;
    this.llChangeBeforePrice = llChangeBeforePrice;
    this.llLive = llLive;
    this.lottieAnimView = lottieAnimView;
    this.priceLayout = priceLayout;
    this.tagLayout = tagLayout;
    this.tvActivityPrice = tvActivityPrice;
    this.tvChangeBeforePrice = tvChangeBeforePrice;
    this.tvMemberPlusPrice = tvMemberPlusPrice;
    this.tvNoUseCoupon = tvNoUseCoupon;
    this.tvProductDesc = tvProductDesc;
    this.tvViscosity = tvViscosity;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by the explicit addView
    // instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_change_item, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, keeping the layout params the
      // inflater built from that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has all twenty-two ids under a LinearLayout root, not only one
   * produced by inflate.
   */
  @NonNull
  public static ProductChangeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomNoticeView;
      // The generic lookup is assigned straight to the declared custom type; if the layout's
      // element with this id is a different class, a ClassCastException is thrown here rather than
      // the missing-view error.
      MaintenanceBottomNoticeView bottomNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNoticeView == null) {
        break missingId;
      }

      id = R.id.change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change_line_price;
      TuhuRegularTextView changeLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (changeLinePrice == null) {
        break missingId;
      }

      id = R.id.change_price;
      TuhuRegularTextView changePrice = ViewBindings.findChildViewById(rootView, id);
      if (changePrice == null) {
        break missingId;
      }

      id = R.id.change_produte_pic;
      ImageView changeProdutePic = ViewBindings.findChildViewById(rootView, id);
      if (changeProdutePic == null) {
        break missingId;
      }

      id = R.id.changge_produte_name;
      TextView changgeProduteName = ViewBindings.findChildViewById(rootView, id);
      if (changgeProduteName == null) {
        break missingId;
      }

      // Only the first absent id is reported, so a layout missing both engineOilCertification and
      // gift_layout names engineOilCertification and never reaches the later check.
      id = R.id.engineOilCertification;
      TagAndContentLayout engineOilCertification = ViewBindings.findChildViewById(rootView, id);
      if (engineOilCertification == null) {
        break missingId;
      }

      id = R.id.fl_product_pic;
      FrameLayout flProductPic = ViewBindings.findChildViewById(rootView, id);
      if (flProductPic == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_brandauthorized;
      LinearLayout llBrandauthorized = ViewBindings.findChildViewById(rootView, id);
      if (llBrandauthorized == null) {
        break missingId;
      }

      // This container and tv_change_before_price further down are separate required lookups; the
      // layout must contain both.
      id = R.id.ll_change_before_price;
      LinearLayout llChangeBeforePrice = ViewBindings.findChildViewById(rootView, id);
      if (llChangeBeforePrice == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      // The animation view is only looked up here; nothing in this binding starts or configures
      // it.
      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_price;
      TextView tvActivityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPrice == null) {
        break missingId;
      }

      id = R.id.tv_change_before_price;
      // This and tv_member_plus_price bind two different price view types, and each needs the
      // matching class in the layout, since the cast happens on assignment.
      THDesignPriceTextView tvChangeBeforePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBeforePrice == null) {
        break missingId;
      }

      id = R.id.tv_member_plus_price;
      BlackCardTextView tvMemberPlusPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPlusPrice == null) {
        break missingId;
      }

      id = R.id.tv_no_use_coupon;
      TextView tvNoUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUseCoupon == null) {
        break missingId;
      }

      // The id is spelled tv_productDesc while the field is tvProductDesc; a failure here reports
      // the id spelling.
      id = R.id.tv_productDesc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-two children were found.
      id = R.id.tv_viscosity;
      TextView tvViscosity = ViewBindings.findChildViewById(rootView, id);
      if (tvViscosity == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; many arguments share a type
      // such as TextView or LinearLayout, so a swap would still compile and bind the wrong view to
      // a field.
      return new ProductChangeItemBinding((LinearLayout) rootView, bottomNoticeView, change,
          changeLinePrice, changePrice, changeProdutePic, changgeProduteName, engineOilCertification,
          flProductPic, giftLayout, ivVideo, llBrandauthorized, llChangeBeforePrice, llLive,
          lottieAnimView, priceLayout, tagLayout, tvActivityPrice, tvChangeBeforePrice,
          tvMemberPlusPrice, tvNoUseCoupon, tvProductDesc, tvViscosity);
    }
    // Reached only through break; getResourceName turns the stored int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
