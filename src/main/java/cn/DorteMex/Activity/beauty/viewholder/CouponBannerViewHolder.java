/*
 * Shows one store coupon in a list row: its title, minimum spend, validity range and a price or
 * label, plus a tappable background that toggles selection. bindData fills every view from a
 * StoreCoupon. It also installs a click handler that flips the coupon's own checked flag and
 * reports the change through CouponActionListener. The icon colour is set from that flag by
 * updateCheckedColor at the end of each bind. The views are looked up once in the constructor and
 * reused on every bind.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 功能：优惠券
 */

public class CouponBannerViewHolder extends RecyclerView.ViewHolder {
    /**
     * View references found once in initViews; bindData assumes they are non-null, so the row
     * layout must contain every id looked up there.
     */
    IconFontTextView iconView;
    PriceTextView priceView;
    TextView descriptionView;
    TextView minMoneyView;
    TextView endTimeView;
    TextView discountView;
    RelativeLayout backgroundLayout;

    public CouponBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Green marks a selected coupon and grey an unselected one; it is called only from bindData,
     * after the click handler is set.
     */
    private void updateCheckedColor(StoreCoupon coupon) {
        if (coupon.isChecked()) {
            iconView.setTextColor(Color.parseColor("#47AB0F"));
        } else {
            iconView.setTextColor(Color.parseColor("#D9D9D9"));
        }
    }

    private void initViews(View parent) {
        iconView = parent.findViewById(R.id.itv_item_dialog_store_detail_coupon_icon);
        descriptionView = parent.findViewById(R.id.tv_item_dialog_store_detail_coupon_description);
        minMoneyView = parent.findViewById(R.id.tv_item_dialog_store_detail_coupon_minMoney);
        endTimeView = parent.findViewById(R.id.tv_item_dialog_store_detail_coupon_end_time);
        discountView = parent.findViewById(R.id.tv_item_dialog_store_detail_coupon_discount);
        backgroundLayout = parent.findViewById(R.id.itv_item_dialog_store_detail_coupon_bg);
        priceView = parent.findViewById(R.id.tv_item_dialog_store_detail_coupon_price);
    }

    /**
     * Keeps only the part before the first space and turns every slash into a dash, so "yyyy/MM/dd
     * HH:mm" becomes "yyyy-MM-dd"; empty or null input gives "", and a space at index 0 is not cut
     * because the check needs an index above zero.
     */
    private String formatDate(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            if (source.indexOf(" ") > 0) {
                source = TextUtils.substring(source, 0, source.indexOf(" "));
            }
            if (source.indexOf("/") > 0) {
                source = source.replace("/", "-");
            }
        }
        return source;
    }

    /**
     * A null coupon leaves the views showing whatever the previous bind put there.
     */
    public void bindData(final int position, final StoreCoupon coupon, final CouponActionListener listener) {
        if (coupon != null) {
            //活动描述
            descriptionView.setText(coupon.getTitle());

            // A threshold of zero or less hides the line entirely; a threshold of 50 shows
            // "50元以上可用".
            if (coupon.getMinMoney() <= 0) {
                minMoneyView.setVisibility(View.GONE);
            } else {
                minMoneyView.setVisibility(View.VISIBLE);
                minMoneyView.setText(coupon.getMinMoney() + "元以上可用");
            }

            //有效期
            endTimeView.setText(
                    StringUtils.newBuilderString("有效期")
                            .append(formatDate(coupon.getStartTime()))
                            .append("至")
                            .append(formatDate(coupon.getEndTime()))
                            .toString()
            );


            //判断promotionType的类型
            String superdiscountText = coupon.getShowText();
            // Only type 1 swaps in a fixed label; types 0 and 2, and any unlisted type, keep
            // getShowText() from the initial assignment.
            switch (coupon.getPromotionType()) {
                case 0:
                    superdiscountText = coupon.getShowText();
                    break;
                case 1://用后返卷
                    superdiscountText = "用后返券";
                    break;
                case 2:
                    superdiscountText = coupon.getShowText();
                    break;
            }

            //判断superdiscountText是否包含数字
            if (CarTextUtils.containsDigit(superdiscountText)) {
                priceView.setText(superdiscountText);
                discountView.setVisibility(View.INVISIBLE);
                priceView.setVisibility(View.VISIBLE);
            } else {
                discountView.setText(superdiscountText);
                discountView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on every bind, so it always acts on the coupon and position of
            // the latest bind.
            backgroundLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The checked flag lives on the coupon object, so it survives recycling;
                    // deselecting reports null with the position, and selecting reports the coupon
                    // itself.
                    if (coupon.isChecked()) {
                        coupon.setChecked(false);
                        if (listener != null) {
                            listener.onCouponChecked(null, position);
                        }
                    } else {
                        coupon.setChecked(true);
                        if (listener != null) {
                            listener.onCouponChecked(coupon, position);
                        }
                    }
                    // Analytics tracking runs after the selection change and the callback.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            updateCheckedColor(coupon);
        }
    }

    /**
     * Receives the newly selected coupon, or null when the row at position was deselected.
     */
    public interface CouponActionListener {
        void onCouponChecked(StoreCoupon coupon, int position);
    }
}
