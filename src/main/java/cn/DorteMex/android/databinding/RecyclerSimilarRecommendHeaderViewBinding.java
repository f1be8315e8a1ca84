/*
 * Binds a recommended-goods header layout with fifteen typed child views, covering images, price
 * texts, a label container and the title. inflate inflates the layout and hands it to bind. bind
 * looks each ID up in a fixed order under the root. It either builds the binding around the root
 * LinearLayout or throws NullPointerException naming the first ID it could not find. Several
 * fields share a type, so their order between bind and the constructor is what keeps each
 * reference on the right view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class RecyclerSimilarRecommendHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuMediumTextView homeGoodsRmb;

  @NonNull
  public final ImageView imgGoodsCover;

  @NonNull
  public final ImageView imgLab;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlLab;

  /**
   * Found as a child under the root LinearLayout, so this RelativeLayout is a different object
   * from the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final BlackCardTextView tvBlackPrice;

  @NonNull
  public final TuhuMediumTextView tvGoodsPrice;

  @NonNull
  public final TuhuMediumTextView tvGoodsPriceQi;

  @NonNull
  public final TuhuBoldTextView tvGoodsTitle;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TextView tvPointSale;

  /**
   * Private, so only bind, after its fifteen null checks, creates instances.
   */
  private RecyclerSimilarRecommendHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView homeGoodsRmb, @NonNull ImageView imgGoodsCover,
      @NonNull ImageView imgLab, @NonNull ImageView imgVideo, @NonNull LabelLayout labelLayout,
      @NonNull LinearLayout llMarketPrice, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlLab, @NonNull RelativeLayout rlRoot,
      @NonNull BlackCardTextView tvBlackPrice, @NonNull TuhuMediumTextView tvGoodsPrice,
      @NonNull TuhuMediumTextView tvGoodsPriceQi, @NonNull TuhuBoldTextView tvGoodsTitle,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TextView tvPointSale) {
    this.rootView = rootView;
    this.homeGoodsRmb = homeGoodsRmb;
    this.imgGoodsCover = imgGoodsCover;
    this.imgLab = imgLab;
    this.imgVideo = imgVideo;
    this.labelLayout = labelLayout;
    this.llMarketPrice = llMarketPrice;
    this.rlImg = rlImg;
    this.rlLab = rlLab;
    this.rlRoot = rlRoot;
    this.tvBlackPrice = tvBlackPrice;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceQi = tvGoodsPriceQi;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPointSale = tvPointSale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSimilarRecommendHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSimilarRecommendHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the inflater can build LayoutParams from it, and
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_similar_recommend_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSimilarRecommendHeaderViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID, which is reported below.
    int id;
    // The first ID that resolves to null breaks out with id still set to it. If home_goods_rmb is
    // present but img_goods_cover is missing, the message names img_goods_cover and the other
    // thirteen are skipped.
    missingId: {
      id = R.id.home_goods_rmb;
      // The lookup result is cast to the custom text view class on assignment, so a view of
      // another class under this ID throws ClassCastException rather than being reported as
      // missing.
      TuhuMediumTextView homeGoodsRmb = ViewBindings.findChildViewById(rootView, id);
      if (homeGoodsRmb == null) {
        break missingId;
      }

      id = R.id.img_goods_cover;
      ImageView imgGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (imgGoodsCover == null) {
        break missingId;
      }

      id = R.id.img_lab;
      ImageView imgLab = ViewBindings.findChildViewById(rootView, id);
      if (imgLab == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.label_layout;
      // The label container is found and typed like any other child; nothing here fills or clears
      // its contents.
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_lab;
      RelativeLayout rlLab = ViewBindings.findChildViewById(rootView, id);
      if (rlLab == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_black_price;
      BlackCardTextView tvBlackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      TuhuMediumTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_price_qi;
      TuhuMediumTextView tvGoodsPriceQi = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPriceQi == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TuhuBoldTextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_point_sale;
      TextView tvPointSale = ViewBindings.findChildViewById(rootView, id);
      if (tvPointSale == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast fails if the layout's top
      // view is not a LinearLayout.
      return new RecyclerSimilarRecommendHeaderViewBinding((LinearLayout) rootView, homeGoodsRmb,
          imgGoodsCover, imgLab, imgVideo, labelLayout, llMarketPrice, rlImg, rlLab, rlRoot,
          tvBlackPrice, tvGoodsPrice, tvGoodsPriceQi, tvGoodsTitle, tvMarketPrice, tvPointSale);
    }
    // Resolves the failing ID to its package:type/entry name so the exception names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
