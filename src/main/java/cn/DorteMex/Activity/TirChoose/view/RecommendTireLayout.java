/*
 * Binds one recommended tire to a card view: it loads a cover image with a placeholder, sets the
 * title, and formats the take price and reference price. It also shows or hides the description
 * tag and the PLUS label. A tap opens the item's router URL unless the card is in photo mode.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.util.router.AppRouter;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.RecommendTireBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.BlackCardTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecommendTireLayout extends LinearLayout {
    private ImageView imgRecommendCover;
    private TextView tvRecommendTitle;
    private TextView tvRecommendPrice;
    private TextView tvRecommendDescription;
    private TextView tvRecommendMarketingPrice;
    private BlackCardTextView tvRecommendBlackPrice;
    private static final int PRICE_TAG_ACTIVITY = 1;
    private static final int PRICE_TAG_COUPON = 3;

    private String mCouponLabel;

    public RecommendTireLayout(Context context) {
        this(context, null);
    }

    public RecommendTireLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_tire, this);
        imgRecommendCover = findViewById(R.id.img_recommend_cover);
        tvRecommendTitle = findViewById(R.id.tv_recommend_title);
        tvRecommendPrice = findViewById(R.id.tv_recommend_price);
        tvRecommendDescription = findViewById(R.id.tv_recommend_description);
        tvRecommendMarketingPrice = findViewById(R.id.tv_recommend_marketing_price);
        tvRecommendBlackPrice = findViewById(R.id.tv_recommend_black_price);
    }

    /**
     * A null tireBean changes nothing, and the view keeps its previous content. A null priceInfo
     * leaves the four price-related views as they were before, so a recycled view can keep stale
     * prices.
     */
    public void showData(final RecommendTireBean tireBean, boolean isPhoto) {
        if (tireBean != null) {
            ImageLoader.with(getContext()).loadImage(R.drawable.lable_zhanwei, tireBean.getProductImage(), imgRecommendCover);
            tvRecommendTitle.setText(StringUtils.safeString(tireBean.getDisplayName()));
            PriceInfoBean priceInfo = tireBean.getPriceInfo();
            if (priceInfo != null) {
                String takePrice = priceInfo.getTakePrice();
                if (!StringUtils.isEmpty(takePrice)) {
                    // The take price is drawn in red by formatPriceText, with size arguments 13
                    // and 9. An empty take price hides the view instead of showing a blank.
                    tvRecommendPrice.setText(StringUtils.formatPriceText(takePrice, 13, 9, "#FF270A"));
                    tvRecommendPrice.setVisibility(VISIBLE);
                } else {
                    tvRecommendPrice.setVisibility(GONE);
                }
                String description = priceInfo.getDescription();
                if (!StringUtils.isEmpty(description)) {
                    tvRecommendDescription.setText(description);
                    //设置背景颜色
                    tvRecommendDescription.setTextColor(Color.parseColor("#FF270A"));
                    tvRecommendDescription.setBackgroundResource(R.drawable.img_price_tag_bg);
                    tvRecommendDescription.setVisibility(VISIBLE);

                } else {
                    tvRecommendDescription.setVisibility(GONE);
                }
                //是否展示PLUS
                int plusVisibility = priceInfo.isMemberPlus() ? VISIBLE : GONE;
                tvRecommendBlackPrice.setVisibility(plusVisibility);

                String referencePrice = priceInfo.getReferencePrice();
                if (!StringUtils.isEmpty(referencePrice)) {
                    // The reference price is formatted with the RMB currency string and the false
                    // flag. The view is hidden when the price is empty.
                    tvRecommendMarketingPrice.setText(StringUtils.formatReferencePrice(referencePrice, getContext().getResources().getString(R.string.RMB), false));
                    tvRecommendMarketingPrice.setVisibility(VISIBLE);
                } else {
                    tvRecommendMarketingPrice.setVisibility(GONE);
                }
            }
            // A new listener replaces the old one on each call; it captures this tireBean and this
            // isPhoto value.
            setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String router = tireBean.getRouter();
                    // In photo mode a tap only records the analytics click. An empty router also
                    // opens nothing, but the click is still tracked.
                    if (!isPhoto) {
                        if (!StringUtils.isEmpty(router)) {
                            AppRouter.openUrl(getContext(), router);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
