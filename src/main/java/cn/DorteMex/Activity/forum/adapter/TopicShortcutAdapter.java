/*
 * Shows quick-tab shortcut tags and highlights the one at selectedPosition. setData copies the
 * tabs. The payload bind passes each tab and the current selection to TopicShortcutVH.bind, which
 * colours the tag red or grey by comparing its adapter position with the selection. Selection
 * changes only through setSelectedPosition or scrollToTab, and each redraws every row. A tap only
 * reports the tab and its position to the listener.
 */
package cn.DorteMex.Activity.forum.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.OnItemBBSQiuckTabClickListener;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicShortcutAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean hasMore = false;
    /**
     * Defaults to 0, so the first tag is highlighted until the host picks another.
     */
    private int selectedPosition;
    private OnItemBBSQiuckTabClickListener listener;

    public TopicShortcutAdapter(Context context, OnItemBBSQiuckTabClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int count = tabs == null ? 0 : tabs.size();
        // With hasMore set, the count is one higher than the number of tabs.
        if (hasMore) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The two-argument overload is empty, so bindTab does all the work.
        onBindViewHolder(holder, position);
        bindTab(holder, position, payloads);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicShortcutVH(LayoutInflater.from(context).inflate(R.layout.item_shortcut_tag, parent, false), 2);
    }

    public void setData(List<BBSQuickTab> datas) {
        // A null list is ignored and the old tags stay; otherwise the tabs are copied, so later
        // changes to the caller's list do not reach the adapter.
        if (datas == null) return;
        ArrayList<BBSQuickTab> tempList = new ArrayList<>();
        tempList.addAll(datas);
        this.tabs = tempList;
        notifyDataSetChanged();
    }


    /**
     * Looks up the tab's index by id. Example: ids [3, 8, 12] and id 8 give selectedPosition 1,
     * and the list scrolls to position 1. If no id matches, the previous selection is kept and
     * scrolled to.
     */
    public void scrollToTab(int id,RecyclerView.LayoutManager layoutManager) {
        if(tabs==null||tabs.isEmpty()) return;
        for (int i = 0; i < tabs.size(); i++) {
            if (id == tabs.get(i).getId()) {
                selectedPosition = i;
                break;
            }
        }
        layoutManager.scrollToPosition(selectedPosition);
        // A full refresh repaints both the old and the new highlighted tag.
        notifyDataSetChanged();
    }

    private void bindTab(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof TopicShortcutVH) {
            ((TopicShortcutVH) holder).bind(tabs.get(position), selectedPosition);
        }
    }

    public class TopicShortcutVH extends BaseViewHolder {

        private TextView tagView;

        public TopicShortcutVH(View itemView, int viewType) {
            super(itemView);
            tagView = (TextView) getView(R.id.tv_tag);
        }

        public void bind(BBSQuickTab tab,int selectedPosition) {
            tagView.setText((tab.getName() + ""));
            // Compares the current adapter position, not the bind-time position argument, with the
            // selection.
            if (getAdapterPosition()==selectedPosition){
                ApiHelper.setTextColor(inflater,R.color.white,tagView);
                tagView.setBackgroundResource(R.drawable.bg_shape_red_radius_20);
            }else {
                ApiHelper.setTextColor(inflater,R.color.gray_33,tagView);
                tagView.setBackgroundResource(R.drawable.bg_shape_gray_f8_radius_20);
            }

            itemView.setOnClickListener(v -> {
                // Position is read at tap time, so it reflects later shifts. The adapter does not
                // move the highlight itself; the host must call setSelectedPosition or
                // scrollToTab.
                listener.onQuickTabClick(tab,getAdapterPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public ArrayList<BBSQuickTab> getTabs() {
        return tabs;
    }
}
