/*
 * Binds the normal-style topic bottom layout: a LinearLayout root and nineteen required child
 * views, among them a RecyclerView and several text and icon views. The inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind resolves each child by id in a
 * fixed order and builds the binding only when every lookup succeeds, so no public field is ever
 * null. The binding holds references only; filling text, images or adapters is left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Implementing ViewBinding lets shared code call getRoot on this class the same way as on the
 * other bindings.
 */
public final class LayoutBbsTopicNormalBottomBinding implements ViewBinding {
  /**
   * The root from bind, returned unchanged by getRoot and typed as LinearLayout because bind casts
   * it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BBSFeedExpendView bbsFeedExpend;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView editor;

  @NonNull
  public final IconFontTextView iftvReply;

  @NonNull
  public final LottieAnimationView iftvZan;

  @NonNull
  public final ImageView ivReply1Arrow;

  @NonNull
  public final LinearLayout llBottomAuthorName;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout lytShare;

  /**
   * Only located here: the binding sets neither an adapter nor a layout manager, so the caller
   * must attach both before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerInterestLabel;

  @NonNull
  public final RelativeLayout rlytEditor;

  @NonNull
  public final TextView tvBottomAuthorName;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTopicDate;

  @NonNull
  public final TextView tvVoteCount;

  @NonNull
  public final TextView txtReply1;

  @NonNull
  public final LinearLayout vReply;

  /**
   * Private constructor; bind is the only path that creates instances, and it passes a non-null
   * value for each parameter.
   */
  private LayoutBbsTopicNormalBottomBinding(@NonNull LinearLayout rootView,
      @NonNull BBSFeedExpendView bbsFeedExpend, @NonNull TextView delete, @NonNull TextView editor,
      @NonNull IconFontTextView iftvReply, @NonNull LottieAnimationView iftvZan,
      @NonNull ImageView ivReply1Arrow, @NonNull LinearLayout llBottomAuthorName,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llLike, @NonNull LinearLayout llReply,
      @NonNull LinearLayout lytShare, @NonNull RecyclerView recyclerInterestLabel,
      @NonNull RelativeLayout rlytEditor, @NonNull TextView tvBottomAuthorName,
      @NonNull TextView tvReplyNum, @NonNull TextView tvTopicDate, @NonNull TextView tvVoteCount,
      @NonNull TextView txtReply1, @NonNull LinearLayout vReply) {
    this.rootView = rootView;
    this.bbsFeedExpend = bbsFeedExpend;
    this.delete = delete;
    this.editor = editor;
    this.iftvReply = iftvReply;
    this.iftvZan = iftvZan;
    this.ivReply1Arrow = ivReply1Arrow;
    this.llBottomAuthorName = llBottomAuthorName;
    this.llDate = llDate;
    this.llLike = llLike;
    this.llReply = llReply;
    this.lytShare = lytShare;
    this.recyclerInterestLabel = recyclerInterestLabel;
    this.rlytEditor = rlytEditor;
    this.tvBottomAuthorName = tvBottomAuthorName;
    this.tvReplyNum = tvReplyNum;
    this.tvTopicDate = tvTopicDate;
    this.tvVoteCount = tvVoteCount;
    this.txtReply1 = txtReply1;
    this.vReply = vReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; without a container, any layout params
   * on the root come only from the layout resource's own defaults.
   */
  @NonNull
  public static LayoutBbsTopicNormalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsTopicNormalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only provides layout params
    // here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_bbs_topic_normal_bottom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent makes this line
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsTopicNormalBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to search for before searching, so a break leaves id set
    // to the first missing child, which the code after the block uses for the error.
    missingId: {
      id = R.id.bbs_feed_expend;
      // The search covers descendants only, never the root; a found view of the wrong class makes
      // the assignment throw ClassCastException instead of a null result.
      BBSFeedExpendView bbsFeedExpend = ViewBindings.findChildViewById(rootView, id);
      if (bbsFeedExpend == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.editor;
      TextView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.iftv_reply;
      IconFontTextView iftvReply = ViewBindings.findChildViewById(rootView, id);
      if (iftvReply == null) {
        break missingId;
      }

      id = R.id.iftv_zan;
      LottieAnimationView iftvZan = ViewBindings.findChildViewById(rootView, id);
      if (iftvZan == null) {
        break missingId;
      }

      id = R.id.iv_reply1_arrow;
      ImageView ivReply1Arrow = ViewBindings.findChildViewById(rootView, id);
      if (ivReply1Arrow == null) {
        break missingId;
      }

      id = R.id.ll_bottom_author_name;
      LinearLayout llBottomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAuthorName == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.lyt_share;
      LinearLayout lytShare = ViewBindings.findChildViewById(rootView, id);
      if (lytShare == null) {
        break missingId;
      }

      id = R.id.recycler_interest_label;
      RecyclerView recyclerInterestLabel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInterestLabel == null) {
        break missingId;
      }

      id = R.id.rlyt_editor;
      RelativeLayout rlytEditor = ViewBindings.findChildViewById(rootView, id);
      if (rlytEditor == null) {
        break missingId;
      }

      id = R.id.tv_bottom_author_name;
      TextView tvBottomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_topic_date;
      TextView tvTopicDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDate == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCount == null) {
        break missingId;
      }

      id = R.id.txt_reply1;
      TextView txtReply1 = ViewBindings.findChildViewById(rootView, id);
      if (txtReply1 == null) {
        break missingId;
      }

      id = R.id.v_reply;
      LinearLayout vReply = ViewBindings.findChildViewById(rootView, id);
      if (vReply == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed; casting the root to LinearLayout throws
      // ClassCastException if the layout's root has another type.
      return new LayoutBbsTopicNormalBottomBinding((LinearLayout) rootView, bbsFeedExpend, delete,
          editor, iftvReply, iftvZan, ivReply1Arrow, llBottomAuthorName, llDate, llLike, llReply,
          lytShare, recyclerInterestLabel, rlytEditor, tvBottomAuthorName, tvReplyNum, tvTopicDate,
          tvVoteCount, txtReply1, vReply);
    }
    // Converts the id of the failed lookup into its resource name so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, stops a binding with a missing child from ever being created, so
    // callers never see a partially filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
