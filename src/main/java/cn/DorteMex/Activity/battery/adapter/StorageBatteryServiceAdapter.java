/*
 * Lists fast delivery service options for a ListView. Each row shows a selected or unselected
 * icon, the display name and tag icons in a flow layout, and the formatted price. The service time
 * and remark appear only for the selected option. Data comes in through setDataList, and taps go
 * out through OnAdapterListener: tapping a usable row reports its position, and tapping a tag icon
 * on a usable row reports that tag's description. The adapter only reads isSelected, so the caller
 * changes selection in its data and sets the list again.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.widget.TransparentLinearLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.FastDeliveryServiceTag;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import support.util.common.helper.BundleHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StorageBatteryServiceAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mImageLoaderUtil;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnAdapterListener mOnAdapterListener;


    /**
     * Null until setDataList runs, and getCount returns 0 while it is null.
     */
    private List<FastDeliveryService> mServiceList;

    public StorageBatteryServiceAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mImageLoaderUtil = ImageLoader.with(context);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (mServiceList == null) {
            return 0;
        } else {
            return mServiceList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (mServiceList == null) {
            return null;
        } else {
            return mServiceList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;
        if (convertView == null) {
            holder = new ServiceViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_activity_storage_service_list, parent, false);
            holder.container = (TransparentLinearLayout) convertView.findViewById(R.id.ll_item_activity_storage_battery_service);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_item_activity_storage_battery_service_selected);
            holder.priceRmbText = (TuhuMediumTextView) convertView.findViewById(R.id.tv_item_activity_storage_battery_service_price_rmb);
            holder.priceText = (TuhuMediumTextView) convertView.findViewById(R.id.tv_item_activity_storage_battery_service_price);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_activity_storage_battery_service_time);
            holder.placeText = (TextView) convertView.findViewById(R.id.tv_item_activity_storage_battery_service_place);
            holder.flowLayout = (FlowLayout) convertView.findViewById(R.id.fl_activity_storage_battery_service);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }
        // Reached only when getCount is above 0, so the list is non-null here. A null element
        // leaves the view unbound.
        FastDeliveryService fastDeliveryService = mServiceList.get(position);
        if (null != fastDeliveryService) {
            // One flag drives three things: the icon, whether the time line shows, and (below)
            // whether the remark shows.
            boolean selected = fastDeliveryService.isSelected();
            if (selected) {
                holder.selectedIcon.setImageResource(R.drawable.icon_activity_storage_battery_selected);
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setImageResource(R.drawable.icon_activity_storage_battery_unselected);
                holder.timeText.setVisibility(View.GONE);
            }
            final boolean usable = fastDeliveryService.isUsable();
            String displayName = fastDeliveryService.getDisplayName();
            // The flow layout is refilled on each bind. Without clearing it, a recycled row would
            // pile its new name and tags onto the previous row's views.
            holder.flowLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            if (!TextUtils.isEmpty(displayName)) {
                TextView textView = new TextView(mContext);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(displayName);
                textView.setLayoutParams(layoutParams);
                holder.flowLayout.addView(textView);
            }
            // One params object is shared by all tag icons in this row: 45x15 dp with 4 dp left
            // and 1 dp top margin, converted to pixels via DensityUtil.
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                    DensityUtil.dp2px(mContext, 45),
                    DensityUtil.dp2px(mContext, 15)
            );
            tagParams.setMargins(DensityUtil.dp2px(mContext, 4), DensityUtil.dp2px(mContext, 1), 0, 0);
            List<FastDeliveryServiceTag> fastDeliveryServiceTagList = fastDeliveryService.getFastDeliveryServiceTagList();
            if (fastDeliveryServiceTagList != null && !fastDeliveryServiceTagList.isEmpty()) {
                for (final FastDeliveryServiceTag fastDeliveryServiceTag : fastDeliveryServiceTagList) {
                    ImageView tiv = new ImageView(mContext);
                    tiv.setLayoutParams(tagParams);
                    holder.flowLayout.addView(tiv);
                    String icon = fastDeliveryServiceTag.getIcon();
                    final String detail = fastDeliveryServiceTag.getDescription();
                    mImageLoaderUtil.loadImage(icon, tiv);
                    // Tag icons are new views on each bind, so an unusable row simply gets no
                    // listener and no cleanup is needed.
                    if (usable) {
                        tiv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (mOnAdapterListener != null) {
                                    mOnAdapterListener.onServiceLinkClick(detail);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }
            }

            // The price is turned into a String first, then passed through StringUtils.formatPrice
            // for display.
            String price = String.valueOf(fastDeliveryService.getPrice());
            holder.priceText.setText(StringUtils.formatPrice(price));
            String remark = fastDeliveryService.getRemark();
            // The remark shows only when it is non-empty and the row is selected. An unselected
            // row hides it even if a remark exists.
            if (!TextUtils.isEmpty(remark) && selected) {
                holder.placeText.setVisibility(View.VISIBLE);
                holder.placeText.setText(remark);
            } else {
                holder.placeText.setVisibility(View.GONE);
            }
            String startTime = fastDeliveryService.getStartTime();
            String endTime = fastDeliveryService.getEndTime();
            // Set on every bind even when hidden, so the text is already current when the row
            // becomes selected.
            holder.timeText.setText("服务时间: " + startTime + " ~ " + endTime);
            // An unusable row is drawn transparent and its click listener is cleared, so a
            // recycled view does not keep a listener from a usable row.
            if (usable) {
                holder.container.setTransparent(false);
                // The listener captures this bind's position, which is what onServiceSelected
                // receives.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (mOnAdapterListener != null) {
                            mOnAdapterListener.onServiceSelected(position);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.container.setTransparent(true);
                holder.container.setOnClickListener(null);
                // View.setOnClickListener makes a view clickable even when given null, so
                // clickable is turned off afterwards to stop the row taking taps.
                holder.container.setClickable(false);
            }
        }
        return convertView;
    }

    static class ServiceViewHolder {
        TransparentLinearLayout container;
        ImageView selectedIcon;
        TuhuMediumTextView priceRmbText;
        TuhuMediumTextView priceText;
        TextView timeText;
        TextView placeText;
        FlowLayout flowLayout;
    }

    public void setDataList(List<FastDeliveryService> list) {
        // Stores the result of BundleHelper.copyList. No notifyDataSetChanged is called here, so
        // the caller refreshes the list itself.
        this.mServiceList = BundleHelper.copyList(list);
    }

    /**
     * Callbacks for row selection (by position) and tag taps (with the tag's description text).
     */
    interface OnAdapterListener {
        void onServiceSelected(int position);

        void onServiceLinkClick(String detail);
    }

    public void setOnAdapterListener(OnAdapterListener listener) {
        mOnAdapterListener = listener;
    }
}
