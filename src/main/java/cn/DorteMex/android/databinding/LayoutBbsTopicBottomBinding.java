/*
 * Gives typed access to the eighteen child views of the topic bottom-bar layout plus its
 * LinearLayout root, so callers avoid repeated view lookups. Both inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind looks up every required child by
 * id and either returns a fully populated binding or throws. Fields are final and set once in the
 * private constructor, so a binding always reflects the tree it was bound against, and a fresh
 * inflation needs a fresh binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.BBSFeedExpendView;
import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

import xyz.bribeto.library.bang.SmallBangView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete binding class.
 */
public final class LayoutBbsTopicBottomBinding implements ViewBinding {
  /**
   * Holds the same view that bind received; it is private and exposed only through getRoot, which
   * narrows the return type to LinearLayout.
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
  public final IconFontTextView iftvShare;

  @NonNull
  public final LottieAnimationView iftvZan;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lytCar;

  @NonNull
  public final LinearLayout lytShare;

  @NonNull
  public final RelativeLayout rlytEditor;

  /**
   * A ViewStub removes itself from its parent when it is inflated, so after inflation this field
   * still points to the detached stub and not to the inflated content.
   */
  @NonNull
  public final ViewStub rlytReply;

  @NonNull
  public final SmallBangView sbvLike;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVoteCount;

  @NonNull
  public final TextView txtCarName;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private LayoutBbsTopicBottomBinding(@NonNull LinearLayout rootView,
      @NonNull BBSFeedExpendView bbsFeedExpend, @NonNull TextView delete, @NonNull TextView editor,
      @NonNull IconFontTextView iftvReply, @NonNull IconFontTextView iftvShare,
      @NonNull LottieAnimationView iftvZan, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llReply, @NonNull LinearLayout llShare, @NonNull LinearLayout lytCar,
      @NonNull LinearLayout lytShare, @NonNull RelativeLayout rlytEditor,
      @NonNull ViewStub rlytReply, @NonNull SmallBangView sbvLike, @NonNull TextView tvReplyNum,
      @NonNull TextView tvShare, @NonNull TextView tvVoteCount, @NonNull TextView txtCarName) {
    this.rootView = rootView;
    this.bbsFeedExpend = bbsFeedExpend;
    this.delete = delete;
    this.editor = editor;
    this.iftvReply = iftvReply;
    this.iftvShare = iftvShare;
    this.iftvZan = iftvZan;
    this.llLike = llLike;
    this.llReply = llReply;
    this.llShare = llShare;
    this.lytCar = lytCar;
    this.lytShare = lytShare;
    this.rlytEditor = rlytEditor;
    this.rlytReply = rlytReply;
    this.sbvLike = sbvLike;
    this.tvReplyNum = tvReplyNum;
    this.tvShare = tvShare;
    this.tvVoteCount = tvVoteCount;
    this.txtCarName = txtCarName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static LayoutBbsTopicBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsTopicBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so a given parent only supplies layout params for
    // the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_bbs_topic_bottom, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, not only on one from inflate here; that root must
   * be a LinearLayout because of the cast at the end.
   */
  @NonNull
  public static LayoutBbsTopicBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the child that
    // was not found, and the code after the block reports it. Lookups run in a fixed order, so
    // when several children are missing only the first is named.
    missingId: {
      id = R.id.bbs_feed_expend;
      // findChildViewById searches the root's descendants but not the root itself; if a view with
      // this id has another class, the assignment throws ClassCastException.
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

      id = R.id.iftv_share;
      IconFontTextView iftvShare = ViewBindings.findChildViewById(rootView, id);
      if (iftvShare == null) {
        break missingId;
      }

      id = R.id.iftv_zan;
      LottieAnimationView iftvZan = ViewBindings.findChildViewById(rootView, id);
      if (iftvZan == null) {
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

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lyt_car;
      LinearLayout lytCar = ViewBindings.findChildViewById(rootView, id);
      if (lytCar == null) {
        break missingId;
      }

      id = R.id.lyt_share;
      LinearLayout lytShare = ViewBindings.findChildViewById(rootView, id);
      if (lytShare == null) {
        break missingId;
      }

      id = R.id.rlyt_editor;
      RelativeLayout rlytEditor = ViewBindings.findChildViewById(rootView, id);
      if (rlytEditor == null) {
        break missingId;
      }

      id = R.id.rlyt_reply;
      ViewStub rlytReply = ViewBindings.findChildViewById(rootView, id);
      if (rlytReply == null) {
        break missingId;
      }

      id = R.id.sbv_like;
      SmallBangView sbvLike = ViewBindings.findChildViewById(rootView, id);
      if (sbvLike == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCount == null) {
        break missingId;
      }

      id = R.id.txt_car_name;
      TextView txtCarName = ViewBindings.findChildViewById(rootView, id);
      if (txtCarName == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new LayoutBbsTopicBottomBinding((LinearLayout) rootView, bbsFeedExpend, delete,
          editor, iftvReply, iftvShare, iftvZan, llLike, llReply, llShare, lytCar, lytShare,
          rlytEditor, rlytReply, sbvLike, tvReplyNum, tvShare, tvVoteCount, txtCarName);
    }
    // id still holds the resource id of the failed lookup, and getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout that lacks a required child fails
    // here at bind time rather than later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
