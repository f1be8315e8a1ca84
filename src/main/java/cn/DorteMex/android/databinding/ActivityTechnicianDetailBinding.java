/*
 * Gives typed access to the views of the activity_technician_detail layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up 31 child views by id in
 * a fixed order and hands them, with the root, to the private constructor, which stores each one
 * in a final field. A binding exists only if every one of those ids resolves; the first id that is
 * absent stops bind with a NullPointerException naming it. Callers then read the public fields
 * directly, and getRoot returns the top view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.stores.technician.view.TechnicianChampionView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ActivityTechnicianDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. Its CoordinatorLayout type comes from
   * the cast in bind, so a layout whose root is another class fails there with a
   * ClassCastException and never reaches this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field from here on is final and set once by the constructor from the bind lookup
   * of the matching id (this one from R.id.icon_tech_car_container). Each is non-null in any
   * instance, because bind throws rather than construct a binding with a missing view.
   */
  @NonNull
  public final IconFontTextView iconTechCarContainer;

  @NonNull
  public final IconFontTextView ictvActivityTechnicianDetailBack;

  @NonNull
  public final CircularImage ivActivityTechnicianDetailAvatar;

  @NonNull
  public final ImageView ivActivityTechnicianDetailCertified;

  @NonNull
  public final LinearLayout llActivityTechnicianDetailAvatar;

  @NonNull
  public final LinearLayout llActivityTechnicianDetailBg;

  @NonNull
  public final LinearLayout llActivityTechnicianDetailEvaluate;

  @NonNull
  public final LinearLayout llActivityTechnicianDetailStoreAddress;

  @NonNull
  public final RatingBar ratingBarActivityTechnicianDetail;

  @NonNull
  public final RelativeLayout rlActivityTechnicianDetailCommentTimes;

  @NonNull
  public final RelativeLayout rlActivityTechnicianDetailMedals;

  @NonNull
  public final RelativeLayout rlActivityTechnicianDetailReplyTimes;

  @NonNull
  public final RelativeLayout rlActivityTechnicianDetailStore;

  @NonNull
  public final ShadowLayout shadowLayoutActivityTechnicianDetailCertification;

  @NonNull
  public final RelativeLayout skilledCarsLayout;

  @NonNull
  public final FlowLayout technicianCarsContainer;

  @NonNull
  public final TuhuBoldTextView titleTechCarContainer;

  @NonNull
  public final TextView tvActivityTechnicianCertificationEmpty;

  @NonNull
  public final TuhuBoldTextView tvActivityTechnicianDetailAddress;

  /**
   * Written fully qualified because the simple name IconFontTextView already refers to the class
   * imported at the top, which iconTechCarContainer uses. The two are distinct types, so moving a
   * view between them means changing both the layout tag and this declaration.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView tvActivityTechnicianDetailCertification;

  @NonNull
  public final TechnicianChampionView tvActivityTechnicianDetailChampionView;

  @NonNull
  public final TuhuBoldTextView tvActivityTechnicianDetailComment;

  @NonNull
  public final TextView tvActivityTechnicianDetailEvaluation;

  @NonNull
  public final TextView tvActivityTechnicianDetailMedals;

  @NonNull
  public final TuhuBoldTextView tvActivityTechnicianDetailName;

  @NonNull
  public final TuhuMediumTextView tvActivityTechnicianDetailScorePrefix;

  @NonNull
  public final TuhuMediumTextView tvActivityTechnicianDetailScoreSuffix;

  @NonNull
  public final TextView tvActivityTechnicianDetailTotalService;

  @NonNull
  public final TuhuBoldTextView tvActivityTechnicianReplyComment;

  @NonNull
  public final LinearLayout vActivityTechnicianDetailEmpty;

  @NonNull
  public final NoScrollViewPager vpActivityTechnician;

  /**
   * Private, so instances come only from bind. Parameter order must match the argument list in
   * bind exactly. Several parameters share a type (five LinearLayouts and five RelativeLayouts,
   * for example), so a swapped pair would still compile but wire fields to the wrong views.
   */
  private ActivityTechnicianDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IconFontTextView iconTechCarContainer,
      @NonNull IconFontTextView ictvActivityTechnicianDetailBack,
      @NonNull CircularImage ivActivityTechnicianDetailAvatar,
      @NonNull ImageView ivActivityTechnicianDetailCertified,
      @NonNull LinearLayout llActivityTechnicianDetailAvatar,
      @NonNull LinearLayout llActivityTechnicianDetailBg,
      @NonNull LinearLayout llActivityTechnicianDetailEvaluate,
      @NonNull LinearLayout llActivityTechnicianDetailStoreAddress,
      @NonNull RatingBar ratingBarActivityTechnicianDetail,
      @NonNull RelativeLayout rlActivityTechnicianDetailCommentTimes,
      @NonNull RelativeLayout rlActivityTechnicianDetailMedals,
      @NonNull RelativeLayout rlActivityTechnicianDetailReplyTimes,
      @NonNull RelativeLayout rlActivityTechnicianDetailStore,
      @NonNull ShadowLayout shadowLayoutActivityTechnicianDetailCertification,
      @NonNull RelativeLayout skilledCarsLayout, @NonNull FlowLayout technicianCarsContainer,
      @NonNull TuhuBoldTextView titleTechCarContainer,
      @NonNull TextView tvActivityTechnicianCertificationEmpty,
      @NonNull TuhuBoldTextView tvActivityTechnicianDetailAddress,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvActivityTechnicianDetailCertification,
      @NonNull TechnicianChampionView tvActivityTechnicianDetailChampionView,
      @NonNull TuhuBoldTextView tvActivityTechnicianDetailComment,
      @NonNull TextView tvActivityTechnicianDetailEvaluation,
      @NonNull TextView tvActivityTechnicianDetailMedals,
      @NonNull TuhuBoldTextView tvActivityTechnicianDetailName,
      @NonNull TuhuMediumTextView tvActivityTechnicianDetailScorePrefix,
      @NonNull TuhuMediumTextView tvActivityTechnicianDetailScoreSuffix,
      @NonNull TextView tvActivityTechnicianDetailTotalService,
      @NonNull TuhuBoldTextView tvActivityTechnicianReplyComment,
      @NonNull LinearLayout vActivityTechnicianDetailEmpty,
      @NonNull NoScrollViewPager vpActivityTechnician) {
    // Plain assignments with no checks; the non-null guarantee rests on bind having already
    // rejected every missing view.
    this.rootView = rootView;
    this.iconTechCarContainer = iconTechCarContainer;
    this.ictvActivityTechnicianDetailBack = ictvActivityTechnicianDetailBack;
    this.ivActivityTechnicianDetailAvatar = ivActivityTechnicianDetailAvatar;
    this.ivActivityTechnicianDetailCertified = ivActivityTechnicianDetailCertified;
    this.llActivityTechnicianDetailAvatar = llActivityTechnicianDetailAvatar;
    this.llActivityTechnicianDetailBg = llActivityTechnicianDetailBg;
    this.llActivityTechnicianDetailEvaluate = llActivityTechnicianDetailEvaluate;
    this.llActivityTechnicianDetailStoreAddress = llActivityTechnicianDetailStoreAddress;
    this.ratingBarActivityTechnicianDetail = ratingBarActivityTechnicianDetail;
    this.rlActivityTechnicianDetailCommentTimes = rlActivityTechnicianDetailCommentTimes;
    this.rlActivityTechnicianDetailMedals = rlActivityTechnicianDetailMedals;
    this.rlActivityTechnicianDetailReplyTimes = rlActivityTechnicianDetailReplyTimes;
    this.rlActivityTechnicianDetailStore = rlActivityTechnicianDetailStore;
    this.shadowLayoutActivityTechnicianDetailCertification = shadowLayoutActivityTechnicianDetailCertification;
    this.skilledCarsLayout = skilledCarsLayout;
    this.technicianCarsContainer = technicianCarsContainer;
    this.titleTechCarContainer = titleTechCarContainer;
    this.tvActivityTechnicianCertificationEmpty = tvActivityTechnicianCertificationEmpty;
    this.tvActivityTechnicianDetailAddress = tvActivityTechnicianDetailAddress;
    this.tvActivityTechnicianDetailCertification = tvActivityTechnicianDetailCertification;
    this.tvActivityTechnicianDetailChampionView = tvActivityTechnicianDetailChampionView;
    this.tvActivityTechnicianDetailComment = tvActivityTechnicianDetailComment;
    this.tvActivityTechnicianDetailEvaluation = tvActivityTechnicianDetailEvaluation;
    this.tvActivityTechnicianDetailMedals = tvActivityTechnicianDetailMedals;
    this.tvActivityTechnicianDetailName = tvActivityTechnicianDetailName;
    this.tvActivityTechnicianDetailScorePrefix = tvActivityTechnicianDetailScorePrefix;
    this.tvActivityTechnicianDetailScoreSuffix = tvActivityTechnicianDetailScoreSuffix;
    this.tvActivityTechnicianDetailTotalService = tvActivityTechnicianDetailTotalService;
    this.tvActivityTechnicianReplyComment = tvActivityTechnicianReplyComment;
    this.vActivityTechnicianDetailEmpty = vActivityTechnicianDetailEmpty;
    this.vpActivityTechnician = vpActivityTechnician;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object bind received, typed as CoordinatorLayout through the covariant
    // override of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ActivityTechnicianDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. With no parent, the root gets no parent-derived layout params, and
    // with attachToParent false it is added nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it. When attachToParent is false, parent may be null and only supplies the root's layout
   * params.
   */
  @NonNull
  public static ActivityTechnicianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so that LayoutInflater returns the inflated root
    // itself rather than the parent. The parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_technician_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own top view, which
      // bind then casts to CoordinatorLayout.
      parent.addView(root);
    }
    // A missing child makes this throw, possibly after root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate. rootView must be the
   * CoordinatorLayout at the top of activity_technician_detail and must contain all 31 ids below
   * it.
   */
  @NonNull
  public static ActivityTechnicianDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block, with id still
    // holding the id that was just tried. The label and the later String missingId can share a
    // name because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.icon_tech_car_container;
      // findChildViewById returns a generic type, so the cast to IconFontTextView happens at this
      // assignment. If the layout declares a different class for this id, a ClassCastException is
      // thrown here instead of the missing-view error. The same holds for every lookup below.
      IconFontTextView iconTechCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconTechCarContainer == null) {
        break missingId;
      }

      id = R.id.ictv_activity_technician_detail_back;
      IconFontTextView ictvActivityTechnicianDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ictvActivityTechnicianDetailBack == null) {
        break missingId;
      }

      // Example: if the layout lacked this avatar view, the first two lookups succeed and this one
      // yields null. id then stays R.id.iv_activity_technician_detail_avatar, the error below
      // names that id, and later ids are never searched.
      id = R.id.iv_activity_technician_detail_avatar;
      CircularImage ivActivityTechnicianDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTechnicianDetailAvatar == null) {
        break missingId;
      }

      id = R.id.iv_activity_technician_detail_certified;
      ImageView ivActivityTechnicianDetailCertified = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTechnicianDetailCertified == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_detail_avatar;
      LinearLayout llActivityTechnicianDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianDetailAvatar == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_detail_bg;
      LinearLayout llActivityTechnicianDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianDetailBg == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_detail_evaluate;
      LinearLayout llActivityTechnicianDetailEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianDetailEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_detail_store_address;
      LinearLayout llActivityTechnicianDetailStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianDetailStoreAddress == null) {
        break missingId;
      }

      id = R.id.rating_bar_activity_technician_detail;
      RatingBar ratingBarActivityTechnicianDetail = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarActivityTechnicianDetail == null) {
        break missingId;
      }

      id = R.id.rl_activity_technician_detail_comment_times;
      RelativeLayout rlActivityTechnicianDetailCommentTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTechnicianDetailCommentTimes == null) {
        break missingId;
      }

      id = R.id.rl_activity_technician_detail_medals;
      RelativeLayout rlActivityTechnicianDetailMedals = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTechnicianDetailMedals == null) {
        break missingId;
      }

      id = R.id.rl_activity_technician_detail_reply_times;
      RelativeLayout rlActivityTechnicianDetailReplyTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTechnicianDetailReplyTimes == null) {
        break missingId;
      }

      id = R.id.rl_activity_technician_detail_store;
      RelativeLayout rlActivityTechnicianDetailStore = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTechnicianDetailStore == null) {
        break missingId;
      }

      id = R.id.shadow_layout_activity_technician_detail_certification;
      ShadowLayout shadowLayoutActivityTechnicianDetailCertification = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutActivityTechnicianDetailCertification == null) {
        break missingId;
      }

      id = R.id.skilled_cars_layout;
      RelativeLayout skilledCarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (skilledCarsLayout == null) {
        break missingId;
      }

      id = R.id.technician_cars_container;
      FlowLayout technicianCarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (technicianCarsContainer == null) {
        break missingId;
      }

      id = R.id.title_tech_car_container;
      TuhuBoldTextView titleTechCarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleTechCarContainer == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_certification_empty;
      TextView tvActivityTechnicianCertificationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianCertificationEmpty == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_address;
      TuhuBoldTextView tvActivityTechnicianDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_certification;
      // Declared with the fully qualified class to match the field type. The lookup itself goes by
      // id only, so the class check comes solely from the cast at assignment.
      com.core.android.widget.iconfont.IconFontTextView tvActivityTechnicianDetailCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailCertification == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_champion_view;
      TechnicianChampionView tvActivityTechnicianDetailChampionView = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailChampionView == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_comment;
      TuhuBoldTextView tvActivityTechnicianDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailComment == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_evaluation;
      TextView tvActivityTechnicianDetailEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_medals;
      TextView tvActivityTechnicianDetailMedals = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailMedals == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_name;
      TuhuBoldTextView tvActivityTechnicianDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailName == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_score_prefix;
      TuhuMediumTextView tvActivityTechnicianDetailScorePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailScorePrefix == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_score_suffix;
      TuhuMediumTextView tvActivityTechnicianDetailScoreSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailScoreSuffix == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_detail_total_service;
      TextView tvActivityTechnicianDetailTotalService = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianDetailTotalService == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_reply_comment;
      TuhuBoldTextView tvActivityTechnicianReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianReplyComment == null) {
        break missingId;
      }

      id = R.id.v_activity_technician_detail_empty;
      LinearLayout vActivityTechnicianDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vActivityTechnicianDetailEmpty == null) {
        break missingId;
      }

      // Last of the 31 lookups. Adding a view to the binding takes a new id block here, a new
      // field and constructor parameter, and a new argument in the same position in the call
      // below.
      id = R.id.vp_activity_technician;
      NoScrollViewPager vpActivityTechnician = ViewBindings.findChildViewById(rootView, id);
      if (vpActivityTechnician == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null. The cast assumes the root itself is a
      // CoordinatorLayout; the root's own class is checked only here.
      return new ActivityTechnicianDetailBinding((CoordinatorLayout) rootView, iconTechCarContainer,
          ictvActivityTechnicianDetailBack, ivActivityTechnicianDetailAvatar,
          ivActivityTechnicianDetailCertified, llActivityTechnicianDetailAvatar,
          llActivityTechnicianDetailBg, llActivityTechnicianDetailEvaluate,
          llActivityTechnicianDetailStoreAddress, ratingBarActivityTechnicianDetail,
          rlActivityTechnicianDetailCommentTimes, rlActivityTechnicianDetailMedals,
          rlActivityTechnicianDetailReplyTimes, rlActivityTechnicianDetailStore,
          shadowLayoutActivityTechnicianDetailCertification, skilledCarsLayout,
          technicianCarsContainer, titleTechCarContainer, tvActivityTechnicianCertificationEmpty,
          tvActivityTechnicianDetailAddress, tvActivityTechnicianDetailCertification,
          tvActivityTechnicianDetailChampionView, tvActivityTechnicianDetailComment,
          tvActivityTechnicianDetailEvaluation, tvActivityTechnicianDetailMedals,
          tvActivityTechnicianDetailName, tvActivityTechnicianDetailScorePrefix,
          tvActivityTechnicianDetailScoreSuffix, tvActivityTechnicianDetailTotalService,
          tvActivityTechnicianReplyComment, vActivityTechnicianDetailEmpty, vpActivityTechnician);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/iv_activity_technician_detail_avatar for the case above. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing replaces any return value, so no binding is ever built with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
