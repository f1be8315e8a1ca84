/*
 * Binds maintenance projects to circular progress rows that show a whole-number score, a
 * suggestion text and the package name. Each bind truncates the project's score to an int and
 * picks one of four color schemes by threshold: zero, under 20, under 40, and 40 or more. It then
 * sets the progress and a percent label and attaches a click handler. Taps go to an optional
 * listener from setListener, which may be set before or after rows are bound because the handler
 * reads the field at click time.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.domain.MaintenanceProject;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TextMeasureUtils;
import cn.DorteMex.widget.CircularProgressView;

import com.android.tuhukefu.callback.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @Description 爱车项目正常状态（非异常项目）
 */
public class CarNormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored without copying; a null list yields zero items.
     */
    private List<MaintenanceProject> projects;
    private LayoutInflater inflater;
    /**
     * Read inside each click, so while it is null a tap only records the tracking event.
     */
    private OnItemClickListener<MaintenanceProject> listener;

    /**
     * Takes the caller's list reference; no listener exists until setListener is called.
     */
    public CarNormalAdapter(@NonNull Context context, @NonNull List<MaintenanceProject> projects) {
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
            final MaintenanceProject project = projects.get(position);
            // Going through Double and then intValue truncates toward zero, so 39.9 becomes 39 and
            // lands in the under-40 branch, and 19.99 becomes 19 and lands in the under-20 branch.
            int score = Double.valueOf(project.getScore()).intValue();
            // Every branch sets the bar and both text colors, because holders are recycled and a
            // row must not keep the colors of the project it last showed. Only zero and 40 or more
            // use a single progress color; the two middle bands use two-color gradients.
            if (score == 0) {
                ((ProgressViewHolder) holder).progressBar.setProgressColor(R.color.colorF5F5F5);
                ((ProgressViewHolder) holder).progressText.setTextColor(Color.parseColor("#FFDF3348"));
                ((ProgressViewHolder) holder).hintText.setTextColor(Color.parseColor("#FFDF3348"));
            } else if (score < 20) {
                ((ProgressViewHolder) holder).progressBar.setGradientColors(R.color.colorDF3448, R.color.colorFBEAEC);
                ((ProgressViewHolder) holder).progressText.setTextColor(Color.parseColor("#FFDF3348"));
                ((ProgressViewHolder) holder).hintText.setTextColor(Color.parseColor("#FFDF3348"));
            } else if (score < 40) {
                ((ProgressViewHolder) holder).progressBar.setGradientColors(R.color.colorFF8626, R.color.colorFFED4E);
                ((ProgressViewHolder) holder).progressText.setTextColor(Color.parseColor("#FFFF8626"));
                ((ProgressViewHolder) holder).hintText.setTextColor(Color.parseColor("#FFFF8626"));
            } else {
                ((ProgressViewHolder) holder).progressBar.setProgressColor(R.color.color89BC42);
                ((ProgressViewHolder) holder).progressText.setTextColor(Color.parseColor("#89BC42"));
                ((ProgressViewHolder) holder).hintText.setTextColor(Color.parseColor("#89BC42"));
            }
            ((ProgressViewHolder) holder).progressBar.setProgress(score);

            // With a score of 45 this yields "45%"; the doubled percent sign is the format escape
            // for a literal one. Formatting with the default locale is why the lint warning is
            // suppressed on this method.
            String progress = String.format("%d%%", score);
            // Passes the text, the "%" substring and 9.0F to TextMeasureUtils.buildSizeSpan, and
            // the returned CharSequence becomes the label.
            CharSequence progressText = TextMeasureUtils.buildSizeSpan(progress, "%", 9.0F);
            ((ProgressViewHolder) holder).progressText.setText(progressText); // 评分百分比
            ((ProgressViewHolder) holder).hintText.setText(project.getSuggestText()); // 友好提醒
            ((ProgressViewHolder) holder).projectText.setText(project.getPackageName()); // 保养项目名

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // project is the final local captured at bind time, so the listener receives
                    // the item this row was bound to.
                    if (listener != null) listener.onItemClick(project);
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

    public void setListener(OnItemClickListener<MaintenanceProject> listener) {
        this.listener = listener;
    }

    // 重置正常项目数据集
    public void setProjects(List<MaintenanceProject> projects) {
        // Replaces the reference only; the RecyclerView is not notified here.
        this.projects = projects;
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the four child views, looked up
     * once per inflated row.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        CircularProgressView progressBar; // 进度条
        TextView progressText; // 进度百分比
        TextView hintText; // 保养建议
        TextView projectText; // 项目名称

        ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressText = itemView.findViewById(R.id.tv_progress);
            hintText = itemView.findViewById(R.id.tv_hint);
            projectText = itemView.findViewById(R.id.tv_project);
        }

    }

}
