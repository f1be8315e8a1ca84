/*
 * Binds a list of MaintenanceCoupons to list rows: amount, minimum spend, validity range, name,
 * and a description that shows two lines when collapsed or up to ten when expanded. Each coupon
 * keeps its own expand flag. A tap on the description flips that flag and calls
 * notifyDataSetChanged, which rebinds every row. Rows are recycled through a ViewHolder stored in
 * the view tag, so each bind resets all text, drawables, colours, visibility and listeners. A tap
 * on the get button goes to the CouponNotify set by the caller.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceCoupons;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {

    public CouponsAdapter(Context context) {
        this.context = context;
        couponsList = new ArrayList<>();
    }

    public interface CouponNotify {
        void onCouponClick(int position, MaintenanceCoupons coupon);
    }

    /**
     * Optional; while it is null, taps on the get button do nothing.
     */
    private CouponNotify couponNotyfy;
    private Context context;
    private List<MaintenanceCoupons> couponsList;

    public void setCouponNotyfy(CouponNotify couponNotyfy) {
        this.couponNotyfy = couponNotyfy;
    }

    /**
     * Keeps the list reference exactly as given. A null list becomes an empty list, so getCount
     * and getView never see null. The rows change only when the adapter is next notified.
     */
    public void setData(List<MaintenanceCoupons> coupons) {
        couponsList = coupons == null ? new ArrayList<MaintenanceCoupons>() : coupons;
    }

    @Override
    public int getCount() {
        return couponsList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maintence_coupons, parent, false);
            // 存放控件
            holder.getGiftsView = (TextView) convertView.findViewById(R.id.iv_get_gifts);
            holder.gotGiftsView = (ImageView) convertView.findViewById(R.id.iv_got_gifts);

            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);

            holder.useConditionView = (TextView) convertView.findViewById(R.id.tv_use_condition);
            holder.deadlineView = (TextView) convertView.findViewById(R.id.tv_deadline);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);

            holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.layout_coupon_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (couponsList != null) {
            final MaintenanceCoupons coupon = couponsList.get(position);
            if (coupon != null) {
                holder.moneyView.setText(coupon.getDiscount() + "");
                holder.useConditionView.setText("满￥" + coupon.getMinMoney() + "可用");
                holder.deadlineView.setText(coupon.getValidStartTime() + "-" + coupon.getValidEndTime());
                holder.nameView.setText(coupon.getPromotionName());
                // A collapsed row gets the down arrow only when its text overflows two lines, so a
                // short description shows no arrow. An expanded row always shows the up arrow.
                if (!coupon.isExpand()) {
                    holder.contentView.setMaxLines(2);
                    holder.contentView.setText(coupon.getDescription());
                    if (isOverFlowed(holder.contentView)) {
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_coupon_arrow_down);
                        // setCompoundDrawables draws nothing for a drawable with empty bounds, so
                        // the bounds are set to the drawable's minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.contentView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 13.0F));
                        holder.contentView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        holder.contentView.setCompoundDrawablePadding(0);
                        holder.contentView.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    holder.contentView.setMaxLines(10);
                    holder.contentView.setText(coupon.getDescription());
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_coupon_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.contentView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 13.0F));
                    holder.contentView.setCompoundDrawables(null, null, drawable, null);
                }
                // The click handler needs a final reference to this row's holder so it can measure
                // the text again when tapped.
                final ViewHolder clickHolder = holder;
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A collapsed description that fits in two lines ignores taps. Otherwise
                        // the flag flips, and the full rebind applies the new line limit and
                        // arrow.
                        if (coupon.isExpand() || isOverFlowed(clickHolder.contentView)) {
                            coupon.setExpand(!coupon.isExpand());
                            notifyDataSetChanged();
                        }
                    }
                });
                // An owned coupon gets the gray background, a fixed name colour and the got
                // marker, and its get button stays hidden while still taking up space. Any other
                // coupon shows the get button and takes the marker out of the layout.
                if (coupon.isAlreadyHave()) {
                    holder.backgroundLayout.setBackgroundResource(R.drawable.bg_coupon_gray_left);
                    holder.nameView.setTextColor(Color.parseColor("#d9d9d9"));
                    holder.gotGiftsView.setVisibility(View.VISIBLE);
                    holder.getGiftsView.setVisibility(View.INVISIBLE);
                } else {
                    holder.backgroundLayout.setBackgroundResource(R.drawable.bg_coupon_orange_left);
                    holder.nameView.setTextColor(Color.parseColor("#ff8b572a"));
                    holder.gotGiftsView.setVisibility(View.GONE);
                    holder.getGiftsView.setVisibility(View.VISIBLE);
                }

            }
            // Set on every bind so that a recycled row reports its current position and coupon,
            // not the ones it was first created for.
            holder.getGiftsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponNotyfy != null) {
                        couponNotyfy.onCouponClick(position, coupon);
                    }
                }
            });
        }
        return convertView;
    }

    // True when the text needs more than two lines of the available width
    private boolean isOverFlowed(TextView contentView) {
        Paint paint = contentView.getPaint();
        String string = contentView.getText().toString();
        // Measures the whole text as a single line, so the test compares that one width against
        // two line widths and does not count wrapping at word boundaries.
        float width = paint.measureText(string);
        int viewWidth = contentView.getWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();
        // Before layout the view width is zero, so the code estimates it as screen width minus
        // 146dp, which requires the context to be an Activity. Example: a 1080px screen at density
        // 3 gives 1080 - 438 = 642px, so text measuring 1300px overflows because 1300 > 1284.
        if (viewWidth <= 0) {
            viewWidth = DensityUtil.getScreenWidth((Activity) context) - DensityUtil.dp2px(context, 146.0F);
        }
        // If even the estimate is not positive, the text is treated as fitting.
        return viewWidth > 0 && width > viewWidth * 2;
    }

    static class ViewHolder {
        TextView getGiftsView;
        ImageView gotGiftsView;
        TextView moneyView;
        TextView useConditionView;
        TextView deadlineView;
        TextView nameView;
        TextView contentView;
        RelativeLayout backgroundLayout;
    }

}
