/*
 * Lists a store's coupons in a dialog. Each row shows the coupon's title, its minimum spend, its
 * validity period, its discount text and a check icon. Rows are recycled through a
 * CouponViewHolder kept in the row view's tag. Every visible field is set again on each bind, so a
 * recycled row takes on the new coupon's values.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.view.textview.IconFontTextView;

import java.util.List;

/**
 * 门店优惠券弹窗列表
 *
 */

public class StoreCouponDialogAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private List<StoreCoupon> mCouponList;

    public StoreCouponDialogAdapter(@NonNull Context context, @NonNull List<StoreCoupon> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mCouponList = list;
    }

    /**
     * Keeps only the part before the first space and turns slashes into dashes; for example "a/b/c
     * 10:00" becomes "a-b-c". A null or empty value becomes "". Neither step runs when its
     * character first occurs at index 0, so a leading space keeps the whole text and a leading
     * slash leaves every slash in place.
     */
    private String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else {
            if (time.indexOf(" ") > 0) {
                time = TextUtils.substring(time, 0, time.indexOf(" "));
            }
            if (time.indexOf("/") > 0) {
                time = time.replace("/", "-");
            }
            return time;
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mCouponList != null ? mCouponList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list goes straight to List.get, which throws.
        return mCouponList != null ? mCouponList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CouponViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_dialog_store_detail_coupon, parent, false);
            viewHolder.iconView = (IconFontTextView) convertView.findViewById(R.id.itv_item_dialog_store_detail_coupon_icon);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.tv_item_dialog_store_detail_coupon_description);
            viewHolder.minMoneyView = (TextView) convertView.findViewById(R.id.tv_item_dialog_store_detail_coupon_minMoney);
            viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.tv_item_dialog_store_detail_coupon_end_time);
            viewHolder.discountView = (TextView) convertView.findViewById(R.id.tv_item_dialog_store_detail_coupon_discount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        StoreCoupon storeCoupon = mCouponList.get(position);
        // A null entry skips all binding for its row.
        if (storeCoupon != null) {
            viewHolder.descriptionView.setText(storeCoupon.getTitle());
            // A minimum of zero or less means no spending threshold, so the line is hidden.
            // Otherwise it is shown again with the amount, for example 50 gives "50元以上可用".
            if (storeCoupon.getMinMoney() <= 0) {
                viewHolder.minMoneyView.setVisibility(View.GONE);
            } else {
                viewHolder.minMoneyView.setVisibility(View.VISIBLE);
                viewHolder.minMoneyView.setText(storeCoupon.getMinMoney() + "元以上可用");
            }
            // Builds "有效期", then the formatted start time, then "至", then the formatted end time.
            viewHolder.endTimeView.setText(new StringBuilder("有效期").append(formatTime(storeCoupon.getStartTime())).append("至").append(formatTime(storeCoupon.getEndTime())).toString());
            String priceStr = storeCoupon.getShowText();
            // Promotion type 1 shows the fixed label "用后返券". Type 2 and every other type show the
            // coupon's own display text.
            switch (storeCoupon.getPromotionType()) {
                case 1:
                    priceStr = "用后返券";
                    break;
                case 2:
                    priceStr = storeCoupon.getShowText();
                    break;
                default:
                    priceStr = storeCoupon.getShowText();
                    break;
            }
            viewHolder.discountView.setText(priceStr);
            // The icon's color reflects whether this coupon is checked, with one color for checked
            // and another for unchecked.
            if (storeCoupon.isChecked()) {
                viewHolder.iconView.setTextColor(Color.parseColor("#47AB0F"));
            } else {
                viewHolder.iconView.setTextColor(Color.parseColor("#D9D9D9"));
            }
        }

        return convertView;
    }


    /**
     * Holds the icon and the four text views of one row so they are looked up only once, when the
     * row is inflated.
     */
    static class CouponViewHolder {

        IconFontTextView iconView;

        TextView descriptionView,minMoneyView,endTimeView,discountView;

    }

}
