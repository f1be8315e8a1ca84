/*
 * Holds typed references to the views of the include_activity_store_detail_head_img_v1 layout, so
 * callers need no findViewById calls or casts. Either inflate method builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by resource ID, stops
 * with an exception naming the first one that is absent, and otherwise passes the found views to
 * the private constructor. The root is a FrameLayout that serves both as getRoot() and as the
 * rlActivityStoreDetailPagerRoot field. Every field is final and set once, so a binding never
 * changes after it is built.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.stores.detail.widget.SwitcherBubbleTextView;
import cn.DorteMex.Activity.stores.detail.widget.horizontalLoadMoreRv.FooterRecyclerView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class IncludeActivityStoreDetailHeadImgV1Binding implements ViewBinding {
  /**
   * The top view of the bound tree. It is the same object as rlActivityStoreDetailPagerRoot,
   * because bind passes one cast FrameLayout into both slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FooterRecyclerView activityStoreDetailImg;

  @NonNull
  public final SwitcherBubbleTextView bubble;

  @NonNull
  public final THDesignTextView bubbleComment;

  @NonNull
  public final FrameLayout flActivityStoreDetailAmountRoot;

  @NonNull
  public final FrameLayout flBubbleCommentRoot;

  @NonNull
  public final IconFontTextView ivActivityStoreDetailAr;

  @NonNull
  public final IconFontTextView ivActivityStoreDetailVideo;

  @NonNull
  public final ImageView ivCarBrandLogo;

  @NonNull
  public final IconFontTextView ivStoreDetailAlbum;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailAr;

  /**
   * Unlike the other fields, this is not found by ID. bind fills it by casting the root view, so
   * it is the outermost container of the layout rather than a descendant of it.
   */
  @NonNull
  public final FrameLayout rlActivityStoreDetailPagerRoot;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailStoreCommentRoot;

  @NonNull
  public final RelativeLayout rlActivityStoreDetailVideo;

  @NonNull
  public final RelativeLayout rlStoreDetailAlbum;

  @NonNull
  public final TuhuMediumTextView tvActivityStoreDetailStoreCommentAmount;

  @NonNull
  public final TextView tvActivityStoreDetailStoreCommentAmountScoreUnit;

  @NonNull
  public final RatingBar tvActivityStoreDetailStoreCommentAmountText;

  @NonNull
  public final TextView tvActivityStoreDetailStoreNoComment;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   * The first argument and rlActivityStoreDetailPagerRoot receive the same FrameLayout.
   */
  private IncludeActivityStoreDetailHeadImgV1Binding(@NonNull FrameLayout rootView,
      @NonNull FooterRecyclerView activityStoreDetailImg, @NonNull SwitcherBubbleTextView bubble,
      @NonNull THDesignTextView bubbleComment, @NonNull FrameLayout flActivityStoreDetailAmountRoot,
      @NonNull FrameLayout flBubbleCommentRoot, @NonNull IconFontTextView ivActivityStoreDetailAr,
      @NonNull IconFontTextView ivActivityStoreDetailVideo, @NonNull ImageView ivCarBrandLogo,
      @NonNull IconFontTextView ivStoreDetailAlbum, @NonNull RelativeLayout rlActivityStoreDetailAr,
      @NonNull FrameLayout rlActivityStoreDetailPagerRoot,
      @NonNull RelativeLayout rlActivityStoreDetailStoreCommentRoot,
      @NonNull RelativeLayout rlActivityStoreDetailVideo, @NonNull RelativeLayout rlStoreDetailAlbum,
      @NonNull TuhuMediumTextView tvActivityStoreDetailStoreCommentAmount,
      @NonNull TextView tvActivityStoreDetailStoreCommentAmountScoreUnit,
      @NonNull RatingBar tvActivityStoreDetailStoreCommentAmountText,
      @NonNull TextView tvActivityStoreDetailStoreNoComment) {
    this.rootView = rootView;
    this.activityStoreDetailImg = activityStoreDetailImg;
    this.bubble = bubble;
    this.bubbleComment = bubbleComment;
    this.flActivityStoreDetailAmountRoot = flActivityStoreDetailAmountRoot;
    this.flBubbleCommentRoot = flBubbleCommentRoot;
    this.ivActivityStoreDetailAr = ivActivityStoreDetailAr;
    this.ivActivityStoreDetailVideo = ivActivityStoreDetailVideo;
    this.ivCarBrandLogo = ivCarBrandLogo;
    this.ivStoreDetailAlbum = ivStoreDetailAlbum;
    this.rlActivityStoreDetailAr = rlActivityStoreDetailAr;
    this.rlActivityStoreDetailPagerRoot = rlActivityStoreDetailPagerRoot;
    this.rlActivityStoreDetailStoreCommentRoot = rlActivityStoreDetailStoreCommentRoot;
    this.rlActivityStoreDetailVideo = rlActivityStoreDetailVideo;
    this.rlStoreDetailAlbum = rlStoreDetailAlbum;
    this.tvActivityStoreDetailStoreCommentAmount = tvActivityStoreDetailStoreCommentAmount;
    this.tvActivityStoreDetailStoreCommentAmountScoreUnit = tvActivityStoreDetailStoreCommentAmountScoreUnit;
    this.tvActivityStoreDetailStoreCommentAmountText = tvActivityStoreDetailStoreCommentAmountText;
    this.tvActivityStoreDetailStoreNoComment = tvActivityStoreDetailStoreNoComment;
  }

  /**
   * Part of the ViewBinding contract, so code holding only the interface can still reach the
   * tree's top view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityStoreDetailHeadImgV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params built from a container. Use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailHeadImgV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false. The inflater uses the parent only to build
    // the root's layout params, and the return value stays the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.include_activity_store_detail_head_img_v1, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since it is dereferenced
    // on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityStoreDetailHeadImgV1Binding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up. When a lookup fails, control leaves the
    // labelled block with id still naming that view, and the code after the block reports it.
    int id;
    // Each break jumps past the constructor call to the error path below. Reaching the return
    // statement means every lookup found its view.
    missingId: {
      id = R.id.activity_store_detail_img;
      // Lookups run in a fixed order, so if several views are missing, only the first one in this
      // sequence is reported.
      FooterRecyclerView activityStoreDetailImg = ViewBindings.findChildViewById(rootView, R.id.activity_store_detail_img);
      if (activityStoreDetailImg == null) {
        break missingId;
      }

      id = R.id.bubble;
      SwitcherBubbleTextView bubble = ViewBindings.findChildViewById(rootView, R.id.bubble);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble_comment;
      THDesignTextView bubbleComment = ViewBindings.findChildViewById(rootView, R.id.bubble_comment);
      if (bubbleComment == null) {
        break missingId;
      }

      id = R.id.fl_activity_store_detail_amount_root;
      FrameLayout flActivityStoreDetailAmountRoot = ViewBindings.findChildViewById(rootView, R.id.fl_activity_store_detail_amount_root);
      if (flActivityStoreDetailAmountRoot == null) {
        break missingId;
      }

      id = R.id.fl_bubble_comment_root;
      FrameLayout flBubbleCommentRoot = ViewBindings.findChildViewById(rootView, R.id.fl_bubble_comment_root);
      if (flBubbleCommentRoot == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_detail_ar;
      IconFontTextView ivActivityStoreDetailAr = ViewBindings.findChildViewById(rootView, R.id.iv_activity_store_detail_ar);
      if (ivActivityStoreDetailAr == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_detail_video;
      IconFontTextView ivActivityStoreDetailVideo = ViewBindings.findChildViewById(rootView, R.id.iv_activity_store_detail_video);
      if (ivActivityStoreDetailVideo == null) {
        break missingId;
      }

      id = R.id.iv_car_brand_logo;
      ImageView ivCarBrandLogo = ViewBindings.findChildViewById(rootView, R.id.iv_car_brand_logo);
      if (ivCarBrandLogo == null) {
        break missingId;
      }

      id = R.id.iv_store_detail_album;
      IconFontTextView ivStoreDetailAlbum = ViewBindings.findChildViewById(rootView, R.id.iv_store_detail_album);
      if (ivStoreDetailAlbum == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_ar;
      RelativeLayout rlActivityStoreDetailAr = ViewBindings.findChildViewById(rootView, R.id.rl_activity_store_detail_ar);
      if (rlActivityStoreDetailAr == null) {
        break missingId;
      }

      // This step has no ID lookup: the root itself is cast. A root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error. id is left unchanged,
      // which is harmless because this step never breaks.
      FrameLayout rlActivityStoreDetailPagerRoot = (FrameLayout) rootView;

      id = R.id.rl_activity_store_detail_store_comment_root;
      RelativeLayout rlActivityStoreDetailStoreCommentRoot = ViewBindings.findChildViewById(rootView, R.id.rl_activity_store_detail_store_comment_root);
      if (rlActivityStoreDetailStoreCommentRoot == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_video;
      RelativeLayout rlActivityStoreDetailVideo = ViewBindings.findChildViewById(rootView, R.id.rl_activity_store_detail_video);
      if (rlActivityStoreDetailVideo == null) {
        break missingId;
      }

      id = R.id.rl_store_detail_album;
      RelativeLayout rlStoreDetailAlbum = ViewBindings.findChildViewById(rootView, R.id.rl_store_detail_album);
      if (rlStoreDetailAlbum == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_store_comment_amount;
      TuhuMediumTextView tvActivityStoreDetailStoreCommentAmount = ViewBindings.findChildViewById(rootView, R.id.tv_activity_store_detail_store_comment_amount);
      if (tvActivityStoreDetailStoreCommentAmount == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_store_comment_amount_score_unit;
      TextView tvActivityStoreDetailStoreCommentAmountScoreUnit = ViewBindings.findChildViewById(rootView, R.id.tv_activity_store_detail_store_comment_amount_score_unit);
      if (tvActivityStoreDetailStoreCommentAmountScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_store_comment_amount_text;
      RatingBar tvActivityStoreDetailStoreCommentAmountText = ViewBindings.findChildViewById(rootView, R.id.tv_activity_store_detail_store_comment_amount_text);
      if (tvActivityStoreDetailStoreCommentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_store_no_comment;
      TextView tvActivityStoreDetailStoreNoComment = ViewBindings.findChildViewById(rootView, R.id.tv_activity_store_detail_store_no_comment);
      if (tvActivityStoreDetailStoreNoComment == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order. Several neighbours share a type
      // (RelativeLayout, FrameLayout, IconFontTextView), so a swapped pair would still compile but
      // bind the wrong views.
      return new IncludeActivityStoreDetailHeadImgV1Binding(rlActivityStoreDetailPagerRoot,
          activityStoreDetailImg, bubble, bubbleComment, flActivityStoreDetailAmountRoot,
          flBubbleCommentRoot, ivActivityStoreDetailAr, ivActivityStoreDetailVideo, ivCarBrandLogo,
          ivStoreDetailAlbum, rlActivityStoreDetailAr, rlActivityStoreDetailPagerRoot,
          rlActivityStoreDetailStoreCommentRoot, rlActivityStoreDetailVideo, rlStoreDetailAlbum,
          tvActivityStoreDetailStoreCommentAmount, tvActivityStoreDetailStoreCommentAmountScoreUnit,
          tvActivityStoreDetailStoreCommentAmountText, tvActivityStoreDetailStoreNoComment);
    }
    // Converts the numeric ID into its full resource name so the message identifies the missing
    // view. If the ID cannot be resolved, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
