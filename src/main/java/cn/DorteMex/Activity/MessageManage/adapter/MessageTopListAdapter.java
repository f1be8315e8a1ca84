/*
 * Holds a list of message categories and shows each one as a fixed-width tile in a RecyclerView,
 * with an icon, a title and a status label. setData replaces the held list and refreshes every
 * row. onCreateViewHolder inflates a tile, and ViewHolder.bind chooses between two label styles: a
 * numeric unread badge for two exact titles, or a car-condition label for every other title. A
 * click on a tile passes the bound entity to the listener given at construction.
 */
package cn.DorteMex.Activity.MessageManage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Found.impl.HomeMessageClickInterface;

/**
 * describe 消息管理---》顶部 横滑 列表承载 数据适配
 */
public class MessageTopListAdapter extends RecyclerView.Adapter<MessageTopListAdapter.ViewHolder> {

    public Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never null. setData clears it and refills it, so the list the
     * caller passes in is not kept.
     */
    private List<MessageCategoryEntity> items = new ArrayList<>();
    public HomeMessageClickInterface listener;

    /**
     * Callers must pass a non-null context. With null, both context and inflater stay null, yet
     * onCreateViewHolder inflates through inflater and bind loads images with context.
     */
    public MessageTopListAdapter(Context context, HomeMessageClickInterface listener) {
        if (context != null) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Both branches give the same result; an empty list yields 0.
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_top_list_message, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private TextView status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Forces each tile to 103dp wide whatever the item layout declares. The layout params
            // exist because onCreateViewHolder inflates against the parent with attachToRoot
            // false.
            itemView.getLayoutParams().width = DensityUtil.dp2px(103f);
            icon = itemView.findViewById(R.id.icon_message);
            title = itemView.findViewById(R.id.title_message);
            status = itemView.findViewById(R.id.car_status);
        }

        /**
         * Picks the badge shape by digit width: 1–9 gives the circle, 10–98 the short pill, and 99
         * or more the long pill. For example, 99 gets the long pill and still shows "99", because
         * the text cap applies only from 100.
         */
        private int resolveBadgeBackground(int count) {
            if (count < 10) {
                return R.drawable.activity_my_center_circle_bg;
            } else if (count < 99) {
                return R.drawable.activity_my_center_short_bg;
            }
            return R.drawable.activity_my_center_long_bg;
        }

        public void bind(MessageCategoryEntity entity) {

            // Only these two exact titles get the numeric badge. Every other title, including
            // null, takes the car-condition branch.
            if (TextUtils.equals(entity.getMsgTitle(), "互动信息")
                    || TextUtils.equals(entity.getMsgTitle(), "订单助手")) {
                ImageLoader.with(context).loadUrl(entity.getImgUrl(), icon);
                // Hides the label first so that a recycled holder never shows a stale badge; it is
                // shown again only for a positive count.
                status.setVisibility(View.GONE);
                int msgCount = StringUtils.toInt(entity.getMsgCount());
                if (msgCount <= 0) {
                    status.setVisibility(View.GONE);
                } else {
                    status.setVisibility(View.VISIBLE);
                    status.setBackgroundResource(resolveBadgeBackground(msgCount));
                    // Caps the text: 42 shows "42", and 150 shows "99+".
                    String msgCounts = msgCount < 100 ? String.valueOf(msgCount) : "99+";
                    status.setText(msgCounts);
                    status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                    // Clears the horizontal padding that a recycled holder may still carry from
                    // the car-condition branch.
                    status.setPadding(0, 0, 0, 0);
                }
            } else {
                // Makes the label visible again, because status 1 hides it and holders are reused.
                // Status values other than 0, 1 and 2 match no case, so the label keeps its
                // previous text.
                status.setVisibility(View.VISIBLE);
                status.setPadding(DensityUtil.dp2px(4f), 0, DensityUtil.dp2px(4f), 0);
                status.setBackgroundResource(R.drawable.bg_car_condition);
                // 0: not checked, 1: normal, 2: anomaly
                switch (entity.getStatus()) {
                    case 0:
                        status.setText("未检测");
                        break;
                    case 1:
                        status.setText("无异常");
                        status.setVisibility(View.GONE);
                        break;
                    case 2:
                        status.setText("有异常");
                        break;
                }
                status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                // Every row in this branch uses the same bundled icon; the entity's image URL is
                // ignored here.
                ImageLoader.with(context).loadResource(R.drawable.icon_car_condition, icon);
            }
            title.setText(entity.getMsgTitle());
            // A new listener is set on every bind and captures the entity being bound, so a click
            // always reports the row's current data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) listener.dealWithItemClick(entity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Clears the list before the null or empty check, so passing null or an empty list leaves the
     * adapter empty and still refreshes the view.
     */
    public void setData(List<MessageCategoryEntity> datas) {
        items.clear();
        if (datas == null || datas.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        items.addAll(datas);
        notifyDataSetChanged();
    }
}
