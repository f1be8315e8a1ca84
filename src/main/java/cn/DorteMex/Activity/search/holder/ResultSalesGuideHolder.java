/*
 * Shows one product in a search result list as a sales-guide card, and handles its clicks. The
 * constructor binds the views and builds an image loader, and the list calls setListener and then
 * bindProduct for each row. bindProduct fills in the header, images, rank, prices and labels, and
 * sets the click handlers. A tap logs through the listener and opens a detail screen chosen by
 * product ID prefix; a long press opens a dialog that adds the product to favourites, or hands the
 * product to the listener when the user is not logged in. Every branch resets the visibility it
 * changes, so a recycled holder shows no stale state.
 */
package cn.DorteMex.Activity.search.holder;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.base.adapter.holder.BaseProductViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.EmptyCheckUtil;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.search.bean.HotComment;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.ProductAttribute;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ActivityAnimConfig;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import cn.dortemex.baseutility.util.JsonUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResultSalesGuideHolder extends BaseProductViewHolder {
    /**
     * Extra keys read by the tire and generic product detail screens; the hub routes in
     * jumpToDetail use their own lowercase keys instead.
     */
    private static final String PRODUCT_ID_KEY = "ProductID";
    private static final String VARIANT_ID_KEY = "VariantID";
    private static final String TIRE_STOCKOUT_KEY = "tireStockout";
    private static final String IMAGE_URL_KEY = "imageUrl";
    @BindView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_guidecategory)
    TuhuBoldTextView tv_guidecategory;
    @BindView(R.id.iv_goods)
    ImageView goods_img;
    @BindView(R.id.img_psoriasis)
    ImageView imgPsoriasis;
    @BindView(R.id.tv_ranking_tag)
    TextView rank_text;
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.money_kind)
    TuhuBoldTextView money_kind;
    @BindView(R.id.goods_price)
    TuhuMediumTextView goods_price;
    @BindView(R.id.tv_black_card_price)
    BlackCardTextView tvBlackCardPrice;
    @BindView(R.id.ll_market_price)
    LinearLayout mLlMarketPrice;
    @BindView(R.id.tv_market_price)
    TextView mTvMarketPrice;
    @BindView(R.id.fl_god_coupon_tag)
    FrameLayout flGodCoupon;
    @BindView(R.id.tv_god_coupon_tag)
    TextView tvGodCoupon;
    @BindView(R.id.tab_right_to_price)
    LabelLayout tabRightToPrice;

    /**
     * May stay null; every use checks it, so a holder with no listener still opens details but
     * skips click logging and the login handoff.
     */
    protected SearchResultCallbacks.ProductActionListener listener;
    protected ImageLoader imageLoader;

    /**
     * ButterKnife.bind must run before any bound view field is read, since it fills them through
     * ResultSalesGuideHolder_ViewBinding and throws if a required view is missing from the layout.
     */
    public ResultSalesGuideHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = ImageLoader.with(context);
    }

    /**
     * Builds a thin separator as wide as its background drawable and as tall as its parent; the
     * LinearLayout params mean it must be added to a LinearLayout.
     */
    protected View createDivider() {
        LinearLayout divider = new LinearLayout(context);
        divider.setBackgroundResource(R.drawable.guide_attr_div);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        return divider;
    }

    public void setListener(SearchResultCallbacks.ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early on a null product, leaving the row showing whatever it last bound. The model
     * is optional and only prefixes the category header; needCoupon decides whether a lower coupon
     * price may replace the normal price.
     */
    public void bindProduct(final Product product, final int position, boolean needCoupon, PriviRaDetailModel model) {
        if (product == null) {
            return;
        }
        // Only the first row shows the banner and title header; every other row hides them, which
        // also clears them when a recycled first-row holder is reused further down.
        if (0 == position) {
            iv_banner.setVisibility(View.VISIBLE);
            llTitle.setVisibility(View.VISIBLE);
        } else {
            iv_banner.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }
        iv_banner.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        iv_banner.setOnLongClickListener(ResultSalesGuideHolder::checkViewState);

        // With a model name "X" and guide category "Tires" the header reads "X 精选Tires"; without a
        // name it reads "精选Tires".
        if (model != null && model.getModelDisplayName() != null) {
            tv_guidecategory.setText(model.getModelDisplayName() + " 精选" + product.getGuideCategory());
        } else {
            tv_guidecategory.setText("精选" + product.getGuideCategory());
        }
        tv_goods_title.setText(product.getTitle());
        // An empty head image shows the local placeholder; otherwise the show type picks the
        // loader: 1004 rounds only the left corners, 1006 loads plainly, and all others get
        // 4-radius rounding with placeholders.
        if (StringUtil.isNullOrEmpty(product.getHeadImage())) {
            goods_img.setImageResource(R.drawable.zhanwei);
        } else {
            if (product.getItemShowType() == 1004) {
                imageLoader.loadCornerImage(product.getHeadImage(), goods_img, 0, 4, GlideRoundTransform.CornerType.LEFT);
            } else if (product.getItemShowType() == 1006) {
                imageLoader.loadImage(product.getHeadImage(), goods_img);
            } else {
                imageLoader.loadRoundImageWithPlaceholder(R.drawable.zhanwei, R.drawable.zhanwei, product.getHeadImage(), goods_img, 4.0F);
            }
        }

        // The discount banner image is hidden when absent and otherwise loaded with the same
        // per-show-type rules as the head image.
        if (StringUtil.isNullOrEmpty(product.getDiscountBannerImage())) {
            imgPsoriasis.setVisibility(View.GONE);
        } else {
            imgPsoriasis.setVisibility(View.VISIBLE);
            if (product.getItemShowType() == 1004) {
                imageLoader.loadCornerImage(product.getDiscountBannerImage(), imgPsoriasis, 0, 4,GlideRoundTransform.CornerType.LEFT);
            } else if (product.getItemShowType() == 1006) {
                imageLoader.loadImage(product.getDiscountBannerImage(), imgPsoriasis);
            } else {
                imageLoader.loadRoundImage(product.getDiscountBannerImage(), imgPsoriasis, 4);
            }
        }

        if (ll_rank != null) {
            Product.RankInfo rankInfo = product.getRankInfo();
            if (product.getItemShowType() == 1004) {
                // Show type 1004 casts the price row's params to LinearLayout params and all other
                // types to RelativeLayout params, so each layout's parent of ll_price must be of
                // that type or the cast fails at runtime.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_price.getLayoutParams();
                // The price row sits 20dp below its neighbour when no rank is shown and 1dp when
                // the rank row takes that space.
                params.setMargins(0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(rankInfo == null ? 20.0F : 1.0F), 0, 0);
                ll_price.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_price.getLayoutParams();
                params.setMargins(0, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(rankInfo == null ? 20.0F : 1.0F), 0, 0);
                ll_price.setLayoutParams(params);
            }

            if (rankInfo != null) {
                ll_rank.setVisibility(View.VISIBLE);
                // A rank named "Sales" with value 3 reads "Sales第3名".
                String rankTxt = rankInfo.getRankName() + "第" + rankInfo.getRankValue() + "名";
                rank_text.setText(rankTxt);
                rank_text.getPaint().setFakeBoldText(true);
            } else {
                ll_rank.setVisibility(View.GONE);
            }
        }
        money_kind.setText("¥");

        //存在更低的券后价时，显示券后价
        double currentPrice = StringUtil.toDouble(product.getPrice());
        double priceUseCoupon = StringUtil.toDouble(product.getPriceUseCoupon());
        // The coupon price wins only when coupons are wanted and it is positive and lower: with
        // price 199 and coupon price 179 the row shows 179, the coupon tag and 199 in the
        // market-price row, and hides the member price; with a coupon price of 0 or 199 the normal
        // branch runs.
        if (needCoupon && priceUseCoupon > 0 && priceUseCoupon < currentPrice) {
            goods_price.setText(StringUtil.formatPrice(String.valueOf(priceUseCoupon), 20, 12, "#FF270A"));
            flGodCoupon.setVisibility(View.VISIBLE);
            // The tag text comes from the stored "coupon_label" preference, falling back to the
            // built-in label when it is empty.
            String labelText = PreferenceUtil.getString(getContext(), "coupon_label");
            if (EmptyCheckUtil.isEmpty(labelText)) {
                labelText = "神券价";
            }
            tvGodCoupon.setText(labelText);
            mLlMarketPrice.setVisibility(View.VISIBLE);
            mTvMarketPrice.setText(StringUtil.formatMarketPrice(String.valueOf(currentPrice)));
            tvBlackCardPrice.setVisibility(View.GONE);
        } else {
            goods_price.setText(StringUtil.formatPrice(String.valueOf(currentPrice), 20, 12, "#FF270A"));
            flGodCoupon.setVisibility(View.GONE);
            mLlMarketPrice.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(product.getMemberPrice())) {
                double memberPrice = StringUtil.toDouble(product.getMemberPrice());
                // A negative member price is shown as 0 rather than below zero.
                if (memberPrice < 0) {
                    memberPrice = 0;
                }
                tvBlackCardPrice.setPrice(StringUtil.formatDouble(memberPrice));
                tvBlackCardPrice.setVisibility(View.VISIBLE);
            } else {
                tvBlackCardPrice.setVisibility(View.GONE);
            }
        }

        // Runs after the price branch and can override its market-price row: with an activity ID,
        // price 199 and marketing price 259, the row shows 259 even when the coupon branch had set
        // it to 199.
        double marketingPrice = StringUtil.toDouble(product.getMarketingPrice());
        if (!EmptyCheckUtil.isEmpty(product.getActivityID()) && marketingPrice > 0 && marketingPrice > currentPrice) {
            mLlMarketPrice.setVisibility(View.VISIBLE);
            mTvMarketPrice.setText(StringUtil.formatMarketPrice(product.getMarketingPrice()));
        }

        // Clearing the label layout when there are no tabs keeps a reused holder from showing the
        // previous product's labels.
        if (product.getTabs() != null && !product.getTabs().isEmpty()) {
            List<Label> labels = product.getTabs();
            tabRightToPrice.setLabels(labels, true);
        } else {
            tabRightToPrice.removeAllViews();
        }

        // The tap logs through the listener before opening the detail screen, and reports the
        // click to the analytics helper last.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClickLog(product,position,false);
            }
            jumpToDetail(product, goods_img);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Returning true consumes the long press after the dialog is shown.
        itemView.setOnLongClickListener(v -> {
            //弹出收藏框
            showCollectDialog(product);
            return true;
        });
    }

    /**
     * Maps a hot comment onto the comment model: the ID string is parsed to an int, the rating is
     * stored as a string, the picture list is copied into a new list, and the topic is set to -1.
     * The copy throws if getCommentPics returns null.
     */
    protected Comments toComments(@NonNull HotComment v) {
        Comments comments = new Comments();
        comments.setUserName(v.getUserName());
        comments.setHeadImage(v.getUserHeadPic());
        comments.setCommentId(StringUtil.toInt(v.getCommentId()));
        comments.setCommentR1(String.valueOf(v.getCommentRate()));
        comments.setCommentContent(v.getCommentContent());
        comments.setCommentImages(new ArrayList<>(v.getCommentPics()));
        comments.setTopicId(-1);
        return comments;
    }

    /**
     * Wraps each picture URL in a bean tagged with the same comment position, keeping input order;
     * an empty list gives an empty result.
     */
    @NonNull
    protected List<CommentPictureBean> buildPictureBeans(int position, @NonNull List<String> pictures) {
        List<CommentPictureBean> beans = new ArrayList<>();
        for (String picture : pictures) {
            CommentPictureBean commentPictureBean = new CommentPictureBean();
            commentPictureBean.setCommentPosition(position);
            commentPictureBean.setPicture(picture);
            beans.add(commentPictureBean);
        }
        return beans;
    }

    /**
     * The dialog is closed before the favourite request or login handoff starts. When the user is
     * not logged in and no listener is set, the tap only closes the dialog and records the click.
     */
    private void showCollectDialog(final Product product) {
        final DialogBase dialog = new DialogBase(context, R.layout.car_kind_tab_dialog);
        View addDialog = dialog.getView();
        View addCollect = addDialog.findViewById(R.id.add_soucangjia);

        addCollect.setOnClickListener(v -> {
            dialog.closewindow();
            TrackUtil.reportClickElementExtra("search_result_add_favorites", null, null, null);
            if (UserUtil.getInstance().isLogin()) {
                addToCollect(product.getProductID(), product.getVariantID(), product.getActivityID());
            } else {
                if (listener != null) {
                    listener.addToCollectNeedLogin(product);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.show();
    }

    /**
     * Sends one favourites entry as JSON, shaped as
     * {"addDetailList":[{"productId":"P|V","flashSaleId":"A"}]}; product "TR-1" with variant "2"
     * becomes "TR-1|2".
     */
    private void addToCollect(String productId,String variantID,String activityID) {
        Map<String, Object> map = new HashMap<>();
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("productId", StringUtil.safeString(productId) + "|" + StringUtil.safeString(variantID));
        map1.put("flashSaleId", StringUtil.safeString(activityID)); //flashSaleId(String)秒杀活动id
        list.add(map1);
        map.put("addDetailList", list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // The request runs on the IO scheduler and passes the CustomPredicate filter, and
        // CollectionObserver2 gets the result on the main thread.
        RetrofitManager.getInstance(9).createService(CollectionCommonService.class).takeCollectionProducts(body).subscribeOn(Schedulers.io()).filter(new CustomPredicate()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CollectionObserver2(this, null));
    }

    /**
     * Picks the detail screen by product ID prefix, so the ID must be non-null. Every route
     * carries activityId, with null sent as an empty string, and sets the same push-left enter and
     * exit animations after starting the activity.
     */
    private void jumpToDetail(Product product, ImageView headerImageView) {

        Intent intent = new Intent();

        intent.putExtra("activityId", product.getActivityID() == null ? "" : product.getActivityID());

        if (product.getProductID().startsWith("TR")) {
            //轮胎
            intent.setClass(getContext(), TireInfoUI.class);
            intent.putExtra(PRODUCT_ID_KEY, product.getProductID());
            intent.putExtra(VARIANT_ID_KEY, product.getVariantID());
            intent.putExtra(TIRE_STOCKOUT_KEY, product.isStockOut());
            getContext().startActivity(intent);
            ActivityAnimConfig.enterAnim = R.anim.push_left_in;
            ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        } else if (product.getProductID().startsWith("LG")) {
            //轮毂
            int urlType = PreferenceUtil.getInt(getContext(), "hub_detail");
            if (urlType == 1) {
                //走H5轮毂详情
                intent.setClassName(getContext(), AutomotiveProductsWebViewUI.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("Url", "/Products/Tires/");
                intent.putExtra("lun_gu_detail", true);
            } else {
                //走原生轮毂详情
                intent.setClassName(getContext(), HubDetailsActivity.class.getName());
                intent.putExtra("productId", product.getProductID());
                intent.putExtra("variantId", product.getVariantID());
                intent.putExtra("stockOut", product.isStockOut());
            }
            getContext().startActivity(intent);
            ActivityAnimConfig.enterAnim = R.anim.push_left_in;
            ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        } else {
            //产品
            intent.setClass(getContext(), AutomotiveProductsDetialUI.class);
            intent.putExtra(PRODUCT_ID_KEY, product.getProductID());
            intent.putExtra(VARIANT_ID_KEY, product.getVariantID());
            getContext().startActivity(intent);
            ActivityAnimConfig.enterAnim = R.anim.push_left_in;
            ActivityAnimConfig.exitAnim = R.anim.push_left_out;
        }
    }


    /**
     * Inflates one attribute cell that takes an equal share of its row through weight 1. Each cell
     * gets 8dp top and right margins; only non-last cells get an 8dp bottom margin. The name view
     * shows the attribute's description and the content view its title.
     */
    protected View createAttributeView(ProductAttribute attribute, boolean isLast) {
        View attributeView = View.inflate(context, R.layout.search_goods_product_guide_attribute_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        if (!isLast) {
            layoutParams.setMargins(0, DensityUtil.dp2px(8.0F), DensityUtil.dp2px(8.0F),
                    DensityUtil.dp2px(8.0F));
        } else {
            layoutParams.setMargins(0, DensityUtil.dp2px(8.0F), DensityUtil.dp2px(8.0F),
                    0);
        }
        attributeView.setLayoutParams(layoutParams);
        TextView title = (TextView) attributeView.findViewById(R.id.product_attribute_name);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        TextView subTitle = (TextView) attributeView.findViewById(R.id.product_attribute_content);
        title.setText(attribute.getDescription());
        subTitle.setText(attribute.getTitle());
        return attributeView;
    }

    // 横幅长按不消费事件
    static boolean checkViewState(View view) {
        return false;
    }
}
