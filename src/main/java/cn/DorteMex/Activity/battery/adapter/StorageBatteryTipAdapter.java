/*
 * Renders a list of tips, each an icon and a line of text styled by the tip's type. Type 1 is red
 * selling-point text ending in a rules link span; tapping it passes the tip's rules to
 * OnTipClickListener. Types 2 to 4 show grey text, each with its own icon. The first row has no
 * top padding, and every later row gets 4 dp, so rows are spaced apart without a gap above the
 * list.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.RulesLinkSpan;
import cn.DorteMex.Activity.battery.entity.StorageBatteryTip;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import support.util.common.helper.BundleHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StorageBatteryTipAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnTipClickListener mTipAdapterClickListener;
    private List<StorageBatteryTip> mTipList;
    /**
     * 4 dp converted to pixels once in the constructor, applied as top padding to every row except
     * the first.
     */
    private int mPaddingTop;

    public StorageBatteryTipAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mPaddingTop = DensityUtil.dp2px(context,4);
    }

    @Override
    public int getCount() {
        if (mTipList != null) {
            return mTipList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mTipList != null) {
            return mTipList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TipRowHolder tipRowHolder;
        if (convertView == null) {
            tipRowHolder = new TipRowHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_activity_storage_service_tip_list, parent, false);
            tipRowHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_activity_storage_battery_tip);
            tipRowHolder.contentText = (TextView) convertView.findViewById(R.id.tv_item_activity_storage_battery_tip);
            tipRowHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_item_activity_storage_battery_tip);
            convertView.setTag(tipRowHolder);
        } else {
            tipRowHolder = (TipRowHolder) convertView.getTag();
        }
        StorageBatteryTip tip = mTipList.get(position);
        if (null != tip) {
            // Padding is set in both branches because a recycled view may come from a different
            // position.
            if (position == 0) {
                tipRowHolder.container.setPadding(0,0,0,0);
            } else {
                tipRowHolder.container.setPadding(0,mPaddingTop,0,0);
            }

            int tipType = tip.getType();
            String content = tip.getContent();
            tipRowHolder.contentText.setOnClickListener(null);
            // setOnClickListener(null) would still leave the view clickable, so clickable is
            // cleared as well. Only type 1 turns clicking back on.
            tipRowHolder.contentText.setClickable(false);
            switch (tipType) {
                case 1:
                    tipRowHolder.iconView.setImageResource(R.drawable.icon_battery_selling_point);
                    // Appends two spaces and the rules label to the tip text. The span starts
                    // after the two spaces, so for content "abc" (3 chars) the 12-char text gets
                    // the span over positions 5 to 12, covering the label and trailing characters.
                    content = content + "  活动规则 ? ";
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                    spannableStringBuilder.setSpan(new RulesLinkSpan(mContext, R.drawable.icon_battery_activity_rules), null != tip.getContent() ? tip.getContent().length() + 2 : 0, content.length(), 1);
                    tipRowHolder.contentText.setText(spannableStringBuilder);
                    // Line spacing multiplier is 1.2 for type 1 and reset to 1 for types 2 to 4,
                    // keeping the current extra spacing each time.
                    tipRowHolder.contentText.setLineSpacing(tipRowHolder.contentText.getLineSpacingExtra(), 1.2f);
                    tipRowHolder.contentText.setTextColor(Color.parseColor("#DF3348"));
                    // Copied into a final local so the anonymous listener can read this tip's
                    // rules.
                    final StorageBatteryTip finalTip = tip;
                    // Only type 1 sets a click listener. It is cleared on each bind, so a row
                    // recycled from type 1 has no rules listener when rebound to another type.
                    tipRowHolder.contentText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (mTipAdapterClickListener != null) {
                                mTipAdapterClickListener.onRulesClick(finalTip.getRules());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case 2:
                    tipRowHolder.iconView.setImageResource(R.drawable.icon_activity_battery_ad);
                    BundleHelper.setText(content,"",tipRowHolder.contentText);
                    tipRowHolder.contentText.setLineSpacing(tipRowHolder.contentText.getLineSpacingExtra(), 1f);
                    tipRowHolder.contentText.setTextColor(Color.parseColor("#666666"));
                    break;
                case 3:
                    tipRowHolder.iconView.setImageResource(R.drawable.icon_activity_battery_delivery);
                    BundleHelper.setText(content,"",tipRowHolder.contentText);
                    tipRowHolder.contentText.setLineSpacing(tipRowHolder.contentText.getLineSpacingExtra(), 1f);
                    tipRowHolder.contentText.setTextColor(Color.parseColor("#666666"));
                    break;
                // Case 4 has no break and falls into default, which only breaks, so it ends the
                // same way.
                case 4:
                    tipRowHolder.iconView.setImageResource(R.drawable.icon_activity_battery_service_time);
                    tipRowHolder.contentText.setLineSpacing(tipRowHolder.contentText.getLineSpacingExtra(), 1f);
                    BundleHelper.setText(content,"",tipRowHolder.contentText);
                    tipRowHolder.contentText.setTextColor(Color.parseColor("#666666"));
                default:
                    break;
            }
        }
        return convertView;
    }

    static class TipRowHolder {
        ImageView iconView;
        TextView contentText;
        LinearLayout container;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show on the next
     * getView. No notifyDataSetChanged is called here.
     */
    public void setData(List<StorageBatteryTip> tipList) {
        List<StorageBatteryTip> list = new ArrayList<>();
        list.addAll(tipList);
        this.mTipList = tipList;
    }

    /**
     * Receives the rules text of the type 1 tip whose link was tapped.
     */
    public interface OnTipClickListener {
        void onRulesClick(String rules);
    }

    public void setOnTipAdapterClickListener(OnTipClickListener listener) {
        mTipAdapterClickListener = listener;
    }
}
