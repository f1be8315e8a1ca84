/*
 * Binds a list of coupon-style promotion rules into rows of an Android list. getView reuses a row
 * and its GiftViewHolder when the list offers one, fills in the amount, condition, deadline, name
 * and description, and switches the background, name color and icons by whether the rule is
 * already claimed. It then posts a task to the main-thread Handler that measures the laid-out
 * description and decides whether a collapse toggle is shown. A fresh ViewHolderClick, created on
 * each bind, flips the description between two lines and fully expanded.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import support.util.common.helper.BundleHelper;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.ProductRuleBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TireGoodsGiftsAdapter extends BaseAdapter {
    private LayoutInflater mInflate;
    /**
     * Holds the caller's list itself rather than a copy, so the caller changes rows by editing
     * that list. It must not be null, because getCount calls size on it.
     */
    private List<ProductRuleBean> getRuleList = new ArrayList<>();

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the adapter,
     * and that thread must have one. The measuring task depends on running on the UI thread.
     */
    private Handler mHandler;
    /**
     * Line count at which the description is clamped and the toggle shown. It also sets the
     * minimum height reserved for the description.
     */
    private static int MAX_DESCRIP_LINE = 3;

    public TireGoodsGiftsAdapter(Context context, List<ProductRuleBean> RuleList) {
        mInflate = LayoutInflater.from(context);
        mHandler = new Handler();
        this.getRuleList = RuleList;
    }

    @Override
    public int getCount() {
        return getRuleList.size();
    }

    @Override
    public Object getItem(int position) {
        return getRuleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GiftViewHolder runnableHolder;
        View convertViewGift = null;

        // A recycled row already carries its holder in its tag. Only a new row pays for inflation
        // and the ten findViewById lookups.
        if (convertView == null) {
            runnableHolder = new GiftViewHolder();
            convertViewGift = mInflate.inflate(R.layout.item_activity_car_goods_gifts, null);
            runnableHolder.giftsIcon = convertViewGift.findViewById(R.id.iv_get_gifts);
            runnableHolder.gotGiftsIcon = convertViewGift.findViewById(R.id.iv_got_gifts);
            runnableHolder.moneyView = convertViewGift.findViewById(R.id.tv_money);
            runnableHolder.useConditionView = convertViewGift.findViewById(R.id.tv_use_condition);
            runnableHolder.deadlineView = convertViewGift.findViewById(R.id.tv_deadline);
            runnableHolder.nameView = convertViewGift.findViewById(R.id.tv_name);
            runnableHolder.contentView = convertViewGift.findViewById(R.id.tv_content);
            runnableHolder.moreDescriptionIcon = convertViewGift.findViewById(R.id.img_more_description);
            runnableHolder.moreDescriptionLayout = convertViewGift.findViewById(R.id.layout_more_description);
            runnableHolder.couponBgLayout = convertViewGift.findViewById(R.id.layout_coupon_bg);

            convertViewGift.setTag(runnableHolder);
        } else {
            runnableHolder = (GiftViewHolder) convertView.getTag();
            convertViewGift = convertView;
        }
        ProductRuleBean productRuleBean = getRuleList.get(position);
        if (productRuleBean != null) {
            int discount = productRuleBean.getDiscount();
            if (!TextUtils.isEmpty(discount + ""))
                BundleHelper.setText(String.valueOf(discount), "", runnableHolder.moneyView);

            // Each text field is set to an empty string when it is missing, so a reused row never
            // keeps text from the rule it showed before.
            String condition = productRuleBean.getRule();
            if (!TextUtils.isEmpty(condition))
                runnableHolder.useConditionView.setText(condition);
            else
                runnableHolder.useConditionView.setText("");

            String time = productRuleBean.getTime();
            if (!TextUtils.isEmpty(time))
                runnableHolder.deadlineView.setText(time);
            else
                runnableHolder.deadlineView.setText("");

            String ProductName = productRuleBean.getPromtionName();
            if (!TextUtils.isEmpty(ProductName))
                runnableHolder.nameView.setText(ProductName);
            else
                runnableHolder.nameView.setText("");

            String description = productRuleBean.getDescription();
            if (!TextUtils.isEmpty(description))
                runnableHolder.contentView.setText(description);
            else
                runnableHolder.contentView.setText("");

            boolean isGet = productRuleBean.isGet();
            if (!TextUtils.isEmpty(isGet + "")) {
                // A claimed rule turns gray and shows the claimed icon. The unclaimed icon becomes
                // INVISIBLE and keeps its space, so the row does not shift. In the unclaimed state
                // the claimed icon is GONE and takes no space.
                if (isGet) {
                    runnableHolder.couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_gray_left);
                    runnableHolder.nameView.setTextColor(Color.parseColor("#d9d9d9"));
                    runnableHolder.gotGiftsIcon.setVisibility(View.VISIBLE);
                    runnableHolder.giftsIcon.setVisibility(View.INVISIBLE);
                } else {
                    runnableHolder.couponBgLayout.setBackgroundResource(R.drawable.bg_coupon_orange_left);
                    runnableHolder.nameView.setTextColor(Color.parseColor("#ff8b572a"));
                    runnableHolder.gotGiftsIcon.setVisibility(View.GONE);
                    runnableHolder.giftsIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // Reserve at least three lines of height first. The expanded description may grow beyond
        // this height.
        runnableHolder.contentView.setMinHeight(runnableHolder.contentView.getLineHeight() * MAX_DESCRIP_LINE);
        // The line count is known only after the TextView has laid out its text, so the check
        // waits until this bind has returned. A description that wraps to 4 lines, or to exactly
        // 3, is clamped to 2 lines and the toggle is shown. One that wraps to 2 lines may grow to
        // 100 lines and the toggle is hidden.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runnableHolder.contentView.getLineCount() >= MAX_DESCRIP_LINE) {
                    runnableHolder.contentView.setMaxLines(2);
                    runnableHolder.moreDescriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    runnableHolder.contentView.setMaxLines(100);
                    runnableHolder.moreDescriptionLayout.setVisibility(View.GONE);
                }
            }
        });
        // Each bind resets the arrow to point down and installs a new listener, which matches the
        // collapsed state the posted task sets up.
        runnableHolder.moreDescriptionIcon.setBackgroundResource(R.drawable.ic_coupon_arrow_down);
        runnableHolder.moreDescriptionLayout.setOnClickListener(new ViewHolderClick(runnableHolder));
        return convertViewGift;
    }

    /**
     * Toggles one row's description between collapsed and expanded. The toggle state lives in this
     * listener, not in the holder, so it starts over on every bind.
     */
    class ViewHolderClick implements View.OnClickListener {
        GiftViewHolder holder = null;
        /**
         * True means the next click expands the text to 100 lines with an up arrow. False means it
         * collapses the text back to 2 lines with a down arrow.
         */
        boolean isOpen = true;

        public ViewHolderClick(GiftViewHolder vh) {
            holder = vh;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (isOpen) {
                holder.contentView.setMaxLines(100);
                holder.moreDescriptionIcon.setBackgroundResource(R.drawable.ic_coupon_arrow_up);
            } else {
                holder.contentView.setMaxLines(2);
                holder.moreDescriptionIcon.setBackgroundResource(R.drawable.ic_coupon_arrow_down);

            }
            isOpen = !isOpen;
            // Reports the click to the analytics helper after the row's view state has changed.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * Cached child views of one row, stored in the row's tag so that getView finds them without
     * searching the layout again.
     */
    static class GiftViewHolder {
        TextView giftsIcon;
        ImageView gotGiftsIcon;
        TextView moneyView;
        TextView useConditionView;
        TextView deadlineView;
        TextView nameView;
        TextView contentView;
        ImageView moreDescriptionIcon;
        RelativeLayout moreDescriptionLayout;
        RelativeLayout couponBgLayout;
    }
}
