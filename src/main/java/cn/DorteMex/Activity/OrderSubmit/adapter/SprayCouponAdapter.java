/*
 * Shows coupons as RecyclerView rows. Rows are filled by appending through setData and emptied
 * with clear. Each row's icon colour follows the coupon's checkbox flag, and its text puts a red ¥
 * discount before the promotion name when the discount is not zero. A click marks only that coupon
 * as checked through selectCoupon and then reports it to the listener. Nothing here calls notify,
 * so the caller must refresh the list after setData, clear or a selection.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import cn.DorteMex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SprayCouponAdapter extends RecyclerView.Adapter<SprayCouponAdapter.CouponViewHolder> {
    private Context context;
    /**
     * Stays null until the first setData with a non-null list, which getItemCount counts as zero
     * rows.
     */
    private List<CouponBean> coupons;
    private OnCouponSelectedListener listener;
    public SprayCouponAdapter(Context context,OnCouponSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout background;
        private final TextView couponText;
        private final IconFontTextView icon;

        public CouponViewHolder(View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.spray_recycler_background);
            icon = itemView.findViewById(R.id.spray_logistics_ico);
            couponText = itemView.findViewById(R.id.spray_coupon_text);
        }
    }

    /**
     * Empties the existing list in place; a later setData appends to that same list.
     */
    public void clear() {
        if (coupons != null) coupons.clear();
    }
    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }
    /**
     * Appends rather than replaces, so two calls with two coupons each give four rows; a null
     * argument is ignored and the current rows stay.
     */
    public void setData(List<CouponBean> couponBeans) {
        if (couponBeans == null) return;
        if (coupons == null) {
            coupons = new ArrayList<>(0);
        }
        coupons.addAll(couponBeans);
    }
    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.spray_coupon_recycler_view, parent, false);
        return new CouponViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        CouponBean couponBean = coupons.get(position);
        // A checked coupon gets the green select glyph, and every other coupon gets the gray
        // unselected glyph.
        if (couponBean.isCheckbox()) {
            holder.icon.setTextColor(Color.parseColor("#00CC74"));
            holder.icon.setText(context.getResources().getString(R.string.address_list_select_action));
        } else {
            holder.icon.setTextColor(Color.parseColor("#BFBFBF"));
            holder.icon.setText(context.getResources().getString(R.string.address_list_select_no));
        }
        // When the coupon's mCouponCheckbox flag is set, the summed discount is shown; otherwise
        // the single discount is used.
        double discount = couponBean.ismCouponCheckbox() ? couponBean.getSumDiscount() : couponBean.getDiscount();
        // A zero discount shows only the promotion name as plain text; any other value takes the
        // HTML branch.
        if (discount != 0) {
            // Builds HTML so the ¥ price and the promotion name each get their own font colour,
            // with two spaces between them.
            holder.couponText.setText(Html.fromHtml(StringUtils.builderOf("<font color='")
                    .append(Color.parseColor("#FF270A")).append("'>¥")
                    .append(CarTextUtils.formatOptionalDecimals(discount)).append("</font>")
                    .append("<font color='")
                    .append(Color.parseColor("#050912"))
                    .append("'>  ")
                    .append(couponBean.getPromtionName())
                    .append("</font>")
                    .toString()));
        } else {
            holder.couponText.setText(StringUtils.builderOf("")
                    .append(couponBean.getPromtionName())
                    .toString());
        }
        // The position is captured at bind time, so the listener gets the index the row had when
        // it was bound.
        holder.background.setOnClickListener(v -> {
            if (listener != null) {
                // The selection is applied before the listener runs, so the listener sees the new
                // checkbox state; with no listener, nothing is selected.
                selectCoupon(position);
                listener.onCouponSelected(couponBean,position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
    /**
     * The first loop clears every coupon, and the second checks only the matching index. With
     * three coupons, selectCoupon(1) checks only the second one, and selectCoupon(5) leaves none
     * checked.
     */
    public void selectCoupon(int selectedPosition) {
        if (coupons == null || coupons.isEmpty()) return;
        int size = this.coupons.size();
        for (int i = 0; i < size; i++) {
            this.coupons.get(i).setCheckbox(false);
        }
        for (int i = 0; i < size; i++) {
            if (i == selectedPosition) {
                this.coupons.get(i).setCheckbox(true);
                break;
            }
        }
    }
    /**
     * Receives the clicked coupon and its position from bind time.
     */
    public interface OnCouponSelectedListener {
        void onCouponSelected(CouponBean couponBean, int position);
    }
}
