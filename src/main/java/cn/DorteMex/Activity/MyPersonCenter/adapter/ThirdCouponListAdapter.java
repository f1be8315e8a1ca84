/*
 * Fills rows of a third-party coupon list, showing each coupon's name, claim time, validity range
 * and exchange code. Expired coupons get grey styling. A long-press on the code or a tap on the
 * button copies the code, and a rules section can be expanded or collapsed. getView reuses each
 * row's ViewHolder through a view tag and resets every state-dependent view on each call, because
 * a recycled row still carries the previous coupon's settings. The expanded state lives on the
 * ThirdCoupon itself, so getView and RuleClickListenter share one flag and a row keeps its state
 * after scrolling away and back.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdCoupon;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Rows come from the inherited data list and are inflated with the inherited mContext.
 */
public class ThirdCouponListAdapter extends MyBaseAdapter<ThirdCoupon> {

    public ThirdCouponListAdapter(Context context) {
        super(context);
    }

    /**
     * Puts the code on the system clipboard as plain text labelled "text", then shows a notice
     * that the exchange code was copied.
     */
    private void copyText(String codeText) {
        ClipboardManager cmd = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", codeText);
        cmd.setPrimaryClip(clip);
        NotifyMsgHelper.show(mContext, "兑换码已复制到剪贴板", false);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThirdCouponListAdapter.ViewHolder viewHolder;
        // A new row stores its holder under R.id.image_tag_id, and a recycled row reads it back
        // with the same key, so both keys must stay equal.
        if (convertView == null) {
            viewHolder = new ThirdCouponListAdapter.ViewHolder(parent);
            convertView = viewHolder.getItemView();
            convertView.setTag(R.id.image_tag_id, viewHolder);
        } else {
            viewHolder = (ThirdCouponListAdapter.ViewHolder) convertView.getTag(R.id.image_tag_id);
        }
        final ThirdCoupon coupon = data.get(position);
        // "1" 已过期
        if ("1".equalsIgnoreCase(coupon.getIsExpired())) {//已过期
            // Both branches set the same three views, so a recycled row never keeps the other
            // state's colours.
            viewHolder.tvCouponName.setBackgroundResource(R.drawable.bg_third_coupon_top_gray);
            viewHolder.imgCouponLine.setBackgroundResource(R.drawable.bg_third_coupon_line_gray);
            viewHolder.tvCouponCode.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
        } else {//未过期
            viewHolder.tvCouponName.setBackgroundResource(R.drawable.bg_third_coupon_top_red);
            viewHolder.imgCouponLine.setBackgroundResource(R.drawable.bg_third_coupon_line_red);
            viewHolder.tvCouponCode.setTextColor(ContextCompat.getColor(mContext, R.color.gray_33));
        }
        viewHolder.tvCouponName.setText(coupon.getCouponName());

        // Produces the claim-time label plus the draw time; a null draw time is appended as the
        // text "null".
        StringBuilder sbDate = ApiHelper.newBuilder("领取时间：").append(coupon.getDrawTime());
        viewHolder.tvObtainDate.setText(sbDate.toString());

        // With fromDate "A" and toDate "B" the label reads "兑换码有效期：A至B", and a missing date shows
        // as "null".
        String indate = "兑换码有效期：" + coupon.getFromDate() + "至" + coupon.getToDate();
        viewHolder.tvIndate.setText(indate);
        viewHolder.tvCouponCode.setText(coupon.getExchangeCode());
        // A new listener is set on every bind so it captures this position's coupon and not a
        // recycled row's old one. Returning false leaves the long-press unconsumed.
        viewHolder.tvCouponCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyText(coupon.getExchangeCode());
                return false;
            }
        });

        // The button copies the same code as the long-press, then reports the click to the Sensors
        // analytics helper.
        viewHolder.btnClick.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                copyText(coupon.getExchangeCode());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // When MyCenterUtil.isEmpty reports no rules, both the header and the detail are hidden,
        // so no arrow shows.
        if (MyCenterUtil.isEmpty(coupon.getRules())) {
            viewHolder.layoutRules.setVisibility(View.GONE);
            viewHolder.layoutRuleDetail.setVisibility(View.GONE);
        } else {
            viewHolder.layoutRules.setVisibility(View.VISIBLE);
            // Restores the coupon's saved expanded or collapsed state. The rule text is set only
            // when the section is open, and the click listener sets it when opening.
            if (coupon.isRuleOpened()) {
                viewHolder.layoutRuleDetail.setVisibility(View.VISIBLE);
                viewHolder.imgRuleArrow.setImageResource(R.drawable.ic_arrow_small_up);
                viewHolder.tvRuleDetail.setText(coupon.getRules());
            } else {
                viewHolder.layoutRuleDetail.setVisibility(View.GONE);
                viewHolder.imgRuleArrow.setImageResource(R.drawable.ic_arrow_small_down);
            }
            // Replaces the listener left from the row's previous coupon with one bound to this
            // holder and coupon.
            viewHolder.layoutRules.setOnClickListener(new ThirdCouponListAdapter.RuleClickListenter(viewHolder, coupon));
        }
        return convertView;
    }

    /**
     * Toggles a row's rules section and writes the new state back to the coupon, so getView shows
     * the same state when the row is rebound.
     */
    class RuleClickListenter implements View.OnClickListener {
        private final ThirdCouponListAdapter.ViewHolder holder;
        private final ThirdCoupon coupon;

        public RuleClickListenter(ThirdCouponListAdapter.ViewHolder holder, ThirdCoupon coupon) {
            this.holder = holder;
            this.coupon = coupon;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Opening fills the rule text here because getView sets it only for coupons that are
            // already open.
            if (!coupon.isRuleOpened()) {
                holder.layoutRuleDetail.setVisibility(View.VISIBLE);
                holder.imgRuleArrow.setImageResource(R.drawable.ic_arrow_small_up);
                holder.tvRuleDetail.setText(coupon.getRules());
                coupon.setRuleOpened(true);
            } else {
                holder.layoutRuleDetail.setVisibility(View.GONE);
                holder.imgRuleArrow.setImageResource(R.drawable.ic_arrow_small_down);
                coupon.setRuleOpened(false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * An inner class so the constructor can inflate with the adapter's mContext. Its annotated
     * fields are filled by ButterKnife.bind through the generated binding.
     */
    class ViewHolder {
        @BindView(R.id.tvCouponName)
        TextView tvCouponName;
        @BindView(R.id.tvObtainDate)
        TextView tvObtainDate;
        @BindView(R.id.tvIndate)
        TextView tvIndate;
        @BindView(R.id.imgCouponLine)
        ImageView imgCouponLine;
        @BindView(R.id.tvCouponCode)
        TextView tvCouponCode;
        @BindView(R.id.imgRuleArrow)
        ImageView imgRuleArrow;
        @BindView(R.id.layoutRules)
        LinearLayout layoutRules;
        @BindView(R.id.tvRuleDetail)
        TextView tvRuleDetail;
        @BindView(R.id.layoutRuleDetail)
        LinearLayout layoutRuleDetail;
        @BindView(R.id.btnClick)
        Button btnClick;

        private View itemView;

        public ViewHolder(ViewGroup parent) {
            // With attachToRoot false, the parent supplies only layout params, and the list adds
            // the returned view itself.
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_third_coupon, parent, false);
            ButterKnife.bind(this, itemView);
        }

        protected View getItemView() {
            return itemView;
        }
    }
}
