/*
 * Feeds an expandable list that draws a vertical timeline of return-shipment status entries, one
 * group row per OrderReturnExprDao. Callers append groups with addGroupData and per-group child
 * lists with addChildData, then must refresh the list themselves because neither method notifies
 * it. getGroupView inflates a row once, keeps its views in an ExpressGroupHolder stored as the
 * view tag, and styles it by position: the first row is drawn as the newest entry and the last row
 * closes the timeline.
 */
package cn.DorteMex.Activity.OrderReturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderReturn.daomain.OrderReturnExprDao;
import cn.DorteMex.Activity.OrderReturn.daomain.OrderReturnWuLiuDao;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class OrderinfoReExprAdaprer extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows and read drawables and colors; it stays null if the constructor gets
     * null, so getGroupView needs a non-null context.
     */
    private Context context;
    // 组
    private List<OrderReturnExprDao> groupArray = new ArrayList<OrderReturnExprDao>(0);
    //组当中包含的二级元素
    private List<List<OrderReturnWuLiuDao>> childArray;

    public OrderinfoReExprAdaprer(Context mContext) {
        if (mContext != null)
            context = mContext;
    }

    /**
     * Appends rather than replaces, and ignores null; call groupClean first to replace the data.
     */
    public void addGroupData(List<OrderReturnExprDao> group) {
        if (group != null) {
            if (groupArray == null)
                groupArray = new ArrayList<OrderReturnExprDao>();
            groupArray.addAll(group);
        }
    }

    /**
     * Empties only the groups; child lists from addChildData are kept.
     */
    public void groupClean() {
        if (groupArray != null)
            groupArray.clear();
    }

    public void addChildData(List<List<OrderReturnWuLiuDao>> childData) {
        if (childData != null) {
            if (childArray == null)
                childArray = new ArrayList<List<OrderReturnWuLiuDao>>();
            childArray.addAll(childData);
        }
    }

    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Once childArray has any entry, it must hold a list for every group position asked for,
        // since get(groupPosition) is not range-checked.
        if (childArray != null && !childArray.isEmpty()) {
            return childArray.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (childArray != null && !childArray.isEmpty()) {
            return childArray.get(groupPosition).get(childPosition);
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Lookups run only for newly inflated rows; a recycled row gets its holder back from the
        // tag.
        ExpressGroupHolder holder = null;
        if (convertView == null) {
            holder = new ExpressGroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.express_item_group, parent, false);

            holder.arrowImage = (ImageView) convertView.findViewById(R.id.group_jiantou);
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
            holder = (ExpressGroupHolder) convertView.getTag();
        }

        OrderReturnExprDao dao = groupArray.get(groupPosition);

        // Concatenating with an empty string shows any value type as text.
        holder.statusName.setText("" + dao.getOperationRemark());
        holder.statusTime.setText("" + dao.getCreateTime());

        if (groupPosition == getGroupCount() - 1) {
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_done));
        }

        // Each branch sets every visibility it touches, so a recycled row never keeps the look of
        // its previous position. Position 0 is the newest entry: no line above its dot, the arrow
        // shown, the new-state icon and the express_new color.
        if (groupPosition == 0) {
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_new));
            holder.statusTime.setTextColor(context.getResources().getColor(R.color.express_new));
            holder.statusName.setTextColor(context.getResources().getColor(R.color.express_new));
        } else {
            holder.statusName.setTextColor(context.getResources().getColor(R.color.express_end_));
            holder.statusTime.setTextColor(context.getResources().getColor(R.color.express_end_));
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.VISIBLE);
            holder.statusTime.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setImageDrawable(context.getResources().getDrawable(R.drawable.state_done));
        }
        // Must run after the branches above, because both set the bottom line and group line
        // visible. With three groups, position 2 goes through the else branch and is trimmed here;
        // with one group, position 0 is first and last and shows no line above or below.
        if (groupPosition == getGroupCount() - 1) {
            holder.timeLineBottom.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public class ExpressStatusHolder {
        public TextView titleText, contentText;

    }

    public class ExpressGroupHolder {
        public TextView statusName, statusTime;

        public ImageView timeLineMiddle, arrowImage, groupLine, groupLineLong;

        public TextView timeLineTop, timeLineBottom;

        public RelativeLayout statusLayout;

    }
}
