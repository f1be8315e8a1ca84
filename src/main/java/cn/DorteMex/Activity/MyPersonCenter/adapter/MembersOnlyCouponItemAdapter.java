/*
 * Adapter for members-only coupon cards placed side by side, each showing a price or text label, a
 * name, a grade note and a claim button. getView inflates and tags a holder on first use and sets
 * overlapping margins by position. It then fills the row from the coupon and styles the button by
 * the coupon's status. Positions at or beyond the item count get an invisible filler view sized
 * from the remaining width. Button taps go to the listener passed in at construction.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyListAdapterListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MembersOnlyCouponItemAdapter extends MyBaseAdapter<MembersOnlyCoupon> {

    /**
     * May be null; clicks are then only tracked.
     */
    private MemberOnlyListAdapterListener listener;

    public MembersOnlyCouponItemAdapter(Context mContext, MemberOnlyListAdapterListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_member_center_member_only_coupon,
                    parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored under a keyed tag, and the reuse branch must read the same key.
            convertView.setTag(cn.dortemex.kf.R.id.image_tag_id, holder);

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) convertView.getLayoutParams();

            // Margins are set only when the row is first inflated: -5dp on top, 3dp on the outer
            // edge at the first and last positions, and -3dp between neighbours so adjacent cards
            // overlap.
            if (margin != null){
                margin.topMargin = DisplayUtil.dpToPxStatic(-5F);
                if (position == 0){
                    margin.leftMargin = DisplayUtil.dpToPxStatic(3F);
                }else {
                    margin.leftMargin = DisplayUtil.dpToPxStatic(-3F);
                }
                if (position == (getCount()-1)){
                    margin.rightMargin = DisplayUtil.dpToPxStatic(3F);
                }else {
                    margin.rightMargin = DisplayUtil.dpToPxStatic(-3F);
                }
            }
        } else {
            holder = (ViewHolder) convertView.getTag(cn.dortemex.kf.R.id.image_tag_id);
        }

        final int count = getCount();
        if (position >= count) {

            // Filler width is the remaining space: with two coupons it is AppState.launchCount
            // minus 272dp and 5dp, converted to pixels.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(AppState.launchCount -
                    DisplayUtil.dpToPxStatic(136F) * count - DisplayUtil.dpToPxStatic(5F), ViewGroup.LayoutParams.WRAP_CONTENT));

            // Kept INVISIBLE so it holds its width; the VISIBLE call below undoes this when the
            // view is reused for a real coupon.
            convertView.setVisibility(View.INVISIBLE);
            return convertView;
        }
        convertView.setVisibility(View.VISIBLE);

        final MembersOnlyCoupon coupon = getItem(position);

        // A non-empty show text replaces the amount and uses the default typeface at 17sp;
        // otherwise the discount is formatted and shown after a yen sign at 12sp in the price
        // typeface.
        if (!TextUtils.isEmpty(coupon.getShowText())) {
            holder.priceView.setTypeface(Typeface.DEFAULT);
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            holder.priceView.setText(coupon.getShowText());
        } else {
            String discount = TextUtil.formatNumberPlain(coupon.getDiscount());
            holder.priceView.setTypeface(PriceTextView.PriceTypeface.getTypeface(mContext));
            holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            holder.priceView.setText("¥ " + discount);
        }

        holder.couponName.setText(coupon.getPromotionName());
        holder.exclusiveGrade.setText(coupon.getGradeDescription());

        // The listener is set before the status switch because setting it makes the button
        // clickable again. That lets the claimable branches work on a recycled row, while the
        // received and sold-out branches switch clicking back off.
        holder.clickBuy.setOnClickListener(view -> {
            if (listener != null) listener.onClickItem(coupon);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Status 0 and any unknown status render identically as claimable; -1 also dims the whole
        // row to 0.92 alpha and greys its text.
        switch (coupon.getStatus()) {
            case -2: // 已领取
                holder.clickBuy.setText("已领取");
                holder.clickBuy.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_members_only_coupon_received);
                holder.itemView.setAlpha(1F);
                holder.clickBuy.setClickable(false);
                holder.couponName.setTextColor(Color.parseColor("#FF333333"));
                holder.exclusiveGrade.setTextColor(Color.parseColor("#FF999999"));
                break;
            case -1: //已抢完
                holder.clickBuy.setText("已领光");
                holder.clickBuy.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_members_only_coupon_received);
                holder.itemView.setAlpha(0.92F);
                holder.clickBuy.setClickable(false);
                holder.couponName.setTextColor(Color.parseColor("#FFB5B5B5"));
                holder.exclusiveGrade.setTextColor(Color.parseColor("#FFCFCFCF"));
                break;
            case 0: // 立即领取

                holder.itemView.setAlpha(1F);
                holder.clickBuy.setBackgroundResource(R.drawable.bg_members_only_coupon_click);
                holder.clickBuy.setText("立即领取");
                holder.couponName.setTextColor(Color.parseColor("#FF333333"));
                holder.exclusiveGrade.setTextColor(Color.parseColor("#FF999999"));
                break;
            default:
                holder.itemView.setAlpha(1F);
                holder.clickBuy.setBackgroundResource(R.drawable.bg_members_only_coupon_click);
                holder.clickBuy.setText("立即领取");
                holder.couponName.setTextColor(Color.parseColor("#FF333333"));
                holder.exclusiveGrade.setTextColor(Color.parseColor("#FF999999"));
                break;
        }

        return convertView;
    }

    public class ViewHolder {
        public View itemView;
        @BindView(R.id.member_coupon_price)
        public PriceTextView priceView;

        @BindView(R.id.member_coupon_name)
        public TextView couponName;

        @BindView(cn.dortemex.kf.R.id.coupon_click_buy)
        public TextView clickBuy;

        @BindView(R.id.members_exclusive_grade)
        public TextView exclusiveGrade;

        public ViewHolder(View view) {
            itemView = view;
            ButterKnife.bind(this, view);
        }
    }
}
