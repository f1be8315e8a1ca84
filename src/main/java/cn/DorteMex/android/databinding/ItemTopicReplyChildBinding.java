/*
 * Wraps the item_topic_reply_child layout in an object whose public final fields give typed access
 * to its seventeen descendant views, under a RelativeLayout root. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up every child by id in a fixed order. It either
 * builds the holder with all of them or throws, naming the first id it could not find. A holder's
 * references never change once it is built, so callers can keep it and skip repeated lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.BBSUserLabelLayout;
import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

import xyz.bribeto.library.bang.SmallBangView;

public final class ItemTopicReplyChildBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * plain View, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmallBangView animaReplyLike;

  @NonNull
  public final TextView imgTechnician;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final IconFontTextView ivReply;

  @NonNull
  public final CircularImage ivReplyHead;

  /**
   * Held as a plain View, so only View methods can be reached through it without a cast.
   */
  @NonNull
  public final View ivReplyHeadLine;

  @NonNull
  public final LottieAnimationView ivReplyLike;

  @NonNull
  public final RelativeLayout llItemReplyChildUserLabel;

  @NonNull
  public final BBSUserLabelLayout llTopicReplyUserLabel;

  @NonNull
  public final RelativeLayout lytName;

  @NonNull
  public final THDesignTextView tvCheckTip;

  @NonNull
  public final SelectableTextView tvReplyContent;

  @NonNull
  public final TextView tvReplyContentTime;

  @NonNull
  public final TuhuRegularTextView tvReplyLikeNum;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtUpdate;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only non-null views found
   * under the same root.
   */
  private ItemTopicReplyChildBinding(@NonNull RelativeLayout rootView,
      @NonNull SmallBangView animaReplyLike, @NonNull TextView imgTechnician,
      @NonNull ImageView imgTitle, @NonNull IconFontTextView ivReply,
      @NonNull CircularImage ivReplyHead, @NonNull View ivReplyHeadLine,
      @NonNull LottieAnimationView ivReplyLike, @NonNull RelativeLayout llItemReplyChildUserLabel,
      @NonNull BBSUserLabelLayout llTopicReplyUserLabel, @NonNull RelativeLayout lytName,
      @NonNull THDesignTextView tvCheckTip, @NonNull SelectableTextView tvReplyContent,
      @NonNull TextView tvReplyContentTime, @NonNull TuhuRegularTextView tvReplyLikeNum,
      @NonNull TextView tvReplyName, @NonNull TextView txtAuthor, @NonNull TextView txtUpdate) {
    this.rootView = rootView;
    this.animaReplyLike = animaReplyLike;
    this.imgTechnician = imgTechnician;
    this.imgTitle = imgTitle;
    this.ivReply = ivReply;
    this.ivReplyHead = ivReplyHead;
    this.ivReplyHeadLine = ivReplyHeadLine;
    this.ivReplyLike = ivReplyLike;
    this.llItemReplyChildUserLabel = llItemReplyChildUserLabel;
    this.llTopicReplyUserLabel = llTopicReplyUserLabel;
    this.lytName = lytName;
    this.tvCheckTip = tvCheckTip;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyContentTime = tvReplyContentTime;
    this.tvReplyLikeNum = tvReplyLikeNum;
    this.tvReplyName = tvReplyName;
    this.txtAuthor = txtAuthor;
    this.txtUpdate = txtUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicReplyChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the views no parent-derived layout params and attaches them
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicReplyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from the
    // parent while still returning the inflated root, not the parent, which is what bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_topic_reply_child, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicReplyChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before looking it up. When a lookup returns null and the break
    // leaves the block, id still holds exactly the missing view's id for the error below. Lookups
    // run in field order, so if several views are absent only the first is reported.
    missingId: {
      id = R.id.anima_reply_like;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and finds nothing if rootView is not a ViewGroup. If the view found has a
      // different type, the assignment fails with a ClassCastException.
      SmallBangView animaReplyLike = ViewBindings.findChildViewById(rootView, id);
      if (animaReplyLike == null) {
        break missingId;
      }

      id = R.id.img_technician;
      TextView imgTechnician = ViewBindings.findChildViewById(rootView, id);
      if (imgTechnician == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      IconFontTextView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.iv_reply_head;
      CircularImage ivReplyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyHead == null) {
        break missingId;
      }

      id = R.id.iv_reply_head_line;
      View ivReplyHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyHeadLine == null) {
        break missingId;
      }

      id = R.id.iv_reply_like;
      LottieAnimationView ivReplyLike = ViewBindings.findChildViewById(rootView, id);
      if (ivReplyLike == null) {
        break missingId;
      }

      id = R.id.ll_item_reply_child_user_label;
      RelativeLayout llItemReplyChildUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (llItemReplyChildUserLabel == null) {
        break missingId;
      }

      id = R.id.ll_topic_reply_user_label;
      BBSUserLabelLayout llTopicReplyUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (llTopicReplyUserLabel == null) {
        break missingId;
      }

      id = R.id.lyt_name;
      RelativeLayout lytName = ViewBindings.findChildViewById(rootView, id);
      if (lytName == null) {
        break missingId;
      }

      id = R.id.tv_check_tip;
      THDesignTextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      SelectableTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_content_time;
      TextView tvReplyContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContentTime == null) {
        break missingId;
      }

      id = R.id.tv_reply_like_num;
      TuhuRegularTextView tvReplyLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_update;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, after all seventeen lookups have succeeded.
      return new ItemTopicReplyChildBinding((RelativeLayout) rootView, animaReplyLike,
          imgTechnician, imgTitle, ivReply, ivReplyHead, ivReplyHeadLine, ivReplyLike,
          llItemReplyChildUserLabel, llTopicReplyUserLabel, lytName, tvCheckTip, tvReplyContent,
          tvReplyContentTime, tvReplyLikeNum, tvReplyName, txtAuthor, txtUpdate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing tv_reply_name, for example, produces a message ending
    // in that name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
