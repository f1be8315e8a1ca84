/*
 * Shows one coupon in the bottom floating strip, as either a narrow stacked card or a full-width
 * row. The adapter sets the click listener and the short-style flag before each bind. bindData
 * reads that flag to size itemView and rewrite the RelativeLayout rules of the use area, name and
 * description. Only the full-width layout can start a countdown; when it finishes, the use button
 * turns into an expired state.
 */
package cn.DorteMex.marketing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.domain.scene.PackContent;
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

/**
 * 底部浮窗券样式ViewHolder
 */

public class SceneBottomCouponFloatViewHolder extends BaseCleanViewHolder<PackContent> {

    private THDesignPriceLayoutView plDiscount;
    private THDesignTextView tvDiscountRuleName;
    private THDesignTextView tvPromotionName;
    private THDesignTextView tvPromotionDesc;
    private LinearLayout llUseCoupon;
    private THDesignCountDownTimerView timerView;
    private THDesignButtonView btnUse;
    private PopupCouponClickListener onPopupCouponClickListener;
    /**
     * Set by the adapter to true whenever it holds more than one coupon.
     */
    private boolean isShortStyle;   //是否短样式（宽度不足模块长度）

    public SceneBottomCouponFloatViewHolder(Context context, ViewGroup parent) {
        super(context, LayoutInflater.from(context).inflate(R.layout.layout_scene_bottom_coupon_float_item, parent, false));
    }

    @Override
    public void initView() {
        this.plDiscount = itemView.findViewById(R.id.pl_discount);
        this.tvDiscountRuleName = itemView.findViewById(R.id.tv_rule_Name);
        this.tvPromotionName = itemView.findViewById(R.id.tv_promotion_name);
        this.tvPromotionDesc = itemView.findViewById(R.id.tv_promotion_desc);
        this.llUseCoupon = itemView.findViewById(R.id.ll_coupon_use);
        this.timerView = itemView.findViewById(R.id.timer_view);
        this.btnUse = itemView.findViewById(R.id.btn_use);
        // When the countdown ends, the button shows state 1 with "已失效" and the timer hides.
        // bindData resets the button to state 0 and "去使用" on every bind.
        this.timerView.setListener(new THDesignCountDownTimerView.CountDownListener() {
            @Override
            public void onCountDown(int day, int hour, int min, int second) {
            }

            @Override
            public void onFinish() {
                btnUse.setState(1);
                btnUse.setText("已失效");
                timerView.setVisibility(View.GONE);
            }
        });
    }

    public void setOnPopupCouponClickListener(PopupCouponClickListener onPopupCouponClickListener) {
        this.onPopupCouponClickListener = onPopupCouponClickListener;
    }

    public void setShortStyle(boolean shortStyle) {
        isShortStyle = shortStyle;
    }

