/*
 * Fills a product card in the recommend feed from a RecommendFeedBean's element info: title,
 * price-top description, sale and struck-through market prices, labels, video mark, cover, banner
 * overlay and advertisement line. bindFeed reads the element's MktInfo once and uses it for
 * bindTitle, for the choice of labels and for the advertisement step. The member-plus flag
 * switches the description and price colours between a member palette and the default red one.
 * Every optional view has its visibility set on both branches, so a recycled card shows nothing
 * left over from a previous product.
 */
package cn.DorteMex.Activity.recommend.holder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.MktInfo;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.view.LabelLayout;

import java.util.List;

public class ProductFeedHolder extends BaseViewHolder {

    private Context context;
    private LabelLayout labelLayout;
    private RelativeLayout labelContainer;
    private ImageView image;
    private TextView titleText;
    private TextView pointSaleText;
    private ImageView videoImage;
    private ImageView labImage;
    private LinearLayout newSalePriceLayout;
    private TextView newSalePriceText;
    private LinearLayout newMarketPriceLayout;
    private TextView newMarketPriceText;
    private TextView moneyTagText;
    private RelativeLayout priceTopLayout;
    private TextView priceTopDescText;
    private ImageView priceTopArrow;

    private static final int TYPE_LAYOUT_1 = 1;
    private static final int TYPE_LAYOUT_2 = 2;
    private static final int TYPE_LAYOUT_4 = 4;
    private static final int TYPE_LAYOUT_5 = 5;
    private static final int TYPE_LAYOUT_6 = 6;
    private static final int TYPE_LAYOUT_7 = 7;

