/*
 * Fills one recycled coupon row from a PromotionCouponData: the section hint, a label chosen by
 * promotion type, the claim button, the condition line, the value, the validity line and a
 * bulleted description built from the description and rule text. Expand state is stored on the
 * PromotionInfo bean rather than in the holder, so the expand button flips the bean flag and
 * updateExpandState redraws from it, and the state survives rebinding. Claim taps go to the
 * supplied listener together with the coupon and the adapter position given at bind time.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.DorteMex.Activity.Coupon.bean.PromotionInfo;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.Activity.tireinfo.adapter.PromotionCouponAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromotionCouponData;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CouponViewHolder extends CommonViewHolder {

    public CouponViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows or hides the shadow and the detail section together and swaps the button text, so all
     * three always agree with the flag passed in.
     */
    private void updateExpandState(boolean isExpand) {
        if (isExpand) {
            ((TextView) getView(R.id.expand_button_text)).setText(R.string.unexpand_up);
            getView(R.id.bg_shadow).setVisibility(View.VISIBLE);
            getView(R.id.members_only_coupon_des_layout).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getView(R.id.expand_button_text)).setText(R.string.expand_down);
            getView(R.id.bg_shadow).setVisibility(View.GONE);
            getView(R.id.members_only_coupon_des_layout).setVisibility(View.GONE);
        }
    }

    public void bindCouponData(PromotionCouponData promotionCouponData,
                               PromotionCouponAdapter.OnCouponGetClickListener couponGetClickListener,
                               int itemPosition) {
        // A null item or a null coupon bean leaves every view as the previous bind left it.
        if (promotionCouponData != null) {
            if (promotionCouponData.isShowTitle()) {
                getView(R.id.tv_coupons_hint).setVisibility(View.VISIBLE);
            } else {
                getView(R.id.tv_coupons_hint).setVisibility(View.GONE);
            }
            PromotionInfo couponBean = promotionCouponData.getCouponBean();
            if (couponBean != null) {
                // Promotion types 0 to 3 get a label; any other type clears it.
                switch (couponBean.getPromotionType()) {
                    case 0: {
                        setText(R.id.members_exclusive, "满减券");
                    }
                    break;
                    case 1: {
                        setText(R.id.members_exclusive, "后返券");
                    }
                    break;
                    case 2: {
                        setText(R.id.members_exclusive, "实付券");
                    }
                    break;
                    case 3: {
                        // 抵扣券
                        setText(R.id.members_exclusive, "抵扣券");
                    }
                    break;
                    default:
                        setText(R.id.members_exclusive, "");
                        break;
                }
                // Clickability is applied after the claim listener below is attached, since
                // attaching a listener makes the view clickable again.
                if (couponBean.isGet()) {
                    // A claimed coupon gets the greyed background; clickability for both branches
                    // is settled at the end of the method.
                    setText(R.id.coupon_click_buy, "已领取");
                    getView(R.id.coupon_click_buy).setBackgroundResource(R.drawable.bg_members_only_coupon_received);
                    getView(R.id.coupon_click_buy).setClickable(false);
                } else {
                    getView(R.id.coupon_click_buy).setBackgroundResource(R.drawable.bg_coupon_click);
                    setText(R.id.coupon_click_buy, "立即领取");
                }
                // Type 3 always shows the fixed maximum-deduction caption and ignores rule info;
                // other types show the rule info, or hide the line when it is empty.
                if (couponBean.getPromotionType() == 3) {
                    getView(R.id.coupon_condition).setVisibility(View.VISIBLE);
                    setText(R.id.coupon_condition, "最高抵扣");
                } else if (TextUtils.isEmpty(couponBean.getRuleInfo())) {
                    getView(R.id.coupon_condition).setVisibility(View.GONE);
                } else {
                    getView(R.id.coupon_condition).setVisibility(View.VISIBLE);
                    setText(R.id.coupon_condition, couponBean.getRuleInfo());
                }
                setText(R.id.coupon_title, couponBean.getPromotionName());
                setText(R.id.coupon_value, CarTextUtils.formatParsedDecimal(couponBean.getDiscountPrice()));
                if (!TextUtils.isEmpty(couponBean.getValidityTimeDes())) {
                    setText(R.id.expiration_date, couponBean.getValidityTimeDes());
                    getView(R.id.expiration_date).setVisibility(View.VISIBLE);
                } else {
                    getView(R.id.expiration_date).setVisibility(View.GONE);
                }
                setText(R.id.tv_description, couponBean.getDescription());
                // Builds the detail text as bullet lines: the description first, then each piece
                // of the rule description split on the bullet sign after all spaces are stripped.
                // For description "A" and rule "x · y", stripping gives "x·y", the split gives [x,
                // y] and the text becomes "·A\n·x\n·y".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(couponBean.getDescription())) {
                    sb.append("·").append(couponBean.getDescription());
                }
                String RuleDescription = couponBean.getRuleDescription();
                if (!TextUtils.isEmpty(RuleDescription)) {
                    sb.append("\n");
                    RuleDescription = RuleDescription.replaceAll(" ", "");
                    String[] strings = RuleDescription.split("·");
                    // A rule made only of bullet signs, such as "··", splits to an empty array
                    // because trailing empty strings are dropped, so only the newline added above
                    // remains.
                    if (strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            if (!TextUtils.isEmpty(strings[i])) {
                                sb.append("·").append(strings[i]);
                                // Empty pieces, such as the one before a leading bullet, are
                                // skipped, and the newline goes only between pieces, not after the
                                // last.
                                if (i != strings.length - 1) {
                                    sb.append("\n");
                                }
                            }
                        }
                    }
                }
                setText(R.id.coupon_des, sb);
                // Re-applied on every bind so a recycled row shows this coupon's own expand state,
                // not the previous one's.
                updateExpandState(couponBean.isExpand());
                getView(R.id.expand_button).setOnClickListener(v -> {
                    couponBean.setExpand(!couponBean.isExpand());
                    updateExpandState(couponBean.isExpand());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                getView(R.id.coupon_click_buy).setOnClickListener(v -> {
                    if (couponGetClickListener != null) {
                        couponGetClickListener.onCouponGet(couponBean, itemPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                getView(R.id.coupon_click_buy).setClickable(!couponBean.isGet());
            }
        }
    }
}
