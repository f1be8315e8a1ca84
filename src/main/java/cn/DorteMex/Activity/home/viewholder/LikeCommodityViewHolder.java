/*
 * Binds one product card in a two-column recommendation feed. The constructor forces the product
 * image into a square half the screen wide. bindData fills the name, price, an optional
 * crossed-out market price, labels, a video mark and a member price. It also sets two click
 * handlers: one on the whole card that opens the product's route and records tracking, and one on
 * the similar-items text that opens the similar-products screen.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.WaterfallData;
import cn.DorteMex.Activity.recommend.SimilarRecommendProductActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.util.DensityUtils;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.LabelLayout;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 猜你喜欢 商品item viewholder
 */
public class LikeCommodityViewHolder extends BaseViewHolder {

    /*标签布局*/
    private LabelLayout labelLayout;
    /**
     * Wrapper whose visibility follows whether the item has any tags; the label layout inside it
     * only receives new labels when tags exist.
     */
    private RelativeLayout labContainer;

    private TextView similarText;//同款推荐
    private ImageView videoImage;

    private ImageView commodityImage;
    private TextView commodityName;
    private TextView commodityPrice;

    private LinearLayout marketPriceLayout;
    private TextView marketPriceText;

    private BlackCardTextView blackCardPrice;

    public LikeCommodityViewHolder(View view) {
        super(view);
        labelLayout = getView(R.id.label_layout);
        labContainer = getView(R.id.rl_lab);
        similarText=getView(R.id.tv_similar);
        commodityImage = getView(R.id.like_commodity_img1);
        commodityName = getView(R.id.like_commodity_text1);
        commodityPrice = getView(R.id.like_commodity_text3);
        marketPriceLayout = getView(R.id.ll_market_price);
        marketPriceText = getView(R.id.tv_market_price);
        // Example: a 1080px screen with 15dp padding at density 3 (45px) gives (1080 - 45) / 2 =
        // 517px per item, since integer division drops the half pixel.
        int screenWidth = DisplayUtil.getScreenWidth(view.getContext());
        int padding = DensityUtils.dp2px(view.getContext(), 15);
        int itemWidth = (screenWidth - padding) / 2;
        // A fresh RelativeLayout.LayoutParams replaces whatever params the layout file gave the
        // image, so it carries no alignment rules or margins from that file.
        commodityImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth,itemWidth));
        videoImage = getView(R.id.img_video);
        blackCardPrice = getView(R.id.tv_black_price);

    }

    /**
     * With null data nothing is reset, so a recycled holder keeps showing the previous item's
     * content and listeners.
     */
    public void bindData(final WaterfallData data, final int position) {
        if (data != null) {
            commodityName.setText(data.getDisplayName());
            commodityPrice.setText(StringUtil.formatPrice(data.getPrice(), 20, 12, "#df3348"));
            double pri = StringUtil.toDouble(data.getPrice());
            double prim = StringUtil.toDouble(data.getMarketingPrice());
            // The market price shows only when an activity ID is set and the market price is
            // positive and strictly above the sale price: 89 against 129 shows it, while 129
            // against 129 hides it.
            if (!MyCenterUtil.isEmpty(data.getActivityID()) && prim > 0 && pri < prim) {
                marketPriceLayout.setVisibility(View.VISIBLE);
                marketPriceText.setText( StringUtil.formatMarketPrice(data.getMarketingPrice()));
            } else {
                marketPriceLayout.setVisibility(View.GONE);
            }
            List<Label> tags = data.getTabs();
            if (tags != null && !tags.isEmpty()) {
                labelLayout.setLabels(tags);
                labContainer.setVisibility(View.VISIBLE);
            }else{
                labContainer.setVisibility(View.GONE);
            }
            if (data.isHasVideo()){
                videoImage.setVisibility(View.VISIBLE);
            }else {
                videoImage.setVisibility(View.GONE);
            }
            loadImage(data.getImage(), commodityImage);

            if (!TextUtils.isEmpty(data.getMemberPlusPrice())) {
                blackCardPrice.setPrice(StringUtil.formatPrice(data.getMemberPlusPrice()));
                blackCardPrice.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the member-price slot's space in the layout, unlike the GONE
                // used for the other optional views.
                blackCardPrice.setVisibility(View.INVISIBLE);
            }


            // The listener is replaced on every bind and captures this bind's data and position,
            // so clicks always refer to the item currently shown.
            itemView.setOnClickListener(v -> {
                String appRouter = data.getAppRouter();
                // Without a route the click is only reported to the analytics helper; no
                // navigation and no home tracking happen.
                if (TextUtils.isEmpty(appRouter)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RouterUtil.openWithIntent((Context) getActivity(), appRouter, (IgetIntent) null);
                // Both home tracking calls run only after navigation has been started with a
                // non-empty route.
                HomeTrackUtil.trackDradeRexItemClick(data, position);
                HomeTrackUtil.trackGuessClick(data, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            similarText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Passes the product ID with "/home" as the source path and an empty final
                    // argument.
                    SimilarRecommendProductActivity.start(getActivity(), data.getPid(), "/home", "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
