package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.MaintainCouponBean;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import store.StoreOrderListener;

/**
 * Maintenance guide coupon card (item type 14): discount, promotion name, two tags (copy writing
 * and the coupon tip), the use rule, and a button that opens the coupon tip's jump url.
 */
public class StoreDetailMaintainCouponViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final String shopId;
    private final String distance;
    private final StoreOrderListener listener;
    private final LinearLayout couponInfoContainer;
    private final THDesignPriceTextView tvPrice;
    private final TextView tvTitle;
    private final TextView tvTagFirst;
    private final TextView tvTagSecond;
    private final TextView tvUseRule;
    private final THDesignButtonView btnUseCoupon;

    public StoreDetailMaintainCouponViewHolder(@NonNull View itemView, String shopId, String distance,
                                               StoreOrderListener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.shopId = shopId;
        this.distance = distance;
        this.listener = listener;
        couponInfoContainer = itemView.findViewById(R.id.coupon_info_container);
        tvPrice = itemView.findViewById(R.id.tv_card_coupon_price);
        tvTitle = itemView.findViewById(R.id.tv_card_coupon_title);
        tvTagFirst = itemView.findViewById(R.id.tv_card_tag_first);
        tvTagSecond = itemView.findViewById(R.id.tv_card_tag_second);
        tvUseRule = itemView.findViewById(R.id.tv_card_use_rule);
        btnUseCoupon = itemView.findViewById(R.id.btn_to_use_coupon);
    }

    public String getShopId() {
        return shopId;
    }

    public String getDistance() {
        return distance;
    }

    public void bindData(MaintainCouponBean bean, int position) {
        if (bean == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        tvPrice.setText(CarTextUtils.formatOptionalDecimals(bean.getDiscount()), 0);
        tvTitle.setText(bean.getPromotionName());
        setTextOrGone(tvTagFirst, bean.getCopyWriting());
        final TabTips couponTips = bean.getCouponTips();
        setTextOrGone(tvTagSecond, couponTips == null ? null : couponTips.getTips());
        setTextOrGone(tvUseRule, bean.getRule());
        if (couponTips == null || TextUtils.isEmpty(couponTips.getJumpText())) {
            btnUseCoupon.setVisibility(View.GONE);
            return;
        }
        btnUseCoupon.setVisibility(View.VISIBLE);
        btnUseCoupon.setText(couponTips.getJumpText());
        View.OnClickListener useCoupon = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!TextUtils.isEmpty(couponTips.getJumpUrl())) {
                    RouterUtil.open(context, couponTips.getJumpUrl());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        btnUseCoupon.setOnClickListener(useCoupon);
        couponInfoContainer.setOnClickListener(useCoupon);
    }

    private static void setTextOrGone(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
