/*
 * Shows one promotion coupon: value or discount, conditions, title, expiry date, claim state, and
 * a collapsible rule description. init inflates the item layout into this view and caches its
 * children. setData then fills them from a PromotionInfo and attaches the click handlers each time
 * it is called. The expand state lives on the data object, and claim clicks go to the listener set
 * through setCouponGetListener.
 */
package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.TirChoose.TireTrackReport;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TirePromotionCouponLayout extends RelativeLayout {

    private LinearLayout ll_coupon;
    private RelativeLayout lyt_coupon;
    private TuhuMediumTextView coupon_value;
    private TextView coupon_condition;
    private TuhuBoldTextView coupon_title;
    private TextView expiration_date;
    private RelativeLayout expand_button;
    private RelativeLayout members_only_coupon_des_layout;
    private TextView coupon_des;
    private ImageView img_coupon_status;
    private IconFontTextView expand_button_text;
    private TextView coupon_click_buy;
    private LinearLayout ll_price;
    private LinearLayout ll_discount;
    private TextView tv_discount;
    /**
     * Receives coupon clicks; it may stay null, in which case a click only reports tracking.
     */
    private TirePromotionUsedLayout.CouponGetListener mCouponGetListener;


    public TirePromotionCouponLayout(Context context) {
        this(context, null);
    }

    public TirePromotionCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Must run before setData, because every field it fills is used there without null checks.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.item_tire_promotion_coupon, this);
        ll_coupon = findViewById(R.id.ll_coupon);
        coupon_value = findViewById(R.id.coupon_value);
        coupon_condition = findViewById(R.id.coupon_condition);
        coupon_title = findViewById(R.id.coupon_title);
        expiration_date = findViewById(R.id.expiration_date);
        expand_button = findViewById(R.id.expand_button);
        members_only_coupon_des_layout = findViewById(R.id.members_only_coupon_des_layout);
        members_only_coupon_des_layout.setBackgroundResource(R.drawable.bg_white_bottom_radius_8);
        coupon_des = findViewById(R.id.coupon_des);
        coupon_click_buy = findViewById(R.id.coupon_click_buy);
        img_coupon_status = findViewById(R.id.img_coupon_status);
        expand_button_text = findViewById(R.id.expand_button_text);
        ll_price = findViewById(R.id.ll_price);
        ll_discount = findViewById(R.id.ll_discount);
        tv_discount = findViewById(R.id.tv_discount);
        lyt_coupon = findViewById(R.id.lyt_coupon);
        // The cast requires lyt_coupon's parent in the inflated layout to be a LinearLayout; both
        // side margins are then set to zero.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lyt_coupon.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dp2px(context, 0.0F);
        layoutParams.rightMargin = DensityUtil.dp2px(context, 0.0F);
        lyt_coupon.setLayoutParams(layoutParams);
    }

    /**
     * Shows or hides only the description block; the expand flag itself is kept on the
     * PromotionInfo by the callers.
     */
    private void setExpand(boolean isExpand) {
        if (isExpand) {
            members_only_coupon_des_layout.setVisibility(View.VISIBLE);
        } else {
            members_only_coupon_des_layout.setVisibility(View.GONE);
        }
    }

    public void setCouponGetListener(TirePromotionUsedLayout.CouponGetListener listener) {
        mCouponGetListener = listener;
    }

    /**
     * A null data hides the whole coupon. Otherwise each call reattaches listeners that capture
     * this data and selectedGoods, replacing any set by an earlier call.
     */
    public void setData(PromotionInfo data, String selectedGoods) {
        if (data != null) {
            ll_coupon.setVisibility(View.VISIBLE);
            // A claimed coupon shows the status image instead of the button; an unclaimed one
            // shows the button with the status title as its text.
            if (data.isGet()) {
                coupon_click_buy.setVisibility(View.GONE);
                img_coupon_status.setVisibility(View.VISIBLE);
            } else {
                coupon_click_buy.setVisibility(View.VISIBLE);
                coupon_click_buy.setText(data.getPromotionStatusTitle());
                img_coupon_status.setVisibility(View.GONE);
            }

            // Every bind starts collapsed, even if the same data object was expanded before.
            data.setExpand(false);
            setExpand(data.isExpand());
            // The toggle updates the flag on the data first, so the flag and the visible state
            // stay matched.
            expand_button.setOnClickListener(v -> {
                data.setExpand(!data.isExpand());
                setExpand(data.isExpand());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            findViewById(R.id.coupon_click_buy).setOnClickListener(v -> {
                // Reports the click with the selected goods, the rule id and a fixed category
                // label before notifying the listener.
                TireTrackReport.clickDiscountCoupon(selectedGoods, data.getRuleId(), "其他优惠");
                if (mCouponGetListener != null) {
                    mCouponGetListener.onCouponClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Empty or null rule info hides the condition line.
            if (TextUtils.isEmpty(data.getRuleInfo())) {
                coupon_condition.setVisibility(View.GONE);
            } else {
                coupon_condition.setVisibility(View.VISIBLE);
                coupon_condition.setText(data.getRuleInfo());
            }


            // 折扣类优惠展示折扣，其他展示金额
            if (data.getPromotionType() == 4) {
                // When a type 4 promotion has no discount text, both the price and discount blocks
                // are hidden.
                if (!TextUtils.isEmpty(data.getDiscount())) {
                    ll_price.setVisibility(View.GONE);
                    ll_discount.setVisibility(View.VISIBLE);
                    tv_discount.setText(data.getDiscount());
                } else {
                    ll_price.setVisibility(View.GONE);
                    ll_discount.setVisibility(View.GONE);
                }

            } else {
                ll_discount.setVisibility(View.GONE);
                ll_price.setVisibility(View.VISIBLE);
                // Other types show the discount price as formatted by StringUtils.formatPrice.
                String couponValue = StringUtils.formatPrice(data.getDiscountPrice());
                coupon_value.setText(couponValue);
            }

            coupon_title.setText(StringUtils.toDisplayText(data.getPromotionName()));

            if (!TextUtils.isEmpty(data.getEndDate())) {
                // The end date is shown after a fixed prefix, and the line is hidden when there is
                // no date.
                expiration_date.setText(new StringBuilder("有效期至").append(data.getEndDate()).toString());
                expiration_date.setVisibility(View.VISIBLE);
            } else {
                expiration_date.setVisibility(View.GONE);
            }
            // Only a null description counts as missing, so an empty string still shows the expand
            // icon.
            if (data.getRuleDescription() != null) {
                coupon_des.setText(data.getRuleDescription());
                expand_button_text.setVisibility(View.VISIBLE);
            } else {
                setExpand(false);
                // This has to come after setOnClickListener above, which makes the button
                // clickable again.
                expand_button.setClickable(false);
                expand_button_text.setVisibility(View.GONE);
            }
        } else {
            ll_coupon.setVisibility(View.GONE);
        }
    }

}