    @Override
    public void bindData(PackContent promotionListBean) {
        if (promotionListBean == null)
            return;

        // The cast relies on the parent giving itemView MarginLayoutParams;
        // RecyclerView.LayoutParams extends that class. The short style is 152dp wide with a 4dp
        // right gap. The full style fills the width with no gap. Height always fills the parent.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (isShortStyle) {
            params.width = DisplayUtil.dpToPx(context, 152);
            params.rightMargin = DisplayUtil.dpToPx(context, 4);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.rightMargin = DisplayUtil.dpToPx(context, 0);
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 回写样式
        itemView.setLayoutParams(params);

        // Each child's params are cast to RelativeLayout.LayoutParams, so all three must sit
        // directly in a RelativeLayout.
        RelativeLayout.LayoutParams useParam = (RelativeLayout.LayoutParams) llUseCoupon.getLayoutParams();
        RelativeLayout.LayoutParams activityNameParam = (RelativeLayout.LayoutParams) tvPromotionName.getLayoutParams();
        RelativeLayout.LayoutParams desParam = (RelativeLayout.LayoutParams) tvPromotionDesc.getLayoutParams();

        // 先隐藏倒计时
        timerView.setVisibility(View.GONE);

        // 设置动态样式
        if (isShortStyle) {
            // Each branch removes the rules the other branch adds, so a recycled holder can switch
            // between styles on rebind. In the short style, the description hides and the use area
            // moves centered below the name. The name and description drop LEFT_OF and their
            // margin to span the card.
            tvPromotionDesc.setVisibility(View.GONE);

            useParam.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            useParam.removeRule(RelativeLayout.CENTER_VERTICAL);
            useParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            useParam.addRule(RelativeLayout.BELOW, tvPromotionName.getId());

            activityNameParam.removeRule(RelativeLayout.LEFT_OF);
            activityNameParam.rightMargin = DisplayUtil.dpToPx(context, 0);

            desParam.removeRule(RelativeLayout.LEFT_OF);
            desParam.rightMargin = DisplayUtil.dpToPx(context, 0);
        } else {
            //判断是否显示倒计时
            if (!TextUtils.isEmpty(promotionListBean.getMachineTime()) && !TextUtils.isEmpty(promotionListBean.getCouponEndTime())) {
                // The countdown uses the gap between two times from the bean, not the device
                // clock. Both must be present, parse to positive values, and the end must be
                // later.
                long endTime = TimeUtil.parseTimeMillis(promotionListBean.getCouponEndTime());
                long machineTime = TimeUtil.parseTimeMillis(promotionListBean.getMachineTime());
                if (endTime > 0 && machineTime > 0 && endTime > machineTime) {
                    long couponValidCountDown = endTime - machineTime;
                    // For example, an end 30 hours after the machine time gives 108,000,000 ms,
                    // which is at most 172,800,000, so the timer runs. A 3-day gap leaves it
                    // hidden.
                    if (couponValidCountDown <= (86400_000L * 2)) { // 结束时间小于等于当前机器时间 + 两天
                        timerView.setVisibility(View.VISIBLE);
                        timerView.startTimer(couponValidCountDown);
                    }
                }
            }

            tvPromotionDesc.setVisibility(View.VISIBLE);

            useParam.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            useParam.removeRule(RelativeLayout.BELOW);
            useParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            useParam.addRule(RelativeLayout.CENTER_VERTICAL);

            // In the full style, the name and description stop 4dp left of the use area so their
            // text does not run under the button.
            activityNameParam.addRule(RelativeLayout.LEFT_OF, llUseCoupon.getId());
            activityNameParam.rightMargin = DisplayUtil.dpToPx(context, 4);

            desParam.addRule(RelativeLayout.LEFT_OF, llUseCoupon.getId());
            desParam.rightMargin = DisplayUtil.dpToPx(context, 4);
        }

        // 回写样式
        llUseCoupon.setLayoutParams(useParam);
        // The edited params are set back so the new rules and margins take effect on the next
        // layout.
        tvPromotionName.setLayoutParams(activityNameParam);
        tvPromotionDesc.setLayoutParams(desParam);

        // Discount coupons show "折" without a currency symbol; other coupons show the symbol with
        // no unit.
        plDiscount.setSalePrice(promotionListBean.getPromotionQuota(), promotionListBean.isPromotionDiscount() ? "折" : "");
        plDiscount.setSalePriceSymbolShow(!promotionListBean.isPromotionDiscount());
        plDiscount.setCommonDescTag(promotionListBean.getMaxReducedDesc());
        tvDiscountRuleName.setText(promotionListBean.getPromotionThresholdDesc());
        tvPromotionName.setText(promotionListBean.getPromotionName());
        tvPromotionDesc.setText(promotionListBean.getPromotionDesc());

        // The button is reset on every bind, so an expired state from an earlier coupon does not
        // carry over.
        btnUse.setVisibility(View.VISIBLE);
        btnUse.setState(0);
        btnUse.setText("去使用");

        // The listener is called only when it is set and the href URL is non-empty. The analytics
        // tracker records every click either way.
        itemView.setOnClickListener(view -> {
            if (onPopupCouponClickListener != null) {
                if (!TextUtils.isEmpty(promotionListBean.getHrefUrl()))
                    onPopupCouponClickListener.onClick(promotionListBean.getHrefUrl(), promotionListBean.getCouponId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
