/*
 * Drives a RecyclerView tab strip built from BBSReputationItemInfo entries. Each tab's highlight
 * comes from the item's own isCheck flag, while selectedTab only decides whether a tab is
 * stretched to fill its parent. Clicks pass the row position to the registered
 * OnTabItemClickListener. setData replaces the list and refreshes it, but setSelectedTab does not
 * refresh, so the new value only affects rows bound afterwards.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.forum.model.BBSReputationItemInfo;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class BBSTabAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<BBSReputationItemInfo> items = new ArrayList<>();

    /**
     * Read only in bind: the value 0 makes the tab layout match its parent in both directions, and
     * other values leave its layout params untouched.
     */
    private int selectedTab = 0;

    private OnTabItemClickListener itemClickListener;

    public BBSTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            ((TabViewHolder) holder).bind(position, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // There is a single view type, inflated with the adapter's own context.
        return new TabViewHolder(context, LayoutInflater.from(context).inflate(R.layout.listitem_reputation_tab, parent, false));
    }

    public void setData(List<BBSReputationItemInfo> tabs) {
        items.clear();
        items.addAll(tabs);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnTabItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    /**
     * Receives the adapter position of the tapped tab.
     */
    public interface OnTabItemClickListener {

        void onItemClickListener(int position);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private View lineView;

        private RelativeLayout tabLayout;

        /**
         * Kept so bind can resolve colour resources.
         */
        private Context context;

        public TabViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            nameView = itemView.findViewById(R.id.tab_name);
            lineView = itemView.findViewById(R.id.view_line);
            tabLayout = itemView.findViewById(R.id.lyt_tab);
        }

        public void bind(final int position, BBSReputationItemInfo tab) {
            nameView.setText(tab.getName());
            // A checked tab gets red text and a visible underline. Otherwise the text is grey and
            // the underline is GONE, so it takes no space.
            if (tab.isCheck()) {
                StringUtils.setTextColorRes(context, com.dortemex.kefu.R.color.app_red, nameView);
                lineView.setVisibility(View.VISIBLE);
            } else {
                StringUtils.setTextColorRes(context, R.color.color555555, nameView);
                lineView.setVisibility(View.GONE);
            }
            // New params are set only for selectedTab 0, replacing whatever params the layout had.
            if (selectedTab == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tabLayout.setLayoutParams(params);
            }
            tabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this holder was last bound.
                    itemClickListener.onItemClickListener(position);
                }
            });
        }

    }
}
