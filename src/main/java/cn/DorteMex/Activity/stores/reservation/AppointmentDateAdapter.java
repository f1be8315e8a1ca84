/*
 * Binds a list of bookable hours into a RecyclerView and reports taps to a HourSelectListener,
 * together with the column this adapter was created for. Each row is styled from the hour's busy
 * type, the externally set selected time, the booking flag and the display time last tapped. The
 * setters only store values and never notify the adapter, so callers must refresh it after
 * changing the data or the selection.
 */
package cn.DorteMex.Activity.stores.reservation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.reservation.Hour;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AppointmentDateAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<Hour> hours;
    /**
     * selectedTime is set from outside; clickedTime records the display time of the last tap that
     * reached the listener.
     */
    private String selectedTime, clickedTime;
    private int column;
    private boolean hasBooking;
    private HourSelectListener listener;

    public AppointmentDateAdapter(Context context, int column) {
        inflater = LayoutInflater.from(context);
        this.column = column;
    }

    @SensorsDataInstrumented
    private void selectHour(Hour hour, View v) {
        // Taps on an already selected hour are ignored. The adapter itself neither marks the hour
        // selected nor rebinds, so the display changes only when rows are bound again.
        if (listener != null && !hour.isSelected()) {
            clickedTime = hour.getDisplayTime();
            listener.onHourSelect(hour, column);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public List<Hour> getData() {
        return hours;
    }

    @Override
    public int getItemCount() {
        return hours != null ? hours.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateViewHolder dateHolder = (DateViewHolder) holder;
        Hour hour = hours.get(position);
        if (hour == null) {
            return;
        }
        dateHolder.timeText.setText(hour.getShowTime() + "");
        // 可预约
        String timeSlot = hour.getDisplayTime();
        if (hour.getBusyType() == 0) {
            String remainder = "剩余工位" + hour.getNum();
            dateHolder.root.setBackgroundResource(R.drawable.shape_solid_white_stroke_cccccc_radius_4);
            dateHolder.timeText.setTextColor(Color.parseColor("#333333"));
            dateHolder.statusText.setTextColor(Color.parseColor("#96666666"));
            // A row matching selectedTime reads 已预约, while a merely selected row keeps its count.
            // Either turns red only if nothing was tapped, the last tap equals selectedTime, or
            // this row was the one tapped. For example, with selectedTime 10:00 and clickedTime
            // 14:00, the 10:00 row reads 已预约 but stays white, while a selected 14:00 row turns
            // red.
            if (TextUtils.equals(timeSlot, selectedTime) || hour.isSelected()) {
                remainder = TextUtils.equals(timeSlot, selectedTime) ? "已预约" : remainder;
                if (TextUtils.isEmpty(clickedTime)
                        || TextUtils.equals(clickedTime, selectedTime)
                        || TextUtils.equals(timeSlot, clickedTime)) {
                    dateHolder.root.setBackgroundResource(R.drawable.shape_solid_stroke_df3448_radius_4);
                    dateHolder.timeText.setTextColor(Color.WHITE);
                    dateHolder.statusText.setTextColor(Color.WHITE);
                }
            }
            dateHolder.statusText.setText(remainder);
            // The lambda captures this row's Hour, so a recycled holder gets a new listener on
            // every bind.
            dateHolder.root.setOnClickListener(view -> selectHour(hour, view));
        }
        // 已预约
        else if (hasBooking && TextUtils.equals(timeSlot, selectedTime)) {
            dateHolder.root.setBackgroundResource(R.drawable.shape_solid_stroke_df3448_radius_4);
            dateHolder.timeText.setTextColor(Color.WHITE);
            dateHolder.statusText.setTextColor(Color.WHITE);
            dateHolder.statusText.setText("已预约");
            // Clearing the listener matters because holders are recycled; a row last bound as
            // available would otherwise keep its old click handler.
            dateHolder.root.setOnClickListener(null);
        }
        // 约满
        else {
            dateHolder.root.setBackgroundResource(R.drawable.shape_solid_eeeeee_radius_4);
            dateHolder.timeText.setTextColor(Color.parseColor("#bfbfbf"));
            dateHolder.statusText.setTextColor(Color.parseColor("#bfbfbf"));
            dateHolder.statusText.setText("约  满");
            dateHolder.root.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(inflater.inflate(R.layout.item_store_activity_appointment_date, parent, false));
    }

    public void setData(List<Hour> hours) {
        this.hours = StringUtils.copyList(hours);
    }

    public void setOnHourSelectListener(HourSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedTime(String time) {
        this.selectedTime = time;
    }

    public void setBooked(boolean isBooked) {
        this.hasBooking = isBooked;
    }

    public interface HourSelectListener {
        void onHourSelect(Hour hour, int column);
    }

    /**
     * Caches the row's three views so that binding does not search the layout each time.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        TextView timeText;
        TextView statusText;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.ll_item_store_activity_appointment_date_root);
            timeText = itemView.findViewById(R.id.tv_item_store_activity_appointment_date_time);
            statusText = itemView.findViewById(R.id.tv_item_store_activity_appointment_date_left);
        }
    }
}
