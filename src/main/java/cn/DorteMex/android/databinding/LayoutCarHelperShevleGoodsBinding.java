/*
 * Binds layout_car_helper_shevle_goods, a RelativeLayout row that holds nine required child views:
 * a divider, three images, a label container, two linear layouts and two text views. inflate
 * creates the view tree and forwards its root to bind. bind resolves the children one by one in a
 * fixed order and stops at the first one that is missing. Once built, the holder only exposes the
 * found views through public final fields, so a caller that keeps the binding can reach any child
 * without searching again.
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

import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.dortemex.android.bbs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCarHelperShevleGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final ImageView imgGoodsCover;

  @NonNull
  public final ImageView ivSameCarRecommend;

  @NonNull
  public final LabelLayout label;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TuhuBoldTextView tvGoodsName;

  /**
   * Private; every argument arrives from bind already checked against null.
   */
  private LayoutCarHelperShevleGoodsBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imgGoods, @NonNull ImageView imgGoodsCover,
      @NonNull ImageView ivSameCarRecommend, @NonNull LabelLayout label, @NonNull LinearLayout layout,
      @NonNull LinearLayout llBuy, @NonNull TextView tvCommentNum,
      @NonNull TuhuBoldTextView tvGoodsName) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgGoods = imgGoods;
    this.imgGoodsCover = imgGoodsCover;
    this.ivSameCarRecommend = ivSameCarRecommend;
    this.label = label;
    this.layout = layout;
    this.llBuy = llBuy;
    this.tvCommentNum = tvCommentNum;
    this.tvGoodsName = tvGoodsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarHelperShevleGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarHelperShevleGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it size the root for that container without attaching
    // it. When attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_car_helper_shevle_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarHelperShevleGoodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = R.id.divider;
      // The divider is typed as plain View, so whatever view type carries this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_goods;
      ImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.img_goods_cover;
      ImageView imgGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (imgGoodsCover == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.iv_same_car_recommend;
      ImageView ivSameCarRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivSameCarRecommend == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.label;
      // The label must be a LabelLayout; a view of another type with this id would fail at the
      // assignment with a ClassCastException.
      LabelLayout label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_goods_name;
      TuhuBoldTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null. The root must be a RelativeLayout for
      // the cast to hold.
      return new LayoutCarHelperShevleGoodsBinding((RelativeLayout) rootView, divider, imgGoods,
          imgGoodsCover, ivSameCarRecommend, label, layout, llBuy, tvCommentNum, tvGoodsName);
    }
    // id names the first child that failed. For example, if divider and img_goods are present but
    // img_goods_cover is absent, the message names img_goods_cover, and iv_same_car_recommend
    // through tv_goods_name are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
