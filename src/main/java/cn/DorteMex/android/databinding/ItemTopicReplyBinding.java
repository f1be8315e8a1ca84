/*
 * Binds a reply item layout to thirty typed view fields besides the root. inflate builds the tree
 * from item_topic_reply and hands it to bind, which looks up twenty-nine child IDs in a fixed
 * order and keeps each found view in a local. It then passes all of them to the private
 * constructor in one call. The root RelativeLayout is also stored as llReplyBody. The first
 * missing ID ends the lookups and is reported by resource name, so a layout with several missing
 * IDs only shows the earliest one.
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
import androidx.cardview.widget.CardView;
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
import com.google.android.material.imageview.ShapeableImageView;

import xyz.bribeto.library.bang.SmallBangView;

public final class ItemTopicReplyBinding implements ViewBinding {
  /**
   * Only bind calls the constructor, and it passes the same root for this field and for
   * llReplyBody, so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardNineGridImg;

  @NonNull
  public final CircularImage imgReplyAuthorHead;

  /**
   * Typed as plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View imgReplyAuthorHeadLine;

  @NonNull
  public final TextView imgTechnician;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LottieAnimationView imgZanReply;

  /**
   * iv1 to iv3 and ivIconPlay1 to ivIconPlay3 are six separate fields, each bound to its own ID.
   * There is no array, so code that handles them by position must map each index to its field by
   * hand.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivIconPlay1;

  @NonNull
  public final ImageView ivIconPlay2;

  @NonNull
  public final ImageView ivIconPlay3;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout llItemTopicReplyUserLabel;

  @NonNull
  public final RelativeLayout llNameGroup;

  /**
   * Not looked up by ID: bind assigns the root view here.
   */
  @NonNull
  public final RelativeLayout llReplyBody;

  @NonNull
  public final BBSUserLabelLayout llTopicReplyUserLabel;

  @NonNull
  public final ShapeableImageView lytPicSum;

  @NonNull
  public final IconFontTextView replyToIcon;

  @NonNull
  public final THDesignTextView tvCheckTip;

  @NonNull
  public final TextView tvReplyAuthorName;

  @NonNull
  public final SelectableTextView tvReplyContent;

  @NonNull
  public final TextView tvReplyContentTime;

  @NonNull
  public final TuhuRegularTextView tvReplyZan;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtImgNum;

  @NonNull
  public final TextView txtUpdate;

  /**
   * Also typed as plain View, accepting any view class under its ID.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final SmallBangView zanReply;

  /**
   * The argument order in bind must match this parameter order exactly. Several neighbours share a
   * type, for example six ImageView parameters in a row, so a swapped argument still compiles and
   * binds the wrong view.
   */
  private ItemTopicReplyBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardNineGridImg,
      @NonNull CircularImage imgReplyAuthorHead, @NonNull View imgReplyAuthorHeadLine,
      @NonNull TextView imgTechnician, @NonNull ImageView imgTitle,
      @NonNull LottieAnimationView imgZanReply, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView ivIconPlay1, @NonNull ImageView ivIconPlay2,
      @NonNull ImageView ivIconPlay3, @NonNull LinearLayout llBody,
      @NonNull RelativeLayout llContent, @NonNull RelativeLayout llItemTopicReplyUserLabel,
      @NonNull RelativeLayout llNameGroup, @NonNull RelativeLayout llReplyBody,
      @NonNull BBSUserLabelLayout llTopicReplyUserLabel, @NonNull ShapeableImageView lytPicSum,
      @NonNull IconFontTextView replyToIcon, @NonNull THDesignTextView tvCheckTip,
      @NonNull TextView tvReplyAuthorName, @NonNull SelectableTextView tvReplyContent,
      @NonNull TextView tvReplyContentTime, @NonNull TuhuRegularTextView tvReplyZan,
      @NonNull TextView txtAuthor, @NonNull TextView txtImgNum, @NonNull TextView txtUpdate,
      @NonNull View vLine, @NonNull SmallBangView zanReply) {
    this.rootView = rootView;
    this.cardNineGridImg = cardNineGridImg;
    this.imgReplyAuthorHead = imgReplyAuthorHead;
    this.imgReplyAuthorHeadLine = imgReplyAuthorHeadLine;
    this.imgTechnician = imgTechnician;
    this.imgTitle = imgTitle;
    this.imgZanReply = imgZanReply;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivIconPlay1 = ivIconPlay1;
    this.ivIconPlay2 = ivIconPlay2;
    this.ivIconPlay3 = ivIconPlay3;
    this.llBody = llBody;
    this.llContent = llContent;
    this.llItemTopicReplyUserLabel = llItemTopicReplyUserLabel;
    this.llNameGroup = llNameGroup;
    this.llReplyBody = llReplyBody;
    this.llTopicReplyUserLabel = llTopicReplyUserLabel;
    this.lytPicSum = lytPicSum;
    this.replyToIcon = replyToIcon;
    this.tvCheckTip = tvCheckTip;
    this.tvReplyAuthorName = tvReplyAuthorName;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyContentTime = tvReplyContentTime;
    this.tvReplyZan = tvReplyZan;
    this.txtAuthor = txtAuthor;
    this.txtImgNum = txtImgNum;
    this.txtUpdate = txtUpdate;
    this.vLine = vLine;
    this.zanReply = zanReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root's layout attributes, while attachment is
    // done below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_topic_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicReplyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first ID checked. When even this view is absent, no later ID is tried.
      id = R.id.card_nine_grid_img;
      // findChildViewById is generic, so a view of the wrong class under any of these IDs throws
      // ClassCastException at its assignment rather than reaching the missing-view report.
      CardView cardNineGridImg = ViewBindings.findChildViewById(rootView, id);
      if (cardNineGridImg == null) {
        break missingId;
      }

      id = R.id.img_reply_author_head;
      CircularImage imgReplyAuthorHead = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyAuthorHead == null) {
        break missingId;
      }

      id = R.id.img_reply_author_head_line;
      View imgReplyAuthorHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (imgReplyAuthorHeadLine == null) {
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

      id = R.id.img_zan_reply;
      LottieAnimationView imgZanReply = ViewBindings.findChildViewById(rootView, id);
      if (imgZanReply == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play1;
      ImageView ivIconPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play2;
      ImageView ivIconPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play3;
      ImageView ivIconPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay3 == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_item_topic_reply_user_label;
      RelativeLayout llItemTopicReplyUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (llItemTopicReplyUserLabel == null) {
        break missingId;
      }

      id = R.id.ll_name_group;
      RelativeLayout llNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNameGroup == null) {
        break missingId;
      }

      // The root is taken as llReplyBody without a search or null check. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout, and it runs after the
      // llNameGroup lookup but before the lookups that follow.
      RelativeLayout llReplyBody = (RelativeLayout) rootView;

      id = R.id.ll_topic_reply_user_label;
      BBSUserLabelLayout llTopicReplyUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (llTopicReplyUserLabel == null) {
        break missingId;
      }

      id = R.id.lyt_pic_sum;
      ShapeableImageView lytPicSum = ViewBindings.findChildViewById(rootView, id);
      if (lytPicSum == null) {
        break missingId;
      }

      id = R.id.reply_to_icon;
      // This IconFontTextView comes from the com.core package, not the cn.DorteMex class used in
      // ItemTitleContentBinding, so the view under this ID must be an instance of that class.
      IconFontTextView replyToIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyToIcon == null) {
        break missingId;
      }

      id = R.id.tv_check_tip;
      THDesignTextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_reply_author_name;
      TextView tvReplyAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthorName == null) {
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

      id = R.id.tv_reply_zan;
      TuhuRegularTextView tvReplyZan = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyZan == null) {
        break missingId;
      }

      id = R.id.txt_author;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }

      id = R.id.txt_img_num;
      TextView txtImgNum = ViewBindings.findChildViewById(rootView, id);
      if (txtImgNum == null) {
        break missingId;
      }

      id = R.id.txt_update;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all twenty-nine IDs were found.
      id = R.id.zan_reply;
      SmallBangView zanReply = ViewBindings.findChildViewById(rootView, id);
      if (zanReply == null) {
        break missingId;
      }

      // llReplyBody fills both the root slot and its own slot; the other arguments follow the
      // constructor's parameter order one for one.
      return new ItemTopicReplyBinding(llReplyBody, cardNineGridImg, imgReplyAuthorHead,
          imgReplyAuthorHeadLine, imgTechnician, imgTitle, imgZanReply, iv1, iv2, iv3, ivIconPlay1,
          ivIconPlay2, ivIconPlay3, llBody, llContent, llItemTopicReplyUserLabel, llNameGroup,
          llReplyBody, llTopicReplyUserLabel, lytPicSum, replyToIcon, tvCheckTip, tvReplyAuthorName,
          tvReplyContent, tvReplyContentTime, tvReplyZan, txtAuthor, txtImgNum, txtUpdate, vLine,
          zanReply);
    }
    // For example, when every view through tv_reply_zan is found but txt_author is not, id still
    // holds txt_author's ID and the message ends with that resource's full name. txt_img_num and
    // the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
