/*
 * Fills one promotion cell with an icon, a title, the first product's image, its current and
 * struck-through original price and an application count, and opens the zone's link on click. bind
 * clears the holder's entries first and registers one entry with the zone's link. It returns this
 * so that the parent can construct and bind in one expression.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.HomePagePromotionZoneItem;
import cn.DorteMex.domain.home.HomePagePromotionZoneProduct;
import cn.DorteMex.domain.home.HomePagePromotionZoneSpecialInfo;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class HomePromotionZCKJViewHolder extends HomePromotionChildBaseHolder {

    /**
     * These fields are assigned by the generated HomePromotionZCKJViewHolder_ViewBinding, so they
     * must stay non-private.
     */
    @BindView(R.id.iv_promotion_zckj)
    ImageView ivPromotionZckj;
    @BindView(R.id.tv_promotion_zckj_title)
    TextView tvPromotionZckjTitle;
    @BindView(R.id.tv_promotion_zckj_price)
    TuhuMediumTextView tvPromotionZckjPrice;
    @BindView(R.id.tv_promotion_zckj_original_price)
    TuhuRegularTextView tvPromotionZckjOriginalPrice;
    @BindView(R.id.tv_promotion_zckj_count)
    TextView tvPromotionZckjCount;
    @BindView(R.id.iv_promotion_zckj_product)
    ImageView ivPromotionZckjProduct;

    public HomePromotionZCKJViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_promotion_zc_kj;
    }

    /**
     * item must be non-null, and isBlackType is true for type 4. With no special info or no
     * products the cell is hidden and returned with no entries registered.
     */
    public HomePromotionZCKJViewHolder bind(@NonNull HomePagePromotionZoneItem item, boolean isBlackType) {
        clearEntries();
        HomePagePromotionZoneSpecialInfo info = item.getSpecialInfo();
        if (info == null || info.getProducts() == null || info.getProducts().isEmpty()) {
            setVisible(false);
            return this;
        }
        setVisible(true);

        ImageLoaderUtil.with(getActivity()).loadImage(R.drawable.lable_zhanwei, item.getIcon(), ivPromotionZckj);
        tvPromotionZckjTitle.setText(item.getTitle());
        // Only the first product is shown; any further products are ignored.
        HomePagePromotionZoneProduct product = info.getProducts().get(0);

        ImageLoaderUtil.with(getActivity()).loadImageWithError(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei,
                product.getImageUrl(), ivPromotionZckjProduct);

        String priceText = context.getResources().getString(R.string.RMB) +
                StringUtil.formatPriceString(product.getPrice());
        tvPromotionZckjPrice.setText(priceText);

        // TextUtils.isEmpty treats null as empty, so the original-price view is hidden for both.
        if (!TextUtils.isEmpty(product.getOriginPrice())) {
            tvPromotionZckjOriginalPrice.setVisibility(View.VISIBLE);
            tvPromotionZckjOriginalPrice.setText(StringUtil.buildStrikethroughText(product.getOriginPrice(),
                    context.getResources().getString(R.string.RMB), false));
        } else {
            tvPromotionZckjOriginalPrice.setVisibility(View.GONE);
        }

        int trialsCount = product.getNumOfApplications();

        String countText = "";
        // Counts below 1000 are shown as the integer. Otherwise float division scales them, so
        // 2500 becomes formatDecimal(2.5f) and 1234 becomes formatDecimal(1.234f).
        if (trialsCount < 1000) {
            countText = trialsCount + "";
        } else {
            countText = (StringUtil.formatDecimal(trialsCount / 1000.0f) + "");
        }

        String callLabel = "";
        if (isBlackType) {
            callLabel = countText + "";
            // The registered link is the special info's link, the same target the click opens.
            addEntry("", info.getLinkUrl());
        } else {
            callLabel = countText + "";
            addEntry("", info.getLinkUrl());
        }
        tvPromotionZckjCount.setText(callLabel);

        // A fast repeat click is only reported to the analytics helper and does not route. The
        // helper call runs on both paths, so each click is recorded once.
        itemView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            RouterUtil.openWithIntent((Context) getActivity(), info.getLinkUrl(), (IgetIntent) null);
            if (isBlackType)
                HomeTrackUtil.trackHomeEntryDetail( "", info.getLinkUrl(), "false");
            else
                HomeTrackUtil.trackHomeEntryDetail( "", info.getLinkUrl(), "false");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

        return this;
    }

}
