/*
 * Wraps the views of the include_submit_evaluate_store_technician layout. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up each required child by resource
 * id and stores it in a public final field of a new instance. The root must be a LinearLayout, and
 * it fills two fields: the private rootView returned by getRoot and the public
 * llActivityEvaluateDetailTechnicianRoot. If any required child is absent, bind throws instead of
 * returning a partly filled binding, so every field of a constructed instance refers to a view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.widget.CircularImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per required view, so callers reach them through fields rather than repeated
 * id lookups. Instances come only from bind, because the constructor is private.
 */
public final class IncludeSubmitEvaluateStoreTechnicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flowLayoutActivityEvaluateTechnicianComment;

  @NonNull
  public final CircularImage ivActivityEvaluateDetailTechnicianAvatar;

  @NonNull
  public final ImageView ivActivityEvaluateDetailTechnicianCertified;

  @NonNull
  public final LinearLayout llActivityEvaluateDetailTechnicianInfo;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout llActivityEvaluateDetailTechnicianRoot;

  @NonNull
  public final RatingBar ratingBarActivityEvaluateTechnicianCommen;

  @NonNull
  public final TagFlowLayout tagFlowLayoutActivityEvaluateTechnicianComment;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvActivityEvaluateCommentDesc;

  @NonNull
  public final TextView tvActivityEvaluateDetailTechnicianName;

  @NonNull
  public final FrameLayout viewActivityEvaluateCommentDesc;

  /**
   * Only stores the references; every check that they exist happens in bind before this is called.
   */
  private IncludeSubmitEvaluateStoreTechnicianBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowLayoutActivityEvaluateTechnicianComment,
      @NonNull CircularImage ivActivityEvaluateDetailTechnicianAvatar,
      @NonNull ImageView ivActivityEvaluateDetailTechnicianCertified,
      @NonNull LinearLayout llActivityEvaluateDetailTechnicianInfo,
      @NonNull LinearLayout llActivityEvaluateDetailTechnicianRoot,
      @NonNull RatingBar ratingBarActivityEvaluateTechnicianCommen,
      @NonNull TagFlowLayout tagFlowLayoutActivityEvaluateTechnicianComment,
      @NonNull TextView textView4, @NonNull TextView tvActivityEvaluateCommentDesc,
      @NonNull TextView tvActivityEvaluateDetailTechnicianName,
      @NonNull FrameLayout viewActivityEvaluateCommentDesc) {
    this.rootView = rootView;
    this.flowLayoutActivityEvaluateTechnicianComment = flowLayoutActivityEvaluateTechnicianComment;
    this.ivActivityEvaluateDetailTechnicianAvatar = ivActivityEvaluateDetailTechnicianAvatar;
    this.ivActivityEvaluateDetailTechnicianCertified = ivActivityEvaluateDetailTechnicianCertified;
    this.llActivityEvaluateDetailTechnicianInfo = llActivityEvaluateDetailTechnicianInfo;
    this.llActivityEvaluateDetailTechnicianRoot = llActivityEvaluateDetailTechnicianRoot;
    this.ratingBarActivityEvaluateTechnicianCommen = ratingBarActivityEvaluateTechnicianCommen;
    this.tagFlowLayoutActivityEvaluateTechnicianComment = tagFlowLayoutActivityEvaluateTechnicianComment;
    this.textView4 = textView4;
    this.tvActivityEvaluateCommentDesc = tvActivityEvaluateCommentDesc;
    this.tvActivityEvaluateDetailTechnicianName = tvActivityEvaluateDetailTechnicianName;
    this.viewActivityEvaluateCommentDesc = viewActivityEvaluateCommentDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and layout attributes on the
   * root that need a parent's LayoutParams are not applied.
   */
  @NonNull
  public static IncludeSubmitEvaluateStoreTechnicianBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitEvaluateStoreTechnicianBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that container, but always passes
    // false and adds the view afterwards, so attaching is decided only by attachToParent.
    View root = inflater.inflate(R.layout.include_submit_evaluate_store_technician, parent, false);
    // A true attachToParent needs a non-null parent; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout; it checks each id in a fixed order and
   * reports the first one that is missing.
   */
  @NonNull
  public static IncludeSubmitEvaluateStoreTechnicianBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the id that failed. For example, if the flow layout is found but the avatar is
    // not, id equals R.id.iv_activity_evaluate_detail_technician_avatar at the break and the
    // message names that resource.
    missingId: {
      id = R.id.flow_layout_activity_evaluate_technician_comment;
      // ViewBindings.findChildViewById searches only the views below rootView, not rootView
      // itself, and returns null when nothing matches.
      FlowLayout flowLayoutActivityEvaluateTechnicianComment = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutActivityEvaluateTechnicianComment == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_detail_technician_avatar;
      CircularImage ivActivityEvaluateDetailTechnicianAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateDetailTechnicianAvatar == null) {
        break missingId;
      }

      id = R.id.iv_activity_evaluate_detail_technician_certified;
      ImageView ivActivityEvaluateDetailTechnicianCertified = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityEvaluateDetailTechnicianCertified == null) {
        break missingId;
      }

      id = R.id.ll_activity_evaluate_detail_technician_info;
      LinearLayout llActivityEvaluateDetailTechnicianInfo = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateDetailTechnicianInfo == null) {
        break missingId;
      }

      // The root view is taken directly by cast instead of looked up, since the lookup would not
      // match the root; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout llActivityEvaluateDetailTechnicianRoot = (LinearLayout) rootView;

      id = R.id.rating_bar_activity_evaluate_technician_commen;
      RatingBar ratingBarActivityEvaluateTechnicianCommen = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarActivityEvaluateTechnicianCommen == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout_activity_evaluate_technician_comment;
      TagFlowLayout tagFlowLayoutActivityEvaluateTechnicianComment = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayoutActivityEvaluateTechnicianComment == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_comment_desc;
      TextView tvActivityEvaluateCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateCommentDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_technician_name;
      TextView tvActivityEvaluateDetailTechnicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailTechnicianName == null) {
        break missingId;
      }

      id = R.id.view_activity_evaluate_comment_desc;
      FrameLayout viewActivityEvaluateCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityEvaluateCommentDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView is passed twice, as the root and as
      // the llActivityEvaluateDetailTechnicianRoot field.
      return new IncludeSubmitEvaluateStoreTechnicianBinding((LinearLayout) rootView,
          flowLayoutActivityEvaluateTechnicianComment, ivActivityEvaluateDetailTechnicianAvatar,
          ivActivityEvaluateDetailTechnicianCertified, llActivityEvaluateDetailTechnicianInfo,
          llActivityEvaluateDetailTechnicianRoot, ratingBarActivityEvaluateTechnicianCommen,
          tagFlowLayoutActivityEvaluateTechnicianComment, textView4, tvActivityEvaluateCommentDesc,
          tvActivityEvaluateDetailTechnicianName, viewActivityEvaluateCommentDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null returned, so callers never receive a
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
