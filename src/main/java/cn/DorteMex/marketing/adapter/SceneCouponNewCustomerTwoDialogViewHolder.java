/*
 * Renders every coupon row after the first: the discount amount, the promotion name, and a button
 * that always looks usable and forwards the coupon link and id to the shared listener. Unlike the
 * style-one row, it keeps no timing state and shows no expiry. Position only controls whether a
 * tip line is shown.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.BaseCleanViewHolder;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import listener.PopupCouponClickListener;

public class SceneCouponNewCustomerTwoDialogViewHolder extends BaseCleanViewHolder<PackContent> {
    /**
     * Set by the adapter before bindData; only 1, which is the first style-two row, shows the tip.
     */
    private int position;
    private THDesignTextView tvRVTips;
    private THDesignPriceLayoutView plDiscount;
    private THDesignTextView tvPromotionName;
    private THDesignButtonView tvCouponBtn;
    private PopupCouponClickListener onPopupCouponClickListener;

    public SceneCouponNewCustomerTwoDialogViewHolder(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layout_item_scene_new_customer_style_two, parent, false));
    }

    @Override
    public void initView() {
        tvRVTips = itemView.findViewById(R.id.tvRVTips);
        plDiscount = itemView.findViewById(R.id.plDiscount);
        tvPromotionName = itemView.findViewById(R.id.tvPromotionName);
        tvCouponBtn = itemView.findViewById(R.id.tvCouponBtn);
    }

    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void bindData(final PackContent packContent) {
        if (packContent == null) {
            return;
        }
        // Other positions hide the tip explicitly, because a recycled holder may have shown it at
        // position 1.
        tvRVTips.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        plDiscount.setSalePrice(packContent.getPromotionQuota(), packContent.isPromotionDiscount() ? "折" : "");
        plDiscount.setSalePriceSymbolShow(!packContent.isPromotionDiscount());
        plDiscount.setCommonDescTag(packContent.getMaxReducedDesc());
        tvPromotionName.setText(TextUtil.nullToEmpty(packContent.getPromotionName()));


        // 去使用
        tvCouponBtn.setText(itemView.getContext().getResources().getString(R.string.coupon_btn_to_use));
        // State 0 is the usable look, matching the to-use text set just above.
        tvCouponBtn.setState(0);

        tvCouponBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Unlike the style-one row, a blank link suppresses the callback, though the click is
            // still tracked.
            if (onPopupCouponClickListener != null && !TextUtil.isBlankText(packContent.getHrefUrl())) {
                onPopupCouponClickListener.onClick(packContent.getHrefUrl(), packContent.getCouponId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
