/*
 * Binds the bbs_persion_my_answer layout, whose root is a LinearLayout, to twenty typed view
 * fields. Unlike layouts whose root doubles as a field, every field here is a child found by id.
 * inflate builds the tree and passes the root to bind. bind checks the twenty ids in a fixed order
 * and builds the binding only if all are present; otherwise it throws, naming the first missing
 * id.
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
import cn.DorteMex.view.imageview.NineImg.NineGridImageView;

public final class BbsPersionMyAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbsQaCreateTime;

  @NonNull
  public final TextView bbsQaZanNum;

  @NonNull
  public final TextView bbsQuesContent;

  /**
   * Typed as plain View, so any view class under best_head is accepted without a cast failure; the
   * same holds for viewLine and viewReplyHead.
   */
  @NonNull
  public final View bestHead;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imgBs;

  @NonNull
  public final ImageView imgTechnician;

  /**
   * The lookup for nine_grid_img must return this custom class. A different widget under that id
   * throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final NineGridImageView nineGridImg;

  @NonNull
  public final RelativeLayout reContent;

  @NonNull
  public final RelativeLayout rlIsBestAnswer;

  @NonNull
  public final RelativeLayout rlMyAnswerPost;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvQaTitle;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewReplyHead;

  /**
   * Private, so construction goes through bind, which has already checked every argument for null.
   */
  private BbsPersionMyAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bbsQaCreateTime, @NonNull TextView bbsQaZanNum,
      @NonNull TextView bbsQuesContent, @NonNull View bestHead, @NonNull ImageView imageView13,
      @NonNull ImageView imgBs, @NonNull ImageView imgTechnician,
      @NonNull NineGridImageView nineGridImg, @NonNull RelativeLayout reContent,
      @NonNull RelativeLayout rlIsBestAnswer, @NonNull RelativeLayout rlMyAnswerPost,
      @NonNull TextView textView22, @NonNull TextView textView31, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView tvPostTitle, @NonNull TextView tvQaTitle,
      @NonNull TextView tvReplyNum, @NonNull View viewLine, @NonNull View viewReplyHead) {
    this.rootView = rootView;
    this.bbsQaCreateTime = bbsQaCreateTime;
    this.bbsQaZanNum = bbsQaZanNum;
    this.bbsQuesContent = bbsQuesContent;
    this.bestHead = bestHead;
    this.imageView13 = imageView13;
    this.imgBs = imgBs;
    this.imgTechnician = imgTechnician;
    this.nineGridImg = nineGridImg;
    this.reContent = reContent;
    this.rlIsBestAnswer = rlIsBestAnswer;
    this.rlMyAnswerPost = rlMyAnswerPost;
    this.textView22 = textView22;
    this.textView31 = textView31;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.tvPostTitle = tvPostTitle;
    this.tvQaTitle = tvQaTitle;
    this.tvReplyNum = tvReplyNum;
    this.viewLine = viewLine;
    this.viewReplyHead = viewReplyHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsPersionMyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsPersionMyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root for parent without attaching it, and addView attaches it only on
    // request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bbs_persion_my_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsPersionMyAnswerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // findViewById searches the root and its descendants. The first lookup that returns null
    // breaks out of this block, so the ids after it are never checked.
    missingId: {
      id = R.id.bbs_qa_create_time;
      TextView bbsQaCreateTime = rootView.findViewById(id);
      if (bbsQaCreateTime == null) {
        break missingId;
      }

      id = R.id.bbs_qa_zan_num;
      TextView bbsQaZanNum = rootView.findViewById(id);
      if (bbsQaZanNum == null) {
        break missingId;
      }

      id = R.id.bbs_ques_content;
      TextView bbsQuesContent = rootView.findViewById(id);
      if (bbsQuesContent == null) {
        break missingId;
      }

      id = R.id.best_head;
      View bestHead = rootView.findViewById(id);
      if (bestHead == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.img_bs;
      ImageView imgBs = rootView.findViewById(id);
      if (imgBs == null) {
        break missingId;
      }

      id = R.id.img_technician;
      ImageView imgTechnician = rootView.findViewById(id);
      if (imgTechnician == null) {
        break missingId;
      }

      id = R.id.nine_grid_img;
      // Assigning to NineGridImageView casts the found view, so a wrong class fails here rather
      // than at the null check.
      NineGridImageView nineGridImg = rootView.findViewById(id);
      if (nineGridImg == null) {
        break missingId;
      }

      id = R.id.re_content;
      RelativeLayout reContent = rootView.findViewById(id);
      if (reContent == null) {
        break missingId;
      }

      id = R.id.rl_is_best_answer;
      RelativeLayout rlIsBestAnswer = rootView.findViewById(id);
      if (rlIsBestAnswer == null) {
        break missingId;
      }

      id = R.id.rl_my_answer_post;
      RelativeLayout rlMyAnswerPost = rootView.findViewById(id);
      if (rlMyAnswerPost == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = rootView.findViewById(id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_qa_title;
      TextView tvQaTitle = rootView.findViewById(id);
      if (tvQaTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = rootView.findViewById(id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_reply_head;
      View viewReplyHead = rootView.findViewById(id);
      if (viewReplyHead == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root class throws
      // ClassCastException even after all twenty lookups succeed.
      return new BbsPersionMyAnswerBinding((LinearLayout) rootView, bbsQaCreateTime, bbsQaZanNum,
          bbsQuesContent, bestHead, imageView13, imgBs, imgTechnician, nineGridImg, reContent,
          rlIsBestAnswer, rlMyAnswerPost, textView22, textView31, textView33, textView34, tvPostTitle,
          tvQaTitle, tvReplyNum, viewLine, viewReplyHead);
    }
    // For example, if nine_grid_img is missing, the seven lookups before it succeed and id stays
    // at R.id.nine_grid_img. getResourceName then gives its package:type/name string, which ends
    // the exception message. The later ids, from re_content onward, are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
