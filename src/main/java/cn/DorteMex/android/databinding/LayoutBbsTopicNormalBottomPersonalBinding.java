/*
 * Binds the layout_bbs_topic_normal_bottom_personal resource to typed view references. inflate
 * turns the resource into a view tree and passes its root to bind. bind looks up twenty-five views
 * by ID and hands them, with the root, to the private constructor. The result exposes each view as
 * a public final field and the top LinearLayout through getRoot. A binding is only built after
 * every lookup has succeeded, so none of its fields is null; the first missing ID instead ends in
 * a NullPointerException naming it.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsTopicNormalBottomPersonalBinding implements ViewBinding {
  /**
   * Holds the view given to bind after its cast to LinearLayout. getRoot returns it so the caller
   * can place the whole tree, since neither inflate overload attaches it unless asked.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView editor;

  @NonNull
  public final ImageView iconBbsComment;

  @NonNull
  public final IconFontTextView iftvCommentDesc;

  @NonNull
  public final IconFontTextView iftvReply;

  @NonNull
  public final IconFontTextView iftvShare;

  /**
   * Typed as LottieAnimationView rather than IconFontTextView like iftvReply and iftvShare, so a
   * view of any other class under R.id.iftv_zan makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView iftvZan;

  @NonNull
  public final LinearLayout llBottomAuthorName;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lytShare;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlytEditor;

  @NonNull
  public final TextView tvBottomAuthorName;

  @NonNull
  public final TuhuBoldTextView tvCarName;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTopicDate;

  @NonNull
  public final TextView tvVoteCount;

  @NonNull
  public final TextView txtReply1;

  @NonNull
  public final LinearLayout vReply;

  /**
   * Called only from bind, after each of the twenty-five lookups has returned non-null, so it
   * stores the arguments without further checks.
   */
  private LayoutBbsTopicNormalBottomPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView delete, @NonNull TextView editor, @NonNull ImageView iconBbsComment,
      @NonNull IconFontTextView iftvCommentDesc, @NonNull IconFontTextView iftvReply,
      @NonNull IconFontTextView iftvShare, @NonNull LottieAnimationView iftvZan,
      @NonNull LinearLayout llBottomAuthorName, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llReply, @NonNull LinearLayout llShare,
      @NonNull LinearLayout lytShare, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlytEditor, @NonNull TextView tvBottomAuthorName,
      @NonNull TuhuBoldTextView tvCarName, @NonNull TextView tvComment, @NonNull TextView tvReplyNum,
      @NonNull TextView tvShare, @NonNull TextView tvTip, @NonNull TextView tvTopicDate,
      @NonNull TextView tvVoteCount, @NonNull TextView txtReply1, @NonNull LinearLayout vReply) {
    this.rootView = rootView;
    this.delete = delete;
    this.editor = editor;
    this.iconBbsComment = iconBbsComment;
    this.iftvCommentDesc = iftvCommentDesc;
    this.iftvReply = iftvReply;
    this.iftvShare = iftvShare;
    this.iftvZan = iftvZan;
    this.llBottomAuthorName = llBottomAuthorName;
    this.llDate = llDate;
    this.llLike = llLike;
    this.llReply = llReply;
    this.llShare = llShare;
    this.lytShare = lytShare;
    this.rlComment = rlComment;
    this.rlytEditor = rlytEditor;
    this.tvBottomAuthorName = tvBottomAuthorName;
    this.tvCarName = tvCarName;
    this.tvComment = tvComment;
    this.tvReplyNum = tvReplyNum;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTopicDate = tvTopicDate;
    this.tvVoteCount = tvVoteCount;
    this.txtReply1 = txtReply1;
    this.vReply = vReply;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout params from a
   * container and stays detached, so the caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static LayoutBbsTopicNormalBottomPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsTopicNormalBottomPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given. The inflater still builds layout params
    // from parent, but it returns the inflated root instead of parent, and that root is the view
    // bind has to receive and cast.
    View root = inflater.inflate(R.layout.layout_bbs_topic_normal_bottom_personal, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent, as addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the root stays added to parent even though
    // no binding is returned.
    return bind(root);
  }

  /**
   * Looks up each required view in field order with findViewById, which searches rootView and all
   * its descendants. The first null ends the search, so IDs after it are never checked.
   */
  @NonNull
  public static LayoutBbsTopicNormalBottomPersonalBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when the block is left early, it still holds the ID that
    // failed.
    int id;
    // Labeled block used as an early exit: break missingId skips the return and falls to the error
    // path, while reaching the return means all twenty-five views were found.
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      // Example: if R.id.delete is found but R.id.editor is not, the break below leaves id equal
      // to R.id.editor, and the exception names editor whatever else is missing later.
      id = R.id.editor;
      TextView editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.icon_bbs_comment;
      ImageView iconBbsComment = rootView.findViewById(id);
      if (iconBbsComment == null) {
        break missingId;
      }

      id = R.id.iftv_comment_desc;
      IconFontTextView iftvCommentDesc = rootView.findViewById(id);
      if (iftvCommentDesc == null) {
        break missingId;
      }

      id = R.id.iftv_reply;
      IconFontTextView iftvReply = rootView.findViewById(id);
      if (iftvReply == null) {
        break missingId;
      }

      id = R.id.iftv_share;
      IconFontTextView iftvShare = rootView.findViewById(id);
      if (iftvShare == null) {
        break missingId;
      }

      id = R.id.iftv_zan;
      LottieAnimationView iftvZan = rootView.findViewById(id);
      if (iftvZan == null) {
        break missingId;
      }

      id = R.id.ll_bottom_author_name;
      LinearLayout llBottomAuthorName = rootView.findViewById(id);
      if (llBottomAuthorName == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lyt_share;
      LinearLayout lytShare = rootView.findViewById(id);
      if (lytShare == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = rootView.findViewById(id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlyt_editor;
      RelativeLayout rlytEditor = rootView.findViewById(id);
      if (rlytEditor == null) {
        break missingId;
      }

      id = R.id.tv_bottom_author_name;
      TextView tvBottomAuthorName = rootView.findViewById(id);
      if (tvBottomAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TuhuBoldTextView tvCarName = rootView.findViewById(id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = rootView.findViewById(id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_topic_date;
      TextView tvTopicDate = rootView.findViewById(id);
      if (tvTopicDate == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = rootView.findViewById(id);
      if (tvVoteCount == null) {
        break missingId;
      }

      id = R.id.txt_reply1;
      TextView txtReply1 = rootView.findViewById(id);
      if (txtReply1 == null) {
        break missingId;
      }

      id = R.id.v_reply;
      LinearLayout vReply = rootView.findViewById(id);
      if (vReply == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutBbsTopicNormalBottomPersonalBinding((LinearLayout) rootView, delete, editor,
          iconBbsComment, iftvCommentDesc, iftvReply, iftvShare, iftvZan, llBottomAuthorName,
          llDate, llLike, llReply, llShare, lytShare, rlComment, rlytEditor, tvBottomAuthorName,
          tvCarName, tvComment, tvReplyNum, tvShare, tvTip, tvTopicDate, tvVoteCount, txtReply1,
          vReply);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so the
    // message shows which view was missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding keeps the @NonNull promise on
    // every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
