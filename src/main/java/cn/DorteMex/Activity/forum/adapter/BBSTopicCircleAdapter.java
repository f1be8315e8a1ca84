/*
 * Shows forum circle entries as RecyclerView rows, each with the circle's name, and reports taps
 * to an optional listener. setData replaces the list and refreshes the view, and
 * onCreateViewHolder inflates one row layout per holder. onBindViewHolder hands the matching entry
 * to the holder's bind, which sets the text, margin and click handler.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BBSTopicCircleAdapter extends RecyclerView.Adapter<BBSTopicCircleAdapter.BBSTopicCircleViewHolder> {
    private List<BBSCircleDetailData> circleList;

    @Override
    public int getItemCount() {
        // A null list, the state before any accepted setData call, counts as zero rows.
        return circleList == null ? 0 : circleList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BBSTopicCircleViewHolder holder, int position) {
        // Positions outside the list are skipped, leaving the recycled row's old content in place.
        if(circleList != null && circleList.size() > 0
                && circleList.size() > position){
            BBSCircleDetailData data = circleList.get(position);
            holder.bind(position,data);
        }
    }

    @NonNull
    @Override
    public BBSTopicCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_bbs_topic_circle_layout,
                parent,false);
        return new BBSTopicCircleViewHolder(view);
    }

    public void setData(List<BBSCircleDetailData> data){
        // Null or empty input is ignored, so the previous list stays shown; the list can't be
        // cleared through this method.
        if(data != null && data.size() > 0){
            this.circleList = data;
            notifyDataSetChanged();
        }
    }

    public class BBSTopicCircleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public BBSTopicCircleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_circle_name);
        }

        public void bind(final int position, final BBSCircleDetailData circle){
            if (circle == null) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
            ((RelativeLayout.LayoutParams)layoutParams).rightMargin = DensityUtil.dp2px(itemView.getContext(),8.0F);
            nameView.setText(StringUtils.isEmpty(circle.getCircleName()) ? "" : circle.getCircleName());
            // The listener field is read at click time, so a listener set after binding still gets
            // the tap; the position passed is the one captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position,circle);
                    }
                    // The click is then passed to the Sensors Data auto-tracking helper whether or
                    // not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position,BBSCircleDetailData circleDetailData);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
