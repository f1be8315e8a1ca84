/*
 * Shows review indicator rows in a RecyclerView, each with a name, a score text and a progress
 * bar, using one layout for every row. setList stores the caller's list and refreshes, and each
 * bound row copies its indicator's fields into those three views.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.CarCommentInfoData;
import cn.DorteMex.util.TextUtil;

import com.dortemex.android.bbs.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BBSCommentLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setList receives a non-empty list; getItemCount reports 0 while it is null, so no
     * binding runs before then.
     */
    public List<CarCommentInfoData.ReviewsIndicatorDTO> list;

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BBSCommentLevelViewHolder) {
            ((BBSCommentLevelViewHolder) holder).setData(list.get(position));
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new BBSCommentLevelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bbs_car_comment_info_level, parent, false));
    }

    public void setList(List<CarCommentInfoData.ReviewsIndicatorDTO> list) {
        // Null or empty input is ignored and the previous rows stay, so the list cannot be cleared
        // this way.
        if (list == null || list.isEmpty()){
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public static class BBSCommentLevelViewHolder extends BaseViewHolder {
        public TextView tv_comment_level;
        public TextView tv_comment_level_num;
        public ProgressBar progress_comment_level;
        public BBSCommentLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_comment_level = itemView.findViewById(R.id.tv_comment_level);
            tv_comment_level_num = itemView.findViewById(R.id.tv_comment_level_num);
            progress_comment_level = itemView.findViewById(R.id.progress_comment_level);
        }

        public void setData(CarCommentInfoData.ReviewsIndicatorDTO data) {
            if (data == null){
                return;
            }
            tv_comment_level.setText(TextUtil.nullToEmpty(data.name));
            tv_comment_level_num.setText(TextUtil.nullToEmpty(data.score));
            // The int cast drops any fractional part, so a scoreDecimal of 87.9 sets the progress
            // to 87; how full that looks depends on the bar's maximum.
            progress_comment_level.setProgress((int) data.scoreDecimal);
        }
    }
}
