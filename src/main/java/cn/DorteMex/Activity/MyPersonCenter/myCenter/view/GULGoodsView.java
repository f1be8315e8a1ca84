/*
 * Binds a goods recommendation feed item into a product card with cover and banner images, a
 * title, a top description and sale and struck-through market prices. The card also carries label
 * chips, a video marker, a promotional line and one corner badge. cellInitialized keeps the feed
 * bean, initView resolves every child view and squares the cover, and postBindView reads the
 * element info to set each part. The bean's member flag switches the description and price colours
 * between two palettes. The corner badge combines the first image tag with the current car from
 * ModelsManager.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.dradeRex.cell.GuessULikeCell;
import cn.DorteMex.Activity.dradeRex.view.BaseGulLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.ElementInfoBean;
import cn.DorteMex.domain.home.ImageTagModel;
import cn.DorteMex.domain.home.MktInfo;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.LabelLayout;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

public class GULGoodsView extends BaseGulLayout implements CellLifecycleListener {

    private ImageView img_cover;
    private TextView tvGoodsTitle;
    private TextView tvPointSale;
    private ImageView imgVideo;
    private ImageView imgLab;

    private RelativeLayout rlLab;
    private LabelLayout labelLayout;

    private TextView tv_img_tag_recent_view;
    private View v_img_tag_og;
    private TextView tv_tag_og;
    private TextView tv_money_tag;
    private ImageView iv_tag_og;
    private View v_img_tag_sale;
    private TextView tv_tag_sale;
    private ImageView iv_tag_sale;
    private RelativeLayout rl_price_top_desc;
    private TextView tv_price_top_desc;
    private ImageView img_price_top_arrow;
    private LinearLayout ll_new_sale_price;

    private LinearLayout ll_new_market_price;

    private TextView tv_new_sale_price;

    private TextView tv_new_market_price;

    /**
     * Set only by cellInitialized; postBindView does nothing while it is null.
     */
    private RecommendFeedBean recommendFeed;
    private static final int PRODUCTTYPE_TIRE = 1; //product_type 轮胎
    private static final int PRODUCTTYPE_HUB = 2; //product_type 轮毂
    private static final int PRODUCTTYPE_CP_ = 4;
    private static final int PRODUCTTYPE_BY = 5;
    private static final int PRODUCTTYPE_XDC = 6;
    private static final int PRODUCTTYPE_BL = 7;

    public GULGoodsView(Context context) {
        super(context);
    }

    /**
     * Prefers the marketing short title from mktInfos and falls back to the plain content when
     * mktInfos is null or its short title is empty. For example, an empty short title with content
     * "A" shows "A".
     */
    private void setGoodsTitle(MktInfo mktInfos, String content) {
        if (mktInfos == null) {
            tvGoodsTitle.setText(StringUtils.toSafeString(content));
            return;
        }
        String shortTitleAd = mktInfos.getShortTitleAd();
        if (TextUtils.isEmpty(shortTitleAd))
            tvGoodsTitle.setText(StringUtils.toSafeString(content));
        else
            tvGoodsTitle.setText(StringUtils.toSafeString(shortTitleAd));
    }

    /**
     * Stores the feed bean only for a GuessULikeCell, and any other cell leaves the previous value
     * in place.
     */
    @Override
    public void cellInitialized(BaseCell cell) {
        if (cell instanceof GuessULikeCell) {
            recommendFeed = ((GuessULikeCell) cell).getFeedBean();
        }
    }

    @Override
    protected void initView() {
        // Both calls let children draw outside this layout's bounds and into its padding instead
        // of being clipped.
        setClipChildren(false);
        setClipToPadding(false);
        labelLayout = findViewById(R.id.label_layout);

        rlLab = findViewById(R.id.rl_lab);
        img_cover = findViewById(R.id.img_cover);
        tvGoodsTitle = findViewById(R.id.tv_goods_title);
        tvPointSale = findViewById(R.id.tv_point_sale);
        imgVideo = findViewById(R.id.img_video);
        imgLab = findViewById(R.id.img_lab);
        // 角标
        tv_img_tag_recent_view = findViewById(R.id.tv_img_tag_recent_view);
        v_img_tag_og = findViewById(R.id.v_img_tag_og);
        v_img_tag_sale = findViewById(R.id.v_img_tag_sale);
        tv_tag_og = findViewById(R.id.tv_tag_og);
        tv_tag_sale = findViewById(R.id.tv_tag_sale);
        iv_tag_og = findViewById(R.id.iv_tag_og);
        iv_tag_sale = findViewById(R.id.iv_tag_sale);
        rl_price_top_desc = findViewById(R.id.rl_price_top_desc);
        tv_price_top_desc = findViewById(R.id.tv_price_top_desc);
        img_price_top_arrow = findViewById(R.id.img_price_top_arrow);
        ll_new_sale_price = findViewById(R.id.ll_new_sale_price);

        tv_money_tag = findViewById(R.id.tv_money_tag);
        tv_new_sale_price = findViewById(R.id.tv_new_sale_price);
        ll_new_market_price = findViewById(R.id.ll_new_market_price);
        tv_new_market_price = findViewById(R.id.tv_new_market_price);

        // The cast requires img_cover to sit inside a RelativeLayout in home_goods_feed. The cover
        // is then forced to an imgWidth by imgWidth square.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_cover.getLayoutParams();
        layoutParams.height = imgWidth;
        layoutParams.width = imgWidth;
        img_cover.setLayoutParams(layoutParams);
    }


    @Override
    public void postBindView(BaseCell cell) {
        if (recommendFeed != null) {
            // The listener is registered before the element info is checked, so a feed without
            // element info still gets the listener but no content.
            cell.setOnClickListener(this, 0);
            ElementInfoBean elementInfoBean = recommendFeed.getElementInfoBean();
            if (elementInfoBean != null) {
                MktInfo mktInfos = elementInfoBean.getMktInfos();

                setGoodsTitle(mktInfos, elementInfoBean.getContent());

                // isMember drives every colour choice below, so the description, its arrow and the
                // sale price all switch palette together.
                boolean isMember = elementInfoBean.isMemberPlusTag();

                //顶部描述
                if (!TextUtils.isEmpty(elementInfoBean.getDescription())) {
                    // This branch is reached only with a non-empty description, and otherwise the
                    // else branch hides the whole container, arrow included.
                    rl_price_top_desc.setVisibility(View.VISIBLE);

                    tv_price_top_desc.setText(elementInfoBean.getDescription());
                    tv_price_top_desc.setTextColor(mContext.getResources().getColor(isMember ? R.color.color7A6A48 : R.color.colorFF270A));
                    tv_price_top_desc.setBackgroundResource(isMember ? R.drawable.shape_solid_e6d0a2_radius2 : R.drawable.shape_solid_fdfda_radius2);
                    img_price_top_arrow.setImageResource(isMember ? R.drawable.img_price_top_member_arrow : R.drawable.img_price_top_arrow);
                } else {
                    rl_price_top_desc.setVisibility(View.GONE);
                }

                //销售价
                if (!StringUtils.isBlank(elementInfoBean.getPrice())) {
                    ll_new_sale_price.setVisibility(VISIBLE);
                    // The same isMember choice picks both the currency tag's colour resource and
                    // the colour string handed to formatPrice, so the symbol and the digits change
                    // colour together.
                    tv_money_tag.setTextColor(mContext.getResources().getColor(isMember ? R.color.color8C733E : R.color.colorFF270A));
                    tv_new_sale_price.setText(StringUtils.formatPrice(elementInfoBean.getPrice(), 18, 12,
                            isMember ? "#8C733E" : "#FF270A"));
                } else {
                    ll_new_sale_price.setVisibility(GONE);
                }

                //划线价
                if (!TextUtils.isEmpty(elementInfoBean.getMarketingPrice())) {
                    // The market price row is hidden when the marketing price is null or empty,
                    // and formatMarketPrice produces the displayed string.
                    ll_new_market_price.setVisibility(VISIBLE);
                    tv_new_market_price.setText(StringUtils.formatMarketPrice(elementInfoBean.getMarketingPrice()));
                } else {
                    ll_new_market_price.setVisibility(GONE);
                }

                // Tire products with marketing info show their slogans. Every other case uses the
                // bean's tabs, including a tire whose mktInfos is null and a hub whose mktInfos is
                // present. In either branch an empty or null list hides the whole label row.
                if (mktInfos != null && elementInfoBean.getProductType() == PRODUCTTYPE_TIRE) {
                    List<String> slogans = mktInfos.getSlogans();
                    if (slogans != null && !slogans.isEmpty()) {
                        // setDefaultTags takes plain slogan strings, whereas setTags in the other
                        // branch takes Label objects.
                        labelLayout.setDefaultTags(slogans);
                        rlLab.setVisibility(VISIBLE);
                    } else {
                        rlLab.setVisibility(GONE);
                    }
                } else {
                    List<Label> tabs = elementInfoBean.getTabs();
                    if (tabs != null && !tabs.isEmpty()) {
                        labelLayout.setTags(tabs);
                        rlLab.setVisibility(VISIBLE);
                    } else {
                        rlLab.setVisibility(GONE);
                    }
                }

                if (elementInfoBean.isHasVideo()) {
                    imgVideo.setVisibility(VISIBLE);
                } else {
                    imgVideo.setVisibility(View.GONE);
                }

                // A missing cover URL shows the placeholder drawable. Otherwise the cover loads as
                // an imgWidth square with its top corners rounded by 4.
                if (TextUtils.isEmpty(elementInfoBean.getImage())) {
                    img_cover.setImageResource(R.drawable.lable_zhanwei_guess);
                } else {
                    loadImg(img_cover, elementInfoBean.getImage(),
                            4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                // The banner image is hidden without a URL and, when present, loads with the same
                // square size and corner rounding as the cover.
                if (TextUtils.isEmpty(elementInfoBean.getProductBannerImage())) {
                    imgLab.setVisibility(GONE);
                } else {
                    imgLab.setVisibility(VISIBLE);
                    loadImg(imgLab, elementInfoBean.getProductBannerImage(),
                            4, GlideRoundTransform.CornerType.TOP, imgWidth, imgWidth);
                }
                // When mktInfos is null, tvPointSale is hidden.
                if (mktInfos != null) {
                    // An empty advertisement hides the promotional line, so the line shows only
                    // when mktInfos carries advertisement text.
                    if (!TextUtils.isEmpty(mktInfos.getAdvertisement())) {
                        tvPointSale.setVisibility(View.VISIBLE);
                        tvPointSale.setText(mktInfos.getAdvertisement());
                    } else {
                        tvPointSale.setVisibility(View.GONE);
                    }
                } else {
                    tvPointSale.setVisibility(View.GONE);
                }
                // 商品角标 类型：ORIGIN、RECENT_VIEW、VIEW_TOP、SALE_NUM_TOP
                if (elementInfoBean.getImageTagModels() != null && !elementInfoBean.getImageTagModels().isEmpty()) {
                    // The current car supplies the logo for the ORIGIN and top-ranking badges, and
                    // the name for the top-ranking text. With no current car, both stay empty.
                    PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance()
                            .getCurrentCar();
                    String logo = "";
                    String carName = "";
                    if (priviRaDetailModel != null) {
                        logo = priviRaDetailModel.getVehicleLogin();
                        carName = priviRaDetailModel.getCarName();
                    }
                    // Only the first image tag is used, and any further tags in the list are
                    // ignored.
                    ImageTagModel tagModel = elementInfoBean.getImageTagModels()
                            .get(0);
                    // Each recognised type shows exactly one of the three badge views and hides
                    // the other two. ORIGIN shows the car logo next to the tag description.
                    if ("ORIGIN".equals(tagModel.getImageTagType())) {
                        v_img_tag_sale.setVisibility(View.GONE);
                        v_img_tag_og.setVisibility(View.VISIBLE);
                        tv_img_tag_recent_view.setVisibility(View.GONE);

                        ImageLoader.with(getContext()).load(logo, iv_tag_og);
                        tv_tag_og.setText(StringUtils.toSafeString(tagModel.getDesc()));
                    } else if ("RECENT_VIEW".equals(tagModel.getImageTagType())) {
                        v_img_tag_sale.setVisibility(View.GONE);
                        v_img_tag_og.setVisibility(View.GONE);
                        tv_img_tag_recent_view.setVisibility(View.VISIBLE);
                        tv_img_tag_recent_view.setText(StringUtils.toSafeString(tagModel.getDesc()));

                    } else if ("VIEW_TOP".equals(tagModel.getImageTagType()) || "SALE_NUM_TOP".equals(tagModel.getImageTagType())) {
                        // Both top-ranking types share the sale badge, whose text joins the car
                        // name and the tag description with a space.
                        v_img_tag_sale.setVisibility(View.VISIBLE);
                        v_img_tag_og.setVisibility(View.GONE);
                        tv_img_tag_recent_view.setVisibility(View.GONE);

                        // The sale badge loads the same car logo as the ORIGIN badge, into its own
                        // icon view.
                        ImageLoader.with(getContext()).load(logo, iv_tag_sale);
                        tv_tag_sale.setText(ApiHelper.newBuilder(carName, " ")
                                .append(tagModel.getDesc())
                                .toString());

                    } else {
                        // An unrecognised tag type hides all three badges, the same result as
                        // having no tags at all.
                        v_img_tag_sale.setVisibility(View.GONE);
                        v_img_tag_og.setVisibility(View.GONE);
                        tv_img_tag_recent_view.setVisibility(View.GONE);
                    }

                } else {
                    v_img_tag_sale.setVisibility(View.GONE);
                    v_img_tag_og.setVisibility(View.GONE);
                    tv_img_tag_recent_view.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_goods_feed;
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
