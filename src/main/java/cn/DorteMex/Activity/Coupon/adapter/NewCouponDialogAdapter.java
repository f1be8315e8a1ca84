/*
 * Binds coupon beans to the rows of a newer coupon dialog list, reusing rows through a holder kept
 * in each row's tag. getView sets the first-row hint, type label, copy text, condition, amount and
 * expiry from the bean, then rebuilds the rule text as one "·" item per line. The expand state
 * lives on the bean, and setExpand applies it both when a row is bound and when its expand button
 * is tapped, so recycled rows show each coupon's own state. The get button passes the row position
 * to the listener given to setCouponGetListener, and a received coupon's button is made
 * unclickable.
 */
package cn.DorteMex.Activity.Coupon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.util.TextUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import listener.Listener;

public class NewCouponDialogAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CouponBean> list;
    /**
     * Receives the tapped row's position; while null, taps are only tracked.
     */
    private Listener couponGetListener;

    public NewCouponDialogAdapter(Context context, List<CouponBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        NewCouponDialogViewHolder holder;

        if (view == null) {
            holder = new NewCouponDialogViewHolder();
            view = inflater.inflate(R.layout.item_new_coupon_dialog, null);

            holder.couponsHint = view.findViewById(R.id.tv_coupons_hint);
            holder.membersExclusive = view.findViewById(R.id.members_exclusive);
            holder.exclusive = view.findViewById(R.id.tv_exclusive);
            holder.clickBuy = view.findViewById(R.id.coupon_click_buy);
            holder.condition = view.findViewById(R.id.coupon_condition);
            holder.title = view.findViewById(R.id.coupon_title);
            holder.value = view.findViewById(R.id.coupon_value);
            holder.expirationDate = view.findViewById(R.id.expiration_date);
            holder.description = view.findViewById(R.id.tv_description);
            holder.couponDes = view.findViewById(R.id.coupon_des);
            holder.expandButton = view.findViewById(R.id.expand_button);
            holder.expandButtonText = view.findViewById(R.id.expand_button_text);
            holder.bgShadow = view.findViewById(R.id.bg_shadow);
            holder.membersOnlyDesLayout = view.findViewById(R.id.members_only_coupon_des_layout);
            view.setTag(holder);
        } else {
            holder = (NewCouponDialogViewHolder) view.getTag();
        }

        final CouponBean couponBean = list.get(position);
        // A null bean returns the row unchanged, still showing whatever it last bound.
        if (couponBean == null) {
            return view;
        }
        // Only the first row shows the hint, and every other row hides it again after recycling.
        if (position == 0) {
            holder.couponsHint.setVisibility(View.VISIBLE);
        } else {
            holder.couponsHint.setVisibility(View.GONE);
        }

        // Type 3 is labelled "直减券" here, and type 4 or others clear the label.
        switch (couponBean.getPromotionType()) {
            case 0:
                holder.membersExclusive.setText("满减券");
                break;
            case 1:
                holder.membersExclusive.setText("后返券");
                break;
            case 2:
                holder.membersExclusive.setText("实付券");
                break;
            case 3:
                holder.membersExclusive.setText("直减券");
                break;
            default:
                holder.membersExclusive.setText("");
                break;
        }

        if (!TextUtils.isEmpty(couponBean.getCopywriting())) {
            holder.exclusive.setVisibility(View.VISIBLE);
            holder.exclusive.setText(couponBean.getCopywriting());
        } else {
            // INVISIBLE keeps the copy text's space, so rows with and without it keep the same
            // layout.
            holder.exclusive.setVisibility(View.INVISIBLE);
        }

        // Type 3 always shows "最高抵扣"; other types show the rule, or hide the line when the rule is
        // null or empty.
        if (couponBean.getPromotionType() == 3) {
            holder.condition.setVisibility(View.VISIBLE);
            holder.condition.setText("最高抵扣");
        } else {
            if (TextUtils.isEmpty(couponBean.getRule())) {
                holder.condition.setVisibility(View.GONE);
            } else {
                holder.condition.setVisibility(View.VISIBLE);
                holder.condition.setText(couponBean.getRule());
            }
        }

        holder.title.setText(couponBean.getPromtionName());

        String discount = TextUtil.formatNumberPlain(couponBean.getDiscount());
        holder.value.setText(discount);

        if (!TextUtils.isEmpty(couponBean.getTime())) {
            holder.expirationDate.setText(couponBean.getTime());
            holder.expirationDate.setVisibility(View.VISIBLE);
        } else {
            holder.expirationDate.setVisibility(View.GONE);
        }

        holder.description.setText(couponBean.getDescription());

        StringBuilder describe = new StringBuilder();
        String couponDescribe = couponBean.getRuleDescription();
        String de = "·";
        // Spaces are removed, the text is split on "·", and each non-empty piece is written back
        // as "·" plus the piece, with a newline after all but the last. For "·满100 ·限本店" the split
        // gives "", "满100" and "限本店"; the empty first piece is skipped and the result is
        // "·满100\n·限本店".
        if(!TextUtils.isEmpty(couponDescribe)) {
            couponDescribe = couponDescribe.replaceAll(" ", "");
            String[] conditions = couponDescribe.split(de);
            if (conditions.length > 0) {
                for (int i = 0; i < conditions.length; i++) {
                    if(!TextUtils.isEmpty(conditions[i])) {
                        describe.append(de);
                        describe.append(conditions[i]);
                        if (i != conditions.length - 1) {
                            describe.append("\n");
                        }
                    }
                }
            }
        }else if(!TextUtils.isEmpty(couponBean.getDescription())){
            // With no rule text, the description alone becomes one bullet item followed by a
            // newline.
            describe.append(de);
            describe.append(couponBean.getDescription());
            describe.append("\n");
        }

        holder.couponDes.setText(describe);

        // Applied on every bind so a recycled row drops the previous coupon's expand state.
        setExpand(holder, couponBean.isExpand());

        // Flips the flag on this bind's bean and redraws from it, so the state survives when the
        // row scrolls away and back.
        holder.expandButton.setOnClickListener(v -> {
            couponBean.setExpand(!couponBean.isExpand());
            setExpand(holder, couponBean.isExpand());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        holder.clickBuy.setOnClickListener(v -> {
            if (couponGetListener != null){
                couponGetListener.get(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // This runs after setOnClickListener, which makes the view clickable again; setting
        // clickable here, last, is what keeps a received coupon's button from responding.
        if (couponBean.isGet()) {
            holder.clickBuy.setText("已领取");
            holder.clickBuy.setBackgroundResource(R.drawable.bg_members_only_coupon_received);
            holder.clickBuy.setClickable(false);
        } else {
            holder.clickBuy.setText("立即领取");
            holder.clickBuy.setBackgroundResource(R.drawable.bg_coupon_click);
            holder.clickBuy.setClickable(true);
        }

        return view;
    }

    /**
     * Shows or hides the shadow and the rule layout together and switches the button text, so the
     * three always match the flag.
     */
    private void setExpand(NewCouponDialogViewHolder holder, boolean isExpand) {
        if (isExpand) {
            holder.expandButtonText.setText(R.string.unexpand_up);
            holder.bgShadow.setVisibility(View.VISIBLE);
            holder.membersOnlyDesLayout.setVisibility(View.VISIBLE);
        } else {
            holder.expandButtonText.setText(R.string.expand_down);
            holder.bgShadow.setVisibility(View.GONE);
            holder.membersOnlyDesLayout.setVisibility(View.GONE);
        }
    }

    public void setCouponGetListener(Listener l) {
        couponGetListener = l;
    }

    /**
     * Views of one row, looked up once at inflation and kept in the row's tag for reuse.
     */
    public static class NewCouponDialogViewHolder {
        public TextView couponsHint;
        public TextView membersExclusive;//优惠券类型
        public TextView exclusive;//提示文案
        public TextView clickBuy;//领取按钮
        public TextView condition;//使用条件
        public TextView title;//优惠券名字
        public TextView value;//优惠券金额
        public TextView expirationDate;//过期时间
        public TextView description;//使用条件描述
        public TextView couponDes;//优惠券描述
        public RelativeLayout expandButton;//展开收起按钮
        public TextView expandButtonText;//展开收起文本
        public View bgShadow;//描述背景阴影
        public RelativeLayout membersOnlyDesLayout;//优惠券描述布局

    }
}
