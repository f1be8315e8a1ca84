package com.android.tuhukefu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.tuhukefu.bean.tire.TireActivityCouponBean;

import java.math.BigDecimal;

import listener.ChatItemClickListener;

/**
 * The coupon of an activity card (tire activity card, marketing card): amount and unit on the
 * left, coupon name, rule and end time on the right. No layout names this view's children, so it
 * builds them itself. A tap opens the coupon's jumpUrl through the chat listener, when one is
 * given.
 */
public class KeFuActivityCouponItemView extends LinearLayout {

    private final TextView tvAmount;
    private final TextView tvName;
    private final TextView tvRule;
    private final TextView tvEndTime;

    public KeFuActivityCouponItemView(Context context) {
        this(context, null);
    }

    public KeFuActivityCouponItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeFuActivityCouponItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvAmount = new TextView(context);
        tvAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        addView(tvAmount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        right.setPadding(padding, 0, 0, 0);
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRule = new TextView(context);
        tvRule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvEndTime = new TextView(context);
        tvEndTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        right.addView(tvName);
        right.addView(tvRule);
        right.addView(tvEndTime);
        addView(right, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Shows the coupon; a null coupon hides the view. listener may be null (then taps do nothing).
     */
    public void init(TireActivityCouponBean coupon, @Nullable ChatItemClickListener listener) {
        if (coupon == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        StringBuilder amount = new StringBuilder();
        if (coupon.getAmount() != null) {
            amount.append(BigDecimal.valueOf(coupon.getAmount()).stripTrailingZeros().toPlainString());
        }
        if (!TextUtils.isEmpty(coupon.getUnit())) {
            amount.append(coupon.getUnit());
        }
        setTextOrHide(tvAmount, amount.toString());
        setTextOrHide(tvName, coupon.getName());
        setTextOrHide(tvRule, coupon.getRuleConditionStr());
        setTextOrHide(tvEndTime, coupon.getEndTimeStr());
        if (listener != null && !TextUtils.isEmpty(coupon.getJumpUrl())) {
            setOnClickListener(v -> listener.onUrlOpen(coupon.getJumpUrl()));
        } else {
            setOnClickListener(null);
            setClickable(false);
        }
    }

    private static void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
