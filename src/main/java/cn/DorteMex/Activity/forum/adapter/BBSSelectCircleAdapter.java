package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;

/**
 * Rows of the "all circles" picker of the circle tab (BBSSelectCirclesPopWindow): one name per
 * circle. The first row is the placeholder of the square (id -1, name "ground"), shown as 广场.
 * A tap reports the row's circle to the listener.
 */
public class BBSSelectCircleAdapter extends RecyclerView.Adapter<BBSSelectCircleAdapter.SelectCircleViewHolder> {

    private static final int GROUND_CIRCLE_ID = -1;

    private final Context context;
    private final List<BBSCircleDetailData> circleList = new ArrayList<>();
    private SelectCircleListener selectCircleListener;

    public BBSSelectCircleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BBSCircleDetailData> data) {
        circleList.clear();
        if (data != null) {
            circleList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnSelectCircleListener(SelectCircleListener selectCircleListener) {
        this.selectCircleListener = selectCircleListener;
    }

    @Override
    public int getItemCount() {
        return circleList.size();
    }

    @NonNull
    @Override
    public SelectCircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterHelper.inflate(parent, R.layout.item_bbs_topic_circle_layout, parent, false);
        return new SelectCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCircleViewHolder holder, int position) {
        if (position < circleList.size()) {
            holder.bind(circleList.get(position));
        }
    }

    public class SelectCircleViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public SelectCircleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_circle_name);
        }

        public void bind(final BBSCircleDetailData circle) {
            if (circle == null) {
                return;
            }
            boolean ground = circle.getCircleId() != null && circle.getCircleId() == GROUND_CIRCLE_ID;
            String name = StringUtils.isEmpty(circle.getCircleName()) ? "" : circle.getCircleName();
            nameView.setText(ground ? "广场" : name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCircleListener != null) {
                        selectCircleListener.onCircleSelected(circle);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public interface SelectCircleListener {
        void onCircleSelected(BBSCircleDetailData circleDetail);
    }
}
