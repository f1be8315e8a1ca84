package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckItem;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextMeasureUtils;
import cn.DorteMex.widget.CircularProgressView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listeners.OnItemClickListener;

/**
 * 爱车项目正常状态（智能检测项目）：the smart-check items of the car card's no-exception row, each
 * drawn as CarNormalAdapter draws a project (score ring in the same colour bands, suggestion, item
 * name). A click hands the item's jump link to the listener; items without one do nothing.
 */
public class CarNormalSmartCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<JaldaTiaSmartCheckItem> projects;
    private final LayoutInflater inflater;
    private OnItemClickListener<String> listener;

    public CarNormalSmartCheckAdapter(@NonNull Context context, List<JaldaTiaSmartCheckItem> projects) {
        this.projects = projects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return projects == null ? 0 : projects.size();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProgressViewHolder) {
            final JaldaTiaSmartCheckItem project = projects.get(position);
            ProgressViewHolder viewHolder = (ProgressViewHolder) holder;
            // The score comes as text (see StringUtils.parseDouble for empty or unreadable text);
            // it is truncated to an int like CarNormalAdapter's.
            int score = (int) StringUtils.parseDouble(project.getScore());
            if (score == 0) {
                viewHolder.progressBar.setProgressColor(R.color.colorF5F5F5);
                viewHolder.progressText.setTextColor(Color.parseColor("#FFDF3348"));
                viewHolder.hintText.setTextColor(Color.parseColor("#FFDF3348"));
            } else if (score < 20) {
                viewHolder.progressBar.setGradientColors(R.color.colorDF3448, R.color.colorFBEAEC);
                viewHolder.progressText.setTextColor(Color.parseColor("#FFDF3348"));
                viewHolder.hintText.setTextColor(Color.parseColor("#FFDF3348"));
            } else if (score < 40) {
                viewHolder.progressBar.setGradientColors(R.color.colorFF8626, R.color.colorFFED4E);
                viewHolder.progressText.setTextColor(Color.parseColor("#FFFF8626"));
                viewHolder.hintText.setTextColor(Color.parseColor("#FFFF8626"));
            } else {
                viewHolder.progressBar.setProgressColor(R.color.color89BC42);
                viewHolder.progressText.setTextColor(Color.parseColor("#89BC42"));
                viewHolder.hintText.setTextColor(Color.parseColor("#89BC42"));
            }
            viewHolder.progressBar.setProgress(score);
            String progress = String.format("%d%%", score);
            viewHolder.progressText.setText(TextMeasureUtils.buildSizeSpan(progress, "%", 9.0F)); // 评分百分比
            viewHolder.hintText.setText(project.getSuggestText()); // 维护建议
            viewHolder.projectText.setText(project.getName()); // 指标名称

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    String jumpUrl = project.getJumpUrl();
                    if (listener != null && !TextUtils.isEmpty(jumpUrl)) {
                        listener.onItemClick(jumpUrl);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProgressViewHolder(inflater.inflate(R.layout.item_car_normal_progress, parent, false));
    }

    public void seOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    // 重置项目数据集；调用方随后自行 notify
    public void setProjectList(List<JaldaTiaSmartCheckItem> projects) {
        this.projects = projects;
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        CircularProgressView progressBar;
        TextView progressText;
        TextView hintText;
        TextView projectText;

        ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressText = itemView.findViewById(R.id.tv_progress);
            hintText = itemView.findViewById(R.id.tv_hint);
            projectText = itemView.findViewById(R.id.tv_project);
        }
    }
}
