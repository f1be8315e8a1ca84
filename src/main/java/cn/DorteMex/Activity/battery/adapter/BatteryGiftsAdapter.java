/*
 * Fills list rows with the coupons given with a battery purchase, drawn from a list supplied by
 * the caller. Each row shows the discount, minimum spend, validity dates, name and description.
 * Claimed coupons get a gray background and a badge. The description first gets a fixed three-line
 * height. A posted check then reads its line count and, at three or more lines, collapses it to
 * two lines and shows a toggle that an ExpandClickListener flips between full and short text.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.entity.GetRuleEntity;
import cn.DorteMex.android.R;

import java.util.List;

/**
 * description 购买电瓶赠送的礼品券
 */

public class BatteryGiftsAdapter extends BaseAdapter {

    private LayoutInflater mInflate;
    private List<GetRuleEntity> getRuleList;// 购买电瓶赠送的礼品券集合
    /**
     * Created on the constructing thread; posted runnables run after the current bind finishes,
     * when the description's line count can be read.
     */
    private Handler mHandler;
    /**
     * Used both as the fixed description height in lines and as the line count at which the toggle
     * appears.
     */
    private static int MAX_DESCRIP_LINE = 3;
    /**
     * @param context
     * @param getRuleList
     *            购买电瓶赠送的礼品券集合
     */
    public BatteryGiftsAdapter(Context context, @NonNull List<GetRuleEntity> getRuleList){
        mInflate = LayoutInflater.from(context);
        mHandler = new Handler();
        this.getRuleList = getRuleList;
    }

