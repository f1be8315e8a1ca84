/*
 * Fills a header card from a recommendation feed element and a count text. bind hands off to
 * bindContent, which sets the count and then, when element info is present, drives the title,
 * prices, label row, video and banner icons, cover image, member price and selling-point text.
 * Each optional view is set to visible or gone in both branches, so a recycled holder takes the
 * current item's state. View lookups are made once, when the holder is built, and kept in fields.
 */
package cn.DorteMex.Activity.recommend.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.MktInfo;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;

import java.util.List;

import cn.DorteMex.util.StringUtils;

public class SimilarRecommendHeaderViewHolder extends RecyclerView.ViewHolder {

    private static final int TYPE_HEADER = 1;

    /**
     * Field initializers run after the superclass constructor has stored the inflated view, so
     * itemView is ready for these lookups.
     */
    private LabelLayout labelLayout = getView(R.id.label_layout);

    private RelativeLayout labelContainer = getView(R.id.rl_lab);

    private ImageView imageCover = getView(R.id.img_goods_cover);

    private TextView titleView = getView(R.id.tv_goods_title);

    private TextView priceQiView = getView(R.id.tv_goods_price_qi);

    private TextView priceView = getView(R.id.tv_goods_price);

    private LinearLayout marketPriceLayout = getView(R.id.ll_market_price);

    private TextView marketPriceView = getView(R.id.tv_market_price);

    private TextView pointSaleView = getView(R.id.tv_point_sale);

    private ImageView videoIcon = getView(R.id.img_video);

    private ImageView labIcon = getView(R.id.img_lab);

    private BlackCardTextView blackPriceView = getView(R.id.tv_black_price);

    private TextView countView = getView(R.id.tv_count);

    public SimilarRecommendHeaderViewHolder(ViewGroup parent) {
        super(StringUtils.inflateView(parent, R.layout.recycler_similar_recommend_header_view, parent, false));
    }

    /**
     * Prefers the marketing short title when it is non-empty and falls back to the item's own
     * title, blank-safe either way.
     */
    private void bindTitle(MktInfo mktInfo, String title) {
        if (mktInfo == null) {
            titleView.setText(CarTextUtils.emptyIfBlank(title));
        } else {
            String shortTitleAd = mktInfo.getShortTitleAd();
            if (TextUtils.isEmpty(shortTitleAd)) {
                titleView.setText(CarTextUtils.emptyIfBlank(title));
            } else {
                titleView.setText(CarTextUtils.emptyIfBlank(shortTitleAd));
            }
        }
    }

    private void bindContent(RecommendFeedBean recommendBean, String countText) {
        // Set before the null check, so the count updates even when the feed bean or its element
        // info is missing.
        countView.setText(CarTextUtils.emptyIfBlank(countText));
        if (recommendBean!=null&&recommendBean.getElementInfoBean() != null) {
            ElementInfoBean info = recommendBean.getElementInfoBean();
            MktInfo mktInfo = info.getMktInfos();
            bindTitle(mktInfo, info.getContent());
            priceView.setText(CarTextUtils.buildPriceSpan(info.getPrice(), 20, 12, "#df3348"));
            // Product type 1 shows the price-qi marker and, together with marketing info, switches
            // the label row to slogans.
            if (info.getProductType() == 1) {
                priceQiView.setVisibility(View.VISIBLE);
            } else {
                priceQiView.setVisibility(View.GONE);
            }
            double price = CarTextUtils.parseDoubleSafe(info.getPrice());
            double marketingPrice = CarTextUtils.parseDoubleSafe(info.getMarketingPrice());
            // The struck-through market price shows only when it exceeds the selling price: 89
            // against 129 shows it, 129 against 129 hides it, and a market price parsing to 0 or
            // less hides it.
            if (marketingPrice > 0 && price < marketingPrice) {
                marketPriceLayout.setVisibility(View.VISIBLE);
                marketPriceView.setText(CarTextUtils.buildStrikethroughSpan(info.getMarketingPrice()));
            } else {
                marketPriceLayout.setVisibility(View.GONE);
            }
            // Type 1 items with marketing info use its slogans; all others use the element's tabs,
            // and an empty list hides the whole label container.
            if (mktInfo != null && info.getProductType() == 1) {
                List<String> slogans = mktInfo.getSlogans();
                if (slogans != null && !slogans.isEmpty()) {
                    labelLayout.setDefaultTags(slogans);
                    labelContainer.setVisibility(View.VISIBLE);
                } else {
                    labelContainer.setVisibility(View.GONE);
                }

            } else {
                List<Label> tabs = info.getTabs();
                if (tabs != null && !tabs.isEmpty()) {
                    labelLayout.setLabels(tabs);
                    labelContainer.setVisibility(View.VISIBLE);
                } else {
                    labelContainer.setVisibility(View.GONE);
                }
            }

            if (info.isHasVideo()) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            // An empty image URL gets the placeholder drawable instead of a load; otherwise the
            // cover loads with 4-unit rounding on its left corners.
            if (TextUtils.isEmpty(info.getImage())) {
                imageCover.setImageResource(R.drawable.lable_zhanwei_guess);
            } else {
                GlideImageLoader.with(itemView.getContext())
                        .withFlag(true)
                        .loadRoundedCorners(info.getImage(),
                                imageCover, 4,
                                GlideRoundTransform.CornerType.LEFT);
            }
            // The banner icon is hidden without a URL and loaded with 4-unit rounded corners when
            // one is given.
            if (TextUtils.isEmpty(info.getProductBannerImage())) {
                labIcon.setVisibility(View.GONE);
            } else {
                labIcon.setVisibility(View.VISIBLE);

                GlideImageLoader.with(itemView.getContext())
                        .withFlag(true)
                        .loadRoundImage(info.getProductBannerImage(), labIcon, 4);
            }

            // The member price is formatted and shown only when its text is non-empty.
            if (!TextUtils.isEmpty(info.getMemberPlusPrice())) {
                blackPriceView.setPrice(CarTextUtils.formatPrice(info.getMemberPlusPrice()));
                blackPriceView.setVisibility(View.VISIBLE);
            } else {
                blackPriceView.setVisibility(View.GONE);
            }

            // With no marketing info the selling-point text is hidden, so a recycled holder does
            // not keep the previous item's text.
            if (mktInfo != null) {
                if(!TextUtils.isEmpty(mktInfo.getAdvertisement())){
                    pointSaleView.setVisibility(View.VISIBLE);
                    pointSaleView.setText(mktInfo.getAdvertisement());
                }else{
                    pointSaleView.setVisibility(View.GONE);
                }
            }else{
                pointSaleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Generic lookup whose return type is inferred from the assignment; findViewById gives null
     * when the id is absent from the layout.
     */
    protected  <T extends View> T getView(int viewId) {
        return  itemView.findViewById(viewId);
    }

    /**
     * Public entry point; passes both arguments straight to bindContent.
     */
    public void bind(RecommendFeedBean item, String countText) {
        bindContent(item, countText);
    }
}
