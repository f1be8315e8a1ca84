/*
 * Fills one goods card from the ElementInfoBean inside a RecommendFeedBean: title, an optional
 * line above the price, sale and struck-through market price, a label row, a video marker, the
 * cover, a banner image and a selling-point line. The constructor looks up every child view once
 * and makes the cover square. bindData then decides each part from the bean alone, showing or
 * hiding it. Because a holder is reused, each part is set in both branches, so nothing left over
 * from an earlier item stays visible. The one exception is a null bean or null ElementInfoBean,
 * which returns early and leaves every view as it was.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.MktInfo;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.LabelLayout;

import java.util.List;

/**
 * 商品
 *
 */
public class HomeGoodsFeedVH extends CommonViewHolder {

    /**
     * Taken from the item view and used to read colours and to start Glide loads in bindData.
     */
    private Context mContext;
    private LabelLayout labelLayout;
    private RelativeLayout rlLab;
    private ImageView img_cover;
    private TextView tvGoodsTitle;
    private TextView tvPointSale;
    private ImageView imgVideo;
    private ImageView imgLab;

    /**
     * Product-type codes compared with infoBean.getProductType(); in bindData only the tire value
     * chooses between the slogan labels and the tab labels.
     */
    private static final int PRODUCTTYPE_TIRE = 1;
    private static final int PRODUCTTYPE_HUB = 2;
    private static final int PRODUCTTYPE_CP_ = 4;
    private static final int PRODUCTTYPE_BY = 5;
    private static final int PRODUCTTYPE_XDC = 6;
    private static final int PRODUCTTYPE_BL = 7;

    private RelativeLayout rl_price_top_desc;
    private TextView tv_price_top_desc;
    private ImageView img_price_top_arrow;
    private LinearLayout ll_new_sale_price;
    private TextView tv_money_tag, tv_new_sale_price;
    private LinearLayout ll_new_market_price;
    private TextView tv_new_market_price;

    /**
     * Each getView result is kept in a field so that bindData never has to search the view tree
     * again.
     */
    public HomeGoodsFeedVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        labelLayout = getView(R.id.label_layout);
        rlLab = getView(R.id.rl_lab);

        img_cover = getView(R.id.img_cover);
        tvGoodsTitle = getView(R.id.tv_goods_title);
        tvPointSale = getView(R.id.tv_point_sale);
        imgVideo = getView(cn.dortemex.kf.R.id.img_video);
        imgLab = getView(R.id.img_lab);

        rl_price_top_desc = getView(R.id.rl_price_top_desc);
        tv_price_top_desc = getView(R.id.tv_price_top_desc);
        img_price_top_arrow = getView(R.id.img_price_top_arrow);

        ll_new_sale_price = getView(R.id.ll_new_sale_price);
        tv_money_tag = getView(R.id.tv_money_tag);
        tv_new_sale_price = getView(R.id.tv_new_sale_price);

        ll_new_market_price = getView(R.id.ll_new_market_price);
        tv_new_market_price = getView(R.id.tv_new_market_price);

        // The cast requires the cover's parent to be a RelativeLayout, or a ClassCastException is
        // thrown here. Width and height both take the inherited imgWidth, so the cover is a
        // square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.height = layoutParams.width = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }

    /**
     * The short advertising title wins over the plain content whenever mktInfo exists and its
     * short title is non-empty. For example, a short title "A" with content "B" shows "A"; a null
     * mktInfo or empty short title shows "B", and a null content shows "".
     */
    private void setGoodsTitle(MktInfo mktInfo, String content) {
        if (mktInfo == null) {
            tvGoodsTitle.setText(StringUtils.nullToEmpty(content));
        } else {
            String shortTitleAd = mktInfo.getShortTitleAd();
            if (TextUtils.isEmpty(shortTitleAd)) {
                tvGoodsTitle.setText(StringUtils.nullToEmpty(content));
            } else {
                tvGoodsTitle.setText(StringUtils.nullToEmpty(shortTitleAd));
            }
        }
    }