    @Override
    public int getCount() {
        // Relies on the list being non-null, as the constructor requires.
        return getRuleList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for an empty list; on a non-empty list an index out of range still throws.
        return getRuleList != null && !getRuleList.isEmpty() ? getRuleList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder finalHolder;
        // A recycled row reuses the holder kept in its tag instead of looking up all ten views
        // again.
        if (view == null){
            finalHolder = new ViewHolder();
            view = mInflate.inflate(R.layout.item_activity_car_goods_gifts, viewGroup,false);
            finalHolder.tvGetGifts = (TextView) view.findViewById(R.id.iv_get_gifts);
            finalHolder.ivGotGifts = (ImageView) view.findViewById(R.id.iv_got_gifts);
            finalHolder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
            finalHolder.tvUseCondition = (TextView) view.findViewById(R.id.tv_use_condition);
            finalHolder.tvDeadline = (TextView) view.findViewById(R.id.tv_deadline);
            finalHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            finalHolder.tvContent = (TextView) view.findViewById(R.id.tv_content);
            finalHolder.imgMoreDescription = (ImageView) view.findViewById(R.id.img_more_description);
            finalHolder.layoutMoreDescription = (RelativeLayout) view.findViewById(R.id.layout_more_description);
            finalHolder.layoutCouponBg = (RelativeLayout) view.findViewById(R.id.layout_coupon_bg);
            view.setTag(finalHolder);
        }else {
            finalHolder = (ViewHolder) view.getTag();
        }

        if (getRuleList != null){
            GetRuleEntity getRuleEntity = getRuleList.get(i);
            if (getRuleEntity != null){
                double discount = getRuleEntity.getDiscount();
                // Converting a double to a string never gives an empty result, so this always
                // passes; a discount of 10 is shown as "10.0".
                if (!TextUtils.isEmpty(discount + "")){
                    finalHolder.tvMoney.setText(String.valueOf(discount));
                }
                double minMoney = getRuleEntity.getMinMoney();
                if (!TextUtils.isEmpty(minMoney + "")){
                    // For example, a minMoney of 100 gives "满￥100.0可用".
                    finalHolder.tvUseCondition.setText("满￥" + minMoney + "可用");
                }
                String dateStart = getRuleEntity.getValiStartDate();
                String dateEnd = getRuleEntity.getValiEndDate();
                // Passes even when one date is null; a missing date then shows as empty text.
                if (!TextUtils.isEmpty(dateStart + dateEnd)){
                    finalHolder.tvDeadline.setText("有效期 " + (dateStart == null ? "" : dateStart) + " 至 " + (dateEnd == null ? "" : dateEnd));
                }
                String title = getRuleEntity.getPromotionName();
                // Empty titles and descriptions clear the text left on a recycled row.
                if (!TextUtils.isEmpty(title)){
                    finalHolder.tvName.setText(title);
                } else {
                    finalHolder.tvName.setText("");
                }
                String content = getRuleEntity.getDescription();
                if (!TextUtils.isEmpty(content)){
                    finalHolder.tvContent.setText(content);
                } else {
                    finalHolder.tvContent.setText("");
                }
                boolean isGot = getRuleEntity.isGet();
                // The string is always "true" or "false", so one of the two branches below always
                // runs.
                if (!TextUtils.isEmpty(isGot + "")){
                    if (isGot){
                        // Claimed coupons hide the get label with INVISIBLE, so it keeps its
                        // space. Unclaimed coupons hide the badge with GONE.
                        finalHolder.layoutCouponBg.setBackgroundResource(R.drawable.bg_coupon_gray_left);
                        finalHolder.tvName.setTextColor(Color.parseColor("#d9d9d9"));
                        finalHolder.ivGotGifts.setVisibility(View.VISIBLE);
                        finalHolder.tvGetGifts.setVisibility(View.INVISIBLE);
                    }else {
                        finalHolder.layoutCouponBg.setBackgroundResource(R.drawable.bg_coupon_orange_left);
                        finalHolder.tvName.setTextColor(Color.parseColor("#ff8b572a"));
                        finalHolder.ivGotGifts.setVisibility(View.GONE);
                        finalHolder.tvGetGifts.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //自己计算行数
        finalHolder.tvContent.setHeight(finalHolder.tvContent.getLineHeight() * MAX_DESCRIP_LINE);
        // A description of five lines collapses to two with a down arrow and a visible toggle. One
        // of two lines allows up to 100 lines and hides the toggle.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (finalHolder.tvContent.getLineCount() >= MAX_DESCRIP_LINE){
                    finalHolder.tvContent.setMaxLines(2);
                    finalHolder.imgMoreDescription.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
                    finalHolder.layoutMoreDescription.setVisibility(View.VISIBLE);
                }else {
                    finalHolder.tvContent.setMaxLines(100);
                    finalHolder.layoutMoreDescription.setVisibility(View.GONE);
                }
            }
        });

        // 展开收起点击监听
        finalHolder.layoutMoreDescription.setOnClickListener(new ExpandClickListener(finalHolder));

        return view;
    }

    /**
     * Expanded the list item data .
     */
    class ExpandClickListener implements View.OnClickListener{
        ViewHolder holder = null;
        /**
         * Starts as true, so the first click shows up to 100 lines with an up arrow. The next
         * click collapses back to two lines with a down arrow.
         */
        boolean expanded = true;

        public ExpandClickListener(ViewHolder holder1){
            this.holder = holder1;
        }

        @Override
        public void onClick(View view){
            if(expanded){
                holder.tvContent.setMaxLines(100);
                holder.imgMoreDescription.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
            }else{
                holder.tvContent.setMaxLines(2);
                holder.imgMoreDescription.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
            }

            expanded = !expanded;
        }
    }

    /**
     * Kept in each row's tag so that binding does not repeat the view lookups.
     */
    static class ViewHolder {
        TextView tvGetGifts;
        ImageView ivGotGifts;
        TextView tvMoney;
        TextView tvUseCondition;
        TextView tvDeadline;
        TextView tvName;
        TextView tvContent;
        ImageView imgMoreDescription;
        RelativeLayout layoutMoreDescription;
        RelativeLayout layoutCouponBg;
    }

}
