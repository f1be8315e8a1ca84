/*
 * Renders quick tabs as pill-shaped tags in a RecyclerView and highlights the tag at
 * selectedIndex. Binding runs through the payload variant of onBindViewHolder into bindHolder,
 * which hands each tab and the selected index to ShortcutTagViewHolder.bindTab. A tap reports the
 * tab and its adapter position to OnQuickTabSelectedListener. The highlight moves only when
 * setSelectedIndex or scrollToTab is called, and both redraw every row.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.adapter.listener.OnQuickTabSelectedListener;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShortcutTagAdapter extends RecyclerView.Adapter {
    private OnQuickTabSelectedListener listener;
    private ArrayList<BBSQuickTab> tabs = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index into tabs of the highlighted tag. It starts at zero, so the first tag is highlighted
     * until another index is set.
     */
    private int selectedIndex;
    /**
     * When true, getItemCount adds one row to the tab count.
     */
    private boolean hasMore = false;

    public class ShortcutTagViewHolder extends BaseViewHolder {

        private TextView tagText;
        private LinearLayout tagLayout;
        private TextView arrowText;

        public ShortcutTagViewHolder(View itemView, int type) {
            super(itemView);
            tagText = (TextView) getView(R.id.tv_tag);
            tagLayout = (LinearLayout) getView(R.id.lyt_tag);
            arrowText = (TextView) getView(R.id.txt_xiala);
        }

        public void bindTab(BBSQuickTab tab, int selectedIndex) {
            tagText.setText(tab.getName() + "");
            arrowText.setVisibility(View.GONE);
            // The highlight compares the holder's current adapter position, not the tab id, so it
            // follows list order.
            if (getAdapterPosition() == selectedIndex) {
                StringUtils.setTextColorRes(context,R.color.head_colors,tagText);
                tagLayout.setBackgroundResource(R.drawable.bg_shape_pink_radius_20);
                tagText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                StringUtils.setTextColorRes(context,R.color.gray_66,tagText);
                tagLayout.setBackgroundResource(R.drawable.bg_shape_gray_f8_radius_20);
                tagText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The click listener is reset on every bind, so it captures the tab now shown in this
            // recycled row.
            itemView.setOnClickListener(view -> onTagClick(tab,view));
        }

        @SensorsDataInstrumented
        private void onTagClick(BBSQuickTab tab,View view) {
            // getAdapterPosition is read at click time, so it gives the row's position when
            // tapped.
            listener.onQuickTabSelected(tab, getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public ShortcutTagAdapter(Context context, OnQuickTabSelectedListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    @Override
    public int getItemCount() {
        int size = 0;
        if (tabs != null) {
            size = tabs.size();
        }
        if (hasMore) {
            size += 1;
        }
        return size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shortcut_tag, parent, false);
        return new ShortcutTagViewHolder(view, 2);
    }

    /**
     * Left empty because RecyclerView's default payload overload calls this method. All binding
     * happens in the overload below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The super call lands in the empty two-argument overload above, so it adds no binding of
        // its own.
        super.onBindViewHolder(holder, position, payloads);
        bindHolder(holder, position, payloads);
    }

    private void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof ShortcutTagAdapter.ShortcutTagViewHolder) {
            ((ShortcutTagAdapter.ShortcutTagViewHolder) holder).bindTab(tabs.get(position), selectedIndex);
        }
    }

    public void setData(List<BBSQuickTab> tabList) {
        // A null list is ignored and keeps the current tabs. Otherwise the tabs field is replaced
        // by the result of StringUtils.copyList.
        if (tabList == null) {
            return;
        }
        tabs = StringUtils.copyList(tabList);
        notifyDataSetChanged();
    }

    public ArrayList<BBSQuickTab> getTabs() {
        return tabs;
    }

    public void scrollToTab(int tabId, RecyclerView.LayoutManager layoutManager) {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // Linear search for the first tab whose id matches. If none matches, selectedIndex keeps
        // its previous value and the list still scrolls there. Example: tabs with ids 5, 9 and 12
        // and a tabId of 9 give selectedIndex 1.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabId == tabs.get(i).getId()) {
                selectedIndex = i;
                break;
            }
        }
        layoutManager.scrollToPosition(selectedIndex);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }
}
