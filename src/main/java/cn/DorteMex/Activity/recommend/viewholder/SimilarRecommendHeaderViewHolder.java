/*
 * Fills the header card of the similar-recommendation list from one RecommendFeedBean. The
 * constructor inflates the layout and caches each child view once. bindData routes to
 * setRecommendProduct, which always writes the reason text. When the bean carries element info, it
 * also sets the title, prices, labels, video badge, cover, corner image, member price and points
 * line. Each optional view is set explicitly to VISIBLE or GONE on that path, so a recycled holder
 * shows no leftovers from the previous product while element info is present.
 */
package cn.DorteMex.Activity.recommend.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ViewInflateUtil;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.MktInfo;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;

import java.util.List;

/**
 * @Description: 相似推荐当前选中的商品
 */
public class SimilarRecommendHeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Product type value treated as a tire: it shows the price prefix, and marketing slogans
     * replace the back-end tabs.
     */
    private static final int PRODUCTTYPE_TIRE = 1;
    /*标签*/
    private LabelLayout labelLayout;
    /*标签layout*/
    private RelativeLayout rlLab;
    /*商品cover*/
    private ImageView imgGoodsCover;
    /*商品标题*/
    private TextView tvGoodsTitle;
    /*券后价前面的普通价格*/
    private TextView tvPriceQi;
    /*商品价格*/
    private TextView tvGoodsPrice;
    /*市场价*/
    private LinearLayout llMarketPrice;
    /*市场价格*/
    private TextView tvMarketPrice;
    /*积分销量*/
    private TextView tvPointSale;
    /*是否有视频标签*/
    private ImageView imgVideo;
    /*角标*/
    private ImageView imgLab;
    /*黑卡*/
    private BlackCardTextView tvBlackPrice;

    /**
     * Shows the reason string passed to bindData.
     */
    private TextView tv_count;



    /**
     * Some ids are read from the cn.dortemex.kf R class, so those views must exist in this same
     * inflated layout.
     */
    public SimilarRecommendHeaderViewHolder(ViewGroup parent) {
        super(ViewInflateUtil.inflate(parent, R.layout.recycler_similar_recommend_header_view, parent, false));
        labelLayout = getView(R.id.label_layout);
        rlLab = getView(R.id.rl_lab);
        imgGoodsCover = getView(R.id.img_goods_cover);
        tvGoodsTitle = getView(R.id.tv_goods_title);
        tvPriceQi = getView(R.id.tv_goods_price_qi);
        tvGoodsPrice = getView(R.id.tv_goods_price);
        llMarketPrice = getView(R.id.ll_market_price);
        tvMarketPrice = getView(R.id.tv_market_price);
        tvPointSale = getView(R.id.tv_point_sale);
        imgVideo = getView(cn.dortemex.kf.R.id.img_video);
        imgLab = getView(R.id.img_lab);
        tvBlackPrice = getView(cn.dortemex.kf.R.id.tv_black_price);
        tv_count = getView(cn.dortemex.kf.R.id.tv_count);
    }

    /**
     * Prefers the marketing short ad title and falls back to the content when the marketing info
     * is null or its ad is empty; for example, an empty ad with content "X" shows "X", and null
     * text becomes an empty string.
     */
    private void setGoodsTitle(MktInfo mktInfo, String content) {
        if (mktInfo == null) {
            tvGoodsTitle.setText(TextUtil.nullToEmpty(content));
        } else {
            String ad = mktInfo.getShortTitleAd();

            if (TextUtils.isEmpty(ad)) {
                tvGoodsTitle.setText(TextUtil.nullToEmpty(content));
            } else {
                tvGoodsTitle.setText(TextUtil.nullToEmpty(ad));
            }
        }
    }

    private void setRecommendProduct(RecommendFeedBean bean, String reasonStr) {
        // Set before the null check, so the reason line updates even when there is no product
        // data.
        tv_count.setText(TextUtil.nullToEmpty(reasonStr));

        if (bean != null && bean.getElementInfoBean() != null) {
            ElementInfoBean data = bean.getElementInfoBean();
            /*B点营销数据*/
            MktInfo mktInfos = data.getMktInfos();
            //产品名
            setGoodsTitle(mktInfos, data.getContent());
            //券后价
            tvGoodsPrice.setText(TextUtil
                    .buildFormattedNumberSpan(data.getPrice(), 20, 12, "#df3348"));
            // Only tire products show the prefix view next to the coupon price.
            if (data.getProductType() == PRODUCTTYPE_TIRE) {
                tvPriceQi.setVisibility(View.VISIBLE);
            } else {
                tvPriceQi.setVisibility(View.GONE);
            }
            //市场价
            double price = TextUtil.parseDoubleSafe(data.getPrice());
            double marketingPrice = TextUtil.parseDoubleSafe(data.getMarketingPrice());
            // The struck-through market price appears only when it parses above zero and exceeds
            // the sale price: price "199" with market "259" shows it, while market "199" or a
            // market price parsing to 0 hides the row.
            if (marketingPrice > 0 && price < marketingPrice) {
                llMarketPrice.setVisibility(View.VISIBLE);
                tvMarketPrice.setText(TextUtil.strikethroughText(data.getMarketingPrice()));
            } else {
                llMarketPrice.setVisibility(View.GONE);
            }
            /*B点标签*/
            if (mktInfos != null && data.getProductType() == PRODUCTTYPE_TIRE) {
                // Reached only for tires with marketing info; a null or empty slogan list hides
                // the whole label area instead of falling back to back-end tabs.
                List<String> slogans = mktInfos.getSlogans();
                if (slogans != null && !slogans.isEmpty()) {//是轮胎 不需要显示后端传的tags
                    labelLayout.setDefaultTags(slogans);
                    rlLab.setVisibility(View.VISIBLE);
                } else {
                    rlLab.setVisibility(View.GONE);
                }
            } else {
                // Non-tire products, and tires without marketing info, use the back-end tab
                // labels, and the area is hidden when there are none.
                List<Label> tabs = data.getTabs();
                if (tabs != null && !tabs.isEmpty()) {
                    labelLayout.setTags(tabs);
                    rlLab.setVisibility(View.VISIBLE);
                } else {
                    rlLab.setVisibility(View.GONE);
                }
            }
            /*是否有视频图标*/
            if (data.isHasVideo()) {
                imgVideo.setVisibility(View.VISIBLE);
            } else {
                imgVideo.setVisibility(View.GONE);
            }
            //商品cover
            if (TextUtils.isEmpty(data.getImage())) {
                // A missing image URL shows a local placeholder drawable instead of loading.
                imgGoodsCover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
            } else {
                // Loads in low-quality mode with radius 4, rounding only the left corners.
                GlideImageLoader.withContext(itemView.getContext()).setLowQualityMode(true).loadRoundedCorners(data.getImage(), imgGoodsCover, 4, GlideRoundTransform.CornerType.LEFT);
            }
            //商品角标
            if (TextUtils.isEmpty(data.getProductBannerImage())) {
                imgLab.setVisibility(View.GONE);
            } else {
                imgLab.setVisibility(View.VISIBLE);
                // The corner badge is made visible before its image finishes loading, with all
                // corners rounded by 4.
                GlideImageLoader.withContext(itemView.getContext()).setLowQualityMode(true).loadWithRadius(data.getProductBannerImage(), imgLab, 4);
            }
            //显示黑卡
            if (!TextUtils.isEmpty(data.getMemberPlusPrice())) {
                // The member price string is reformatted as a number before display; an empty
                // string hides the view.
                tvBlackPrice.setPrice(TextUtil.formatStringNumber(data.getMemberPlusPrice()));
                tvBlackPrice.setVisibility(View.VISIBLE);
            } else {
                tvBlackPrice.setVisibility(View.GONE);
            }

            //积分抵扣及销量
            if (mktInfos != null) {
                // The points and sales line comes only from the marketing advertisement; it stays
                // hidden when there is no marketing info or the advertisement is empty.
                if (!TextUtils.isEmpty(mktInfos.getAdvertisement())) {
                    tvPointSale.setVisibility(View.VISIBLE);
                    tvPointSale.setText(mktInfos.getAdvertisement());
                } else {
                    tvPointSale.setVisibility(View.GONE);
                }
            } else {
                tvPointSale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the adapter; a null bean, or one without element info, updates only the reason
     * line and leaves the other views as they were.
     */
    public void bindData(RecommendFeedBean data,String reasonStr) {
        setRecommendProduct(data,reasonStr);
    }

    /**
     * The return type is inferred from the assignment, so pairing an id with the wrong view class
     * fails with ClassCastException at the caller; an id missing from the layout yields null.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }
}
