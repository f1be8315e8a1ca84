/*
 * Holds typed references to the views of the include_submit_evaluate_goods_satisfaction layout, so
 * callers can reach them without their own lookups. Both inflate overloads end in bind. bind
 * resolves every child id beneath the root and reaches the private constructor only when all are
 * found, so every public field is non-null once an instance exists. The root is a LinearLayout and
 * is exposed twice: through getRoot and as llActivityEvaluateGoodsSatisfaction. An instance keeps
 * no other state; callers inflate or bind once, then read the fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeSubmitEvaluateGoodsSatisfactionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object here that it also stores in
   * llActivityEvaluateGoodsSatisfaction, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CommentContent;

  @NonNull
  public final EditText etActivityEvaluateDetailGoodsComment;

  @NonNull
  public final FrameLayout flActivityEvaluateGoodsSatisfactionRemark;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final ImageView ivGoodsServicePic;

  @NonNull
  public final LinearLayout llActivityEvaluateDetailGoodsComment;

  @NonNull
  public final LinearLayout llActivityEvaluateDetailGoodsTire;

  @NonNull
  public final LinearLayout llActivityEvaluateGoodsImgText;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llActivityEvaluateGoodsSatisfaction;

  @NonNull
  public final RatingBar ratingBarActivityEvaluateDetailGoodsSatisfaction;

  /**
   * Each of these five RatingBars is bound from its own id (rb_caokong, rb_jieyou, rb_jingyin,
   * rb_naimo, rb_shushi), and bind fails if any one is absent.
   */
  @NonNull
  public final RatingBar rbCaokong;

  @NonNull
  public final RatingBar rbJieyou;

  @NonNull
  public final RatingBar rbJingyin;

  @NonNull
  public final RatingBar rbNaimo;

  @NonNull
  public final RatingBar rbShushi;

  @NonNull
  public final TextView tvActivityEvaluateDetailGoodsName;

  @NonNull
  public final TextView tvActivityEvaluateDetailGoodsSatisfaction;

  @NonNull
  public final TextView tvActivityEvaluateGoodsSatisfactionRemark;

  @NonNull
  public final TextView tvActivityEvaluateGoodsSatisfactionTextCount;

  @NonNull
  public final TextView tvGoodsService;

  @NonNull
  public final TextView txJy;

  /**
   * Resolved through an id from a different R class than every other field here; the lookup in
   * bind explains what that requires of the layout.
   */
  @NonNull
  public final View vLine;

  /**
   * Private so that only bind creates instances, after it has checked that every argument is
   * non-null; the constructor itself only stores references.
   */
  private IncludeSubmitEvaluateGoodsSatisfactionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CommentContent, @NonNull EditText etActivityEvaluateDetailGoodsComment,
      @NonNull FrameLayout flActivityEvaluateGoodsSatisfactionRemark,
      @NonNull ImageView ivGoodsPic, @NonNull ImageView ivGoodsServicePic,
      @NonNull LinearLayout llActivityEvaluateDetailGoodsComment,
      @NonNull LinearLayout llActivityEvaluateDetailGoodsTire,
      @NonNull LinearLayout llActivityEvaluateGoodsImgText,
      @NonNull LinearLayout llActivityEvaluateGoodsSatisfaction,
      @NonNull RatingBar ratingBarActivityEvaluateDetailGoodsSatisfaction,
      @NonNull RatingBar rbCaokong, @NonNull RatingBar rbJieyou, @NonNull RatingBar rbJingyin,
      @NonNull RatingBar rbNaimo, @NonNull RatingBar rbShushi,
      @NonNull TextView tvActivityEvaluateDetailGoodsName,
      @NonNull TextView tvActivityEvaluateDetailGoodsSatisfaction,
      @NonNull TextView tvActivityEvaluateGoodsSatisfactionRemark,
      @NonNull TextView tvActivityEvaluateGoodsSatisfactionTextCount,
      @NonNull TextView tvGoodsService, @NonNull TextView txJy, @NonNull View vLine) {
    this.rootView = rootView;
    this.CommentContent = CommentContent;
    this.etActivityEvaluateDetailGoodsComment = etActivityEvaluateDetailGoodsComment;
    this.flActivityEvaluateGoodsSatisfactionRemark = flActivityEvaluateGoodsSatisfactionRemark;
    this.ivGoodsPic = ivGoodsPic;
    this.ivGoodsServicePic = ivGoodsServicePic;
    this.llActivityEvaluateDetailGoodsComment = llActivityEvaluateDetailGoodsComment;
    this.llActivityEvaluateDetailGoodsTire = llActivityEvaluateDetailGoodsTire;
    this.llActivityEvaluateGoodsImgText = llActivityEvaluateGoodsImgText;
    this.llActivityEvaluateGoodsSatisfaction = llActivityEvaluateGoodsSatisfaction;
    this.ratingBarActivityEvaluateDetailGoodsSatisfaction = ratingBarActivityEvaluateDetailGoodsSatisfaction;
    this.rbCaokong = rbCaokong;
    this.rbJieyou = rbJieyou;
    this.rbJingyin = rbJingyin;
    this.rbNaimo = rbNaimo;
    this.rbShushi = rbShushi;
    this.tvActivityEvaluateDetailGoodsName = tvActivityEvaluateDetailGoodsName;
    this.tvActivityEvaluateDetailGoodsSatisfaction = tvActivityEvaluateDetailGoodsSatisfaction;
    this.tvActivityEvaluateGoodsSatisfactionRemark = tvActivityEvaluateGoodsSatisfactionRemark;
    this.tvActivityEvaluateGoodsSatisfactionTextCount = tvActivityEvaluateGoodsSatisfactionTextCount;
    this.tvGoodsService = tvGoodsService;
    this.txJy = txJy;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubmitEvaluateGoodsSatisfactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no layout params from a
    // container; the result is the same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubmitEvaluateGoodsSatisfactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from the parent's type without adding it yet; the addView below does the attaching.
    View root = inflater.inflate(R.layout.include_submit_evaluate_goods_satisfaction, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static IncludeSubmitEvaluateGoodsSatisfactionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Children are resolved in this fixed order, and the first absent one ends the search, so when
    // several are missing only the earliest is named. For example, if both iv_goods_pic and
    // rb_naimo are missing, the message names iv_goods_pic.
    missingId: {
      id = R.id.CommentContent;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent. The result is cast to the declared type on assignment, so an id that belongs to a
      // different widget class throws ClassCastException instead of breaking out.
      LinearLayout CommentContent = ViewBindings.findChildViewById(rootView, id);
      if (CommentContent == null) {
        break missingId;
      }

      id = R.id.et_activity_evaluate_detail_goods_comment;
      EditText etActivityEvaluateDetailGoodsComment = ViewBindings.findChildViewById(rootView, id);
      if (etActivityEvaluateDetailGoodsComment == null) {
        break missingId;
      }

      id = R.id.fl_activity_evaluate_goods_satisfaction_remark;
      FrameLayout flActivityEvaluateGoodsSatisfactionRemark = ViewBindings.findChildViewById(rootView, id);
      if (flActivityEvaluateGoodsSatisfactionRemark == null) {
        break missingId;
      }

      id = R.id.iv_goods_pic;
      ImageView ivGoodsPic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsPic == null) {
        break missingId;
      }

      id = R.id.iv_goods_service_pic;
      ImageView ivGoodsServicePic = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsServicePic == null) {
        break missingId;
      }

      id = R.id.ll_activity_evaluate_detail_goods_comment;
      LinearLayout llActivityEvaluateDetailGoodsComment = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateDetailGoodsComment == null) {
        break missingId;
      }

      id = R.id.ll_activity_evaluate_detail_goods_tire;
      LinearLayout llActivityEvaluateDetailGoodsTire = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateDetailGoodsTire == null) {
        break missingId;
      }

      id = R.id.ll_activity_evaluate_goods_img_text;
      LinearLayout llActivityEvaluateGoodsImgText = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateGoodsImgText == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so this step can never break out.
      // The cast throws ClassCastException if the inflated or supplied root is not a LinearLayout.
      LinearLayout llActivityEvaluateGoodsSatisfaction = (LinearLayout) rootView;

      id = R.id.rating_bar_activity_evaluate_detail_goods_satisfaction;
      RatingBar ratingBarActivityEvaluateDetailGoodsSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarActivityEvaluateDetailGoodsSatisfaction == null) {
        break missingId;
      }

      id = R.id.rb_caokong;
      RatingBar rbCaokong = ViewBindings.findChildViewById(rootView, id);
      if (rbCaokong == null) {
        break missingId;
      }

      id = R.id.rb_jieyou;
      RatingBar rbJieyou = ViewBindings.findChildViewById(rootView, id);
      if (rbJieyou == null) {
        break missingId;
      }

      id = R.id.rb_jingyin;
      RatingBar rbJingyin = ViewBindings.findChildViewById(rootView, id);
      if (rbJingyin == null) {
        break missingId;
      }

      id = R.id.rb_naimo;
      RatingBar rbNaimo = ViewBindings.findChildViewById(rootView, id);
      if (rbNaimo == null) {
        break missingId;
      }

      id = R.id.rb_shushi;
      RatingBar rbShushi = ViewBindings.findChildViewById(rootView, id);
      if (rbShushi == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_goods_name;
      TextView tvActivityEvaluateDetailGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_goods_satisfaction;
      TextView tvActivityEvaluateDetailGoodsSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailGoodsSatisfaction == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_goods_satisfaction_remark;
      TextView tvActivityEvaluateGoodsSatisfactionRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateGoodsSatisfactionRemark == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_goods_satisfaction_text_count;
      TextView tvActivityEvaluateGoodsSatisfactionTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateGoodsSatisfactionTextCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_service;
      TextView tvGoodsService = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsService == null) {
        break missingId;
      }

      id = R.id.tx_jy;
      TextView txJy = ViewBindings.findChildViewById(rootView, id);
      if (txJy == null) {
        break missingId;
      }

      // This id comes from the cn.dortemex.kf R class, not cn.DorteMex.android.R. The layout must use that
      // same id, or this lookup returns null and bind() fails.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView field, so that field and llActivityEvaluateGoodsSatisfaction hold one object.
      return new IncludeSubmitEvaluateGoodsSatisfactionBinding((LinearLayout) rootView, CommentContent,
          etActivityEvaluateDetailGoodsComment, flActivityEvaluateGoodsSatisfactionRemark,
          ivGoodsPic, ivGoodsServicePic, llActivityEvaluateDetailGoodsComment,
          llActivityEvaluateDetailGoodsTire, llActivityEvaluateGoodsImgText,
          llActivityEvaluateGoodsSatisfaction, ratingBarActivityEvaluateDetailGoodsSatisfaction,
          rbCaokong, rbJieyou, rbJingyin, rbNaimo, rbShushi, tvActivityEvaluateDetailGoodsName,
          tvActivityEvaluateDetailGoodsSatisfaction, tvActivityEvaluateGoodsSatisfactionRemark,
          tvActivityEvaluateGoodsSatisfactionTextCount, tvGoodsService, txJy, vLine);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a failed bind must catch NullPointerException; its message
    // carries the resource name built on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
