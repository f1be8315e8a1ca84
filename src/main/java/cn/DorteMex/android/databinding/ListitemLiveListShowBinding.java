/*
 * Binds the listitem_live_list_show layout. Its LinearLayout root has sixteen required children:
 * three ImageViews, a CircularImage, a LottieAnimationView, two CardViews, two RelativeLayouts and
 * seven TextViews. Callers inflate through either overload or pass an existing tree to bind, and
 * every route ends in bind. bind looks up each child by id in a fixed order and throws, naming the
 * first one that is absent. The returned binding keeps the root and all children as final fields,
 * so views are found once per inflation.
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
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so a binding never holds a null view.
 */
public final class ListitemLiveListShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveGoodsOne;

  @NonNull
  public final ImageView ivLiveGoodsTwo;

  /**
   * bind casts the found view to CircularImage, so the layout must declare iv_live_head with that
   * class.
   */
  @NonNull
  public final CircularImage ivLiveHead;

  @NonNull
  public final ImageView ivLiveLogo;

  /**
   * This field is a Lottie animation view even though it has an iv prefix; bind casts
   * iv_room_status to LottieAnimationView, so the layout must use that class.
   */
  @NonNull
  public final LottieAnimationView ivRoomStatus;

  /**
   * This field is typed CardView even though it has an rl prefix, and the same holds for
   * rlLiveGoodsTwo; the casts in bind require the layout to declare both ids as CardViews.
   */
  @NonNull
  public final CardView rlLiveGoodsOne;

  @NonNull
  public final CardView rlLiveGoodsTwo;

  @NonNull
  public final RelativeLayout rlLiveLeft;

  @NonNull
  public final RelativeLayout rlLiveRight;

  @NonNull
  public final TextView tvLiveGoodsNum;

  @NonNull
  public final TextView tvLiveGoodsPrice;

  @NonNull
  public final TextView tvLiveLookNum;

  @NonNull
  public final TextView tvLiveNickname;

  @NonNull
  public final TextView tvLivePraiseNum;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvRoomStatus;

  /**
   * Only assigns fields; every lookup and check has already passed in bind.
   */
  private ListitemLiveListShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveGoodsOne, @NonNull ImageView ivLiveGoodsTwo,
      @NonNull CircularImage ivLiveHead, @NonNull ImageView ivLiveLogo,
      @NonNull LottieAnimationView ivRoomStatus, @NonNull CardView rlLiveGoodsOne,
      @NonNull CardView rlLiveGoodsTwo, @NonNull RelativeLayout rlLiveLeft,
      @NonNull RelativeLayout rlLiveRight, @NonNull TextView tvLiveGoodsNum,
      @NonNull TextView tvLiveGoodsPrice, @NonNull TextView tvLiveLookNum,
      @NonNull TextView tvLiveNickname, @NonNull TextView tvLivePraiseNum,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvRoomStatus) {
    this.rootView = rootView;
    this.ivLiveGoodsOne = ivLiveGoodsOne;
    this.ivLiveGoodsTwo = ivLiveGoodsTwo;
    this.ivLiveHead = ivLiveHead;
    this.ivLiveLogo = ivLiveLogo;
    this.ivRoomStatus = ivRoomStatus;
    this.rlLiveGoodsOne = rlLiveGoodsOne;
    this.rlLiveGoodsTwo = rlLiveGoodsTwo;
    this.rlLiveLeft = rlLiveLeft;
    this.rlLiveRight = rlLiveRight;
    this.tvLiveGoodsNum = tvLiveGoodsNum;
    this.tvLiveGoodsPrice = tvLiveGoodsPrice;
    this.tvLiveLookNum = tvLiveLookNum;
    this.tvLiveNickname = tvLiveNickname;
    this.tvLivePraiseNum = tvLivePraiseNum;
    this.tvLiveTitle = tvLiveTitle;
    this.tvRoomStatus = tvRoomStatus;
  }

  /**
   * Returns the LinearLayout root that the sixteen children were found under.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveListShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveListShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is always false here, so root is the
    // layout root and not parent, which bind needs.
    View root = inflater.inflate(R.layout.listitem_live_list_show, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the sixteen ids in declaration order. The labeled block gives a single error path, and
   * when a break happens, id always names the lookup that was in progress.
   */
  @NonNull
  public static ListitemLiveListShowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // For example, if iv_live_logo is missing, id equals R.id.iv_live_logo when the break runs.
      // The later ids are then never looked up, so only that name appears in the message.
      id = R.id.iv_live_goods_one;
      ImageView ivLiveGoodsOne = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_goods_one);
      if (ivLiveGoodsOne == null) {
        break missingId;
      }

      id = R.id.iv_live_goods_two;
      ImageView ivLiveGoodsTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_goods_two);
      if (ivLiveGoodsTwo == null) {
        break missingId;
      }

      id = R.id.iv_live_head;
      CircularImage ivLiveHead = (CircularImage) ViewBindings.findChildViewById(rootView, R.id.iv_live_head);
      if (ivLiveHead == null) {
        break missingId;
      }

      id = R.id.iv_live_logo;
      ImageView ivLiveLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_logo);
      if (ivLiveLogo == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      // If the layout gives iv_room_status to a view of another class, this cast throws
      // ClassCastException before the null check runs.
      LottieAnimationView ivRoomStatus = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.iv_room_status);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.rl_live_goods_one;
      CardView rlLiveGoodsOne = (CardView) ViewBindings.findChildViewById(rootView, R.id.rl_live_goods_one);
      if (rlLiveGoodsOne == null) {
        break missingId;
      }

      id = R.id.rl_live_goods_two;
      CardView rlLiveGoodsTwo = (CardView) ViewBindings.findChildViewById(rootView, R.id.rl_live_goods_two);
      if (rlLiveGoodsTwo == null) {
        break missingId;
      }

      id = R.id.rl_live_left;
      RelativeLayout rlLiveLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_live_left);
      if (rlLiveLeft == null) {
        break missingId;
      }

      id = R.id.rl_live_right;
      RelativeLayout rlLiveRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_live_right);
      if (rlLiveRight == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_num;
      TextView tvLiveGoodsNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_num);
      if (tvLiveGoodsNum == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_price;
      TextView tvLiveGoodsPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_price);
      if (tvLiveGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_live_look_num;
      TextView tvLiveLookNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_look_num);
      if (tvLiveLookNum == null) {
        break missingId;
      }

      id = R.id.tv_live_nickname;
      TextView tvLiveNickname = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_nickname);
      if (tvLiveNickname == null) {
        break missingId;
      }

      id = R.id.tv_live_praise_num;
      TextView tvLivePraiseNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_praise_num);
      if (tvLivePraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_title);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      TextView tvRoomStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_room_status);
      if (tvRoomStatus == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the root cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ListitemLiveListShowBinding((LinearLayout) rootView, ivLiveGoodsOne, ivLiveGoodsTwo,
          ivLiveHead, ivLiveLogo, ivRoomStatus, rlLiveGoodsOne, rlLiveGoodsTwo, rlLiveLeft,
          rlLiveRight, tvLiveGoodsNum, tvLiveGoodsPrice, tvLiveLookNum, tvLiveNickname,
          tvLivePraiseNum, tvLiveTitle, tvRoomStatus);
    }
    // Reached only after a break, so id still holds the failed lookup, and getResourceName yields
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind, so callers never see a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
