/*
 * Binds the children of the tire_detail_recommend_dialog layout to typed public fields, so callers
 * reach them without their own findViewById calls. Both inflate methods inflate that layout and
 * end in bind, and bind can also be given a view inflated elsewhere. bind looks up each required
 * child by id in a fixed order and builds the object through the private constructor only when
 * every lookup succeeds. The first id that is not found stops the lookups and ends in a
 * NullPointerException naming that id. The ll_rank child is kept as a nested ItemRankTagBinding,
 * and the root itself must be a RelativeLayout.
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

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.widget.CircularImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable and come only from bind, because the constructor is private, so every
 * field refers to a view that was actually found under the root.
 */
public final class TireDetailRecommendDialogBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as the RelativeLayout it was cast to; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final CircularImage imgRecommendUgc;

  @NonNull
  public final ImageView ivRecommendDialogItemImg;

  @NonNull
  public final ImageView ivRecommendDialogPsoriasis;

  @NonNull
  public final LinearLayout llAttributeRecommend;

  /**
   * Not a raw view: the child with id ll_rank wrapped in its own binding, so callers reach the
   * views inside it through this object.
   */
  @NonNull
  public final ItemRankTagBinding llRank;

  @NonNull
  public final LinearLayout llRecommendDialogItem;

  @NonNull
  public final LinearLayout llRecommendGreatRate;

  @NonNull
  public final LinearLayout llRecommendGreatRateUgc;

  @NonNull
  public final LinearLayout llRecommendRandAndCarBuy;

  @NonNull
  public final LinearLayout llRecommendRank;

  @NonNull
  public final LinearLayout llRecommendTitle;

  @NonNull
  public final LinearLayout llRecommendUgc;

  @NonNull
  public final RelativeLayout rlRecommendItem;

  @NonNull
  public final RelativeLayout rlRecommendUgc;

  @NonNull
  public final LabelLayout tabFeatures;

  @NonNull
  public final LabelLayout tabRightToPrice;

  @NonNull
  public final THDesignPriceLayoutView thPriceLayoutView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvRecommendCarBuy;

  @NonNull
  public final TextView tvRecommendDialogItemTitle;

  @NonNull
  public final TextView tvRecommendDialogSlogan;

  @NonNull
  public final TextView tvRecommendDialogTitle;

  @NonNull
  public final TextView tvRecommendGreatRate;

  @NonNull
  public final TextView tvRecommendRankContent;

  @NonNull
  public final TextView tvRecommendRankTitle;

  @NonNull
  public final TextView tvRecommendUgc;

  @NonNull
  public final TextView tvTitleTag;

  /**
   * Declared only as View, so a view of any class with id v_item satisfies the lookup in bind.
   */
  @NonNull
  public final View vItem;

  private TireDetailRecommendDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvClose, @NonNull CircularImage imgRecommendUgc,
      @NonNull ImageView ivRecommendDialogItemImg, @NonNull ImageView ivRecommendDialogPsoriasis,
      @NonNull LinearLayout llAttributeRecommend, @NonNull ItemRankTagBinding llRank,
      @NonNull LinearLayout llRecommendDialogItem, @NonNull LinearLayout llRecommendGreatRate,
      @NonNull LinearLayout llRecommendGreatRateUgc,
      @NonNull LinearLayout llRecommendRandAndCarBuy, @NonNull LinearLayout llRecommendRank,
      @NonNull LinearLayout llRecommendTitle, @NonNull LinearLayout llRecommendUgc,
      @NonNull RelativeLayout rlRecommendItem, @NonNull RelativeLayout rlRecommendUgc,
      @NonNull LabelLayout tabFeatures, @NonNull LabelLayout tabRightToPrice,
      @NonNull THDesignPriceLayoutView thPriceLayoutView, @NonNull TextView tvBuy,
      @NonNull TextView tvComment, @NonNull TextView tvRecommendCarBuy,
      @NonNull TextView tvRecommendDialogItemTitle, @NonNull TextView tvRecommendDialogSlogan,
      @NonNull TextView tvRecommendDialogTitle, @NonNull TextView tvRecommendGreatRate,
      @NonNull TextView tvRecommendRankContent, @NonNull TextView tvRecommendRankTitle,
      @NonNull TextView tvRecommendUgc, @NonNull TextView tvTitleTag, @NonNull View vItem) {
    this.rootView = rootView;
    this.iftvClose = iftvClose;
    this.imgRecommendUgc = imgRecommendUgc;
    this.ivRecommendDialogItemImg = ivRecommendDialogItemImg;
    this.ivRecommendDialogPsoriasis = ivRecommendDialogPsoriasis;
    this.llAttributeRecommend = llAttributeRecommend;
    this.llRank = llRank;
    this.llRecommendDialogItem = llRecommendDialogItem;
    this.llRecommendGreatRate = llRecommendGreatRate;
    this.llRecommendGreatRateUgc = llRecommendGreatRateUgc;
    this.llRecommendRandAndCarBuy = llRecommendRandAndCarBuy;
    this.llRecommendRank = llRecommendRank;
    this.llRecommendTitle = llRecommendTitle;
    this.llRecommendUgc = llRecommendUgc;
    this.rlRecommendItem = rlRecommendItem;
    this.rlRecommendUgc = rlRecommendUgc;
    this.tabFeatures = tabFeatures;
    this.tabRightToPrice = tabRightToPrice;
    this.thPriceLayoutView = thPriceLayoutView;
    this.tvBuy = tvBuy;
    this.tvComment = tvComment;
    this.tvRecommendCarBuy = tvRecommendCarBuy;
    this.tvRecommendDialogItemTitle = tvRecommendDialogItemTitle;
    this.tvRecommendDialogSlogan = tvRecommendDialogSlogan;
    this.tvRecommendDialogTitle = tvRecommendDialogTitle;
    this.tvRecommendGreatRate = tvRecommendGreatRate;
    this.tvRecommendRankContent = tvRecommendRankContent;
    this.tvRecommendRankTitle = tvRecommendRankTitle;
    this.tvRecommendUgc = tvRecommendUgc;
    this.tvTitleTag = tvTitleTag;
    this.vItem = vItem;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, the type bind cast the root to,
   * so callers need no cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to turn them into
   * layout params; the caller still has to add the returned root somewhere.
   */
  @NonNull
  public static TireDetailRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireDetailRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params from it, but attachToRoot is always false
    // here, which leaves the addView below as the only attach; with attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.tire_detail_recommend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding refers to the same view that now sits in
    // parent.
    return bind(root);
  }

  /**
   * Does not inflate anything; it only resolves children of the given view, which must contain
   * every required id and be a RelativeLayout itself.
   */
  @NonNull
  public static TireDetailRecommendDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed; the
    // return at the end of the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.iftv_close;
      // findChildViewById searches the descendants of rootView; a view with this id but of another
      // class would throw a ClassCastException on this assignment instead of reaching the
      // missing-view path, and the same holds for each typed lookup below.
      IconFontTextView iftvClose = ViewBindings.findChildViewById(rootView, R.id.iftv_close);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.img_recommend_ugc;
      CircularImage imgRecommendUgc = ViewBindings.findChildViewById(rootView, R.id.img_recommend_ugc);
      if (imgRecommendUgc == null) {
        break missingId;
      }

      id = R.id.iv_recommend_dialog_item_img;
      ImageView ivRecommendDialogItemImg = ViewBindings.findChildViewById(rootView, R.id.iv_recommend_dialog_item_img);
      if (ivRecommendDialogItemImg == null) {
        break missingId;
      }

      id = R.id.iv_recommend_dialog_psoriasis;
      ImageView ivRecommendDialogPsoriasis = ViewBindings.findChildViewById(rootView, R.id.iv_recommend_dialog_psoriasis);
      if (ivRecommendDialogPsoriasis == null) {
        break missingId;
      }

      id = R.id.ll_attribute_recommend;
      LinearLayout llAttributeRecommend = ViewBindings.findChildViewById(rootView, R.id.ll_attribute_recommend);
      if (llAttributeRecommend == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View llRank = ViewBindings.findChildViewById(rootView, R.id.ll_rank);
      if (llRank == null) {
        break missingId;
      }
      // The nested bind resolves its own children inside this subtree before any of the later ids
      // here are checked.
      ItemRankTagBinding binding_llRank = ItemRankTagBinding.bind(llRank);

      id = R.id.ll_recommend_dialog_item;
      LinearLayout llRecommendDialogItem = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_dialog_item);
      if (llRecommendDialogItem == null) {
        break missingId;
      }

      id = R.id.ll_recommend_greatRate;
      LinearLayout llRecommendGreatRate = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_greatRate);
      if (llRecommendGreatRate == null) {
        break missingId;
      }

      id = R.id.ll_recommend_greatRate_ugc;
      LinearLayout llRecommendGreatRateUgc = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_greatRate_ugc);
      if (llRecommendGreatRateUgc == null) {
        break missingId;
      }

      id = R.id.ll_recommend_rand_and_carBuy;
      LinearLayout llRecommendRandAndCarBuy = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_rand_and_carBuy);
      if (llRecommendRandAndCarBuy == null) {
        break missingId;
      }

      id = R.id.ll_recommend_rank;
      LinearLayout llRecommendRank = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_rank);
      if (llRecommendRank == null) {
        break missingId;
      }

      id = R.id.ll_recommend_title;
      LinearLayout llRecommendTitle = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_title);
      if (llRecommendTitle == null) {
        break missingId;
      }

      id = R.id.ll_recommend_ugc;
      LinearLayout llRecommendUgc = ViewBindings.findChildViewById(rootView, R.id.ll_recommend_ugc);
      if (llRecommendUgc == null) {
        break missingId;
      }

      id = R.id.rl_recommend_item;
      RelativeLayout rlRecommendItem = ViewBindings.findChildViewById(rootView, R.id.rl_recommend_item);
      if (rlRecommendItem == null) {
        break missingId;
      }

      id = R.id.rl_recommend_ugc;
      RelativeLayout rlRecommendUgc = ViewBindings.findChildViewById(rootView, R.id.rl_recommend_ugc);
      if (rlRecommendUgc == null) {
        break missingId;
      }

      id = R.id.tab_features;
      LabelLayout tabFeatures = ViewBindings.findChildViewById(rootView, R.id.tab_features);
      if (tabFeatures == null) {
        break missingId;
      }

      id = R.id.tab_right_to_price;
      LabelLayout tabRightToPrice = ViewBindings.findChildViewById(rootView, R.id.tab_right_to_price);
      if (tabRightToPrice == null) {
        break missingId;
      }

      id = R.id.th_price_layout_view;
      THDesignPriceLayoutView thPriceLayoutView = ViewBindings.findChildViewById(rootView, R.id.th_price_layout_view);
      if (thPriceLayoutView == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, R.id.tv_buy);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tv_comment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_recommend_carBuy;
      TextView tvRecommendCarBuy = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_carBuy);
      if (tvRecommendCarBuy == null) {
        break missingId;
      }

      id = R.id.tv_recommend_dialog_item_title;
      TextView tvRecommendDialogItemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_dialog_item_title);
      if (tvRecommendDialogItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_dialog_slogan;
      TextView tvRecommendDialogSlogan = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_dialog_slogan);
      if (tvRecommendDialogSlogan == null) {
        break missingId;
      }

      id = R.id.tv_recommend_dialog_title;
      TextView tvRecommendDialogTitle = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_dialog_title);
      if (tvRecommendDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_greatRate;
      TextView tvRecommendGreatRate = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_greatRate);
      if (tvRecommendGreatRate == null) {
        break missingId;
      }

      id = R.id.tv_recommend_rank_content;
      TextView tvRecommendRankContent = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_rank_content);
      if (tvRecommendRankContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_rank_title;
      TextView tvRecommendRankTitle = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_rank_title);
      if (tvRecommendRankTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_ugc;
      TextView tvRecommendUgc = ViewBindings.findChildViewById(rootView, R.id.tv_recommend_ugc);
      if (tvRecommendUgc == null) {
        break missingId;
      }

      // Unlike every other lookup, this id comes from the cn.dortemex.kf.R class, so the view must
      // carry that module's id in the layout; switching it to R.id.tv_title_tag would look up a
      // different id and the bind would fail.
      id = cn.dortemex.kf.R.id.tv_title_tag;
      TextView tvTitleTag = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title_tag);
      if (tvTitleTag == null) {
        break missingId;
      }

      id = R.id.v_item;
      // As a plain View this lookup cannot fail on class, only on absence.
      View vItem = ViewBindings.findChildViewById(rootView, R.id.v_item);
      if (vItem == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than with the missing-view message.
      return new TireDetailRecommendDialogBinding((RelativeLayout) rootView, iftvClose,
          imgRecommendUgc, ivRecommendDialogItemImg, ivRecommendDialogPsoriasis,
          llAttributeRecommend, binding_llRank, llRecommendDialogItem, llRecommendGreatRate,
          llRecommendGreatRateUgc, llRecommendRandAndCarBuy, llRecommendRank, llRecommendTitle,
          llRecommendUgc, rlRecommendItem, rlRecommendUgc, tabFeatures, tabRightToPrice,
          thPriceLayoutView, tvBuy, tvComment, tvRecommendCarBuy, tvRecommendDialogItemTitle,
          tvRecommendDialogSlogan, tvRecommendDialogTitle, tvRecommendGreatRate,
          tvRecommendRankContent, tvRecommendRankTitle, tvRecommendUgc, tvTitleTag, vItem);
    }
    // getResourceName returns the name in package:type/entry form, for example ending in id/tv_buy
    // when tv_buy is absent but every earlier id was found; since the lookups run in the order
    // above, only the first absent view is named even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
