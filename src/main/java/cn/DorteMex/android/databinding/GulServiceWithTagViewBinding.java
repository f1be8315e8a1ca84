/*
 * Binds the gul_service_with_tag_view layout, exposing its ConstraintLayout root, a Barrier,
 * several image views and several text views. inflate produces the root and hands it to bind. bind
 * checks eleven IDs in a fixed order and reuses the root itself as clItem. It then either builds
 * the instance through the private constructor or throws a NullPointerException naming the first
 * absent ID. All fields are final and set once, from what bind found.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.AutoFitTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class GulServiceWithTagViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing, yet it is required like the visible children: bind throws if
   * barrier_xmck_top is absent from the layout.
   */
  @NonNull
  public final Barrier barrierXmckTop;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final RelativeLayout flXmckOverlay;

  @NonNull
  public final ImageView ivCardTag;

  @NonNull
  public final ShapeableImageView ivCoverAd;

  @NonNull
  public final ShapeableImageView ivMain;

  @NonNull
  public final LinearLayout llXmckTags;

  @NonNull
  public final THDesignTextView tvRmb;

  @NonNull
  public final THDesignTextView tvUnit;

  @NonNull
  public final THDesignTextView tvXmckImgPrice;

  @NonNull
  public final AutoFitTextView tvXmckPriceTag;

  @NonNull
  public final THDesignTextView tvXmckTopTitle;

  private GulServiceWithTagViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierXmckTop, @NonNull ConstraintLayout clItem,
      @NonNull RelativeLayout flXmckOverlay, @NonNull ImageView ivCardTag,
      @NonNull ShapeableImageView ivCoverAd, @NonNull ShapeableImageView ivMain,
      @NonNull LinearLayout llXmckTags, @NonNull THDesignTextView tvRmb,
      @NonNull THDesignTextView tvUnit, @NonNull THDesignTextView tvXmckImgPrice,
      @NonNull AutoFitTextView tvXmckPriceTag, @NonNull THDesignTextView tvXmckTopTitle) {
    this.rootView = rootView;
    this.barrierXmckTop = barrierXmckTop;
    this.clItem = clItem;
    this.flXmckOverlay = flXmckOverlay;
    this.ivCardTag = ivCardTag;
    this.ivCoverAd = ivCoverAd;
    this.ivMain = ivMain;
    this.llXmckTags = llXmckTags;
    this.tvRmb = tvRmb;
    this.tvUnit = tvUnit;
    this.tvXmckImgPrice = tvXmckImgPrice;
    this.tvXmckPriceTag = tvXmckPriceTag;
    this.tvXmckTopTitle = tvXmckTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulServiceWithTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container; the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulServiceWithTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps root as the layout's top view; with true
    // the inflater would return parent, and bind would look up children from the wrong view.
    View root = inflater.inflate(R.layout.gul_service_with_tag_view, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulServiceWithTagViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The Barrier is checked before the root cast, so a missing barrier_xmck_top is reported as
      // a missing ID even when the root is not a ConstraintLayout.
      id = R.id.barrier_xmck_top;
      Barrier barrierXmckTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierXmckTop == null) {
        break missingId;
      }

      // clItem is the root itself and cannot be missing, but the cast throws a ClassCastException
      // when the root is of another type.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.fl_xmck_overlay;
      RelativeLayout flXmckOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flXmckOverlay == null) {
        break missingId;
      }

      id = R.id.iv_card_tag;
      ImageView ivCardTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTag == null) {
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

      id = R.id.ll_xmck_tags;
      LinearLayout llXmckTags = ViewBindings.findChildViewById(rootView, id);
      if (llXmckTags == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      THDesignTextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      // Only this ID is taken from cn.dortemex.kf.R. The rest use cn.DorteMex.android.R, and each must
      // match the ID in the layout.
      id = cn.dortemex.kf.R.id.tv_unit;
      THDesignTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_xmck_img_price;
      THDesignTextView tvXmckImgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckImgPrice == null) {
        break missingId;
      }

      id = R.id.tv_xmck_price_tag;
      // findChildViewById returns the view as the declared type, so a tv_xmck_price_tag that is
      // not an AutoFitTextView fails with a ClassCastException here rather than with the
      // missing-ID message.
      AutoFitTextView tvXmckPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_xmck_top_title;
      THDesignTextView tvXmckTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvXmckTopTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clItem, so both fields hold the same object.
      return new GulServiceWithTagViewBinding((ConstraintLayout) rootView, barrierXmckTop, clItem,
          flXmckOverlay, ivCardTag, ivCoverAd, ivMain, llXmckTags, tvRmb, tvUnit, tvXmckImgPrice,
          tvXmckPriceTag, tvXmckTopTitle);
    }
    // id holds the ID set just before the break; if tv_rmb is missing, for example, the six
    // earlier lookups succeeded and the message names tv_rmb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
