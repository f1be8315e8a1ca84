/*
 * Binds a list-item layout whose root is a LinearLayout to typed references for eighteen child
 * views plus the root itself, so callers read fields instead of repeating findViewById. Either
 * inflate overload inflates the layout resource and hands the result to bind. bind looks up each
 * child in a fixed order and builds the instance through the private constructor. The first child
 * id that cannot be found stops binding with a NullPointerException that carries that id's
 * resource name. Every field is final and set once, so an instance describes exactly the views
 * found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsCarCircleTopicNormalPersonalBinding implements ViewBinding {

  /**
   * Held privately and exposed only through getRoot; vRoot refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cltImageOne;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final ImageView ivIconPlay;

  @NonNull
  public final ImageView ivIconPlay1;

  @NonNull
  public final ImageView ivIconPlay2;

  @NonNull
  public final ImageView ivIconPlay3;

  @NonNull
  public final ShapeableImageView ivShowOne;

  @NonNull
  public final ConstraintLayout layoutImg;

  @NonNull
  public final LinearLayout lytAttentionTopic;

  @NonNull
  public final LinearLayout lytPicSum;

  @NonNull
  public final TextView textAttention;

  @NonNull
  public final TextView tvBody;

  /**
   * bind assigns this from the generic findViewById, so the view under this id must be an instance
   * of this bold text view class. A view of another class fails with a ClassCastException at the
   * assignment, not with the missing-id error.
   */
  @NonNull
  public final TuhuBoldTextView tvTitle;

  @NonNull
  public final TextView txtImgNum;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final RelativeLayout vHead;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout vRoot;

  /**
   * Private so that instances come only from bind, which has already checked that every reference
   * is non-null.
   */
  private ItemBbsCarCircleTopicNormalPersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cltImageOne, @NonNull ShapeableImageView iv1,
      @NonNull ShapeableImageView iv2, @NonNull ShapeableImageView iv3, @NonNull ImageView ivIconPlay,
      @NonNull ImageView ivIconPlay1, @NonNull ImageView ivIconPlay2, @NonNull ImageView ivIconPlay3,
      @NonNull ShapeableImageView ivShowOne, @NonNull ConstraintLayout layoutImg,
      @NonNull LinearLayout lytAttentionTopic, @NonNull LinearLayout lytPicSum,
      @NonNull TextView textAttention, @NonNull TextView tvBody, @NonNull TuhuBoldTextView tvTitle,
      @NonNull TextView txtImgNum, @NonNull View vBottomLine, @NonNull RelativeLayout vHead,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.cltImageOne = cltImageOne;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivIconPlay = ivIconPlay;
    this.ivIconPlay1 = ivIconPlay1;
    this.ivIconPlay2 = ivIconPlay2;
    this.ivIconPlay3 = ivIconPlay3;
    this.ivShowOne = ivShowOne;
    this.layoutImg = layoutImg;
    this.lytAttentionTopic = lytAttentionTopic;
    this.lytPicSum = lytPicSum;
    this.textAttention = textAttention;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.txtImgNum = txtImgNum;
    this.vBottomLine = vBottomLine;
    this.vHead = vHead;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsCarCircleTopicNormalPersonalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to generate layout params from, so the root's
    // own layout_ attributes are not applied, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCarCircleTopicNormalPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent;
    // a non-null parent still supplies matching layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_bbs_car_circle_topic_normal_personal, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws a
      // NullPointerException here, before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsCarCircleTopicNormalPersonalBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup breaks out it still holds the id that
    // failed, and the code after the block can report it.
    int id;
    // Each break leaves this labeled block and skips the return, so reaching the code below always
    // means a view was missing. Lookup order decides which id gets reported: if both iv_2 and
    // tv_body are absent, the error names iv_2.
    missingId: {
      id = R.id.clt_image_one;
      ConstraintLayout cltImageOne = rootView.findViewById(R.id.clt_image_one);
      if (cltImageOne == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ShapeableImageView iv1 = rootView.findViewById(R.id.iv_1);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ShapeableImageView iv2 = rootView.findViewById(R.id.iv_2);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ShapeableImageView iv3 = rootView.findViewById(R.id.iv_3);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play;
      ImageView ivIconPlay = rootView.findViewById(R.id.iv_icon_play);
      if (ivIconPlay == null) {
        break missingId;
      }

      id = R.id.iv_icon_play1;
      ImageView ivIconPlay1 = rootView.findViewById(R.id.iv_icon_play1);
      if (ivIconPlay1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play2;
      ImageView ivIconPlay2 = rootView.findViewById(R.id.iv_icon_play2);
      if (ivIconPlay2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_play3;
      ImageView ivIconPlay3 = rootView.findViewById(R.id.iv_icon_play3);
      if (ivIconPlay3 == null) {
        break missingId;
      }

      id = R.id.iv_show_one;
      ShapeableImageView ivShowOne = rootView.findViewById(R.id.iv_show_one);
      if (ivShowOne == null) {
        break missingId;
      }

      id = R.id.layout_img;
      ConstraintLayout layoutImg = rootView.findViewById(R.id.layout_img);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.lyt_attention_topic;
      LinearLayout lytAttentionTopic = rootView.findViewById(R.id.lyt_attention_topic);
      if (lytAttentionTopic == null) {
        break missingId;
      }

      id = R.id.lyt_pic_sum;
      LinearLayout lytPicSum = rootView.findViewById(R.id.lyt_pic_sum);
      if (lytPicSum == null) {
        break missingId;
      }

      id = R.id.text_attention;
      TextView textAttention = rootView.findViewById(R.id.text_attention);
      if (textAttention == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(R.id.tv_body);
      if (tvBody == null) {
        break missingId;
      }

      // The title id comes from a separate R class rather than this module's R, unlike the other
      // lookups here. The assignment and the lookup use the same constant, so a failure reports
      // that id's name.
      id = cn.dortemex.thcrashreporter.R.id.tv_title;
      TuhuBoldTextView tvTitle = rootView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_img_num;
      TextView txtImgNum = rootView.findViewById(R.id.txt_img_num);
      if (txtImgNum == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(R.id.v_bottom_line);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_head;
      RelativeLayout vHead = rootView.findViewById(R.id.v_head);
      if (vHead == null) {
        break missingId;
      }

      // The root doubles as vRoot; the cast throws a ClassCastException if the layout's top
      // element is not a LinearLayout.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new ItemBbsCarCircleTopicNormalPersonalBinding((LinearLayout) rootView, cltImageOne,
          iv1, iv2, iv3, ivIconPlay, ivIconPlay1, ivIconPlay2, ivIconPlay3, ivShowOne, layoutImg,
          lytAttentionTopic, lytPicSum, textAttention, tvBody, tvTitle, txtImgNum, vBottomLine,
          vHead, vRoot);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
