/*
 * Wraps the views of the include_activity_car_goods_details_header_top layout in typed fields so
 * callers can reach them without looking them up again. Both inflate methods end in bind, and a
 * caller that already holds an inflated root can call bind directly. bind looks up nine child
 * views by id in a fixed order and builds the binding only when all of them are found. The first
 * missing view stops the lookup and raises a NullPointerException that names its resource. The
 * root must be a RelativeLayout, because bind casts it to that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is bind, after all nine views have been checked.
 */
public final class IncludeActivityCarGoodsDetailsHeaderTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is com.core.android.widget.iconfont.IconFontTextView, a different class from
   * tvShareFirst's cn.DorteMex.view.textview.IconFontTextView, which is why tvShareFirst is
   * written with its full name.
   */
  @NonNull
  public final IconFontTextView imageViewCartTop2;

  @NonNull
  public final LottieAnimationView imgInviteShareFirst;

  @NonNull
  public final ImageView ivCarProduceCartBadgeViewTop2;

  @NonNull
  public final LinearLayout llTitleShareScrolled;

  @NonNull
  public final RelativeLayout rlCarProduceCart3;

  @NonNull
  public final RelativeLayout rlTitleBackScrolled;

  @NonNull
  public final RelativeLayout rlTitleCar2;

  @NonNull
  public final RelativeLayout rlTitleMoreScrolled;

  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView tvShareFirst;

  /**
   * Callers never reach this constructor directly, so no argument it receives can be null.
   */
  private IncludeActivityCarGoodsDetailsHeaderTopBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView imageViewCartTop2, @NonNull LottieAnimationView imgInviteShareFirst,
      @NonNull ImageView ivCarProduceCartBadgeViewTop2, @NonNull LinearLayout llTitleShareScrolled,
      @NonNull RelativeLayout rlCarProduceCart3, @NonNull RelativeLayout rlTitleBackScrolled,
      @NonNull RelativeLayout rlTitleCar2, @NonNull RelativeLayout rlTitleMoreScrolled,
      @NonNull cn.DorteMex.view.textview.IconFontTextView tvShareFirst) {
    this.rootView = rootView;
    this.imageViewCartTop2 = imageViewCartTop2;
    this.imgInviteShareFirst = imgInviteShareFirst;
    this.ivCarProduceCartBadgeViewTop2 = ivCarProduceCartBadgeViewTop2;
    this.llTitleShareScrolled = llTitleShareScrolled;
    this.rlCarProduceCart3 = rlCarProduceCart3;
    this.rlTitleBackScrolled = rlTitleBackScrolled;
    this.rlTitleCar2 = rlTitleCar2;
    this.rlTitleMoreScrolled = rlTitleMoreScrolled;
    this.tvShareFirst = tvShareFirst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root is detached and has no
    // layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it, and adding
    // to the parent is left to the line below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.include_activity_car_goods_details_header_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup fails the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static IncludeActivityCarGoodsDetailsHeaderTopBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order of lookups decides which id is reported. If imageView_cart_top2 and tv_share_first
    // are both absent, only imageView_cart_top2 appears in the message.
    missingId: {
      id = R.id.imageView_cart_top2;
      IconFontTextView imageViewCartTop2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCartTop2 == null) {
        break missingId;
      }

      id = R.id.img_invite_share_first;
      LottieAnimationView imgInviteShareFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgInviteShareFirst == null) {
        break missingId;
      }

      id = R.id.iv_car_produce_cart_badge_view_top2;
      ImageView ivCarProduceCartBadgeViewTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCarProduceCartBadgeViewTop2 == null) {
        break missingId;
      }

      id = R.id.ll_title_share_scrolled;
      LinearLayout llTitleShareScrolled = ViewBindings.findChildViewById(rootView, id);
      if (llTitleShareScrolled == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_cart3;
      RelativeLayout rlCarProduceCart3 = ViewBindings.findChildViewById(rootView, id);
      if (rlCarProduceCart3 == null) {
        break missingId;
      }

      id = R.id.rl_title_back_scrolled;
      RelativeLayout rlTitleBackScrolled = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBackScrolled == null) {
        break missingId;
      }

      id = R.id.rl_title_car2;
      RelativeLayout rlTitleCar2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleCar2 == null) {
        break missingId;
      }

      id = R.id.rl_title_more_scrolled;
      RelativeLayout rlTitleMoreScrolled = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleMoreScrolled == null) {
        break missingId;
      }

      id = R.id.tv_share_first;
      cn.DorteMex.view.textview.IconFontTextView tvShareFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFirst == null) {
        break missingId;
      }

      // The cast is reached only after all nine lookups succeed. A root of any other type fails
      // here with a ClassCastException instead of the missing-view error.
      return new IncludeActivityCarGoodsDetailsHeaderTopBinding((RelativeLayout) rootView,
          imageViewCartTop2, imgInviteShareFirst, ivCarProduceCartBadgeViewTop2, llTitleShareScrolled,
          rlCarProduceCart3, rlTitleBackScrolled, rlTitleCar2, rlTitleMoreScrolled, tvShareFirst);
    }
    // id still holds the value assigned just before the failing break, and getResourceName turns
    // that int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
