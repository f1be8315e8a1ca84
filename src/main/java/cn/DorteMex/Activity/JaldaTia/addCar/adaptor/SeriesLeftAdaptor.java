/*
 * Shows a column of string keys in which the row at checkPosition is drawn as selected, with a
 * visible background, an indicator and bold red text. Tapping a row tells the listener and moves
 * the selection to that row. setCheckPosition moves the selection from code without calling the
 * listener, and setShowYear switches every row between the plain key and the key joined with a
 * fixed suffix by ConcatTextUtil. Each of these changes redraws the whole list.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.adaptor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.view.adapter.BaseViewAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import listeners.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

public class SeriesLeftAdaptor extends BaseViewAdapter<String> {
    /**
     * Starts at 0, so the first row is drawn as selected before any tap or setCheckPosition call.
     */
    private int checkPosition = 0;
    private OnItemClickListener<String> onItemClickListener;

    private Context mContext;
    private boolean isShowYear = false;

    public SeriesLeftAdaptor(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getNewItemViewType(int viewType) {
        return 0;
    }

    @Override
    public int getNewItemCount() {
        return data != null ? data.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SeriesViewHolder) {
            final SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
            final String item = data.get(position);
            if (item == null) {
                return;
            }
            // Both states set visibility, boldness and color, because a recycled holder may still
            // carry the other state from its previous row.
            if (checkPosition == position) {
                viewHolder.bgSelected.setVisibility(View.VISIBLE);
                viewHolder.indicatorSelected.setVisibility(View.VISIBLE);
                viewHolder.seriesKey.getPaint().setFakeBoldText(true);
                viewHolder.seriesKey.setTextColor(mContext.getResources().getColor(R.color.ued_red6));
            } else {
                viewHolder.bgSelected.setVisibility(View.GONE);
                viewHolder.indicatorSelected.setVisibility(View.GONE);
                viewHolder.seriesKey.getPaint().setFakeBoldText(false);
                viewHolder.seriesKey.setTextColor(mContext.getResources().getColor(R.color.ued_blackblue6));
            }

            // With isShowYear set, the key and the fixed suffix are passed to ConcatTextUtil,
            // which sets the text; otherwise the raw key is shown.
            if (isShowYear) {
                ConcatTextUtil.concatAndSet(item, "年产", viewHolder.seriesKey);
            } else {
                viewHolder.seriesKey.setText(item);
            }

            holder
                    .itemView
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    // The selection moves only when a listener is set. The
                                    // listener is called before checkPosition changes, and
                                    // notifyDataSetChanged then redraws every row so the old
                                    // selection loses its style. Example: tapping row 2 while row
                                    // 0 is selected reports row 2's key, then row 0 goes back to
                                    // plain text and row 2 turns red and bold.
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onItemClick(item);
                                        checkPosition = position;
                                        notifyDataSetChanged();
                                    }

                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_select_vehicle_series_left, parent, false);

        return new SeriesViewHolder(view);
    }

    /**
     * Moves the selection and redraws all rows without calling the listener.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView seriesKey;
        public View bgSelected;
        public View indicatorSelected;

        public SeriesViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            bgSelected = itemView.findViewById(R.id.selected_background);
            indicatorSelected = itemView.findViewById(R.id.select_indicator);
            seriesKey = itemView.findViewById(R.id.tv_series_left_key);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowYear(boolean showYear) {
        isShowYear = showYear;
        notifyDataSetChanged();
    }
}
