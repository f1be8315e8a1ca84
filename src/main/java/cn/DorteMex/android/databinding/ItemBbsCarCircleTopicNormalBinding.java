/*
 * Binds the item_bbs_car_circle_topic_normal layout, a LinearLayout root with 29 required
 * descendants of mixed types: ShapeableImageViews, constraint, relative and linear containers,
 * several text view classes and two plain Views. bind is the only place an instance is made. It
 * resolves each descendant by id, takes the root itself as vRoot, and throws NullPointerException
 * naming the first id it cannot find, so every public field is non-null once constructed. The
 * inflate overloads only create the tree and delegate to bind, and getRoot returns the same
 * LinearLayout held in vRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsCarCircleTopicNormalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cltImageOne;

  @NonNull
  public final ImageView iconBbsComment;

  /**
   * Typed THDesignTextView even though its iftv prefix matches iftvTopTip in the recommend
   * binding, which is an IconFontTextView; rely on the declared type, not the prefix.
   */
  @NonNull
  public final THDesignTextView iftvCommentDesc;

  @NonNull
  public final ImageView imgTitleCertifiedOwner;

  @NonNull
  public final ImageView imgTitleIcon;

  /**
   * iv1, iv2 and iv3 come from the separate ids iv_1, iv_2 and iv_3, and each is required, so a
   * layout with fewer than three of them fails bind.
   */
  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  /**
   * ivIconPlay is a THDesignIconFontTextView, while ivIconPlay1 to ivIconPlay3 below are
   * RelativeLayouts; the shared prefix does not mean a shared type.
   */
  @NonNull
  public final THDesignIconFontTextView ivIconPlay;

  @NonNull
  public final RelativeLayout ivIconPlay1;

  @NonNull
  public final RelativeLayout ivIconPlay2;

  @NonNull
  public final RelativeLayout ivIconPlay3;

  @NonNull
  public final ShapeableImageView ivNumGrayBg;

  @NonNull
  public final ShapeableImageView ivShowOne;

  @NonNull
  public final ConstraintLayout layoutImg;

  @NonNull
  public final LinearLayout llCommentGroup;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout lytAttentionTopic;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final TextView textAttention;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final THDesignTextView tvComment;

  /**
   * Typed only as View, so callers can set visibility or layout directly but need a cast for
   * anything more specific. The same holds for vBottomLine.
   */
  @NonNull
  public final View tvCommentLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final THDesignTextView tvTip;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  @NonNull
  public final TextView txtImgNum;

  @NonNull
  public final View vBottomLine;

  /**
   * The root itself, so vRoot, rootView and getRoot all yield one object.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. The
   * arguments are stored as given, with no further checks.
   */
  private ItemBbsCarCircleTopicNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cltImageOne, @NonNull ImageView iconBbsComment,
      @NonNull THDesignTextView iftvCommentDesc, @NonNull ImageView imgTitleCertifiedOwner,
      @NonNull ImageView imgTitleIcon, @NonNull ShapeableImageView iv1,
      @NonNull ShapeableImageView iv2, @NonNull ShapeableImageView iv3,
      @NonNull THDesignIconFontTextView ivIconPlay, @NonNull RelativeLayout ivIconPlay1,
      @NonNull RelativeLayout ivIconPlay2, @NonNull RelativeLayout ivIconPlay3,
      @NonNull ShapeableImageView ivNumGrayBg, @NonNull ShapeableImageView ivShowOne,
      @NonNull ConstraintLayout layoutImg, @NonNull LinearLayout llCommentGroup,
      @NonNull RelativeLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout lytAttentionTopic, @NonNull RelativeLayout rlComment,
      @NonNull TextView textAttention, @NonNull TextView tvBody, @NonNull THDesignTextView tvComment,
      @NonNull View tvCommentLine, @NonNull TextView tvContent, @NonNull THDesignTextView tvTip,
      @NonNull TuhuBoldTextView tvTitle, @NonNull TextView txtImgNum, @NonNull View vBottomLine,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.cltImageOne = cltImageOne;
    this.iconBbsComment = iconBbsComment;
    this.iftvCommentDesc = iftvCommentDesc;
    this.imgTitleCertifiedOwner = imgTitleCertifiedOwner;
    this.imgTitleIcon = imgTitleIcon;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivIconPlay = ivIconPlay;
    this.ivIconPlay1 = ivIconPlay1;
    this.ivIconPlay2 = ivIconPlay2;
    this.ivIconPlay3 = ivIconPlay3;
    this.ivNumGrayBg = ivNumGrayBg;
    this.ivShowOne = ivShowOne;
    this.layoutImg = layoutImg;
    this.llCommentGroup = llCommentGroup;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.lytAttentionTopic = lytAttentionTopic;
    this.rlComment = rlComment;
    this.textAttention = textAttention;
    this.tvBody = tvBody;
    this.tvComment = tvComment;
    this.tvCommentLine = tvCommentLine;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.txtImgNum = txtImgNum;
    this.vBottomLine = vBottomLine;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and carries no container layout params;
   * the caller adds it to a hierarchy later.
   */
  @NonNull
  public static ItemBbsCarCircleTopicNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCarCircleTopicNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so attachToParent true with
    // a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_bbs_car_circle_topic_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsCarCircleTopicNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in order of id name, and id is reassigned before every lookup so the exit
      // path below knows which one failed. If both iv_2 and tv_tip are absent, checking stops at
      // iv_2 and the message names it.
      id = R.id.clt_image_one;
      // findChildViewById searches the views beneath rootView. If a view with this id exists but
      // is a different class, the assignment throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout cltImageOne = ViewBindings.findChildViewById(rootView, id);
      if (cltImageOne == null) {
        break missingId;
      }

      id = R.id.icon_bbs_comment;
      ImageView iconBbsComment = ViewBindings.findChildViewById(rootView, id);
      if (iconBbsComment == null) {
        break missingId;
      }

      id = R.id.iftv_comment_desc;
      THDesignTextView iftvCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (iftvCommentDesc == null) {
        break missingId;
      }

      id = R.id.img_title_certified_owner;
      ImageView imgTitleCertifiedOwner = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleCertifiedOwner == null) {
        break missingId;
      }

      id = R.id.img_title_icon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ShapeableImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ShapeableImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ShapeableImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play;
      THDesignIconFontTextView ivIconPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay == null) {
        break missingId;
      }

      // The three play containers have separate ids; each must be present in the layout, or bind
      // fails at that id.
      id = R.id.iv_icon_play1;
      RelativeLayout ivIconPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play2;
      RelativeLayout ivIconPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play3;
      RelativeLayout ivIconPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPlay3 == null) {
        break missingId;
      }

      // ivNumGrayBg and ivShowOne are ShapeableImageViews like iv1 to iv3, but they are bound from
      // their own ids, so they are never one of the three numbered views.
      id = R.id.iv_num_gray_bg;
      ShapeableImageView ivNumGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNumGrayBg == null) {
        break missingId;
      }

      id = R.id.iv_show_one;
      ShapeableImageView ivShowOne = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOne == null) {
        break missingId;
      }

      id = R.id.layout_img;
      ConstraintLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.ll_comment_group;
      LinearLayout llCommentGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCommentGroup == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lyt_attention_topic;
      LinearLayout lytAttentionTopic = ViewBindings.findChildViewById(rootView, id);
      if (lytAttentionTopic == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.text_attention;
      TextView textAttention = ViewBindings.findChildViewById(rootView, id);
      if (textAttention == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      THDesignTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // The field is typed View, so a view of any class with this id satisfies the lookup; no
      // ClassCastException is possible here or for v_bottom_line.
      id = R.id.tv_comment_line;
      View tvCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLine == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      THDesignTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Looked up through cn.dortemex.kf.R rather than this module's R; the layout must use that id
      // for tv_title or bind throws.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_img_num;
      TextView txtImgNum = ViewBindings.findChildViewById(rootView, id);
      if (txtImgNum == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Taken from the root directly rather than searched; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      LinearLayout vRoot = (LinearLayout) rootView;

      // The argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, for example iv1, iv2 and iv3, so a swap would still compile and bind the
      // wrong views.
      return new ItemBbsCarCircleTopicNormalBinding((LinearLayout) rootView, cltImageOne,
          iconBbsComment, iftvCommentDesc, imgTitleCertifiedOwner, imgTitleIcon, iv1, iv2, iv3,
          ivIconPlay, ivIconPlay1, ivIconPlay2, ivIconPlay3, ivNumGrayBg, ivShowOne, layoutImg,
          llCommentGroup, llContent, llTitle, lytAttentionTopic, rlComment, textAttention, tvBody,
          tvComment, tvCommentLine, tvContent, tvTip, tvTitle, txtImgNum, vBottomLine, vRoot);
    }
    // Reached only through break missingId; getResourceName turns the int id into its full
    // resource name so the message reads as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
