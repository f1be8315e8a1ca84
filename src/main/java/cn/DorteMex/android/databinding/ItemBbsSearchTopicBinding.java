/*
 * Holds typed references to the item_bbs_search_topic layout: a LinearLayout root containing image
 * views, a play icon, like, reply and share containers, and title, body, user and count text
 * views. inflate builds the tree from the cn.DorteMex.android layout resource. bind then resolves
 * eighteen child IDs in a fixed order, drawn from three R classes and two integer literals, and
 * throws on the first one not found. The root is stored twice, as rootView and as vRoot, so
 * getRoot and the vRoot field return the same LinearLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dortemex.android.bbs.R;

public final class ItemBbsSearchTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cltImageOne;

  @NonNull
  public final IconFontTextView iftvReply;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final ImageView ivIconPlay;

  @NonNull
  public final ShapeableImageView ivShowOne;

  @NonNull
  public final ShapeableImageView ivUserHead;

  @NonNull
  public final ConstraintLayout layoutImg;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final LinearLayout lytShare;

  @NonNull
  public final THDesignTextView tvBody;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final THDesignTextView tvTitle;

  @NonNull
  public final TextView tvTitleTag;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVoteCount;

  /**
   * Same object as rootView; bind assigns the cast root to both, so this view needs no lookup and
   * cannot be reported missing.
   */
  @NonNull
  public final LinearLayout vRoot;

  private ItemBbsSearchTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cltImageOne, @NonNull IconFontTextView iftvReply,
      @NonNull ShapeableImageView iv1, @NonNull ShapeableImageView iv2,
      @NonNull ShapeableImageView iv3, @NonNull ImageView ivIconPlay,
      @NonNull ShapeableImageView ivShowOne, @NonNull ShapeableImageView ivUserHead,
      @NonNull ConstraintLayout layoutImg, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llReply, @NonNull LinearLayout lytShare,
      @NonNull THDesignTextView tvBody, @NonNull TextView tvReplyNum,
      @NonNull THDesignTextView tvTitle, @NonNull TextView tvTitleTag, @NonNull TextView tvUserName,
      @NonNull TextView tvVoteCount, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.cltImageOne = cltImageOne;
    this.iftvReply = iftvReply;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivIconPlay = ivIconPlay;
    this.ivShowOne = ivShowOne;
    this.ivUserHead = ivUserHead;
    this.layoutImg = layoutImg;
    this.llLike = llLike;
    this.llReply = llReply;
    this.lytShare = lytShare;
    this.tvBody = tvBody;
    this.tvReplyNum = tvReplyNum;
    this.tvTitle = tvTitle;
    this.tvTitleTag = tvTitleTag;
    this.tvUserName = tvUserName;
    this.tvVoteCount = tvVoteCount;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, while bind reads most IDs from the imported bbs
    // R class, so the inflated tree has to contain views carrying those IDs.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_bbs_search_topic, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsSearchTopicBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id; a null result breaks out of the block with that ID
    // intact, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.clt_image_one;
      FrameLayout cltImageOne = rootView.findViewById(id);
      if (cltImageOne == null) {
        break missingId;
      }

      // Like ll_like, ll_reply and lyt_share below, this ID comes from cn.DorteMex.android.R
      // rather than the imported R.
      id = cn.DorteMex.android.R.id.iftv_reply;
      IconFontTextView iftvReply = rootView.findViewById(id);
      if (iftvReply == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ShapeableImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ShapeableImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ShapeableImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play;
      ImageView ivIconPlay = rootView.findViewById(id);
      if (ivIconPlay == null) {
        break missingId;
      }

      id = R.id.iv_show_one;
      ShapeableImageView ivShowOne = rootView.findViewById(id);
      if (ivShowOne == null) {
        break missingId;
      }

      // An integer literal is used as the ID; if no view carries it, its resource name goes into
      // the message, and if the integer names no resource, getResourceName throws
      // Resources.NotFoundException instead.
      id = 2131365677;
      ShapeableImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.layout_img;
      ConstraintLayout layoutImg = rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_reply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.lyt_share;
      LinearLayout lytShare = rootView.findViewById(id);
      if (lytShare == null) {
        break missingId;
      }

      id = R.id.tv_body;
      THDesignTextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = rootView.findViewById(id);
      if (tvReplyNum == null) {
        break missingId;
      }

      // The title view is looked up with an ID from the cn.dortemex.kf R class but is typed as
      // THDesignTextView.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_tag;
      TextView tvTitleTag = rootView.findViewById(id);
      if (tvTitleTag == null) {
        break missingId;
      }

      // Another integer literal ID, handled exactly like the one used for the user head image.
      id = 2131373011;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = rootView.findViewById(id);
      if (tvVoteCount == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is vRoot; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemBbsSearchTopicBinding((LinearLayout) rootView, cltImageOne, iftvReply, iv1,
          iv2, iv3, ivIconPlay, ivShowOne, ivUserHead, layoutImg, llLike, llReply, lytShare, tvBody,
          tvReplyNum, tvTitle, tvTitleTag, tvUserName, tvVoteCount, vRoot);
    }
    // Example: if iv_icon_play is absent, the first five lookups pass, id holds R.id.iv_icon_play,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
