/*
 * Ties the views of the include_submit_evaluate_store_satisfaction layout to typed final fields,
 * so callers reach them without repeated lookups. The inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds each required child by ID in a fixed order and
 * hands the results to the private constructor. If any lookup returns null, bind stops at the
 * first gap and throws a NullPointerException naming that view's resource, so a returned binding
 * has every field filled. The root must be a LinearLayout, and it is stored twice, as rootView and
 * as llActivityEvaluateDetailShopSatisfaction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * All fields are final, so each binding refers to exactly one inflated tree for its whole life.
 */
public final class IncludeSubmitEvaluateStoreSatisfactionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as
   * llActivityEvaluateDetailShopSatisfaction, because bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three tag containers are matched by ID anywhere below the root, not only among direct
   * children. Nesting them deeper in the layout does not affect binding; if an ID occurs twice,
   * the first match in traversal order wins.
   */
  @NonNull
  public final TagFlowLayout containerTagServiceAttitude;

  @NonNull
  public final TagFlowLayout containerTagStoreEnvironment;

  @NonNull
  public final TagFlowLayout containerTagTechnicalSkills;

  /**
   * Bound as a plain EditText. This class attaches no listeners, so nothing here links its content
   * to tvActivityEvaluateStoreSatisfactionTextCount.
   */
  @NonNull
  public final EditText etActivityEvaluateDetailStoreComment;

  @NonNull
  public final FrameLayout flActivityEvaluateStoreSatisfactionRemark;

  @NonNull
  public final FlowLayout flowLayoutActivityStoreComment;

  /**
   * Slot 1 of five numbered slots. Each slot N has an ImageView here, a RelativeLayout
   * rlActivityEvaluateStoreImgN and an IconFontTextView viewActivityEvaluateStoreImgDeleteN, each
   * bound by its own numbered ID.
   */
  @NonNull
  public final ImageView ivActivityEvaluateStoreImg1;

  /**
   * Only slot 1 has this extra ImageView; slots 2 to 5 have no counterpart. Code that loops over
   * the slots uniformly has to handle it separately.
   */
  @NonNull
  public final ImageView ivActivityEvaluateStoreImg1Video;

  @NonNull
  public final ImageView ivActivityEvaluateStoreImg2;

  @NonNull
  public final ImageView ivActivityEvaluateStoreImg3;

  @NonNull
  public final ImageView ivActivityEvaluateStoreImg4;

  @NonNull
  public final ImageView ivActivityEvaluateStoreImg5;

  @NonNull
  public final ImageView ivShopPic;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Typed RelativeLayout although its name starts with ll. The layout element must really be a
   * RelativeLayout, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llActivityEvaluateDetailSatisfaction;

  @NonNull
  public final LinearLayout llActivityEvaluateDetailShopCommentLayout;

  /**
   * Not looked up as a child: it is the root view itself, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llActivityEvaluateDetailShopSatisfaction;

  /**
   * This class never reads or sets the values of the three RatingBars; it only holds the
   * references.
   */
  @NonNull
  public final RatingBar rbFuwutaidu;

  @NonNull
  public final RatingBar rbJsnl;

  @NonNull
  public final RatingBar rbMdhj;

  @NonNull
  public final RelativeLayout rlActivityEvaluateDetailStorePhoto;

  @NonNull
  public final RelativeLayout rlActivityEvaluateStoreImg1;

  @NonNull
  public final RelativeLayout rlActivityEvaluateStoreImg2;

  @NonNull
  public final RelativeLayout rlActivityEvaluateStoreImg3;

  @NonNull
  public final RelativeLayout rlActivityEvaluateStoreImg4;

  @NonNull
  public final RelativeLayout rlActivityEvaluateStoreImg5;

  @NonNull
  public final LinearLayout shangpingLayout;

  /**
   * This class never sets the text of these TextViews; it only exposes them.
   */
  @NonNull
  public final TextView tvActivityEvaluateDetailShopName;

  @NonNull
  public final TextView tvActivityEvaluateDetailStoreSatisfaction;

  @NonNull
  public final TextView tvActivityEvaluateStorePhotoNumbers;

  @NonNull
  public final TextView tvActivityEvaluateStoreSatisfactionRemark;

  @NonNull
  public final TextView tvActivityEvaluateStoreSatisfactionTextCount;

  /**
   * The delete views match their image slot only through the shared numeral in their IDs. No click
   * handling is wired here.
   */
  @NonNull
  public final IconFontTextView viewActivityEvaluateStoreImgDelete1;

  @NonNull
  public final IconFontTextView viewActivityEvaluateStoreImgDelete2;

  @NonNull
  public final IconFontTextView viewActivityEvaluateStoreImgDelete3;

  @NonNull
  public final IconFontTextView viewActivityEvaluateStoreImgDelete4;

  @NonNull
  public final IconFontTextView viewActivityEvaluateStoreImgDelete5;

  /**
   * Each field keeps the ViewStub object itself. Android removes a stub from its parent once it is
   * inflated, so these references serve for inflating and do not point to the inflated content.
   */
  @NonNull
  public final ViewStub vsBottom;

  @NonNull
  public final ViewStub vsTop;

  /**
   * Private and unchecked: it only copies references. It relies on bind to have checked that every
   * argument is non-null and that the root is a LinearLayout. Argument order must match the call
   * in bind; many parameters share a type, so a swapped pair would still compile and bind the
   * wrong views.
   */
  private IncludeSubmitEvaluateStoreSatisfactionBinding(@NonNull LinearLayout rootView,
      @NonNull TagFlowLayout containerTagServiceAttitude,
      @NonNull TagFlowLayout containerTagStoreEnvironment,
      @NonNull TagFlowLayout containerTagTechnicalSkills,
      @NonNull EditText etActivityEvaluateDetailStoreComment,
      @NonNull FrameLayout flActivityEvaluateStoreSatisfactionRemark,
      @NonNull FlowLayout flowLayoutActivityStoreComment, @NonNull ImageView ivActivityEvaluateStoreImg1,
      @NonNull ImageView ivActivityEvaluateStoreImg1Video, @NonNull ImageView ivActivityEvaluateStoreImg2,
      @NonNull ImageView ivActivityEvaluateStoreImg3, @NonNull ImageView ivActivityEvaluateStoreImg4,
      @NonNull ImageView ivActivityEvaluateStoreImg5, @NonNull ImageView ivShopPic,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout llActivityEvaluateDetailSatisfaction,
      @NonNull LinearLayout llActivityEvaluateDetailShopCommentLayout,
      @NonNull LinearLayout llActivityEvaluateDetailShopSatisfaction, @NonNull RatingBar rbFuwutaidu,
      @NonNull RatingBar rbJsnl, @NonNull RatingBar rbMdhj,
      @NonNull RelativeLayout rlActivityEvaluateDetailStorePhoto,
      @NonNull RelativeLayout rlActivityEvaluateStoreImg1,
      @NonNull RelativeLayout rlActivityEvaluateStoreImg2,
      @NonNull RelativeLayout rlActivityEvaluateStoreImg3,
      @NonNull RelativeLayout rlActivityEvaluateStoreImg4,
      @NonNull RelativeLayout rlActivityEvaluateStoreImg5, @NonNull LinearLayout shangpingLayout,
      @NonNull TextView tvActivityEvaluateDetailShopName,
      @NonNull TextView tvActivityEvaluateDetailStoreSatisfaction,
      @NonNull TextView tvActivityEvaluateStorePhotoNumbers,
      @NonNull TextView tvActivityEvaluateStoreSatisfactionRemark,
      @NonNull TextView tvActivityEvaluateStoreSatisfactionTextCount,
      @NonNull IconFontTextView viewActivityEvaluateStoreImgDelete1,
      @NonNull IconFontTextView viewActivityEvaluateStoreImgDelete2,
      @NonNull IconFontTextView viewActivityEvaluateStoreImgDelete3,
      @NonNull IconFontTextView viewActivityEvaluateStoreImgDelete4,
      @NonNull IconFontTextView viewActivityEvaluateStoreImgDelete5, @NonNull ViewStub vsBottom,
      @NonNull ViewStub vsTop) {
    this.rootView = rootView;
    this.containerTagServiceAttitude = containerTagServiceAttitude;
    this.containerTagStoreEnvironment = containerTagStoreEnvironment;
    this.containerTagTechnicalSkills = containerTagTechnicalSkills;
    this.etActivityEvaluateDetailStoreComment = etActivityEvaluateDetailStoreComment;
    this.flActivityEvaluateStoreSatisfactionRemark = flActivityEvaluateStoreSatisfactionRemark;
    this.flowLayoutActivityStoreComment = flowLayoutActivityStoreComment;
    this.ivActivityEvaluateStoreImg1 = ivActivityEvaluateStoreImg1;
    this.ivActivityEvaluateStoreImg1Video = ivActivityEvaluateStoreImg1Video;
    this.ivActivityEvaluateStoreImg2 = ivActivityEvaluateStoreImg2;
    this.ivActivityEvaluateStoreImg3 = ivActivityEvaluateStoreImg3;
    this.ivActivityEvaluateStoreImg4 = ivActivityEvaluateStoreImg4;
    this.ivActivityEvaluateStoreImg5 = ivActivityEvaluateStoreImg5;
    this.ivShopPic = ivShopPic;
    this.linearLayout1 = linearLayout1;
    this.llActivityEvaluateDetailSatisfaction = llActivityEvaluateDetailSatisfaction;
    this.llActivityEvaluateDetailShopCommentLayout = llActivityEvaluateDetailShopCommentLayout;
    this.llActivityEvaluateDetailShopSatisfaction = llActivityEvaluateDetailShopSatisfaction;
    this.rbFuwutaidu = rbFuwutaidu;
    this.rbJsnl = rbJsnl;
    this.rbMdhj = rbMdhj;
    this.rlActivityEvaluateDetailStorePhoto = rlActivityEvaluateDetailStorePhoto;
    this.rlActivityEvaluateStoreImg1 = rlActivityEvaluateStoreImg1;
    this.rlActivityEvaluateStoreImg2 = rlActivityEvaluateStoreImg2;
    this.rlActivityEvaluateStoreImg3 = rlActivityEvaluateStoreImg3;
    this.rlActivityEvaluateStoreImg4 = rlActivityEvaluateStoreImg4;
    this.rlActivityEvaluateStoreImg5 = rlActivityEvaluateStoreImg5;
    this.shangpingLayout = shangpingLayout;
    this.tvActivityEvaluateDetailShopName = tvActivityEvaluateDetailShopName;
    this.tvActivityEvaluateDetailStoreSatisfaction = tvActivityEvaluateDetailStoreSatisfaction;
    this.tvActivityEvaluateStorePhotoNumbers = tvActivityEvaluateStorePhotoNumbers;
    this.tvActivityEvaluateStoreSatisfactionRemark = tvActivityEvaluateStoreSatisfactionRemark;
    this.tvActivityEvaluateStoreSatisfactionTextCount = tvActivityEvaluateStoreSatisfactionTextCount;
    this.viewActivityEvaluateStoreImgDelete1 = viewActivityEvaluateStoreImgDelete1;
    this.viewActivityEvaluateStoreImgDelete2 = viewActivityEvaluateStoreImgDelete2;
    this.viewActivityEvaluateStoreImgDelete3 = viewActivityEvaluateStoreImgDelete3;
    this.viewActivityEvaluateStoreImgDelete4 = viewActivityEvaluateStoreImgDelete4;
    this.viewActivityEvaluateStoreImgDelete5 = viewActivityEvaluateStoreImgDelete5;
    this.vsBottom = vsBottom;
    this.vsTop = vsTop;
  }

  /**
   * Returns the root typed as LinearLayout, which is valid because bind casts the root to that
   * class before building the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root have no container to resolve
   * against, and the result is left detached.
   */
  @NonNull
  public static IncludeSubmitEvaluateStoreSatisfactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitEvaluateStoreSatisfactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, then attaches by hand. That way inflate returns the
    // layout's own root, which bind needs, rather than parent. A non-null parent still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.include_submit_evaluate_store_satisfaction, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. Parent is
    // only optional when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, such as one brought in by an include tag. The root
   * must be a LinearLayout and every required ID must exist below it.
   */
  @NonNull
  public static IncludeSubmitEvaluateStoreSatisfactionBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block used as a single exit. Each null lookup breaks out past the return, skips the
    // remaining lookups, and falls through to the exception below. Example: if rb_jsnl were
    // absent, lookups stop there with id equal to R.id.rb_jsnl. The message names that resource
    // even when later views are also missing.
    missingId: {
      id = R.id.container_tag_service_attitude;
      // The helper's generic result is cast at this assignment. A layout element of another class
      // therefore throws ClassCastException here instead of the missing-ID exception.
      TagFlowLayout containerTagServiceAttitude = ViewBindings.findChildViewById(rootView, id);
      if (containerTagServiceAttitude == null) {
        break missingId;
      }

      id = R.id.container_tag_store_environment;
      TagFlowLayout containerTagStoreEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (containerTagStoreEnvironment == null) {
        break missingId;
      }

      id = R.id.container_tag_technical_skills;
      TagFlowLayout containerTagTechnicalSkills = ViewBindings.findChildViewById(rootView, id);
      if (containerTagTechnicalSkills == null) {
        break missingId;
      }

      id = R.id.et_activity_evaluate_detail_store_comment;
      EditText etActivityEvaluateDetailStoreComment = ViewBindings.findChildViewById(rootView, id);
      if (etActivityEvaluateDetailStoreComment == null) {
        break missingId;
      }

      id = R.id.fl_activity_evaluate_store_satisfaction_remark;
      FrameLayout flActivityEvaluateStoreSatisfactionRemark = ViewBindings.findChildViewById(rootView, id);
      if (flActivityEvaluateStoreSatisfactionRemark == null) {
        break missingId;
      }

      id = R.id.flow_layout_activity_store_comment;
      FlowLayout flowLayoutActivityStoreComment = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutActivityStoreComment == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_store_img_1;
      ImageView ivActivityEvaluateStoreImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateStoreImg1 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_store_img_1_video;
      ImageView ivActivityEvaluateStoreImg1Video = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateStoreImg1Video == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_store_img_2;
      ImageView ivActivityEvaluateStoreImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateStoreImg2 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_store_img_3;
      ImageView ivActivityEvaluateStoreImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateStoreImg3 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_store_img_4;
      ImageView ivActivityEvaluateStoreImg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateStoreImg4 == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_store_img_5;
      ImageView ivActivityEvaluateStoreImg5 = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateStoreImg5 == null) {
        break missingId;
      }

      id = R.id.iv_shop_pic;
      ImageView ivShopPic = ViewBindings.findChildViewById(rootView, id);
      if (ivShopPic == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_activity_evaluate_detail_satisfaction;
      RelativeLayout llActivityEvaluateDetailSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateDetailSatisfaction == null) {
        break missingId;
      }

      id = R.id.ll_activity_evaluate_detail_shop_comment_layout;
      LinearLayout llActivityEvaluateDetailShopCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateDetailShopCommentLayout == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, because findChildViewById searches only the
      // root's descendants and would never return the root. A non-LinearLayout root throws
      // ClassCastException here, after the lookups above have already run.
      LinearLayout llActivityEvaluateDetailShopSatisfaction = (LinearLayout) rootView;

      // The remaining lookups follow the same pattern. Their order only decides which missing ID
      // gets reported when several are absent.
      id = R.id.rb_fuwutaidu;
      RatingBar rbFuwutaidu = ViewBindings.findChildViewById(rootView, id);
      if (rbFuwutaidu == null) {
        break missingId;
      }

      id = R.id.rb_jsnl;
      RatingBar rbJsnl = ViewBindings.findChildViewById(rootView, id);
      if (rbJsnl == null) {
        break missingId;
      }

      id = R.id.rb_mdhj;
      RatingBar rbMdhj = ViewBindings.findChildViewById(rootView, id);
      if (rbMdhj == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_detail_store_photo;
      RelativeLayout rlActivityEvaluateDetailStorePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateDetailStorePhoto == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_store_img_1;
      RelativeLayout rlActivityEvaluateStoreImg1 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateStoreImg1 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_store_img_2;
      RelativeLayout rlActivityEvaluateStoreImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateStoreImg2 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_store_img_3;
      RelativeLayout rlActivityEvaluateStoreImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateStoreImg3 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_store_img_4;
      RelativeLayout rlActivityEvaluateStoreImg4 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateStoreImg4 == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_store_img_5;
      RelativeLayout rlActivityEvaluateStoreImg5 = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateStoreImg5 == null) {
        break missingId;
      }

      id = R.id.shangping_layout;
      LinearLayout shangpingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shangpingLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_shop_name;
      TextView tvActivityEvaluateDetailShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailShopName == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_store_satisfaction;
      TextView tvActivityEvaluateDetailStoreSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailStoreSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_store_photo_numbers;
      TextView tvActivityEvaluateStorePhotoNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateStorePhotoNumbers == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_store_satisfaction_remark;
      TextView tvActivityEvaluateStoreSatisfactionRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateStoreSatisfactionRemark == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_store_satisfaction_text_count;
      TextView tvActivityEvaluateStoreSatisfactionTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateStoreSatisfactionTextCount == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_store_img_delete_1;
      IconFontTextView viewActivityEvaluateStoreImgDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateStoreImgDelete1 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_store_img_delete_2;
      IconFontTextView viewActivityEvaluateStoreImgDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateStoreImgDelete2 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_store_img_delete_3;
      IconFontTextView viewActivityEvaluateStoreImgDelete3 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateStoreImgDelete3 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_store_img_delete_4;
      IconFontTextView viewActivityEvaluateStoreImgDelete4 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateStoreImgDelete4 == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_store_img_delete_5;
      IconFontTextView viewActivityEvaluateStoreImgDelete5 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateStoreImgDelete5 == null) {
        break missingId;
      }

      // Stubs are found like any other view only while they are not yet inflated. An inflated stub
      // has left the tree, so calling bind on such a tree reports vs_bottom or vs_top as missing.
      id = R.id.vs_bottom;
      ViewStub vsBottom = ViewBindings.findChildViewById(rootView, id);
      if (vsBottom == null) {
        break missingId;
      }

      id = R.id.vs_top;
      ViewStub vsTop = ViewBindings.findChildViewById(rootView, id);
      if (vsTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. This second cast of rootView cannot fail,
      // because the same cast already succeeded above on the same object.
      return new IncludeSubmitEvaluateStoreSatisfactionBinding((LinearLayout) rootView,
          containerTagServiceAttitude, containerTagStoreEnvironment, containerTagTechnicalSkills,
          etActivityEvaluateDetailStoreComment, flActivityEvaluateStoreSatisfactionRemark,
          flowLayoutActivityStoreComment, ivActivityEvaluateStoreImg1, ivActivityEvaluateStoreImg1Video,
          ivActivityEvaluateStoreImg2, ivActivityEvaluateStoreImg3, ivActivityEvaluateStoreImg4,
          ivActivityEvaluateStoreImg5, ivShopPic, linearLayout1, llActivityEvaluateDetailSatisfaction,
          llActivityEvaluateDetailShopCommentLayout, llActivityEvaluateDetailShopSatisfaction,
          rbFuwutaidu, rbJsnl, rbMdhj, rlActivityEvaluateDetailStorePhoto, rlActivityEvaluateStoreImg1,
          rlActivityEvaluateStoreImg2, rlActivityEvaluateStoreImg3, rlActivityEvaluateStoreImg4,
          rlActivityEvaluateStoreImg5, shangpingLayout, tvActivityEvaluateDetailShopName,
          tvActivityEvaluateDetailStoreSatisfaction, tvActivityEvaluateStorePhotoNumbers,
          tvActivityEvaluateStoreSatisfactionRemark, tvActivityEvaluateStoreSatisfactionTextCount,
          viewActivityEvaluateStoreImgDelete1, viewActivityEvaluateStoreImgDelete2,
          viewActivityEvaluateStoreImgDelete3, viewActivityEvaluateStoreImgDelete4,
          viewActivityEvaluateStoreImgDelete5, vsBottom, vsTop);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // runs only on the failure path, so a successful bind never queries Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding. Every
    // field of a returned instance is non-null, as the @NonNull annotations state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
