/*
 * Shows a list of ActivityBean items as images in a RecyclerView. onCreateViewHolder inflates one
 * item layout into an ActivityDialogImgViewHolder. onBindViewHolder passes the bean at that
 * position to the holder's bindData and sets a click handler that forwards the same bean to the
 * supplied ActivityCenterClickListener, then reports the click to the analytics auto-track helper.
 * The constructor keeps the list it is given, so the item count is whatever that list holds when
 * the RecyclerView asks.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.activity.ActivityBean;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import activitycenter.ActivityCenterClickListener;

public class ActivityDialogImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ActivityBean> activityEntities;
    private ActivityCenterClickListener onActivityCenterClickListener;

    public ActivityDialogImgAdapter(Context context, List<ActivityBean> datas, ActivityCenterClickListener listener) {
        this.context = context;
        this.activityEntities = datas;
        this.onActivityCenterClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the RecyclerView shows nothing instead of failing.
        return activityEntities != null ? activityEntities.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bounds check skips a position outside the list, and any other holder type is left
        // unbound.
        if (holder instanceof ActivityDialogImgViewHolder && position >= 0 && position < activityEntities.size()) {

            ActivityBean activityBean = activityEntities.get(position);

            ((ActivityDialogImgViewHolder) holder).bindData(activityBean);

            // A new listener is set on every bind and replaces the one left by the item this
            // recycled view showed before, so a click reports the bean bound most recently.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is optional; without it the click is only tracked.
                    if (onActivityCenterClickListener != null) {
                        onActivityCenterClickListener.onActivityClick(activityBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityDialogImgViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_activity_dialog_img, parent, false));
    }

}
