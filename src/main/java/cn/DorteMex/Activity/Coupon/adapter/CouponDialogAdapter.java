/*
 * Binds a list of coupon beans to the rows of a coupon dialog list, reusing inflated rows through
 * a view holder kept in each row's tag. getView sets the type label, the received or unreceived
 * styling, the amount or discount block and the validity line from each bean, then builds the
 * description with a gray dot image in front. setDescriptionLines decides after layout, in a
 * one-shot pre-draw listener, whether the description gets a fold control, and the rule text has
 * its own fold control. Both fold states are kept on the bean, so a recycled row shows the state
 * of the coupon it now binds, and a tap on the get button passes the row position to the listener
 * given to setCouponGetListener.
 */
package cn.DorteMex.Activity.Coupon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.util.TextUtil;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listener.Listener;

public class CouponDialogAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<CouponBean> list;
    /**
     * Receives the position of the row whose get button was tapped; while it is null, taps are
     * only tracked.
     */
    private Listener couponGetListener;
    /**
     * Gray dot drawn over the "dot:" marker of each description and over every "·" in the rule
     * text; if the drawable cannot be loaded it stays null and those markers show as plain text.
     */
    private Drawable mDot;

    public CouponDialogAdapter(Context context, List<CouponBean> list) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.list = list;
        // The bounds must be set before CenteredImageSpan draws it, and one bounded drawable is shared
        // by all rows.
        mDot = ContextCompat.getDrawable(context, R.drawable.gray_dot);
        if (mDot != null) {
            mDot.setBounds(0, 0, mDot.getIntrinsicWidth(), mDot.getIntrinsicHeight());
        }
    }

    /**
     * 根据折扣文本长度设置字号
     */
    private void setDiscountTextSize(CouponDialogViewHolder holder, String str) {

        // A null text or one under four characters, such as "50", gets size 34; four or more, such
        // as "12.5" or "1000", gets 25.
        if (str != null && str.length() >= 4) {
            holder.discount.setTextSize(25);
        } else {
            holder.discount.setTextSize(34);
        }
    }

    @Override
    public int getCount() {

        // A null list reports zero rows, so the list never asks getView for a row.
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
        CouponDialogViewHolder holder;

        // Only a fresh row inflates the layout and looks up its views; a recycled convertView
        // brings its holder back from the tag, so each view state below is set on both sides of
        // its condition to clear what the previous coupon left.
        if (view == null) {

            holder = new CouponDialogViewHolder();
            view = inflater.inflate(R.layout.item_coupon_dialog, null);

            holder.couponBgLayout = view.findViewById(R.id.layout_coupon_bg);
            holder.description = view.findViewById(R.id.tv_description);
            holder.limitTimeLayout = view.findViewById(R.id.layout_limit_time);
            holder.rmbIcon = view.findViewById(R.id.ic_rmb);
            holder.discount = view.findViewById(R.id.tv_discount);
            holder.title = view.findViewById(R.id.tv_title);
            holder.limitMoney = view.findViewById(R.id.tv_limit_money);
            holder.startEndTime = view.findViewById(R.id.tv_start_end_time);
            holder.moreDescriptionLayout = view.findViewById(R.id.layout_more_description);
            holder.moreDescriptionImage = view.findViewById(R.id.img_more_description);
            holder.receivedIcon = view.findViewById(R.id.immed);
            holder.getButton = view.findViewById(R.id.tv_get);
            holder.shadow = view.findViewById(R.id.shadow);
            holder.couponType = view.findViewById(R.id.tv_coupon_type);
            holder.bottomDetail = view.findViewById(R.id.tv_bottom_detail);
            holder.clickBottomDetailLayout = view.findViewById(R.id.rl_click_bottom_detail);
            holder.clickBottomDetailImage = view.findViewById(R.id.img_click_bottom_detail);
            holder.discountPriceText = view.findViewById(R.id.tv_discount_price_text);

            holder.discountLayout = view.findViewById(R.id.layout_discount);
            holder.discountNum = view.findViewById(R.id.tv_discount_num);
            holder.discountText = view.findViewById(R.id.tv_discount_text);

            holder.priceLayout = view.findViewById(R.id.layout_price);
            view.setTag(holder);
        } else {
            holder = (CouponDialogViewHolder) view.getTag();
        }

        holder.description.setTag(position); // 记录此时textView的位置

        final CouponBean couponBean = list.get(position);

        // Types 0 to 4 each set a label; any other type sets no text, so the row keeps whatever
        // label it showed before.
        switch (couponBean.getPromotionType()) {
            case 0:
                holder.couponType.setText("满减券");
                break;
            case 1:
                holder.couponType.setText("后返券");
                break;
            case 2:
                holder.couponType.setText("实付券");
                break;
            case 3:
                holder.couponType.setText("抵扣券");
                break;
            case 4:
                holder.couponType.setText("折扣券");
                break;
        }

        // A received coupon is grayed out and its get button hidden with INVISIBLE, which keeps
        // the button's space; an unreceived one gets the orange style and the button text from the
        // bean, or a default when that text is null.
        if (couponBean.isGet()) {
            holder.receivedIcon.setBackgroundResource(R.drawable.ic_coupon_received);
            holder.receivedIcon.setVisibility(View.VISIBLE);

            holder.couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_gray_left);
            holder.couponType.setBackgroundResource(R.drawable.bg_coupon_type_gray);
            holder.couponType.setTextColor(Color.parseColor("#ffffff"));
            holder.title.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
            holder.getButton.setVisibility(View.INVISIBLE);
        } else {
            holder.receivedIcon.setVisibility(View.GONE);

            holder.couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_orange_left);
            holder.couponType.setBackgroundResource(R.drawable.bg_coupon_type_yellow);
            holder.couponType.setTextColor(Color.parseColor("#ff8b572a"));
            holder.title.setTextColor(Color.parseColor("#f16527"));
            holder.getButton.setVisibility(View.VISIBLE);
            if (couponBean.getButtonText() != null) {
                holder.getButton.setText(couponBean.getButtonText());
            } else {
                holder.getButton.setText("立即领取");
            }
        }

        // Type 3 always shows the fixed "最高抵扣" label; other types show the rule text, or hide the
        // line when the rule is null or empty.
        if (couponBean.getPromotionType() == 3) {
            holder.limitMoney.setVisibility(View.VISIBLE);
            holder.limitMoney.setText("最高抵扣");
        } else {
            if (TextUtils.isEmpty(couponBean.getRule())) {
                holder.limitMoney.setVisibility(View.GONE);
            } else {
                holder.limitMoney.setVisibility(View.VISIBLE);
                holder.limitMoney.setText(couponBean.getRule());
            }
        }

        holder.title.setText(couponBean.getPromtionName());

        if (!TextUtils.isEmpty(couponBean.getPromotionCeilingDesc())) {
            holder.discountPriceText.setVisibility(View.VISIBLE);
            holder.discountPriceText.setText(couponBean.getPromotionCeilingDesc());
        } else {
            holder.discountPriceText.setVisibility(View.GONE);
        }

        // Formatted once and used both for the amount view and, for type 4, for the discount-rate
        // view.
        String discount = TextUtil.formatNumberPlain(couponBean.getDiscount());
        // Type 4 swaps the price block for the discount block, but the amount view, its text size
        // and the currency icon below are still filled for every type.
        if (couponBean.getPromotionType() == 4) {
            // 折扣券
            holder.priceLayout.setVisibility(View.GONE);
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountNum.setText(discount);
        } else {
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.discountLayout.setVisibility(View.GONE);
        }

        holder.discount.setText(discount);
        setDiscountTextSize(holder, discount);
        holder.rmbIcon.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(couponBean.getTime())) {
            holder.startEndTime.setText(couponBean.getTime());
            holder.limitTimeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.limitTimeLayout.setVisibility(View.GONE);
        }

        // The text starts with the marker "dot:" and two spaces, so indexOf gives start 0 and end
        // 4, and that span is drawn as the dot, reading as a bullet before the description; a null
        // description is concatenated as the word "null".
        String descriptionText = "dot:" + "  " + couponBean.getDescription();
        SpannableStringBuilder style = new SpannableStringBuilder("");
        style.append(descriptionText);
        String dotText = "dot:";
        int start = descriptionText.indexOf(dotText);
        int end = start + dotText.length();
        if (mDot != null) {
            style.setSpan(new CenteredImageSpan(mDot), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.description.setText(style);
        // A new handler per bind carries this holder and this bean, so a tap toggles the coupon
        // the row shows now.
        ViewHolderClick viewHolderClick = new ViewHolderClick(holder, couponBean);

        setDescriptionLines(holder, couponBean, viewHolderClick);

        String ruleDescription = couponBean.getRuleDescription();
        // A blank rule text hides the rule toggle, the rule text and the shadow together;
        // otherwise all three are shown, and the rule text's visibility is then overridden from
        // the saved open state below.
        if (TextUtil.isBlankText(ruleDescription)) {
            holder.clickBottomDetailLayout.setVisibility(View.GONE);
            holder.bottomDetail.setVisibility(View.GONE);
            holder.shadow.setVisibility(View.GONE);
        } else {
            holder.clickBottomDetailLayout.setVisibility(View.VISIBLE);
            holder.bottomDetail.setVisibility(View.VISIBLE);
            holder.shadow.setVisibility(View.VISIBLE);

            if (ruleDescription.contains("·")) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(ruleDescription);//定义SpannableStringBuilder对象

                // Each pass finds the next "·" from index and draws the dot over that one
                // character, then moves index past it; for "·a·b" spans land at 0 and 2, and the
                // next search returns -1 and ends the loop.
                for (int index = 0; index < ruleDescription.length(); ) {
                    //获取需要设置点的位置
                    int start1 = ruleDescription.indexOf("·", index);
                    if (start1 == -1) {
                        break;
                    }
                    //设置点的效果
                    if (mDot != null) {
                        spannableString.setSpan(new CenteredImageSpan(mDot), start1, start1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    index = start1 + 1;
                }
                holder.bottomDetail.setText(spannableString);
            } else {
                holder.bottomDetail.setText(ruleDescription);
            }

            // Replaced on every bind so the handler holds this row's current bean.
            holder.clickBottomDetailLayout.setOnClickListener(new AddDescriptionViewHolderClick(holder, couponBean));

            // The stored open or closed state is applied to this recycled row without changing it.
            if (couponBean.isRuleDescriptionOpened()) {
                holder.bottomDetail.setVisibility(View.VISIBLE);
                holder.clickBottomDetailImage.setImageResource(R.drawable.ic_coupon_arrow_up);
            } else {
                holder.bottomDetail.setVisibility(View.GONE);
                holder.clickBottomDetailImage.setImageResource(R.drawable.ic_coupon_arrow_down);
            }
        }

        // The handler captures this bind's position, and reads couponGetListener at click time, so
        // a listener set later still receives taps.
        holder.getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (couponGetListener != null) {
                    couponGetListener.get(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return view;
    }

    /**
     * Toggles one row's rule text: it shows or hides bottomDetail with the matching arrow based on
     * the bean's current flag, then flips that flag so the next bind of this coupon restores the
     * same state.
     */
    public class AddDescriptionViewHolderClick implements View.OnClickListener {
        public CouponDialogViewHolder holder;
        public CouponBean bean;

        public AddDescriptionViewHolderClick(CouponDialogViewHolder holder, CouponBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (bean.isRuleDescriptionOpened()) {
                holder.bottomDetail.setVisibility(View.GONE);
                holder.clickBottomDetailImage.setImageResource(R.drawable.ic_coupon_arrow_down);

            } else {
                holder.bottomDetail.setVisibility(View.VISIBLE);
                holder.clickBottomDetailImage.setImageResource(R.drawable.ic_coupon_arrow_up);
            }
            bean.setRuleDescriptionOpened(!bean.isRuleDescriptionOpened());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Toggles the description between 100 and 2 maximum lines with the matching arrow, then flips
     * the bean's flag that setDescriptionLines reads on later binds.
     */
    public class ViewHolderClick implements View.OnClickListener {
        public CouponDialogViewHolder holder;
        public CouponBean bean;

        public ViewHolderClick(CouponDialogViewHolder holder, CouponBean bean) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (!bean.isDescOpened()) {
                holder.description.setMaxLines(100);
                holder.moreDescriptionImage.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
            } else {
                holder.description.setMaxLines(2);
                holder.moreDescriptionImage.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
            }
            bean.setDescOpened(!bean.isDescOpened());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The line count is only known after layout, so the text is capped at 3 lines and checked in a
     * pre-draw listener; a count of 3 then stands for more than two lines without measuring the
     * full text. Up to 2 lines gets room for 6 and an INVISIBLE fold control that keeps its space;
     * longer text shows the control with the coupon's saved state.
     */
    public void setDescriptionLines(CouponDialogViewHolder holder, CouponBean couponBean, ViewHolderClick viewHolderClick) {
        holder.description.setMaxLines(3); // 为了计算可以显示全的行数
        holder.description.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Removed on its first call, so the check runs once per bind instead of
                        // before every frame.
                        holder.description.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (holder.description.getLineCount() <= 2) { // 设置显示的行数
                            holder.description.setMaxLines(6);
                            holder.moreDescriptionLayout.setVisibility(View.INVISIBLE);
                        } else {
                            holder.moreDescriptionLayout.setVisibility(View.VISIBLE);
                            holder.moreDescriptionLayout.setOnClickListener(viewHolderClick);
                            // The saved description state is restored with the right max lines
                            // and arrow, as in the rule section.
                            if (couponBean.isDescOpened()) {
                                holder.description.setMaxLines(100);
                                holder.moreDescriptionImage.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
                            } else {
                                holder.description.setMaxLines(2);
                                holder.moreDescriptionImage.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
                            }
                        }

                        // Returning false cancels this draw pass, so the view is drawn again with
                        // the new maximum lines and visibility.
                        return false;
                    }
                });
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one because their handlers
     * read this field when tapped.
     */
    public void setCouponGetListener(Listener l) {
        couponGetListener = l;
    }

    /**
     * Views of one row, looked up once at inflation and kept in the row's tag, then reused for
     * whichever coupon the row shows next.
     */
    public static class CouponDialogViewHolder {
        public RelativeLayout couponBgLayout; // 优惠券背景
        public TextView description; // 优惠券的使用说明
        public TextView bottomDetail; // 底部使用说明
        public TextView discountNum; //折扣
        public TextView discountText; // 折
        public TextView discount; // 优惠券金额
        public TextView rmbIcon; // 价格符号
        public TextView title; // 标题
        public TextView limitMoney; // 限制金额
        public TextView startEndTime; // 使用时间
        public TextView getButton; // 领取按钮
        public TextView couponType;
        public TextView discountPriceText;

        public ImageView moreDescriptionImage; // 更多确认图标
        public ImageView receivedIcon; // 领取完成标签背景
        public ImageView clickBottomDetailImage;

        public RelativeLayout moreDescriptionLayout; // 点击更多
        public RelativeLayout clickBottomDetailLayout;

        public LinearLayout limitTimeLayout; // 限制时间
        public LinearLayout discountLayout;
        public LinearLayout priceLayout;

        public View shadow;
    }
}
