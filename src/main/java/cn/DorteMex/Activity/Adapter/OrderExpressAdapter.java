/*
 * Turns express-tracking data into an expandable timeline: each group row is an
 * OrderExpressTrackingLog, and its children are the WuLiu entries in the inner list at the same
 * index of childArray. Callers fill the adapter through addGroupData and addChildData, and the two
 * lists must stay index-aligned, because getChildrenCount and getChildView look up childArray by
 * group position. getGroupView picks which timeline pieces to show from the row's position, the
 * log's isOver value and its delivery status: the top and bottom connectors, the middle state
 * icon, the short or long line and the expand arrow. setCompanyName supplies text that replaces
 * the description on matching rows, and getChildView marks the first and last child of each group.
 */
package cn.DorteMex.Activity.Adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderExpressTrackingLog;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiu;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * One inner list of WuLiu per group, in group order; it stays null until addChildData gets a
     * non-null list.
     */
    private List<List<WuLiu>> childArray;
    /**
     * Tracking-log rows in display order; created on the first non-null addGroupData call.
     */
    private List<OrderExpressTrackingLog> groupArray;

    public OrderExpressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so two calls with two inner lists each give four entries; a
     * null argument is ignored. Inner list i must belong to group i.
     */
    public void addChildData(List<List<WuLiu>> list) {
        if (list == null) {
            return;
        }
        if (childArray == null) {
            childArray = new ArrayList<>();
        }
        childArray.addAll(list);
    }

    /**
     * Also appends; the order given here is the timeline order, since position 0 gets the
     * start-of-timeline styling in getGroupView.
     */
    public void addGroupData(List<OrderExpressTrackingLog> list) {
        if (list == null) {
            return;
        }
        if (groupArray == null) {
            groupArray = new ArrayList<>();
        }
        groupArray.addAll(list);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions; with hasStableIds returning false they only need to tell children of
        // one group apart.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Inflates and looks up the child views once per new row, caching them in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.express_item_child, parent, false);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.child_status_view);
            holder.statusName = (TextView) convertView.findViewById(R.id.child_status_name);
            holder.statusTime = (TextView) convertView.findViewById(R.id.child_status_time);
            holder.topLine = convertView.findViewById(R.id.la_top);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        WuLiu m = childArray.get(groupPosition).get(childPosition);
        holder.statusName.setText(ApiHelper.newBuilder("").append(m.getContext()).toString());
        // The time is shown only when MyCenterUtil.isEmpty says it is not empty; setting empty
        // text otherwise clears text left over from a recycled row.
        if (!MyCenterUtil.isEmpty((m.getDeliveryUpdateDateTime()))) {
            holder.statusTime.setText((ApiHelper.newBuilder("").append(m.getDeliveryUpdateDateTime()).toString()));
        } else {
            holder.statusTime.setText("");
        }
        ApiHelper.setTextColor(context, R.color.express_end_, holder.statusName);
        ApiHelper.setTextColor(context, R.color.express_end_, holder.statusTime);
        // Only the first child of a group shows the top connector, which links it to the group row
        // above.
        if (childPosition == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        // Only the last child shows the status icon: a group with 3 children shows it at
        // childPosition 2, and a single child is both first and last, so it gets both the
        // connector and the icon.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groupArray.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groupArray.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.express_item_group, parent, false);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.group_jiantou);
            holder.timeLineMiddle = (ImageView) convertView.findViewById(R.id.time_line_middle);
            holder.timeLineBottom = (TextView) convertView.findViewById(R.id.time_line_bottom);
            holder.statusName = (TextView) convertView.findViewById(R.id.group_status_name);
            holder.statusTime = (TextView) convertView.findViewById(R.id.group_status_time);
            holder.timeLineTop = (TextView) convertView.findViewById(R.id.time_line_top);
            holder.groupLine = (ImageView) convertView.findViewById(R.id.group_line);
            holder.groupLineLong = (ImageView) convertView.findViewById(R.id.group_line_long);
            holder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group_status);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Row text comes from the log's description and create time; everything after this decides
        // visibility and colours.
        OrderExpressTrackingLog log = groupArray.get(groupPosition);
        holder.statusName.setText(ApiHelper.newBuilder("").append(log.getDescription()).toString());
        holder.statusTime.setText((ApiHelper.newBuilder("").append(log.getCreateTime()).toString()));
        holder.statusTime.setVisibility(View.VISIBLE);
        holder.arrowIcon.setVisibility(View.GONE);
        // The last group gets the done icon and a hidden bottom connector and line; the position-0
        // checks below run afterwards, so with a single group those branches override the icon and
        // connectors set here.
        if (groupPosition == getGroupCount() - 1) {
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_done));
        }
        // Position 0 is styled as the newest entry: state_end with express_end colours when isOver
        // is 1, otherwise state_new with express_new colours; every other row uses state_done with
        // express_end_ colours.
        if (groupPosition == 0 && log.getIsOver() == 1) {
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.VISIBLE);
            ApiHelper.setTextColor(context, R.color.express_end, holder.statusName);
            ApiHelper.setTextColor(context, R.color.express_end, holder.statusTime);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_end));
        } else if (groupPosition == 0 && log.getIsOver() != 1) {
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_new));
            ApiHelper.setTextColor(context, R.color.express_new, holder.statusTime);
            ApiHelper.setTextColor(context, R.color.express_new, holder.statusName);
        } else {
            ApiHelper.setTextColor(context, R.color.express_end_, holder.statusName);
            ApiHelper.setTextColor(context, R.color.express_end_, holder.statusTime);
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.GONE);
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.statusTime.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_done));
        }
        // Rows whose delivery status equals "2Sent" with isDeliveryShow true act as expandable
        // headers: a non-empty company name replaces the description, the time is hidden, the
        // arrow shows only when the group has children, and the short line is hidden while the
        // group is expanded.
        if ("2Sent".equals(log.getDeliveryStatusis()) && log.isDeliveryShow()) {
            if (!TextUtils.isEmpty(CompanyName)) {
                ApiHelper.setConcatText(CompanyName, "", holder.statusName);
            }
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.statusTime.setVisibility(View.GONE);
            if (getChildrenCount(groupPosition) == 0) {
                holder.arrowIcon.setVisibility(View.GONE);
            } else {
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
            if (isExpanded) {
                holder.groupLine.setVisibility(View.GONE);
            } else {
                holder.groupLine.setVisibility(View.VISIBLE);
            }
        } else {
            // For other rows, the last row swaps the short group line for groupLineLong and hides
            // the bottom connector.
            if (groupPosition == getGroupCount() - 1) {
                holder.groupLine.setVisibility(View.GONE);
                holder.timeLineBottom.setVisibility(View.INVISIBLE);
                holder.groupLineLong.setVisibility(View.VISIBLE);
            } else {
                // groupLineLong must be hidden explicitly, because a recycled convertView may have
                // last shown the final row.
                holder.groupLineLong.setVisibility(View.GONE);
                holder.groupLine.setVisibility(View.VISIBLE);
                holder.timeLineBottom.setVisibility(View.VISIBLE);
            }
        }
        // An empty create time hides the time, even where an earlier branch set it VISIBLE.
        if (MyCenterUtil.isEmpty(log.getCreateTime())) {
            holder.statusTime.setVisibility(View.GONE);
        }
        // This has the last word on the top connector, overriding every earlier setting: it is
        // hidden for the first row and shown for all others.
        if (groupPosition == 0) {
            holder.timeLineTop.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineTop.setVisibility(View.VISIBLE);
        }
        // The arrow image follows the expanded state, zhankai2 when expanded and zhankai1 when
        // collapsed; whether the arrow shows at all was decided above.
        holder.arrowIcon.setImageDrawable(context.getResources().getDrawable(isExpanded ? R.drawable.order_info_zhankai2 : R.drawable.order_info_zhankai1));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    /**
     * Read on every getGroupView call; it is null until setCompanyName is called, and
     * TextUtils.isEmpty treats null as empty, so the description stays in that case.
     */
    private String CompanyName;


    /**
     * Caches the group row's views once per inflated row; stored as the convertView tag.
     */
    public class GroupViewHolder {
        public TextView timeLineTop, timeLineBottom;
        public TextView statusName;
        public TextView statusTime;
        public ImageView timeLineMiddle;
        public ImageView arrowIcon;
        public ImageView groupLine;
        public ImageView groupLineLong;
        public RelativeLayout statusLayout;
    }

    /**
     * Caches the child row's views; topLine is kept as a plain View because only its visibility is
     * changed.
     */
    public class ChildViewHolder {
        public TextView statusName;
        public TextView statusTime;
        public ImageView statusIcon;
        public View topLine;
    }
}
