/*
 * Binds a list of MotorcycleInfoModel items into rows that show each item's display name and pass
 * taps to a listener set through setOnItemClickListener. Every row uses a single view type and the
 * right-hand series row layout, and rows without a usable name are blanked and made non-clickable.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.adaptor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.bean.MotorcycleInfoModel;
import cn.DorteMex.view.adapter.BaseViewAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class MotorcycleModelAdapter extends BaseViewAdapter<MotorcycleInfoModel> {

  private OnItemClickListener<MotorcycleInfoModel> onItemClickListener;

  public MotorcycleModelAdapter(Activity mContext) {
    super(mContext);
  }

  @Override
  public int getNewItemViewType(int viewType) {
    return 0;
  }

  @Override
  public int getNewItemCount() {
    // A null list counts as zero items, and the bind guard relies on this: with no data, every
    // position fails the range check before data.get is reached.
    return data != null ? data.size() : 0;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MotorCycleViewHolder) {
      final MotorCycleViewHolder viewHolder = (MotorCycleViewHolder) holder;
      // Rows whose position is out of range, whose item is null or whose name is empty are
      // cleared, so a recycled view does not keep the previous text and click listener.
      if (getNewItemCount() <= position
              || data.get(position) == null
              || TextUtils.isEmpty(data.get(position).getDisplayName())) {
        viewHolder.tvDisplayName.setText("");
        viewHolder.itemView.setOnClickListener(null);
        // setOnClickListener marks a view clickable even when given null, so clickability is
        // turned off after the listener has been cleared.
        viewHolder.itemView.setClickable(false);
        return;
      }
      viewHolder.tvDisplayName.setText(data.get(position).getDisplayName());

      // The click reads data.get(position) using the position captured at bind time, so it gets
      // whatever item sits at that index when tapped. The tracking call runs on every click,
      // whether or not a listener is set.
      viewHolder.itemView.setOnClickListener(
              v -> {
                if (onItemClickListener != null) {
                  onItemClickListener.onItemClick(data.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
              });
    }
  }

  @Override
  public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    final View view = layoutInflater.inflate(R.layout.item_select_vehicle_series_right, parent, false);

    return new MotorCycleViewHolder(view);
  }

  public static class MotorCycleViewHolder extends RecyclerView.ViewHolder {

    public TextView tvDisplayName;

    public RelativeLayout contentContainer;

    public MotorCycleViewHolder(@NonNull @NotNull View itemView) {
      super(itemView);
      tvDisplayName = itemView.findViewById(R.id.tv_series_right_key);
      contentContainer = itemView.findViewById(R.id.content_container);
    }
  }

  public void setOnItemClickListener(OnItemClickListener<MotorcycleInfoModel> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
}
