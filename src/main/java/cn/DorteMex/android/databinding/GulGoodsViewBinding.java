/*
 * Binds the gul_goods_view layout, a ConstraintLayout root with twenty child views of several
 * widget types. Both inflate methods funnel into bind after inflation. bind resolves each child by
 * id in the order of the fields and builds the binding only when every one is found. The first
 * absent id stops the search and surfaces as a NullPointerException naming it, so callers get
 * either all twenty references or none. Each field is final and set once in the private
 * constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class GulGoodsViewBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the passed view to ConstraintLayout without a check,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCoverAd;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * Typed as RelativeLayout; the view carrying fl_xmck_overlay must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout flXmckOverlay;

  /**
   * A ConstraintLayout Group is a helper view in the hierarchy, so it is found by id like any
   * other child; visibility set on it applies to the views it references.
   */
  @NonNull
  public final Group groupTireScore;

  @NonNull
  public final ShapeableImageView ivCoverAd;

  @NonNull
  public final ShapeableImageView ivMain;

  @NonNull
  public final ImageView ivScoreBg;

  /**
   * Bound as a TextView, so the iv_score_intro view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivScoreIntro;

  @NonNull
  public final ShapeableImageView ivVideoCover;

  @NonNull
  public final ImageView ivXmckHotIcon;

  @NonNull
  public final LinearLayout llXmckHotTag;

  /**
   * Typed as RelativeLayout; the ll_xmck_price_row view must match that type.
   */
  @NonNull
  public final RelativeLayout llXmckPriceRow;

  @NonNull
  public final LinearLayout llXmckSecondRow;

  @NonNull
  public final THDesignTextView tvBeautyService;

  @NonNull
  public final THDesignTextView tvBeautyShop;

  @NonNull
  public final TextView tvScoreStar;

  @NonNull
  public final THDesignTextView tvXmckHotTag;

  @NonNull
  public final THDesignTextView tvXmckImgPrice;

  @NonNull
  public final THDesignTextView tvXmckSubPrice;

  @NonNull
  public final THDesignTextView tvXmckUnit;

  private GulGoodsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCoverAd, @NonNull FrameLayout flVideoContainer,
      @NonNull RelativeLayout flXmckOverlay, @NonNull Group groupTireScore,
      @NonNull ShapeableImageView ivCoverAd, @NonNull ShapeableImageView ivMain,
      @NonNull ImageView ivScoreBg, @NonNull TextView ivScoreIntro,
      @NonNull ShapeableImageView ivVideoCover, @NonNull ImageView ivXmckHotIcon,
      @NonNull LinearLayout llXmckHotTag, @NonNull RelativeLayout llXmckPriceRow,
      @NonNull LinearLayout llXmckSecondRow, @NonNull THDesignTextView tvBeautyService,
      @NonNull THDesignTextView tvBeautyShop, @NonNull TextView tvScoreStar,
      @NonNull THDesignTextView tvXmckHotTag, @NonNull THDesignTextView tvXmckImgPrice,
      @NonNull THDesignTextView tvXmckSubPrice, @NonNull THDesignTextView tvXmckUnit) {
    this.rootView = rootView;
    this.flCoverAd = flCoverAd;
    this.flVideoContainer = flVideoContainer;
    this.flXmckOverlay = flXmckOverlay;
    this.groupTireScore = groupTireScore;
    this.ivCoverAd = ivCoverAd;
    this.ivMain = ivMain;
    this.ivScoreBg = ivScoreBg;
    this.ivScoreIntro = ivScoreIntro;
    this.ivVideoCover = ivVideoCover;
    this.ivXmckHotIcon = ivXmckHotIcon;
    this.llXmckHotTag = llXmckHotTag;
    this.llXmckPriceRow = llXmckPriceRow;
    this.llXmckSecondRow = llXmckSecondRow;
    this.tvBeautyService = tvBeautyService;
    this.tvBeautyShop = tvBeautyShop;
    this.tvScoreStar = tvScoreStar;
    this.tvXmckHotTag = tvXmckHotTag;
    this.tvXmckImgPrice = tvXmckImgPrice;
    this.tvXmckSubPrice = tvXmckSubPrice;
    this.tvXmckUnit = tvXmckUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens through addView, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.gul_goods_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulGoodsViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the first missing child's id; for
    // instance, if tv_beauty_shop is absent, the fourteen earlier lookups have succeeded, the five
    // after it never run, and the message names tv_beauty_shop.
    missingId: {
      id = R.id.fl_cover_ad;
      // findChildViewById returns a generically typed view, so the cast to each field type happens
      // at the assignment; a view of the wrong class fails there with ClassCastException instead
      // of the missing-id error.
      FrameLayout flCoverAd = ViewBindings.findChildViewById(rootView, id);
      if (flCoverAd == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.fl_xmck_overlay;
      RelativeLayout flXmckOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flXmckOverlay == null) {
        break missingId;
      }

      id = R.id.group_tire_score;
      Group groupTireScore = ViewBindings.findChildViewById(rootView, id);
      if (groupTireScore == null) {
        break missingId;
      }

      id = R.id.iv_cover_ad;
      ShapeableImageView ivCoverAd = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverAd == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ShapeableImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_score_bg;
      ImageView ivScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreBg == null) {
        break missingId;
      }

      id = R.id.iv_score_intro;
      TextView ivScoreIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreIntro == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ShapeableImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_xmck_hot_icon;
      ImageView ivXmckHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivXmckHotIcon == null) {
        break missingId;
      }

      id = R.id.ll_xmck_hot_tag;
      LinearLayout llXmckHotTag = ViewBindings.findChildViewById(rootView, id);
      if (llXmckHotTag == null) {
        break missingId;
      }

      id = R.id.ll_xmck_price_row;
      RelativeLayout llXmckPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llXmckPriceRow == null) {
        break missingId;
      }

      id = R.id.ll_xmck_second_row;
      LinearLayout llXmckSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (llXmckSecondRow == null) {
        break missingId;
      }

      id = R.id.tv_beauty_service;
      THDesignTextView tvBeautyService = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyService == null) {
        break missingId;
      }

      id = R.id.tv_beauty_shop;
      THDesignTextView tvBeautyShop = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyShop == null) {
        break missingId;
      }

      id = R.id.tv_score_star;
      TextView tvScoreStar = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreStar == null) {
        break missingId;
      }

      id = R.id.tv_xmck_hot_tag;
      THDesignTextView tvXmckHotTag = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckHotTag == null) {
        break missingId;
      }

      id = R.id.tv_xmck_img_price;
      THDesignTextView tvXmckImgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckImgPrice == null) {
        break missingId;
      }

      id = R.id.tv_xmck_sub_price;
      THDesignTextView tvXmckSubPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckSubPrice == null) {
        break missingId;
      }

      id = R.id.tv_xmck_unit;
      THDesignTextView tvXmckUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckUnit == null) {
        break missingId;
      }

      // Only reached once all twenty lookups have produced non-null views, so every public field
      // is non-null as the annotations state.
      return new GulGoodsViewBinding((ConstraintLayout) rootView, flCoverAd, flVideoContainer,
          flXmckOverlay, groupTireScore, ivCoverAd, ivMain, ivScoreBg, ivScoreIntro, ivVideoCover,
          ivXmckHotIcon, llXmckHotTag, llXmckPriceRow, llXmckSecondRow, tvBeautyService,
          tvBeautyShop, tvScoreStar, tvXmckHotTag, tvXmckImgPrice, tvXmckSubPrice, tvXmckUnit);
    }
    // Resolves the numeric id to its full resource name for the message; the exception type is
    // NullPointerException, so a caller handling a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
