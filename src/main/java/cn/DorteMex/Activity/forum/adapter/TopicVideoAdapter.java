/*
 * Lists topic videos in a RecyclerView, one TopicVideoVH per item, built with the view mode given
 * at construction. Binding goes through the payload overload of onBindViewHolder into bindHolder,
 * which passes the video, the action listener and the position to the holder. The list grows with
 * addData or addItem and is emptied by clear.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.TopicActionListener;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class TopicVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<TopicDetailInfo> videos = new ArrayList<>();
    private LayoutInflater inflater;
    TopicActionListener listener;
    int viewMode;


    public TopicVideoAdapter(Context context, TopicActionListener listener, int viewMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.viewMode = viewMode;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    public int getItemCount() {

        if (this.videos == null) {
            return 0;
        } else {
            return videos.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_video_detail, parent, false);
        return new TopicVideoVH(view, viewMode);
    }

    /**
     * Kept empty because the payload overload below does the binding, and its super call reaches
     * this method.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindHolder(holder, position, payloads);
    }

    private void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof TopicVideoVH) {
            ((TopicVideoVH) holder).bind(videos.get(position), listener, position);
        }
    }

    public void addData(List<TopicDetailInfo> data) {
        // Null or empty input is ignored, which also avoids announcing an empty range.
        if (data == null || data.isEmpty()) {
            return;
        }
        videos.addAll(data);
        // The inserted range starts at the old size. With 3 videos and 2 added, the list holds 5,
        // and rows 3 and 4 are announced as new.
        notifyItemRangeInserted(videos.size() - data.size(), data.size());
    }

    public void clear() {
        if (videos != null) {
            videos.clear();
            notifyDataSetChanged();
        }
    }

    public void addItem(TopicDetailInfo data) {
        if (data == null) {
            return;
        }
        videos.add(data);
        // A single append refreshes the whole list rather than announcing one insertion.
        notifyDataSetChanged();
    }

    public ArrayList<TopicDetailInfo> getVideos() {
        return videos;
    }

}
