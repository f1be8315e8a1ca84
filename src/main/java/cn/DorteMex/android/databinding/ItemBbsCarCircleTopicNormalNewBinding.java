/*
 * Binds the views of one card layout (a LinearLayout root holding an image block, title texts, a
 * user row and a reply row) to typed fields, so callers need no per-view lookups. Callers get an
 * instance either through inflate, which inflates the layout resource and hands the result to
 * bind, or by calling bind directly on a view already inflated from that layout. bind looks up
 * each required child by id in a fixed order and stops at the first absent one, throwing an
 * exception that names it. Every field is final and set once in the private constructor, so a
 * binding always refers to the views of a single inflated tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsCarCircleTopicNormalNewBinding implements ViewBinding {
  /**
   * The inflated tree's top view, returned by getRoot; it is the same object as vRoot, since bind
   * passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cltImageOne;

  @NonNull
  public final IconFontTextView iftvReply;

  @NonNull
  public final ImageView imgQaIcon;

  @NonNull
  public final THDesignTextView ivCommentNoTitleImgText;

  @NonNull
  public final TuhuBoldTextView ivCommentNoTitleImgTitle;

  @NonNull
  public final THDesignIconFontTextView ivIconPlay;

  @NonNull
  public final THDesignTextView ivLabelText;

  @NonNull
  public final TuhuBoldTextView ivNoTitleImgTitle;

  @NonNull
  public final LinearLayout ivNoTitleImgTitleView;

  @NonNull
  public final LinearLayout ivNoTitleView;

  @NonNull
  public final LinearLayout ivQaNoTitleView;

  @NonNull
  public final TuhuBoldTextView ivQaTitleText;

  @NonNull
  public final ShapeableImageView ivShowBg;

  @NonNull
  public final ShapeableImageView ivShowOne;

  @NonNull
  public final ShapeableImageView ivUserHead;

  @NonNull
  public final THDesignTextView ivUserText;

  @NonNull
  public final LinearLayout ivUserView;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final THDesignTextView tvReplyNum;

  @NonNull
  public final THDesignTextView tvTitle;

  /**
   * Holds the root LinearLayout itself rather than a child, because bind casts rootView for this
   * field instead of searching for it by id.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor just stores each reference with no further checks.
   */
  private ItemBbsCarCircleTopicNormalNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cltImageOne, @NonNull IconFontTextView iftvReply,
      @NonNull ImageView imgQaIcon, @NonNull THDesignTextView ivCommentNoTitleImgText,
      @NonNull TuhuBoldTextView ivCommentNoTitleImgTitle,
      @NonNull THDesignIconFontTextView ivIconPlay, @NonNull THDesignTextView ivLabelText,
      @NonNull TuhuBoldTextView ivNoTitleImgTitle, @NonNull LinearLayout ivNoTitleImgTitleView,
      @NonNull LinearLayout ivNoTitleView, @NonNull LinearLayout ivQaNoTitleView,
      @NonNull TuhuBoldTextView ivQaTitleText, @NonNull ShapeableImageView ivShowBg,
      @NonNull ShapeableImageView ivShowOne, @NonNull ShapeableImageView ivUserHead,
      @NonNull THDesignTextView ivUserText, @NonNull LinearLayout ivUserView,
      @NonNull LinearLayout llReply, @NonNull THDesignTextView tvReplyNum,
      @NonNull THDesignTextView tvTitle, @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.cltImageOne = cltImageOne;
    this.iftvReply = iftvReply;
    this.imgQaIcon = imgQaIcon;
    this.ivCommentNoTitleImgText = ivCommentNoTitleImgText;
    this.ivCommentNoTitleImgTitle = ivCommentNoTitleImgTitle;
    this.ivIconPlay = ivIconPlay;
    this.ivLabelText = ivLabelText;
    this.ivNoTitleImgTitle = ivNoTitleImgTitle;
    this.ivNoTitleImgTitleView = ivNoTitleImgTitleView;
    this.ivNoTitleView = ivNoTitleView;
    this.ivQaNoTitleView = ivQaNoTitleView;
    this.ivQaTitleText = ivQaTitleText;
    this.ivShowBg = ivShowBg;
    this.ivShowOne = ivShowOne;
    this.ivUserHead = ivUserHead;
    this.ivUserText = ivUserText;
    this.ivUserView = ivUserView;
    this.llReply = llReply;
    this.tvReplyNum = tvReplyNum;
    this.tvTitle = tvTitle;
    this.vRoot = vRoot;
  }

  /**
   * Returns the root of the bound tree, typed as LinearLayout because bind casts the root to that
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemBbsCarCircleTopicNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is then added to it with
   * addView; with false, parent may be null and serves only to supply layout params.
   */
  @NonNull
  public static ItemBbsCarCircleTopicNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view while still letting a non-null
    // parent supply layout params, so attaching is decided only by the flag below.
    View root = inflater.inflate(R.layout.item_bbs_car_circle_topic_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same checks as a caller-supplied one, so a layout
    // lacking any required id fails here too.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a LinearLayout, or the casts below throw
   * ClassCastException; findChildViewById searches the descendants of rootView for each id in the
   * order written.
   */
  @NonNull
  public static ItemBbsCarCircleTopicNormalNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, skipping the constructor call; only a run where all twenty lookups succeed reaches
    // the return.
    missingId: {
      id = R.id.clt_image_one;
      ConstraintLayout cltImageOne = ViewBindings.findChildViewById(rootView, id);
      if (cltImageOne == null) {
        break missingId;
      }

      id = R.id.iftv_reply;
      IconFontTextView iftvReply = ViewBindings.findChildViewById(rootView, id);
      if (iftvReply == null) {
        break missingId;
      }

      id = R.id.img_qa_icon;
      ImageView imgQaIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgQaIcon == null) {
        break missingId;
      }

      id = R.id.iv_comment_noTitle_imgText;
      THDesignTextView ivCommentNoTitleImgText = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNoTitleImgText == null) {
        break missingId;
      }

      id = R.id.iv_comment_noTitle_imgTitle;
      TuhuBoldTextView ivCommentNoTitleImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNoTitleImgTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon_play;
      THDesignIconFontTextView ivIconPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay == null) {
        break missingId;
      }

      id = R.id.iv_label_text;
      THDesignTextView ivLabelText = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelText == null) {
        break missingId;
      }

      id = R.id.iv_noTitle_imgTitle;
      TuhuBoldTextView ivNoTitleImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTitleImgTitle == null) {
        break missingId;
      }

      id = R.id.iv_noTitle_imgTitle_view;
      LinearLayout ivNoTitleImgTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTitleImgTitleView == null) {
        break missingId;
      }

      id = R.id.iv_noTitle_view;
      LinearLayout ivNoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ivNoTitleView == null) {
        break missingId;
      }

      id = R.id.iv_qa_noTitle_view;
      LinearLayout ivQaNoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ivQaNoTitleView == null) {
        break missingId;
      }

      id = R.id.iv_qa_title_text;
      TuhuBoldTextView ivQaTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ivQaTitleText == null) {
        break missingId;
      }

      id = R.id.iv_show_bg;
      ShapeableImageView ivShowBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBg == null) {
        break missingId;
      }

      id = R.id.iv_show_one;
      ShapeableImageView ivShowOne = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOne == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ShapeableImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_user_text;
      THDesignTextView ivUserText = ViewBindings.findChildViewById(rootView, id);
      if (ivUserText == null) {
        break missingId;
      }

      id = R.id.iv_user_view;
      LinearLayout ivUserView = ViewBindings.findChildViewById(rootView, id);
      if (ivUserView == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      THDesignTextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than the app's R, so it matches only if the layout
      // uses that library resource for the title view.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vRoot reuses the root instead of searching for it; if the root is not a LinearLayout this
      // cast throws ClassCastException before the constructor runs.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemBbsCarCircleTopicNormalNewBinding((LinearLayout) rootView, cltImageOne,
          iftvReply, imgQaIcon, ivCommentNoTitleImgText, ivCommentNoTitleImgTitle, ivIconPlay,
          ivLabelText, ivNoTitleImgTitle, ivNoTitleImgTitleView, ivNoTitleView, ivQaNoTitleView,
          ivQaTitleText, ivShowBg, ivShowOne, ivUserHead, ivUserText, ivUserView, llReply,
          tvReplyNum, tvTitle, vRoot);
    }
    // Reached only after a break, so id names the first view not found: if iftv_reply is absent,
    // clt_image_one has already been found, id still holds the iftv_reply id, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first miss, any later missing views go unreported until that
    // first one is present in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