    public void bindData(RecommendFeedBean feedBean) {
        if (feedBean != null) {
            ElementInfoBean infoBean = feedBean.getElementInfoBean();
            if (infoBean != null) {
                MktInfo mktInfo = infoBean.getMktInfos();
                setGoodsTitle(mktInfo, infoBean.getContent());
                // One flag picks the palette for both the description block and the price: the
                // member colours when true, the red colours otherwise.
                boolean isMemberPlus = infoBean.isMemberPlusTag();

                // 价格上面的描述
                if (!TextUtils.isEmpty(infoBean.getDescription())) {
                    rl_price_top_desc.setVisibility(View.VISIBLE);
                    tv_price_top_desc.setText(infoBean.getDescription());
                    tv_price_top_desc.setTextColor(mContext.getResources().getColor(isMemberPlus ? cn.dortemex.kf.R.color.color7A6A48 : cn.dortemex.kf.R.color.colorFF270A));
                    tv_price_top_desc.setBackgroundResource(isMemberPlus ? cn.dortemex.kf.R.drawable.shape_solid_e6d0a2_radius2_old_black_card : cn.dortemex.kf.R.drawable.shape_solid_fdfda_radius2);
                    img_price_top_arrow.setImageResource(isMemberPlus ? cn.dortemex.kf.R.drawable.img_price_top_member_arrow_old_black_card : cn.dortemex.kf.R.drawable.img_price_top_arrow);
                } else
                    rl_price_top_desc.setVisibility(View.GONE);

                // 价格
                if (!StringUtils.isBlankText(infoBean.getPrice())) {
                    ll_new_sale_price.setVisibility(View.VISIBLE);
                    tv_money_tag.setTextColor(mContext.getResources().getColor(isMemberPlus ? cn.dortemex.kf.R.color.color8C733E : cn.dortemex.kf.R.color.colorFF270A));
                    // The price string is passed to buildFormattedNumberSpan together with the two
                    // sizes 18 and 12 and a colour string that matches the flag, so the tag and
                    // the number share one colour.
                    tv_new_sale_price.setText(StringUtils.buildFormattedNumberSpan(infoBean.getPrice(), 18, 12, isMemberPlus ? "#8C733E" : "#FF270A"));
                } else
                    ll_new_sale_price.setVisibility(View.GONE);

                // 市场价
                if (!TextUtils.isEmpty(infoBean.getMarketingPrice())) {
                    // This check uses TextUtils.isEmpty, whereas the sale price uses isBlankText.
                    // A market price made only of spaces is therefore still shown.
                    ll_new_market_price.setVisibility(View.VISIBLE);
                    tv_new_market_price.setText(StringUtils.strikethroughText(infoBean.getMarketingPrice()));
                } else
                    ll_new_market_price.setVisibility(View.GONE);

                // The slogan path runs only when mktInfo is present and the type is tire. A tire
                // with no mktInfo falls through to the tab labels. The label container is hidden
                // whenever the chosen list is null or empty.
                if (mktInfo != null && infoBean.getProductType() == PRODUCTTYPE_TIRE) {   // 轮胎
                    List<String> slogans = mktInfo.getSlogans();
                    if (slogans != null && !slogans.isEmpty()) {
                        labelLayout.setDefaultTags(slogans);
                        rlLab.setVisibility(View.VISIBLE);
                    } else {
                        rlLab.setVisibility(View.GONE);
                    }
                } else {
                    List<Label> tabs = infoBean.getTabs();
                    if (tabs != null && !tabs.isEmpty()) {
                        labelLayout.setTags(tabs);
                        rlLab.setVisibility(View.VISIBLE);
                    } else {
                        rlLab.setVisibility(View.GONE);
                    }
                }
                // The video marker follows the bean's flag on every bind, so a reused holder never
                // keeps it from an earlier item.
                if (infoBean.isHasVideo()) {
                    imgVideo.setVisibility(View.VISIBLE);
                } else {
                    imgVideo.setVisibility(View.GONE);
                }

                // An empty image URL sets the local placeholder at once instead of starting a
                // load.
                if (TextUtils.isEmpty(infoBean.getImage())) {
                    img_cover.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei_guess);
                } else {
                    GlideImageLoader.withContext(mContext).setLowQualityMode(true).loadRoundedCorners(infoBean.getImage(), img_cover, 4, GlideRoundTransform.CornerType.TOP);
                }
                if (TextUtils.isEmpty(infoBean.getProductBannerImage())) {
                    imgLab.setVisibility(View.GONE);
                } else {
                    imgLab.setVisibility(View.VISIBLE);
                    // The banner is requested at imgWidth by imgWidth, the same square size as the
                    // cover.
                    GlideImageLoader.withContext(mContext).setLowQualityMode(true).loadSizedUrl(infoBean.getProductBannerImage(), imgLab, imgWidth, imgWidth);
                }

                // The selling-point line is hidden when mktInfo is absent.
                if (mktInfo != null) {
                    // The selling-point line shows only non-empty advertisement text; an empty
                    // text and a missing mktInfo both hide it.
                    if (!TextUtils.isEmpty(mktInfo.getAdvertisement())) {
                        tvPointSale.setVisibility(View.VISIBLE);
                        tvPointSale.setText(mktInfo.getAdvertisement());
                    } else {
                        tvPointSale.setVisibility(View.GONE);
                    }
                } else {
                    tvPointSale.setVisibility(View.GONE);
                }
            }
        }
    }

}
