/*
 * Binds the activity_comment_success layout, whose root must be a FrameLayout, to fifteen typed
 * child views. They include several widget classes from other packages, along with plain layouts
 * and text views. Creation follows a fixed path. One of the inflate overloads builds the tree with
 * attachToRoot false and optionally adds it to a parent, then passes the root to bind. bind
 * resolves every id in declaration order before calling the private constructor. A binding
 * therefore exists only when all fifteen views were found with the expected types. Otherwise a
 * NullPointerException names the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.evaluation.widget.EvaluateSuccessXGGListView;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.talbelix.leftbanner.Banner;

import pageindicator.indicator.RoundCornerIndicaor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class holds no state beyond its final view fields and has no setters, so one instance stays
 * tied to the single view tree it was bound from.
 */
public final class ActivityCommentSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerActivityCommentSuccessShare;

  /**
   * Declared as plain View, so bind stores whatever view carries content_mask_top without any
   * cast, and any view class in the layout is accepted for it.
   */
  @NonNull
  public final View contentMaskTop;

  @NonNull
  public final FrameLayout flActivityCommentSuccess;

  @NonNull
  public final RoundCornerIndicaor indicatorActivityCommentSuccess;

  @NonNull
  public final IconFontTextView ivActivityCommentSuccessBack;

  @NonNull
  public final LinearLayout llActivityCommentSuccessContent;

  @NonNull
  public final LinearLayout llActivityCommentSuccessContinue;

  @NonNull
  public final LinearLayout llSurvey;

  @NonNull
  public final EvaluateSuccessXGGListView lvActivityCommentSuccessContent;

  @NonNull
  public final AutomotivePager pagerActivityCommentSuccess;

  /**
   * The field's type is LinearLayout, whatever its prefix suggests. bind casts to LinearLayout, so
   * the layout must declare that id on a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlActivityCommentSuccessShare;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvActivityCommentSuccessContent;

  @NonNull
  public final TextView tvActivityCommentSuccessShare;

  @NonNull
  public final TextView tvShareHint;

  /**
   * Private, and invoked only after bind has checked each of the fifteen lookups for null. Callers
   * therefore never need to null-check these fields.
   */
  private ActivityCommentSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerActivityCommentSuccessShare, @NonNull View contentMaskTop,
      @NonNull FrameLayout flActivityCommentSuccess,
      @NonNull RoundCornerIndicaor indicatorActivityCommentSuccess,
      @NonNull IconFontTextView ivActivityCommentSuccessBack,
      @NonNull LinearLayout llActivityCommentSuccessContent,
      @NonNull LinearLayout llActivityCommentSuccessContinue, @NonNull LinearLayout llSurvey,
      @NonNull EvaluateSuccessXGGListView lvActivityCommentSuccessContent,
      @NonNull AutomotivePager pagerActivityCommentSuccess,
      @NonNull LinearLayout rlActivityCommentSuccessShare, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvActivityCommentSuccessContent,
      @NonNull TextView tvActivityCommentSuccessShare, @NonNull TextView tvShareHint) {
    this.rootView = rootView;
    this.bannerActivityCommentSuccessShare = bannerActivityCommentSuccessShare;
    this.contentMaskTop = contentMaskTop;
    this.flActivityCommentSuccess = flActivityCommentSuccess;
    this.indicatorActivityCommentSuccess = indicatorActivityCommentSuccess;
    this.ivActivityCommentSuccessBack = ivActivityCommentSuccessBack;
    this.llActivityCommentSuccessContent = llActivityCommentSuccessContent;
    this.llActivityCommentSuccessContinue = llActivityCommentSuccessContinue;
    this.llSurvey = llSurvey;
    this.lvActivityCommentSuccessContent = lvActivityCommentSuccessContent;
    this.pagerActivityCommentSuccess = pagerActivityCommentSuccess;
    this.rlActivityCommentSuccessShare = rlActivityCommentSuccessShare;
    this.rlHead = rlHead;
    this.tvActivityCommentSuccessContent = tvActivityCommentSuccessContent;
    this.tvActivityCommentSuccessShare = tvActivityCommentSuccessShare;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given; the parent only shapes the
    // root's layout params. If attachToParent is true, parent must be non-null because addView is
    // then called on it, and the root is added as the last child.
    View root = inflater.inflate(R.layout.activity_comment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and then looks it up, so a break leaves id naming exactly the
    // missing view and skips the remaining lookups. For example, with the banner and mask found
    // but fl_activity_comment_success absent, the error reports that third id, and nothing after
    // it is searched.
    missingId: {
      id = R.id.banner_activity_comment_success_share;
      Banner bannerActivityCommentSuccessShare =
          (Banner) ViewBindings.findChildViewById(rootView, id);
      if (bannerActivityCommentSuccessShare == null) {
        break missingId;
      }

      id = R.id.content_mask_top;
      // No cast is needed because the field type is View, the type the lookup already returns.
      View contentMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (contentMaskTop == null) {
        break missingId;
      }

      id = R.id.fl_activity_comment_success;
      FrameLayout flActivityCommentSuccess =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flActivityCommentSuccess == null) {
        break missingId;
      }

      id = R.id.indicator_activity_comment_success;
      RoundCornerIndicaor indicatorActivityCommentSuccess =
          (RoundCornerIndicaor) ViewBindings.findChildViewById(rootView, id);
      if (indicatorActivityCommentSuccess == null) {
        break missingId;
      }

      id = R.id.iv_activity_comment_success_back;
      IconFontTextView ivActivityCommentSuccessBack =
          (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCommentSuccessBack == null) {
        break missingId;
      }

      id = R.id.ll_activity_comment_success_content;
      LinearLayout llActivityCommentSuccessContent =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActivityCommentSuccessContent == null) {
        break missingId;
      }

      id = R.id.ll_activity_comment_success_continue;
      LinearLayout llActivityCommentSuccessContinue =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActivityCommentSuccessContinue == null) {
        break missingId;
      }

      id = R.id.ll_survey;
      LinearLayout llSurvey = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSurvey == null) {
        break missingId;
      }

      id = R.id.lv_activity_comment_success_content;
      // The cast fails with ClassCastException if the view under this id is a plain list or any
      // other class that is not this exact type or a subclass of it.
      EvaluateSuccessXGGListView lvActivityCommentSuccessContent =
          (EvaluateSuccessXGGListView) ViewBindings.findChildViewById(rootView, id);
      if (lvActivityCommentSuccessContent == null) {
        break missingId;
      }

      id = R.id.pager_activity_comment_success;
      AutomotivePager pagerActivityCommentSuccess =
          (AutomotivePager) ViewBindings.findChildViewById(rootView, id);
      if (pagerActivityCommentSuccess == null) {
        break missingId;
      }

      id = R.id.rl_activity_comment_success_share;
      LinearLayout rlActivityCommentSuccessShare =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlActivityCommentSuccessShare == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_success_content;
      TextView tvActivityCommentSuccessContent =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentSuccessContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_success_share;
      TextView tvActivityCommentSuccessShare =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentSuccessShare == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a FrameLayout; binding any other
      // kind of root throws ClassCastException here even when every child was found.
      return new ActivityCommentSuccessBinding((FrameLayout) rootView,
          bannerActivityCommentSuccessShare, contentMaskTop, flActivityCommentSuccess,
          indicatorActivityCommentSuccess, ivActivityCommentSuccessBack,
          llActivityCommentSuccessContent, llActivityCommentSuccessContinue, llSurvey,
          lvActivityCommentSuccessContent, pagerActivityCommentSuccess,
          rlActivityCommentSuccessShare, rlHead, tvActivityCommentSuccessContent,
          tvActivityCommentSuccessShare, tvShareHint);
    }
    // The int id is turned into its readable resource name so the message identifies the layout
    // entry. For example, a missing tv_share_hint yields a message ending in ":id/tv_share_hint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
