/*
 * Shows a list of strings as rows in a RecyclerView where exactly one position, selectedPosition,
 * is highlighted with a visible icon and a distinct text color. Tapping a row reports its position
 * and string to the listener, moves the selection there, and rebinds every row so the old
 * highlight clears.
 */
package cn.DorteMex.Activity.Coupon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券类型列表Adapter
 */
public class CouponTypeAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<String> items;

    private OnItemClickListener listener;

    /**
     * As an int field this starts at 0, so the first row appears selected until
     * setSelectedPosition is called.
     */
    private int selectedPosition;


    public CouponTypeAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.size() <= 0) {
            return;
        }
        CouponTypeViewHolder tempHolder = (CouponTypeViewHolder) holder;
        String type = items.get(position);

        // Returning here leaves the recycled holder showing whatever it displayed when last bound.
        if (type == null) {
            return;
        }
        //设置选中状态
        if (selectedPosition == position) {
            // Both branches set visibility and color because holders are reused; setting only the
            // selected case would leave stale highlights on recycled rows.
            tempHolder.iconView.setVisibility(View.VISIBLE);
            tempHolder.titleView.setTextColor(Color.parseColor("#ff270a"));
        } else {
            tempHolder.iconView.setVisibility(View.GONE);
            tempHolder.titleView.setTextColor(Color.parseColor("#333333"));
        }
        tempHolder.titleView.setText(items.get(position));
        // Captures the bind-time position, e.g. tapping row 2 sends (2, its string), sets
        // selectedPosition to 2 and rebinds all rows. Selection only moves when a listener is set;
        // the click is tracked either way.
        tempHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, type);
                setSelectedPosition(position);
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_type_layout, parent, false);
        return new CouponTypeViewHolder(view);
    }


    /**
     * Only stores the index; callers must notify the adapter themselves for rows to redraw.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Views are looked up once per holder so each bind reuses them.
     */
    static class CouponTypeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        IconFontTextView iconView;

        public CouponTypeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_coupon_type);
            iconView = itemView.findViewById(R.id.it_coupon_icon);
        }
    }

    /**
     * 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }
}
