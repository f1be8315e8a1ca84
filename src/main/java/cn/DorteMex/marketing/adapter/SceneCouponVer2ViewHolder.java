/*
 * Renders one version-two coupon row with the discount, threshold text, name, description, an
 * optional countdown and a use button. The whole row is clickable and forwards the coupon link and
 * id. The countdown appears only when the coupon ends within two days of the stored machine time,
 * and when it finishes the button switches to an expired look. The first row's top margin is set
 * to 8 dp; the layout's own margin is remembered on the first bind and restored for other rows.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.BaseCleanViewHolder;
import cn.dortemex.util.DisplayUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import listener.PopupCouponClickListener;

public class SceneCouponVer2ViewHolder extends BaseCleanViewHolder<PackContent> {
    private THDesignPriceLayoutView plDiscount;
    private THDesignTextView tvDiscountRuleName, tvPromotionName, tvPromotionDesc;
    private THDesignCountDownTimerView timerView;
    private THDesignButtonView btnUse;
    private PopupCouponClickListener onPopupCouponClickListener;
    private boolean isActionPick;//为true时隐藏使用按钮
    /**
     * Null until the first bind; after that it holds the layout's original top margin, restored on
     * rows other than the first.
     */
    private Integer defaultTopMargin;

    public SceneCouponVer2ViewHolder(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context)
                .inflate(R.layout.layout_item_scene_popup_coupon_ver2, parent, false));
    }

    @Override
    public void initView() {
        plDiscount = itemView.findViewById(R.id.pl_discount);
        tvDiscountRuleName = itemView.findViewById(R.id.tv_rule_Name);
        tvPromotionName = itemView.findViewById(R.id.tv_promotion_name);
        tvPromotionDesc = itemView.findViewById(R.id.tv_promotion_desc);
        timerView = itemView.findViewById(R.id.timer_view);
        btnUse = itemView.findViewById(R.id.btn_use);
        timerView.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onFinish() {
                // The button is made visible even if the pick flag had hidden it, so an expired
                // coupon is labelled in both modes.
                btnUse.setVisibility(View.VISIBLE);
                btnUse.setState(1);
                btnUse.setText("已失效");
                timerView.setVisibility(View.GONE);
            }

            @Override
            public void onCountDown(int day, int hour, int minute, int second) {

            }
        });
    }

    public void setActionPick(boolean actionPick) {
        isActionPick = actionPick;
    }

    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    @Override
    public void bindData(final PackContent info) {
        if (info == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (defaultTopMargin == null) {
            // Captured before any change, so a holder first bound at position 0 still records the
            // unmodified margin.
            defaultTopMargin = params.topMargin;
        }
        // Uses the live adapter position, since this holder is never given a position by the
        // adapter.
        if (getAbsoluteAdapterPosition() == 0) {
            params.topMargin = DisplayUtil.dpToPx(context, 8.0F);
        } else {
            params.topMargin = defaultTopMargin;
        }
        // Reassigning the params makes the view lay out again with the new margin.
        itemView.setLayoutParams(params);

        timerView.setVisibility(View.GONE);
        // Stopping the timer first keeps a recycled row from continuing the previous entry's
        // countdown.
        timerView.stopTimer();
        if (!TextUtils.isEmpty(info.getMachineTime()) && !TextUtils.isEmpty(info.getCouponEndTime())) {
            long expireTime = TimeUtil.parseTime(info.getCouponEndTime());
            long machineTime = TimeUtil.parseTime(info.getMachineTime());
            // Expired or non-positive times leave the timer hidden; the button set further down
            // does not depend on them.
            if (expireTime > 0 && machineTime > 0 && expireTime > machineTime) {
                long timerTime = expireTime - machineTime;
                // 离过期不超过2天显示倒计时
                if (timerTime <= 2 * 24 * 60 * 60 * 1000) {
                    timerView.setVisibility(View.VISIBLE);
                    // The timer counts down from the remaining milliseconds, for example
                    // 90,000,000 for 25 hours.
                    timerView.startTimer(timerTime);
                }
            }
        }
        plDiscount.setSalePrice(info.getPromotionQuota(), info.isPromotionDiscount() ? "折" : "");
        plDiscount.setSalePriceSymbolShow(!info.isPromotionDiscount());
        plDiscount.setCommonDescTag(info.getMaxReducedDesc());
        tvDiscountRuleName.setText(info.getPromotionThresholdDesc());
        tvPromotionName.setText(info.getPromotionName());
        tvPromotionDesc.setText(info.getPromotionDesc());
        // Pick mode hides the button. Otherwise it is reset to its usable look, in case a recycled
        // row last showed the expired state.
        if (isActionPick) {
            btnUse.setVisibility(View.GONE);
        } else {
            btnUse.setVisibility(View.VISIBLE);
            btnUse.setState(0);
            btnUse.setText("去使用");
        }
        // The whole row takes clicks, not just the button. A fast repeat click is tracked but not
        // forwarded, and an empty link suppresses the callback.
        itemView.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (onPopupCouponClickListener != null && !TextUtils.isEmpty(info.getHrefUrl())) {
                onPopupCouponClickListener.onClick(info.getHrefUrl(), info.getCouponId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

}
