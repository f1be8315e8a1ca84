/*
 * Lists fast delivery services as add-on lines such as a price plus display name, each with a
 * select indicator, the first tag's icon and an info icon. Tapping the info icon opens a
 * BatterActivityDialog with the first tag's description. Tapping the indicator reports the row
 * position through OnSelectListener, and the caller updates isSelected in its data and calls
 * setDataList again. The dialog casts the context to Activity, so the adapter must be created with
 * an Activity.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.widget.BatterActivityDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.FastDeliveryServiceTag;
import cn.DorteMex.util.ImageLoader;
import support.util.common.helper.BundleHelper;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StorageBatteryServiceTipAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ImageLoader mImageLoaderUtil;
    /**
     * Called directly on tap without a null check, so it must be set before rows can be tapped.
     */
    private OnSelectListener mOnAdapterListener;


    /**
     * Null until setDataList runs; getCount then reports 0.
     */
    private List<FastDeliveryService> mServiceList;

    public StorageBatteryServiceTipAdapter(Context context) {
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
        TipViewHolder holder;
        if (convertView == null) {
            holder = new TipViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_activity_storage_battery_service_list, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_speed);
            holder.hintText =  (TextView) convertView.findViewById(R.id.txt_hint_speed);
            holder.speedIcon =  (IconFontTextView) convertView.findViewById(R.id.img_speed);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.txt_select);
            convertView.setTag(holder);
        } else {
            holder = (TipViewHolder) convertView.getTag();
        }
        // Only called for positions below getCount, so the list is non-null here. A null element
        // skips the content binding but still gets listeners.
        final FastDeliveryService deliveryService = mServiceList.get(position);
        if (null != deliveryService) {
            if (deliveryService.isSelected()) {
                BundleHelper.loadDrawable(mContext, R.drawable.bg_storage_service_selected, holder.selectIcon);
            } else {
                BundleHelper.loadDrawable(mContext, R.drawable.bg_storage_service_unselect, holder.selectIcon);
            }
            // Builds the line from price and display name, for example price 30 and name X give
            // "加¥30元，享受X".
            holder.hintText.setText(BundleHelper.newStringBuilder("加¥").append(deliveryService.getPrice()).append("元，享受").append(deliveryService.getDisplayName()).toString());
            // Only the first tag is used. The icon is hidden when there are no tags or the first
            // tag's icon is empty, which also resets a recycled row that showed one.
            if (deliveryService.getFastDeliveryServiceTagList() != null&& deliveryService.getFastDeliveryServiceTagList().size()>0) {
                if (!TextUtils.isEmpty(deliveryService.getFastDeliveryServiceTagList().get(0).getIcon())) {
                    holder.icon.setVisibility(View.VISIBLE);
                    ImageLoader.from(mContext).loadImage(deliveryService.getFastDeliveryServiceTagList().get(0).getIcon(), holder.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
            }else{
                holder.icon.setVisibility(View.GONE);
            }
        }
        holder.speedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the dialog only when the first tag has a non-empty description; otherwise
                // the tap is just tracked.
                if (deliveryService != null
                        && deliveryService.getFastDeliveryServiceTagList() != null
                        && deliveryService.getFastDeliveryServiceTagList().size() > 0
                        && !TextUtils.isEmpty(deliveryService.getFastDeliveryServiceTagList().get(0).getDescription())) {
                    new BatterActivityDialog.Builder((Activity) mContext)
                            .setContent(deliveryService.getFastDeliveryServiceTagList().get(0).getDescription())
                            .build()
                            .show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mOnAdapterListener.onSelect(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    static class TipViewHolder {
        private ImageView icon;
        private TextView hintText;
        private IconFontTextView speedIcon;
        private ImageView selectIcon;
    }

    /**
     * Stores the result of BundleHelper.copyList. No notifyDataSetChanged is called here.
     */
    public void setDataList(List<FastDeliveryService> list) {
        this.mServiceList = BundleHelper.copyList(list);
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public void setOnAdapterListener(OnSelectListener listener) {
        mOnAdapterListener = listener;
    }
}
