/*
 * Binds one promotion-coupon card. bind picks colours and backgrounds from the newStyle flag fixed
 * at construction, then fills the type label, claim button, condition, value, expiry and a
 * bulleted rule text from the coupon's PromotionInfo. It then wires the expand toggle and the
 * claim click. The expanded state lives on the PromotionInfo, not in the holder, so a recycled
 * holder restores each coupon's own state through updateExpandState. Claim clicks go to the
 * adapter's OnCouponClickListener together with the position passed to bind.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.Activity.tireinfo.adapter.TireInfoAdapter;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PromotionCouponViewHolder extends BaseViewHolder {
    /**
     * Chosen per holder at construction; every colour, size and drawable choice in bind and
     * updateExpandState branches on it.
     */
    private boolean newStyle;

    public PromotionCouponViewHolder(View view, boolean newStyle) {
        super(view);
        this.newStyle = newStyle;
    }

    public void bind(PromotionCouponData obj, final TireInfoAdapter.OnCouponClickListener onCouponClickListener,
                     final int position) {
        if (obj != null) {
            // The section hint is shown only on items flagged to show the title, in 18sp for new
            // style and 14sp otherwise.
            if (obj.isShowTitle()) {
                setTextColor(R.id.tv_coupons_hint, Color.parseColor(newStyle ? "#050912" : "#333333"));
                setTextSize(R.id.tv_coupons_hint, newStyle ? 18 : 14);
                getView(R.id.tv_coupons_hint).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.tv_coupons_hint).setVisibility(View.GONE);
            }


            final PromotionInfo couponBean = obj.getCouponBean();
            // Without a coupon, only the hint is updated, and the rest of the card keeps whatever
            // the previous bind left.
            if (couponBean != null) {

                String discountPrice = CarTextUtils.formatParsedDecimal(couponBean.getDiscountPrice());
                setTextColor(R.id.coupon_des, Color.parseColor(newStyle ? "#4B5466" : "#666666"));
                getView(R.id.ll_coupon_content).setBackgroundResource(newStyle ? R.drawable
                        .bg_coupon_value_newstyle : R.drawable.bg_coupon_value);
                getView(R.id.members_exclusive).setBackgroundResource(newStyle ? R.drawable
                        .bg_coupon_exclusive_newstyle : R.drawable.bg_coupon_exclusive);

                setTextColor(R.id.members_exclusive, Color.parseColor(newStyle ? "#8C1505" : "#812418"));
                // This resets the claim button background on every bind. It must run before the
                // received and old-style branches below override it, so a recycled holder does not
                // keep a received-coupon background.
                getView(R.id.coupon_click_buy).setBackgroundResource(newStyle ? R.drawable.bg_coupon_click_newstyle : R
                        .drawable.bg_coupon_click);
                setTextColor(R.id.coupon_click_buy, Color.parseColor(newStyle ? "#ffffff" : "#fdfdfd"));
                setTextColor(R.id.tv_description, Color.parseColor(newStyle ? "#4B5466" : "#999999"));
                setTextColor(R.id.tv_use_regular, Color.parseColor(newStyle ? "#4B5466" : "#999999"));
                setTextColor(R.id.expand_button_text, Color.parseColor(newStyle ? "#ABAFB8" : "#cdcdcd"));
                getView(R.id.members_only_coupon_des_layout).setBackgroundResource(newStyle ? R.drawable
                        .bg_member_only_right_new : R.drawable.bg_member_only_right);

                // Unknown promotion types clear the label text.
                switch (couponBean.getPromotionType()) {
                    case 0: {
                        setText(R.id.members_exclusive, "满减券");
                        break;
                    }
                    case 1: {
                        setText(R.id.members_exclusive, "后返券");
                        break;
                    }
                    case 2: {
                        setText(R.id.members_exclusive, "实付券");
                        break;
                    }
                    case 3: {
                        setText(R.id.members_exclusive, "抵扣券");
                        break;
                    }
                    default:
                        setText(R.id.members_exclusive, "");
                        break;
                }
                // Received coupons turn the button off here, but the click listener attached below
                // makes it clickable again, so that listener skips received coupons itself.
                if (couponBean.isGet()) {
                    setText(R.id.coupon_click_buy, "已领取");
                    getView(R.id.coupon_click_buy).setBackgroundResource(R.drawable
                            .bg_members_only_coupon_received);
                    getView(R.id.coupon_click_buy).setClickable(false);
                } else {
                    // In new style the button keeps the newstyle background set above; old style
                    // chooses between two backgrounds by whether the coupon is auto-taken.
                    if (!newStyle) {
                        getView(R.id.coupon_click_buy).setBackgroundResource(couponBean.isAutoTake() ? R.drawable
                                .bg_coupon_click : R.drawable.bg_coupon_click_grab);
                    }
                    // Auto-taken coupons show a fixed label; others show the status title from the
                    // data.
                    setText(R.id.coupon_click_buy, couponBean.isAutoTake() ? "立即领取" : couponBean.getPromotionStatusTitle());
                }
                // Type 3 always shows its fixed condition label. Other types show ruleInfo, or
                // hide the condition when ruleInfo is empty.
                if (couponBean.getPromotionType() == 3) {
                    getView(R.id.coupon_condition).setVisibility(View.VISIBLE);
                    setText(R.id.coupon_condition,"最高抵扣");
                } else {
                    if (TextUtils.isEmpty(couponBean.getRuleInfo())) {
                        getView(R.id.coupon_condition).setVisibility(View.GONE);
                    } else {
                        getView(R.id.coupon_condition).setVisibility(View.VISIBLE);
                        setText(R.id.coupon_condition, couponBean.getRuleInfo());
                    }
                }
                setText(R.id.coupon_title, couponBean.getPromotionName());
                setText(R.id.coupon_value, discountPrice);
                if (!TextUtils.isEmpty(couponBean.getValidityTimeDes())) {
                    setText(R.id.expiration_date, couponBean.getValidityTimeDes());
                    getView(R.id.expiration_date).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.expiration_date).setVisibility(View.GONE);
                }

                setText(R.id.tv_description, couponBean.getDescription());
                // Builds the detail text: a bullet line for the description, a newline, then one
                // bullet line per non-empty segment of the rule description, after all spaces are
                // removed and the text is split on '·'. For description "A" and rules "·x ·y", the
                // split gives "", "x" and "y", and the text becomes ·A, ·x and ·y on three lines.
                // If the description is empty, the text starts with that newline.
                StringBuilder sb = new StringBuilder();
                //处理可使用本品描述
                if (!TextUtils.isEmpty(couponBean.getDescription())) {
                    sb.append("·");
                    sb.append(couponBean.getDescription());
                }
                String ruleDes = couponBean.getRuleDescription();
                if (!TextUtils.isEmpty(ruleDes)) {
                    sb.append("\n");
                    String[] split = ruleDes.replaceAll(" ", "").split("·");
                    if (split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            if (!TextUtils.isEmpty(split[i])) {
                                sb.append("·");
                                sb.append(split[i]);
                                // No newline follows the last segment, and split already drops
                                // trailing empty segments, so the text never ends in a newline.
                                if (i != split.length - 1) {
                                    sb.append("\n");
                                }
                            }
                        }
                    }
                }
                setText(R.id.coupon_des, sb);
                // Restores the stored expand state, so a recycled holder matches this coupon.
                updateExpandState(couponBean.isExpand());
                getView(R.id.expand_button).setOnClickListener(v -> onExpandClick(couponBean, v));

                getView(R.id.coupon_click_buy).setOnClickListener(v -> {
                    if (onCouponClickListener != null && !couponBean.isGet()) {
                        onCouponClickListener.onCouponClick(couponBean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    /**
     * Flips the expand flag on the coupon itself and redraws, so the state survives recycling and
     * rebinding.
     */
    @SensorsDataInstrumented
    private void onExpandClick(PromotionInfo couponBean, View v) {
        couponBean.setExpand(!couponBean.isExpand());
        updateExpandState(couponBean.isExpand());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * newStyle 样式少了阴影动画
     */
    private void updateExpandState(boolean value) {
        // Expanded shows the rule layout and, in old style only, the shadow; collapsed hides both.
        // The arrow text uses a different string resource in each style.
        if (value) {
            TextView textView = (TextView) getView(R.id.expand_button_text);
            textView.setText(newStyle ? R.string.arrow_solid_down : R.string.unexpand_up);
            getView(R.id.bg_shadow).setVisibility(newStyle ? View.GONE : View.VISIBLE);
            getView(R.id.members_only_coupon_des_layout).setVisibility(View.VISIBLE);
        } else {
            TextView textView = (TextView) getView(R.id.expand_button_text);
            textView.setText(newStyle ? R.string.arrow_solid_up : R.string.expand_down);
            getView(R.id.bg_shadow).setVisibility(View.GONE);
            getView(R.id.members_only_coupon_des_layout).setVisibility(View.GONE);
        }
    }
}
