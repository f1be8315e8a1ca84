/*
 * Shows time periods as tappable cells whose look depends only on each entity's selected flag.
 * Callers load entities with setData, mark one with selectByTime and hear of taps through
 * OnItemClickListener. Neither setter notifies the RecyclerView, so the caller refreshes it
 * afterwards.
 */
package cn.DorteMex.widget.dialogfragment.adapter;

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

import cn.DorteMex.widget.dialogfragment.entity.TimePeriodEntity;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AppointmentTimeAdapter extends RecyclerView.Adapter {
  private List<TimePeriodEntity> data = new ArrayList<>();
  private LayoutInflater inflater;
  private OnItemClickListener listener;

  /**
   * Gets the tapped entity and its position; the adapter itself changes no selection on a tap.
   */
  public interface OnItemClickListener {
    void onItemClick(TimePeriodEntity data, int position);//点击时间段
  }

  public AppointmentTimeAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  public List<TimePeriodEntity> getData() {
    return data;
  }

  @Override
  public int getItemCount() {
    if (data != null) {
      return data.size();
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
    TimePeriodEntity periodEntity = data.get(position);
    // Background and text colour both come from isSelected, which is checked again on every bind.
    timeViewHolder.background.setBackgroundResource(periodEntity.isSelected() ?
        R.drawable.bg_shape_df3348_solid_radius_4 : R.drawable.bg_shape_white_solid_d9d9d9_stroke_radius_4);
    timeViewHolder.timeText.setTextColor(Color.parseColor(periodEntity.isSelected() ? "#FFFFFFFF" : "#FF333333"));
    // For example, start "09:00" and end "10:00" show as "09:00-10:00".
    timeViewHolder.timeText.setText(String.format("%s-%s", periodEntity.getStartTime(), periodEntity.getEndTime()));
    // Set on the background layout and replaced on each bind, so a recycled holder reports its
    // current entity and position.
    timeViewHolder.background.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(periodEntity, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new TimeViewHolder(inflater.inflate(R.layout.item_appointment_time, parent, false));
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  static class TimeViewHolder extends RecyclerView.ViewHolder {
    LinearLayout background;
    TextView timeText;

    TimeViewHolder(@NonNull View itemView) {
      super(itemView);
      background = itemView.findViewById(R.id.ll_bg);
      timeText = itemView.findViewById(R.id.tv_date_time);
    }
  }

  public void setData(List<TimePeriodEntity> data) {
    // Copies the list but not its entities, so selectByTime also changes the flags of the caller's
    // objects.
    this.data = new ArrayList<>(data);
  }

  /**
   * Selects each entity whose start and end both match and clears the rest; TextUtils.equals
   * counts two nulls as equal, and with no match nothing stays selected.
   */
  public void selectByTime(String startTime, String endTime) {
    for (TimePeriodEntity timePeriodEntity : data) {
      timePeriodEntity.setSelected(TextUtils.equals(timePeriodEntity.getStartTime(), startTime) && TextUtils.equals(timePeriodEntity.getEndTime(), endTime));
    }
  }
}
