/*
 * Binds one guide tire product card. bindData fills the brand, tag, slogan, ranking, insurance,
 * comment, image and price views from a GuideTireProduct. It also stores the pid and tag strings
 * on the item view under resource-id keys. A click splits the pid into product and variant ids,
 * reports tracking and navigates to the tire route. After binding, a posted task sizes the
 * background image to match the left column.
 */
package cn.DorteMex.Activity.TirChoose.viewHolder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.TirChoose.ChooseTracker;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.GuideTireProduct;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireListTagBean;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GuideTireViewHolder extends CommonViewHolder {
    /**
     * Read once from SharedPreferences key "coupon_label" when the holder is built; it is used as
     * the price description for tag type 3.
     */
    private String couponLabel;

    private final int spec = 3;
    private final String luxuryLabel = "豪华顶配";
    private final String cheapLabel = "轻奢不贵";
    private final String economyLabel = "经济实惠";
    public GuideTireViewHolder(View itemView) {
        super(itemView);
        this.couponLabel = SpUtil.getString(getContext(), "coupon_label");
    }

    //涉及分屏适配，高度适配，让所有商品高度一致
    private void adjustImageHeight() {
        // Measured height of the left column. It is 0 before layout, in which case the image keeps
        // MATCH_PARENT.
        int leftHeight = getView(R.id.ll_left).getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A short left column (above 0 and below 100dp) gets a fixed 130dp image height; any other
        // height fills the parent. On a density of 3, a 250 px column is under 300 px, so the
        // image becomes 390 px.
        if (leftHeight > 0 && leftHeight < DensityUtil.dp2px(
                getContext(), 100f)) {
            layoutParams.height = DensityUtil.dp2px(getContext(), 130f);

        }
        getView(R.id.img_bg).setLayoutParams(layoutParams);
    }


    /**
     * A null product does nothing and leaves the previous binding in place. Every non-null bind
     * sets each optional view to VISIBLE or GONE, so recycled rows do not keep stale tags.
     */
    public void bindData(final GuideTireProduct product){
        if(product!=null){
            // A null pid is stored as "".
            itemView.setTag(R.id.item_key, StringUtils.nullToEmpty(product.getPid()));
            TireListTagBean tireListTag = product.getTireListTag();
            if(tireListTag!=null){
                //品牌logo
                if(!StringUtils.isEmpty(tireListTag.getBrandLogo())){
                    getView(R.id.img_brand_logo).setVisibility(View.VISIBLE);
                    // The brand name is cleared when the logo is shown, so a recycled row cannot
                    // show both.
                    setText(R.id.tv_brand_name, "");
                    cn.DorteMex.util.ImageLoader.with(this.itemView.getContext()).loadWithCorners(tireListTag.getBrandLogo(),(ImageView) getView(R.id.img_brand_logo),4,0,0,8);
                }else {
                    getView(R.id.img_brand_logo).setVisibility(View.GONE);
                    //未展示品牌logo，展示品牌名称
                    setText(R.id.tv_brand_name, tireListTag.getBrandName());
                }
                //品牌推荐
                if(!StringUtils.isEmpty(tireListTag.getBrandRecommend())){
                    setText(R.id.tv_brand_recommend, tireListTag.getBrandRecommend());
                    TextView brandTextView = (TextView) getView(R.id.tv_brand_recommend);
                    // A typeface is loaded from the font asset on every bind in which a
                    // recommendation is present.
                    brandTextView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/tuhumedium.otf"));
                    getView(R.id.tv_brand_recommend).setVisibility(View.VISIBLE);
                }else {
                    getView(R.id.tv_brand_recommend).setVisibility(View.GONE);
                }

                itemView.setTag(R.id.productLevelTags,StringUtils.nullToEmpty(tireListTag.getTireProductLevelTag()));
                //到达标签：马上装、次日达、当日达
                if(!StringUtils.isEmpty(tireListTag.getArrivalTag())){
                    String arrivalTag = tireListTag.getArrivalTag();
                    // The arrival text must match one of the three strings exactly; any other text
                    // hides the image.
                    switch (arrivalTag) {
                        case "马上装":
                            setImageResource(R.id.img_arrival_tag,R.drawable.img_mashangzhuang);
                            getView(R.id.img_arrival_tag).setVisibility(View.VISIBLE);

                            break;
                        case "次日达":
                            setImageResource(R.id.img_arrival_tag,R.drawable.img_cirida);
                            getView(R.id.img_arrival_tag).setVisibility(View.VISIBLE);
                            break;
                        case "当日达":
                            setImageResource(R.id.img_arrival_tag,R.drawable.img_today_arrival);
                            getView(R.id.img_arrival_tag).setVisibility(View.VISIBLE);
                            break;
                        default:
                            getView(R.id.img_arrival_tag).setVisibility(View.GONE);


                            break;
                    }
                }else {
                    getView(R.id.img_arrival_tag).setVisibility(View.GONE);
                }
                //产品分级标签
                String tireProductLevelImageUrl = tireListTag.getTireProductLevelImageUrl();
                if(!StringUtils.isEmpty(tireProductLevelImageUrl)){
                    cn.DorteMex.util.ImageLoader.with(this.itemView.getContext()).setDontAnimate(true).loadImage(tireProductLevelImageUrl,(ImageView) getView(R.id.img_level_tag));
                    getView(R.id.img_level_tag).setVisibility(View.VISIBLE);
                }else {
                    getView(R.id.img_level_tag).setVisibility(View.GONE);
                }

                // Stores the raw arrival text, including values that the switch above does not
                // recognise.
                itemView.setTag(R.id.productInstallTags,StringUtils.nullToEmpty(tireListTag.getArrivalTag()));
                //尺寸
                setText(R.id.tv_tire_size,
                        StringUtils.nullToEmpty(tireListTag.getPeltaVik()) + " " + StringUtils.nullToEmpty(tireListTag.getLoadIndexSpeedRating()));

                //短标签
                List<String> sloganTag = tireListTag.getSloganTag();
                // This clears the tag with the key ll_slogan and the joined slogans stored under
                // shortTagList, so an empty list leaves no old slogans.
                itemView.setTag(R.id.ll_slogan,"");
                itemView.setTag(R.id.shortTagList,"");
                if(sloganTag !=null && !sloganTag.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    ((LinearLayout) getView(R.id.ll_slogan)).removeAllViews();
                    // One params object with a 4dp bottom margin is shared by all slogan views.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 4.0f);
                    // Each slogan becomes a one-line, 12sp, bold red view that ends with an
                    // ellipsis. The builder joins the slogans with commas, so ["a","b"] is stored
                    // as "a,b".
                    for(int i = 0; i < sloganTag.size(); ++i) {
                        TuhuMediumTextView textView = new TuhuMediumTextView(itemView.getContext());

                        textView.setText(sloganTag.get(i));
                        textView.setMaxLines(1);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setTextColor(Color.parseColor("#DF3348"));
                        textView.setLayoutParams(layoutParams);
                        textView.setIncludeFontPadding(false);
                        textView.getPaint().setFakeBoldText(true);

                        ((LinearLayout) getView(R.id.ll_slogan)).addView(textView);
                        builder.append(sloganTag.get(i));
                        if(i!=sloganTag.size() -1){
                            builder.append(",");
                        }
                    }
                    getView(R.id.ll_slogan).setVisibility(View.VISIBLE);
                    itemView.setTag(R.id.shortTagList,builder.toString());
                }else
                {
                    getView(R.id.ll_slogan).setVisibility(View.GONE);
                }
                //排行榜
                if(!StringUtils.isEmpty(tireListTag.getFirstRankingTag())){
                    setText(R.id.tv_ranking_tag, tireListTag.getFirstRankingTag());
                    ((TextView) getView(R.id.tv_ranking_tag)).getPaint().setFakeBoldText(true);
                    getView(R.id.ll_rank).setVisibility(View.VISIBLE);
                }else {
                    getView(R.id.ll_rank).setVisibility(View.GONE);

                }
                //两年轮胎险
                if(!StringUtils.isEmpty(tireListTag.getTwoYearTireInsuranceTag())){
                    setText(R.id.tv_insurance_tag, tireListTag.getTwoYearTireInsuranceTag());
                    ((TextView) getView(R.id.tv_insurance_tag)).getPaint().setFakeBoldText(true);
                    getView(R.id.ll_insurance).setVisibility(View.VISIBLE);
                }else {
                    getView(R.id.ll_insurance).setVisibility(View.GONE);
                }
                //热点
                if(!StringUtils.isEmpty(tireListTag.getPsoriasisImage())){
                    cn.DorteMex.util.ImageLoader.with(this.itemView.getContext()).loadImage(tireListTag.getPsoriasisImage(),(ImageView) getView(R.id.img_psoriasis));
                    getView(R.id.img_psoriasis).setVisibility(View.VISIBLE);

                }else {
                    getView(R.id.img_psoriasis).setVisibility(View.GONE);
                }
                //车友评论
                if(!StringUtils.isEmpty(tireListTag.getCarFriendComment())){

                    setText(R.id.tv_comment, tireListTag.getCarFriendComment());
                    getView(R.id.ll_comment).setVisibility(View.VISIBLE);
                    ((TextView) getView(R.id.tv_cheyou)).getPaint().setFakeBoldText(true);

                }else {
                    getView(R.id.ll_comment).setVisibility(View.GONE);

                }


            }else {
                // With no tag bean, every tag view is hidden, and the texts and stored tag strings
                // are cleared to "".
                getView(R.id.img_brand_logo).setVisibility(View.GONE);
                getView(R.id.tv_brand_recommend).setVisibility(View.GONE);
                getView(R.id.img_arrival_tag).setVisibility(View.GONE);
                getView(R.id.img_level_tag).setVisibility(View.GONE);
                getView(R.id.ll_slogan).setVisibility(View.GONE);
                getView(R.id.ll_rank).setVisibility(View.GONE);
                getView(R.id.ll_insurance).setVisibility(View.GONE);
                getView(R.id.img_psoriasis).setVisibility(View.GONE);
                getView(R.id.ll_comment).setVisibility(View.GONE);
                setText(R.id.tv_brand_name, "");
                setText(R.id.tv_tire_size, "");
                itemView.setTag(R.id.productLevelTags, "");
                itemView.setTag(R.id.productInstallTags, "");
                itemView.setTag(R.id.shortTagList, "");
            }
            setText(R.id.tv_display_name,product.getDisplayName());

            // A placeholder drawable is shown while the product image loads.
            cn.DorteMex.util.ImageLoader.with(this.itemView.getContext()).loadWithPlaceholder(R.drawable.lable_zhanwei,product.getProductImage(),(ImageView) getView(R.id.img_product));

            // Changes the PriceInfoBean itself, so a later bind of the same bean sees the
            // rewritten price and description.
            PriceInfoBean priceInfo = product.getPriceInfo();
            if(priceInfo !=null){
                String takePrice = priceInfo.getTakePrice();
                String description = priceInfo.getDescription();
                // For tag types other than 3: if both a take-price and a description exist, the
                // take-price replaces the price. If not, and the product has an activity id, the
                // description becomes "抢购价" (flash-sale price). Tag type 3 always uses the stored
                // coupon label.
                if(priceInfo.getTagType() != 3){
                    if(!StringUtils.isEmpty(takePrice) && !StringUtils.isEmpty(description)){
                        priceInfo.setPrice(takePrice);
                    }else if(!StringUtils.isEmpty(product.getActivityId())){
                        priceInfo.setDescription("抢购价");
                    }
                }else {
                    priceInfo.setDescription(couponLabel);
                }

                // Each of the three price texts is shown only when non-empty; the reference price
                // is formatted with the RMB string resource.
                if(!StringUtils.isEmpty(priceInfo.getPrice())){
                    setText(R.id.tv_price,StringUtils.formatPriceSpan(priceInfo.getPrice(), 18, 12, "#DF3348"));
                    getView(R.id.tv_price).setVisibility(View.VISIBLE);
                }else {
                    getView(R.id.tv_price).setVisibility(View.GONE);

                }
                if(!StringUtils.isEmpty(priceInfo.getDescription())){
                    setText(R.id.tv_description,priceInfo.getDescription());
                    getView(R.id.tv_description).setVisibility(View.VISIBLE);

                }else
                {
                    getView(R.id.tv_description).setVisibility(View.GONE);

                }
                if(!StringUtils.isEmpty(priceInfo.getReferencePrice())){
                    setText(R.id.tv_marketing_price, StringUtils.formatReferencePrice(priceInfo
                            .getReferencePrice(), getContext().getResources().getString(R.string.RMB), false));
                    getView(R.id.tv_marketing_price).setVisibility(View.VISIBLE);

                }
                else {
                    getView(R.id.tv_marketing_price).setVisibility(View.GONE);
                }

            }

            // The click listener captures this product, so it must be set again on each bind,
            // which bindData does.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String pid = product.getPid();

                    // An empty or null pid skips tracking and navigation; the click is still
                    // recorded by the Sensors helper.
                    if (!TextUtils.isEmpty(pid)) {

                        // Both trackers receive the adapter position minus one.
                        ChooseTracker.trackProductClick(pid,getAdapterPosition()-1);

                        ChooseTracker.trackGuideProductClick(product,getAdapterPosition()-1);

                        Intent intent = new Intent();
                        // The pid is split on "|". "P1|V2" gives ProductID P1 and VariantID V2,
                        // while "P1" gives only ProductID. A pid of only bars, such as "|", splits
                        // to an empty array because trailing empty strings are dropped, and that
                        // case returns without navigating.
                        String[] split = pid.split("\\|");
                        if(split.length==0){
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (!TextUtils.isEmpty(split[0])) {
                            intent.putExtra("ProductID", split[0]);
                        }
                        if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                            intent.putExtra("VariantID", split[1]);
                        }

                        // activityId is put even when it is null.
                        intent.putExtra("activityId", product.getActivityId());
                        RouterNavigator.of(FilterRouterAtivityEnums.tire.getFormat())
                                .putExtras(intent.getExtras()).navigate(itemView.getContext());
                    }
                    // trackViewOnClick runs on every exit path of the click.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Posted so that it runs after layout, when ll_left has a measured height for
            // adjustImageHeight to read.
            getView(R.id.ll_left).post(new Runnable() {
                @Override
                public void run() {
                    adjustImageHeight();
                }
            });
        }

    }
}
