/*
 * Shows one row per reservation day and rebuilds that row's flow of hour tiles on each bind. A
 * tile's colors and label depend on its busyType and on whether its displayTime equals
 * selectedTime. reservedState 1 both shows the selected tile as booked and makes onHourClicked
 * ignore taps. setSelectedTime and setReservedState store their value and redraw every row, and
 * taps go to the listener.
 */
package cn.DorteMex.Activity.stores.reservation;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.reservation.Hour;
import cn.DorteMex.domain.store.reservation.ReservationTime;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ReservationAdapter extends
        RecyclerView.Adapter {

    List<ReservationTime> reservationTimes;
    int reservedState;

    OnReservationAdapterListener listener;
    private Context context;
    private String selectedTime;
    /**
     * One params object, with a top and a right margin, passed for every hour tile added.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public ReservationAdapter(Context context) {
        this.context = context;
        int topMargin = DensityUtils.a(context, 10F);
        int rightMargin = DensityUtils.a(context, 9F);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(0, topMargin, rightMargin, 0);
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; it does not
     * notify, and a null argument throws from addAll.
     */
    private void setReservationTimes(List<ReservationTime> reservationTimes) {
        List<ReservationTime> times = new ArrayList<>();
        times.addAll(reservationTimes);
        this.reservationTimes = times;
    }

    public final void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
        notifyDataSetChanged();
    }

    /**
     * A value of 1 turns the selected tile's label to "已预约" and blocks hour taps.
     */
    private void setReservedState(int reservedState) {
        this.reservedState = reservedState;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_activity_reservation_time, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ReservationTime model = reservationTimes.get(position);
        if (model != null) {
            String date = model.getDate();
            List<Hour> hourList = model.getHourList();
            viewHolder.dateView.setText(date);
            // Rows are recycled, so tiles from the previous bind are removed first; without this
            // they would pile up.
            viewHolder.hourContainer.removeAllViews();
            int hourSize = hourList.size();
            for (int i = 0; i < hourSize; i++) {
                final Hour hour = hourList.get(i);
                String showTime = hour.getShowTime();
                int busyType = hour.getBusyType();
                int num = hour.getNum();
                String displayTime = hour.getDisplayTime();
                String showNum;
                // Inflated without a parent, so the layout's own root params are dropped and
                // itemLayoutParams supplies the margins when the tile is added.
                View view = LayoutInflater.from(context).inflate(R.layout.item_activity_store_appointment, null);
                View timeView = view.findViewById(R.id.item_store_appointment_hour);
                TextView timeTextView = (TextView) view.findViewById(R.id.tv_item_store_appointment_hour);
                TextView statusTextView = (TextView) view.findViewById(R.id.tv_item_store_appointment_status);
                // busyType 0 shows the free count in orange; any other value shows the queue label
                // in gray.
                if (busyType == 0) {
                    showNum = "剩余工位" + num;
                    timeView.setBackgroundResource(R.drawable.storeappointment_items_item_status2);
                    timeTextView.setTextColor(Color.parseColor("#f57c33"));
                    statusTextView.setTextColor(Color.parseColor("#f57c33"));
                    statusTextView.setAlpha(0.6f);
                    // The selected tile switches to the white style, but its label becomes "已预约"
                    // only when reservedState is 1; otherwise it keeps the count, e.g. num 3 with
                    // reservedState 0 still reads "剩余工位3".
                    if (TextUtils.equals(selectedTime, displayTime)) {
                        showNum = "已预约";
                        if (reservedState != 1) {
                            showNum = "剩余工位" + num;
                        }
                        timeView.setBackgroundResource(R.drawable.storeappointment_items_item_status3);
                        timeTextView.setTextColor(Color.parseColor("#ffffff"));
                        statusTextView.setTextColor(Color.parseColor("#ffffff"));
                        statusTextView.setAlpha(0.6f);
                    }
                } else {
                    showNum = "到店排队";
                    timeView.setBackgroundResource(R.drawable.storeappointment_items_item_status1);
                    timeTextView.setTextColor(Color.parseColor("#bfbfbf"));
                    statusTextView.setTextColor(Color.parseColor("#bfbfbf"));
                    statusTextView.setAlpha(1f);
                    // Same selection rule for a busy hour, which keeps "到店排队" unless reservedState
                    // is 1.
                    if (TextUtils.equals(selectedTime, displayTime)) {
                        showNum = "已预约";
                        if (reservedState != 1) {
                            showNum = "到店排队";
                        }
                        timeView.setBackgroundResource(R.drawable.storeappointment_items_item_status3);
                        timeTextView.setTextColor(Color.parseColor("#ffffff"));
                        statusTextView.setTextColor(Color.parseColor("#ffffff"));
                        statusTextView.setAlpha(0.6f);
                    }
                }
                timeTextView.setText(showTime);
                statusTextView.setText(showNum);
                // The listener sits on the inner time view found by id, not on the inflated root.
                timeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onHourClicked(hour);
                    }
                });
                viewHolder.hourContainer.addView(view, itemLayoutParams);
            }
        }
    }

    /**
     * Drops taps once the selection is booked (reservedState 1) or when no listener is set; a tap
     * does not change selectedTime itself.
     */
    private void onHourClicked(Hour hour) {
        if (reservedState == 1) {
            return;
        }
        if (listener != null) {
            listener.onHourSelected(hour);
        }
    }


    /**
     * Returns 0 until setReservationTimes has run, so the list can bind before data arrives.
     */
    @Override
    public int getItemCount() {
        if (reservationTimes != null) {
            return reservationTimes.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the date label and the FlowLayout that onBindViewHolder refills.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView dateView;
        FlowLayout hourContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_item_activity_reservation_time_date);
            hourContainer = (FlowLayout) itemView.findViewById(R.id.fl_item_activity_reservation_time);
        }
    }

    /**
     * The only place listener is assigned; while it is unset, hour taps have no effect.
     */
    private void setListener(OnReservationAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnReservationAdapterListener {
        void onHourSelected(Hour hour);
    }
}
