/*
 * Pager adapter with one page per maintenance manual node. Each page shows a tag label, a
 * switch-package link, a list of recommended parts and a go button. Pages removed in destroyItem
 * are queued and reused by instantiateItem, with their BannerViewHolder kept in the view tag.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged from setNodes or addNodes
 * makes the pager re-create every page from the current list. Clicks go to ManualActionListener
 * with the page position or the node's package types.
 */
package cn.DorteMex.Activity.NewMaintenance.manual;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceManualNode;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MaintenanceManualPagerAdapter extends PagerAdapter {

    private final List<MaintenanceManualNode> nodes = new ArrayList<>();
    /**
     * Pages handed back by destroyItem, each tagged with its BannerViewHolder. They are reused
     * first-in first-out.
     */
    private final LinkedList<View> recycledViews = new LinkedList<>();
    private LayoutInflater inflater;
    private ManualActionListener listener;

    public MaintenanceManualPagerAdapter(ManualActionListener listener) {
        this.listener = listener;
    }

    @SensorsDataInstrumented
    private void notifySwitchPackage(final MaintenanceManualNode node, View view) {
        if (listener != null) {
            listener.onSwitchPackage(node.getPackageTypes());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the view itself, because instantiateItem returns the view.
        // isViewFromObject relies on this.
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    public void addNodes(List<MaintenanceManualNode> list) {
        // A null or empty list is ignored and does not trigger notifyDataSetChanged.
        if (list != null && !list.isEmpty()) {
            nodes.addAll(list);
            notifyDataSetChanged();
        }
    }

    public MaintenanceManualNode getNode(int position) {
        // Out-of-range positions give null. For example, with 3 nodes, position 3 returns null.
        if (position >= 0 && position < nodes.size()) {
            return nodes.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    public void setNodes(List<MaintenanceManualNode> list) {
        nodes.clear();
        // A null list empties the pager and still notifies.
        if (list != null) {
            nodes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final View view;
        BannerViewHolder holder;
        if (recycledViews.size() == 0) {
            // The inflater is created once, from the first container's context, and reused after
            // that.
            if (inflater == null) {
                inflater = LayoutInflater.from(container.getContext());
            }
            view = inflater.inflate(R.layout.item_banner_maintenance_manual, container, false);
            holder = new BannerViewHolder(view);
            view.setTag(holder);
        } else {
            // A reused page still shows its previous node. The steps below reset the tag, the
            // switch link, the parts adapter and the go listener.
            view = recycledViews.removeFirst();
            holder = (BannerViewHolder) view.getTag();
        }
        final MaintenanceManualNode node = getNode(position);

        // With no node the page is still added to the container, because the pager expects the
        // returned view to be attached. A reused view keeps its old content.
        if (node == null) {
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        // 保养分类标签
        if (!TextUtils.isEmpty(node.getBaoYangTag())) {
            holder.tagView.setText(node.getBaoYangTag());
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        // The switch link is hidden when the node has no package types. A tap on it sends those
        // types to the listener and is then reported to analytics.
        if (node.getPackageTypes() == null || node.getPackageTypes().size() <= 0) {
            holder.switchPackageView.setVisibility(View.GONE);
        } else {
            holder.switchPackageView.setVisibility(View.VISIBLE);
            holder.switchPackageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSwitchPackage(node.getPackageTypes());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // 保养件列表
        MyBaseAdapter<MaintenanceManualNode.MaintenanceManualRecommendParts> listAdapter = new PartListAdapter(container.getContext());
        listAdapter.setData(node.getRecommendParts());
        holder.listView.setAdapter(listAdapter);

        final int pos = position;
        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                listener.onGoClick(pos);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Added with the view's own layout params, which came from inflating against the
        // container.
        container.addView(view);

        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every existing page as removed on each data change, so content
        // never stays stale after setNodes or addNodes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    static class PartViewHolder {
        TextView nameView;
        TextView descView;

        PartViewHolder(View view) {
            nameView = view.findViewById(R.id.tv_name);
            descView = view.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Holds one page's views. setFlags replaces all paint flags with the underline flag, which is
     * why antialiasing is turned back on right after.
     */
    static class BannerViewHolder {
        ListView listView;
        TextView switchPackageView;
        View goButton;
        TextView tagView;

        BannerViewHolder(View view) {
            listView = view.findViewById(R.id.lv_content);
            goButton = view.findViewById(R.id.tv_maintenance_manual_go);
            tagView = view.findViewById(R.id.tv_by_tag);
            switchPackageView = view.findViewById(R.id.tv_maintenance_manual_switch_package);
            switchPackageView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            switchPackageView.getPaint().setAntiAlias(true);
        }
    }

    static class PartListAdapter extends MyBaseAdapter<MaintenanceManualNode.MaintenanceManualRecommendParts> {

        public PartListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            PartViewHolder holder;
            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.item_banner_maintenance_manual_list, parent, false);
                holder = new PartViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PartViewHolder) view.getTag();
            }
            MaintenanceManualNode.MaintenanceManualRecommendParts part = getItem(position);
            // A null part produces a hidden row, not a missing one.
            if (part == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                holder.nameView.setText(part.getPartShowName());
                holder.descView.setText(part.getPartExplain());
                // The explanation line collapses when the part has none.
                holder.descView.setVisibility(TextUtils.isEmpty(part.getPartExplain()) ? View.GONE : View.VISIBLE);
            }
            return view;
        }
    }

    /**
     * onGoClick receives the page position. onSwitchPackage receives the node's package types.
     */
    interface ManualActionListener {
        void onGoClick(int position);

        void onSwitchPackage(List<String> packageTypes);
    }

}
