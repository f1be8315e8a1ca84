/*
 * Binds the views of the listitem_live_goods_list layout, whose RelativeLayout root holds image,
 * layout and text children, some of them custom TuhuMediumTextView and TuhuRegularTextView
 * widgets. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id and throws with the resource name of the first one it cannot find. The
 * finished binding keeps the root and every child as final fields, so callers look each view up
 * only once per inflation.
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, through the private constructor, so every field of a binding that
 * exists is non-null.
 */
public final class ListitemLiveGoodsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGoodsLogo;

  @NonNull
  public final ImageView ivLiveGoodsPriceCard;

  /**
   * This is not a separate child: bind sets it to the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout llGoodsBody;

  @NonNull
  public final LinearLayout llLiveGoodsPrice;

  @NonNull
  public final RelativeLayout rlLiveGoodsLogo;

  @NonNull
  public final TextView tvLiveGoodsCheck;

  @NonNull
  public final TextView tvLiveGoodsHot;

  @NonNull
  public final TuhuMediumTextView tvLiveGoodsPrice;

  @NonNull
  public final TuhuMediumTextView tvLiveGoodsPriceCard;

  @NonNull
  public final TextView tvLiveGoodsPriceComment;

  @NonNull
  public final TuhuRegularTextView tvLiveGoodsPriceOver;

  @NonNull
  public final TuhuRegularTextView tvLiveGoodsPriceOverRmb;

  @NonNull
  public final TextView tvLiveGoodsTitle;

  /**
   * Only stores views that bind has already found and checked; it does no lookups or null checks
   * of its own.
   */
  private ListitemLiveGoodsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGoodsLogo, @NonNull ImageView ivLiveGoodsPriceCard,
      @NonNull RelativeLayout llGoodsBody, @NonNull LinearLayout llLiveGoodsPrice,
      @NonNull RelativeLayout rlLiveGoodsLogo, @NonNull TextView tvLiveGoodsCheck,
      @NonNull TextView tvLiveGoodsHot, @NonNull TuhuMediumTextView tvLiveGoodsPrice,
      @NonNull TuhuMediumTextView tvLiveGoodsPriceCard,
      @NonNull TextView tvLiveGoodsPriceComment,
      @NonNull TuhuRegularTextView tvLiveGoodsPriceOver,
      @NonNull TuhuRegularTextView tvLiveGoodsPriceOverRmb,
      @NonNull TextView tvLiveGoodsTitle) {
    this.rootView = rootView;
    this.ivGoodsLogo = ivGoodsLogo;
    this.ivLiveGoodsPriceCard = ivLiveGoodsPriceCard;
    this.llGoodsBody = llGoodsBody;
    this.llLiveGoodsPrice = llLiveGoodsPrice;
    this.rlLiveGoodsLogo = rlLiveGoodsLogo;
    this.tvLiveGoodsCheck = tvLiveGoodsCheck;
    this.tvLiveGoodsHot = tvLiveGoodsHot;
    this.tvLiveGoodsPrice = tvLiveGoodsPrice;
    this.tvLiveGoodsPriceCard = tvLiveGoodsPriceCard;
    this.tvLiveGoodsPriceComment = tvLiveGoodsPriceComment;
    this.tvLiveGoodsPriceOver = tvLiveGoodsPriceOver;
    this.tvLiveGoodsPriceOverRmb = tvLiveGoodsPriceOverRmb;
    this.tvLiveGoodsTitle = tvLiveGoodsTitle;
  }

  /**
   * Returns the RelativeLayout the views were bound from, typed to the layout's actual root class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent supplies layout params for the root at
   * inflation time.
   */
  @NonNull
  public static ListitemLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is always false, so
    // the returned view is the layout root rather than parent; attaching, if asked for, happens
    // explicitly below.
    View root = inflater.inflate(R.layout.listitem_live_goods_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and returns a binding only when all of them are
   * found; the labeled block lets any failed lookup skip the return and reach the error path.
   */
  @NonNull
  public static ListitemLiveGoodsListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break reports this view. For example, if
      // tv_live_goods_hot and tv_live_goods_title are both missing, the check at tv_live_goods_hot
      // breaks first and the message names only that one.
      id = R.id.iv_goods_logo;
      // findChildViewById searches beneath rootView, not rootView itself. If the layout gives this
      // id to a view that is not an ImageView, the cast throws ClassCastException before the null
      // check runs.
      ImageView ivGoodsLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_goods_logo);
      if (ivGoodsLogo == null) {
        break missingId;
      }

      id = R.id.iv_live_goods_price_card;
      ImageView ivLiveGoodsPriceCard = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_goods_price_card);
      if (ivLiveGoodsPriceCard == null) {
        break missingId;
      }

      // No lookup or id check is needed because the body is the root view itself; this cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout llGoodsBody = (RelativeLayout) rootView;

      id = R.id.ll_live_goods_price;
      LinearLayout llLiveGoodsPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_live_goods_price);
      if (llLiveGoodsPrice == null) {
        break missingId;
      }

      id = R.id.rl_live_goods_logo;
      RelativeLayout rlLiveGoodsLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_live_goods_logo);
      if (rlLiveGoodsLogo == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_check;
      TextView tvLiveGoodsCheck = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_check);
      if (tvLiveGoodsCheck == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_hot;
      TextView tvLiveGoodsHot = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_hot);
      if (tvLiveGoodsHot == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_price;
      TuhuMediumTextView tvLiveGoodsPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_price);
      if (tvLiveGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_price_card;
      TuhuMediumTextView tvLiveGoodsPriceCard = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_price_card);
      if (tvLiveGoodsPriceCard == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_price_comment;
      TextView tvLiveGoodsPriceComment = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_price_comment);
      if (tvLiveGoodsPriceComment == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_price_over;
      TuhuRegularTextView tvLiveGoodsPriceOver = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_price_over);
      if (tvLiveGoodsPriceOver == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_price_over_rmb;
      TuhuRegularTextView tvLiveGoodsPriceOverRmb = (TuhuRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_price_over_rmb);
      if (tvLiveGoodsPriceOverRmb == null) {
        break missingId;
      }

      id = R.id.tv_live_goods_title;
      TextView tvLiveGoodsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_live_goods_title);
      if (tvLiveGoodsTitle == null) {
        break missingId;
      }

      // Reaching this line means all twelve looked-up children were found; the root cast repeats
      // the one made for llGoodsBody.
      return new ListitemLiveGoodsListBinding((RelativeLayout) rootView, ivGoodsLogo,
          ivLiveGoodsPriceCard, llGoodsBody, llLiveGoodsPrice, rlLiveGoodsLogo, tvLiveGoodsCheck,
          tvLiveGoodsHot, tvLiveGoodsPrice, tvLiveGoodsPriceCard, tvLiveGoodsPriceComment,
          tvLiveGoodsPriceOver, tvLiveGoodsPriceOverRmb, tvLiveGoodsTitle);
    }
    // Reached only through a break, so id holds the first missing view; getResourceName turns it
    // into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
