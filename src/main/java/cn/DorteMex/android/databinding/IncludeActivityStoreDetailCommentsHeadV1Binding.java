/*
 * Binds the views of the store-detail comments header layout to typed final fields, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which always end in bind, or hands an already inflated view straight to bind.
 * bind looks up each required child id in a fixed order and builds the object only when every
 * lookup succeeds. The first absent id stops the search and is reported by its resource name in a
 * NullPointerException. The root must be a LinearLayout, and it is kept twice: as the getRoot
 * result and as llActivityStoreDetailCommentRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;

/**
 * Holds only references to views in one inflated hierarchy and does no work after construction.
 * Instances come only from bind, because the constructor is private.
 */
public final class IncludeActivityStoreDetailCommentsHeadV1Binding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object as
   * llActivityStoreDetailCommentRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is filled by bind from its matching R.id and stays non-null for the
   * life of the binding, since bind constructs nothing when any lookup returns null.
   */
  @NonNull
  public final LinearLayout activityStoreUpperLayerHeadAllComments;

  @NonNull
  public final HorizontalScrollView hsvActivityStoreDetailCommentTab;

  @NonNull
  public final THDesignIconFontTextView iconActivityStoreUpperLayerAllComments;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout llActivityStoreDetailCommentRoot;

  @NonNull
  public final RecyclerView recyclerActivityStoreDetailComments;

  @NonNull
  public final RelativeLayout rlActivityStoreRatingBeautify;

  @NonNull
  public final RelativeLayout rlActivityStoreRatingBp;

  @NonNull
  public final RelativeLayout rlActivityStoreRatingInstall;

  @NonNull
  public final RelativeLayout rlActivityStoreRatingMaintenance;

  @NonNull
  public final RelativeLayout rlActivityStoreRatingTire;

  @NonNull
  public final RelativeLayout rlActivityStoreUpperLayerAllComments;

  @NonNull
  public final PriceTextView storeDetailCommentAmountScore;

  @NonNull
  public final RatingBar storeDetailCommentAmountScoreRating;

  @NonNull
  public final TextView storeDetailCommentAmountScoreUnit;

  @NonNull
  public final LinearLayout storeDetailCommentScoreContainer;

  @NonNull
  public final TextView tvActivityStoreRatingBeautify;

  @NonNull
  public final TextView tvActivityStoreRatingBp;

  @NonNull
  public final TextView tvActivityStoreRatingInstall;

  @NonNull
  public final TextView tvActivityStoreRatingMaintenance;

  @NonNull
  public final TextView tvActivityStoreRatingTire;

  @NonNull
  public final TextView tvActivityStoreUpperLayerAllCommentsNum;

  @NonNull
  public final TextView tvStoreUpperLayerHeadAllCommentsNum;

  @NonNull
  public final View viewScreenBarHint;

  /**
   * Stores the references exactly as bind passes them, without null or type checks of its own.
   * Every argument has already been found and typed by bind.
   */
  private IncludeActivityStoreDetailCommentsHeadV1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityStoreUpperLayerHeadAllComments,
      @NonNull HorizontalScrollView hsvActivityStoreDetailCommentTab,
      @NonNull THDesignIconFontTextView iconActivityStoreUpperLayerAllComments,
      @NonNull LinearLayout llActivityStoreDetailCommentRoot,
      @NonNull RecyclerView recyclerActivityStoreDetailComments,
      @NonNull RelativeLayout rlActivityStoreRatingBeautify,
      @NonNull RelativeLayout rlActivityStoreRatingBp,
      @NonNull RelativeLayout rlActivityStoreRatingInstall,
      @NonNull RelativeLayout rlActivityStoreRatingMaintenance,
      @NonNull RelativeLayout rlActivityStoreRatingTire,
      @NonNull RelativeLayout rlActivityStoreUpperLayerAllComments,
      @NonNull PriceTextView storeDetailCommentAmountScore,
      @NonNull RatingBar storeDetailCommentAmountScoreRating,
      @NonNull TextView storeDetailCommentAmountScoreUnit,
      @NonNull LinearLayout storeDetailCommentScoreContainer,
      @NonNull TextView tvActivityStoreRatingBeautify, @NonNull TextView tvActivityStoreRatingBp,
      @NonNull TextView tvActivityStoreRatingInstall,
      @NonNull TextView tvActivityStoreRatingMaintenance,
      @NonNull TextView tvActivityStoreRatingTire,
      @NonNull TextView tvActivityStoreUpperLayerAllCommentsNum,
      @NonNull TextView tvStoreUpperLayerHeadAllCommentsNum, @NonNull View viewScreenBarHint) {
    this.rootView = rootView;
    this.activityStoreUpperLayerHeadAllComments = activityStoreUpperLayerHeadAllComments;
    this.hsvActivityStoreDetailCommentTab = hsvActivityStoreDetailCommentTab;
    this.iconActivityStoreUpperLayerAllComments = iconActivityStoreUpperLayerAllComments;
    this.llActivityStoreDetailCommentRoot = llActivityStoreDetailCommentRoot;
    this.recyclerActivityStoreDetailComments = recyclerActivityStoreDetailComments;
    this.rlActivityStoreRatingBeautify = rlActivityStoreRatingBeautify;
    this.rlActivityStoreRatingBp = rlActivityStoreRatingBp;
    this.rlActivityStoreRatingInstall = rlActivityStoreRatingInstall;
    this.rlActivityStoreRatingMaintenance = rlActivityStoreRatingMaintenance;
    this.rlActivityStoreRatingTire = rlActivityStoreRatingTire;
    this.rlActivityStoreUpperLayerAllComments = rlActivityStoreUpperLayerAllComments;
    this.storeDetailCommentAmountScore = storeDetailCommentAmountScore;
    this.storeDetailCommentAmountScoreRating = storeDetailCommentAmountScoreRating;
    this.storeDetailCommentAmountScoreUnit = storeDetailCommentAmountScoreUnit;
    this.storeDetailCommentScoreContainer = storeDetailCommentScoreContainer;
    this.tvActivityStoreRatingBeautify = tvActivityStoreRatingBeautify;
    this.tvActivityStoreRatingBp = tvActivityStoreRatingBp;
    this.tvActivityStoreRatingInstall = tvActivityStoreRatingInstall;
    this.tvActivityStoreRatingMaintenance = tvActivityStoreRatingMaintenance;
    this.tvActivityStoreRatingTire = tvActivityStoreRatingTire;
    this.tvActivityStoreUpperLayerAllCommentsNum = tvActivityStoreUpperLayerAllCommentsNum;
    this.tvStoreUpperLayerHeadAllCommentsNum = tvStoreUpperLayerHeadAllCommentsNum;
    this.viewScreenBarHint = viewScreenBarHint;
  }

  /**
   * Returns the LinearLayout root, which the ViewBinding contract exposes so a caller can attach
   * this hierarchy, for example as a content view or list header.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached hierarchy: no parent is supplied, so the root gets no
   * layout params from a parent container.
   */
  @NonNull
  public static IncludeActivityStoreDetailCommentsHeadV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch in the three-argument overload is never
    // taken and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it
   * directly; a null parent with true throws a NullPointerException.
   */
  @NonNull
  public static IncludeActivityStoreDetailCommentsHeadV1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller wants attachment. A non-null
    // parent then only supplies layout params for the root, and the returned view is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.include_activity_store_detail_comments_head_v1, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view, which
      // bind needs as its starting point.
      parent.addView(root);
    }
    // Every inflate path ends here, so the same required-id checks apply whether the caller
    // inflates or binds.
    return bind(root);
  }

  /**
   * Accepts a view that is already inflated, such as one found inside a larger layout. The view
   * must be a LinearLayout containing every id listed below, or this throws.
   */
  @NonNull
  public static IncludeActivityStoreDetailCommentsHeadV1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is assigned before each search, it still
    // names the failed id when control leaves the labeled block.
    int id;
    // The labeled block turns every failed lookup into a single exit path. A break skips the
    // constructor call and falls through to the error code after the block.
    missingId: {
      id = R.id.activity_store_upper_layer_head_all_comments;
      // findChildViewById infers its return type from the assignment target. A view that exists
      // under this id but has another class fails with a ClassCastException here, not with the
      // missing-id error.
      LinearLayout activityStoreUpperLayerHeadAllComments = ViewBindings.findChildViewById(rootView, id);
      if (activityStoreUpperLayerHeadAllComments == null) {
        break missingId;
      }

      id = R.id.hsv_activity_store_detail_comment_tab;
      HorizontalScrollView hsvActivityStoreDetailCommentTab = ViewBindings.findChildViewById(rootView, id);
      if (hsvActivityStoreDetailCommentTab == null) {
        break missingId;
      }

      id = R.id.icon_activity_store_upper_layer_all_comments;
      THDesignIconFontTextView iconActivityStoreUpperLayerAllComments = ViewBindings.findChildViewById(rootView, id);
      if (iconActivityStoreUpperLayerAllComments == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout. It runs after the
      // first three lookups, so a missing id among those three is reported first.
      LinearLayout llActivityStoreDetailCommentRoot = (LinearLayout) rootView;

      // Lookups run in this fixed order. For example, if both the rating container and the
      // recycler are absent, the recycler id is the one reported, because it is searched first.
      id = R.id.recycler_activity_store_detail_comments;
      RecyclerView recyclerActivityStoreDetailComments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerActivityStoreDetailComments == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_rating_beautify;
      RelativeLayout rlActivityStoreRatingBeautify = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreRatingBeautify == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_rating_bp;
      RelativeLayout rlActivityStoreRatingBp = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreRatingBp == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_rating_install;
      RelativeLayout rlActivityStoreRatingInstall = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreRatingInstall == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_rating_maintenance;
      RelativeLayout rlActivityStoreRatingMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreRatingMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_rating_tire;
      RelativeLayout rlActivityStoreRatingTire = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreRatingTire == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_upper_layer_all_comments;
      RelativeLayout rlActivityStoreUpperLayerAllComments = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreUpperLayerAllComments == null) {
        break missingId;
      }

      id = R.id.store_detail_comment_amount_score;
      // PriceTextView is a project widget; this lookup does not depend on its behaviour beyond its
      // type.
      PriceTextView storeDetailCommentAmountScore = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailCommentAmountScore == null) {
        break missingId;
      }

      id = R.id.store_detail_comment_amount_score_rating;
      RatingBar storeDetailCommentAmountScoreRating = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailCommentAmountScoreRating == null) {
        break missingId;
      }

      id = R.id.store_detail_comment_amount_score_unit;
      TextView storeDetailCommentAmountScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailCommentAmountScoreUnit == null) {
        break missingId;
      }

      id = R.id.store_detail_comment_score_container;
      LinearLayout storeDetailCommentScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailCommentScoreContainer == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_rating_beautify;
      TextView tvActivityStoreRatingBeautify = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreRatingBeautify == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_rating_bp;
      TextView tvActivityStoreRatingBp = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreRatingBp == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_rating_install;
      TextView tvActivityStoreRatingInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreRatingInstall == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_rating_maintenance;
      TextView tvActivityStoreRatingMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreRatingMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_rating_tire;
      TextView tvActivityStoreRatingTire = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreRatingTire == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_upper_layer_all_comments_num;
      TextView tvActivityStoreUpperLayerAllCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreUpperLayerAllCommentsNum == null) {
        break missingId;
      }

      id = R.id.tv_store_upper_layer_head_all_comments_num;
      TextView tvStoreUpperLayerHeadAllCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreUpperLayerHeadAllCommentsNum == null) {
        break missingId;
      }

      // This is the last required lookup; only after it succeeds is the binding built.
      id = R.id.view_screen_bar_hint;
      View viewScreenBarHint = ViewBindings.findChildViewById(rootView, id);
      if (viewScreenBarHint == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view, which is what makes the @NonNull
      // field annotations hold.
      return new IncludeActivityStoreDetailCommentsHeadV1Binding((LinearLayout) rootView,
          activityStoreUpperLayerHeadAllComments, hsvActivityStoreDetailCommentTab,
          iconActivityStoreUpperLayerAllComments, llActivityStoreDetailCommentRoot,
          recyclerActivityStoreDetailComments, rlActivityStoreRatingBeautify, rlActivityStoreRatingBp,
          rlActivityStoreRatingInstall, rlActivityStoreRatingMaintenance, rlActivityStoreRatingTire,
          rlActivityStoreUpperLayerAllComments, storeDetailCommentAmountScore,
          storeDetailCommentAmountScoreRating, storeDetailCommentAmountScoreUnit,
          storeDetailCommentScoreContainer, tvActivityStoreRatingBeautify, tvActivityStoreRatingBp,
          tvActivityStoreRatingInstall, tvActivityStoreRatingMaintenance, tvActivityStoreRatingTire,
          tvActivityStoreUpperLayerAllCommentsNum, tvStoreUpperLayerHeadAllCommentsNum,
          viewScreenBarHint);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message names the
    // layout entry that is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning a binding with null fields. The exception names only the
    // first missing view, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
