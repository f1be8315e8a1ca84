/*
 * Lists forum subject tabs in a RecyclerView. Tapping a tab first tells the optional listener,
 * then opens BBSSubjectActivity with the tab's id. Every row uses the single view type given to
 * the constructor, and that type picks both the layout and whether the spacer shows. Binding
 * happens only through the payload overload of onBindViewHolder. The tabs are kept in a private
 * list: setData replaces it with a copy, addData appends to it, and getTabs exposes it directly.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.BBSSubjectActivity;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HotSubjectAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private Context context;

    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();

    /**
     * getItemViewType returns this value for every position, so all rows share one layout. The
     * default 0 selects the standard item.
     */
    int viewType = 0;

    private OnItemTabClickListener onItemTabClickListener;

    /**
     * Told of a tab tap (its position and tab) before the subject screen opens.
     */
    public interface OnItemTabClickListener {
        void onItemTabClick(int position, BBSQuickTab tab);
    }

    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.onItemTabClickListener = listener;
    }

    public HotSubjectAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public HotSubjectAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 2 inflates the dark-mode item, type 3 the item without a background, and any other
        // value the standard item.
        return viewType == 2 ? new TabViewHolder(inflater.inflate(R.layout.item_topic_hot_subject_dark_mode, parent, false), viewType) :
                viewType == 3 ? new TabViewHolder(inflater.inflate(R.layout.item_topic_hot_subject_no_bg, parent, false), viewType) :
                        new TabViewHolder(inflater.inflate(R.layout.item_topic_hot_subject, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The inherited overload calls the empty two-argument method above, so the row is actually
        // filled in by bindRow.
        super.onBindViewHolder(holder, position, payloads);
        bindRow(holder, position, getItemViewType(position), payloads);
    }

    private void bindRow(@NonNull RecyclerView.ViewHolder holder, int position, int itemViewType, List<Object> payloads) {
        if (holder instanceof TabViewHolder) {
            bindTab(tabs.get(position), position, (TabViewHolder) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    /**
     * After the subject screen is started, the click is reported to the Sensors Data analytics
     * SDK.
     */
    @SensorsDataInstrumented
    private void onTabClick(BBSQuickTab tab, View view) {
        Intent intent = new Intent(context, BBSSubjectActivity.class);
        intent.putExtra("id", tab.getId());
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindTab(BBSQuickTab tab, int position, TabViewHolder holder) {
        if (tab != null) {

            String name = tab.getName();
            // An empty name clears whatever text the view already holds.
            if (!TextUtils.isEmpty(name)) {
                holder.tagView.setText(name);
            } else {
                holder.tagView.setText("");
            }

            // The lambda captures the position from bind time. The listener field is read when the
            // click happens, so a listener set after binding still gets called, and always before
            // the screen opens.
            holder.itemView.setOnClickListener(v -> {
                if (onItemTabClickListener != null) {
                    onItemTabClickListener.onItemTabClick(position, tab);
                }
                onTabClick(tab, v);
            });
        }
    }

    private static class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView tagView;
        private View spaceView;

        public TabViewHolder(View view, int viewType) {
            super(view);
            tagView = view.findViewById(R.id.tv_tag);
            spaceView = view.findViewById(R.id.v_space);
            // Only dark mode (type 2) hides the spacer; types 0 and 3 show it.
            if (viewType != 2) {
                spaceView.setVisibility(View.VISIBLE);
            } else {
                spaceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (tabs == null)
            return 0;
        return tabs.size();
    }

    public void setData(List<BBSQuickTab> tabs) {
        if (tabs == null) return;
        // The list is copied, so later edits to the caller's list do not change the rows. A null
        // list is ignored, while an empty list clears the rows.
        this.tabs = new ArrayList<>(tabs);
        notifyDataSetChanged();
    }

    public void addData(List<BBSQuickTab> tabs) {
        // Null or empty input clears all tabs instead of doing nothing. Otherwise the tabs are
        // appended: 3 existing tabs plus 2 new ones gives 5.
        if (tabs == null || tabs.isEmpty()) {
            this.tabs.clear();
            notifyDataSetChanged();
            return;
        }

        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    public void clear() {
        // No refresh is triggered when the list is already empty.
        if (this.tabs == null || this.tabs.isEmpty()) return;
        this.tabs.clear();
        notifyDataSetChanged();
    }

    /**
     * This returns the live backing list. Changing it alters the rows without any notify call.
     */
    public ArrayList<BBSQuickTab> getTabs() {
        return tabs;
    }
}