    public ProductFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        labelLayout = (LabelLayout) getView(R.id.label_layout);
        labelContainer = (RelativeLayout) getView(R.id.rl_lab);
        image = (ImageView) getView(R.id.image);
        titleText = (TextView) getView(R.id.tv_goods_title);
        pointSaleText = (TextView) getView(R.id.tv_point_sale);
        videoImage = (ImageView) getView(R.id.img_video);
        labImage = (ImageView) getView(R.id.img_lab);
        priceTopLayout = (RelativeLayout) getView(R.id.rl_price_top_desc);
        priceTopDescText = (TextView) getView(R.id.tv_price_top_desc);
        priceTopArrow = (ImageView) getView(R.id.img_price_top_arrow);
        newSalePriceLayout = (LinearLayout) getView(R.id.ll_new_sale_price);
        moneyTagText = (TextView) getView(R.id.tv_money_tag);
        newSalePriceText = (TextView) getView(R.id.tv_new_sale_price);
        newMarketPriceLayout = (LinearLayout) getView(R.id.ll_new_market_price);
        newMarketPriceText = (TextView) getView(R.id.tv_new_market_price);
        // Forces the cover into a square with the inherited imageWidth on each side. The cast
        // requires the image's parent to be a RelativeLayout, or a ClassCastException is thrown
        // here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageWidth;
        image.setLayoutParams(layoutParams);
    }

    /**
     * Uses mktInfo's short ad title when it is non-empty, and otherwise the element content. For
     * example, a null mktInfo and an empty short title both fall back to the content.
     */
    private void bindTitle(MktInfo mktInfo, String content) {
        if (mktInfo == null) {
            titleText.setText(CarTextUtils.emptyIfBlank(content));
        } else {
            String shortTitleAd = mktInfo.getShortTitleAd();
            if (TextUtils.isEmpty(shortTitleAd)) {
                titleText.setText(CarTextUtils.emptyIfBlank(content));
            } else {
                titleText.setText(CarTextUtils.emptyIfBlank(shortTitleAd));
            }
        }
    }

    public void bindFeed(RecommendFeedBean bean) {
        if (bean == null) return;
        ElementInfoBean elementInfoBean = bean.getElementInfoBean();
        if (elementInfoBean == null) return;
        // mktInfo may be null; bindTitle, the label branch and the advertisement step each check
        // it before using it.
        MktInfo mktInfo = elementInfoBean.getMktInfos();
        bindTitle(mktInfo, elementInfoBean.getContent());
        boolean memberPlusTag = elementInfoBean.isMemberPlusTag();
        // The description row appears only for non-empty text. memberPlusTag then selects the text
        // colour, background shape and arrow together, so all three always belong to one palette.
        if (TextUtils.isEmpty(elementInfoBean.getDescription())) {
            priceTopLayout.setVisibility(View.GONE);
        } else {
            priceTopLayout.setVisibility(View.VISIBLE);
            priceTopDescText.setText(elementInfoBean.getDescription());
            priceTopDescText.setTextColor(context.getResources().getColor(memberPlusTag ? R.color.color7A6A48 : R.color.colorFF270A));
            priceTopDescText.setBackgroundResource(memberPlusTag ? R.drawable.shape_solid_e6d0a2_radius2 : R.drawable.shape_solid_fdfda_radius2);
            priceTopArrow.setImageResource(memberPlusTag ? R.drawable.img_price_top_member_arrow : R.drawable.img_price_top_arrow);
        }
        //价格
        if (CarTextUtils.isEmptyOrNull(elementInfoBean.getPrice())) {
            // A missing price hides the whole sale row. Otherwise the currency tag colour and the
            // price span (sizes 18 and 12) are set together in the same member or default colour.
            newSalePriceLayout.setVisibility(View.GONE);
        } else {
            newSalePriceLayout.setVisibility(View.VISIBLE);
            moneyTagText.setTextColor(context.getResources().getColor(memberPlusTag ? R.color.color8C733E : R.color.colorFF270A));
            newSalePriceText.setText(CarTextUtils.buildPriceSpan(elementInfoBean.getPrice(), 18, 12, memberPlusTag ? "#8C733E" : "#FF270A"));
        }
        // The market price is shown struck through whenever it is non-empty, whether or not a sale
        // price exists.
        if (TextUtils.isEmpty(elementInfoBean.getMarketingPrice())) {
            newMarketPriceLayout.setVisibility(View.GONE);
        } else {
            newMarketPriceLayout.setVisibility(View.VISIBLE);
            newMarketPriceText.setText(CarTextUtils.buildStrikethroughSpan(elementInfoBean.getMarketingPrice()));
        }
        // Labels come from mktInfo's slogans only for product type 1 with mktInfo present; any
        // other type, or type 1 with a null mktInfo, uses the element's tabs. A null or empty list
        // hides the container rather than clearing the LabelLayout.
        if (mktInfo != null && elementInfoBean.getProductType() == 1) {
            List<String> slogans = mktInfo.getSlogans();
            if (slogans == null || slogans.isEmpty()) {
                labelContainer.setVisibility(View.GONE);
            } else {
                labelLayout.setDefaultTags(slogans);
                labelContainer.setVisibility(View.VISIBLE);
            }
        } else {
            List<Label> labels = elementInfoBean.getTabs();
            if (labels == null || labels.isEmpty()) {
                labelContainer.setVisibility(View.GONE);
            } else {
                labelLayout.setLabels(labels);
                labelContainer.setVisibility(View.VISIBLE);
            }
        }
        // The video mark follows isHasVideo on every bind.
        if (elementInfoBean.isHasVideo()) {
            videoImage.setVisibility(View.VISIBLE);
        } else {
            videoImage.setVisibility(View.GONE);
        }
        // An empty image URL gets the placeholder; any other URL gets a low-quality load rounded
        // by 4 on the top corners.
        if (TextUtils.isEmpty(elementInfoBean.getImage())) {
            image.setImageResource(R.drawable.lable_zhanwei_guess);
        } else {
            GlideImageLoader.with(context)
                    .setLowQuality(true)
                    .loadRoundedDefault(elementInfoBean.getImage()
                            , image
                            , 4
                            , GlideRoundTransform.CornerType.TOP);
        }
        // The banner overlay loads at imageWidth by imageWidth, the same square the constructor
        // gives the cover, and is hidden when there is no banner URL.
        if (TextUtils.isEmpty(elementInfoBean.getProductBannerImage())) {
            labImage.setVisibility(View.GONE);
        } else {
            labImage.setVisibility(View.VISIBLE);
            GlideImageLoader.with(context)
                    .setLowQuality(true)
                    .loadImageWithSize(elementInfoBean.getProductBannerImage()
                            , labImage
                            , imageWidth
                            , imageWidth);
        }
        // When mktInfo is null, the advertisement line is hidden.
        if (mktInfo != null) {
            // Non-empty advertisement text is shown; an empty one hides the line, as a missing
            // mktInfo does.
            if (TextUtils.isEmpty(mktInfo.getAdvertisement())) {
                pointSaleText.setVisibility(View.GONE);
            } else {
                pointSaleText.setText(mktInfo.getAdvertisement());
                pointSaleText.setVisibility(View.VISIBLE);
            }
        } else {
            pointSaleText.setVisibility(View.GONE);
        }

    }
}
