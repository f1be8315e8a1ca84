/*
 * Feeds an ExpandableListView with an invoice-process timeline. Each group row is one
 * InvoiceProcessListEntity step, and its children are the WuLiu entries in the childArray list at
 * the same index. Callers append to both lists with the add methods and empty them with the two
 * clear methods; nothing here notifies the list, so the caller must refresh it. getGroupView and
 * getChildView recycle rows through view holders and restyle each row by its position, so the
 * first, middle and last steps draw different timeline pieces. setCheckBoxItem marks a step so
 * that its arrow shows even when it has no children.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.invoice.bean.InvoiceProcessListEntity;
import cn.DorteMex.domain.WuLiu;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票流程适配器
 *
 */

public class MakeOutBillAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Child lists, index-aligned with groupBillZ. It is created on the first addChildData call, so
     * it stays null until then, and every group position the list shows needs an entry here.
     */
    private List<List<WuLiu>> childArray;
    /**
     * Step entries behind the group rows; this list starts empty rather than null, unlike
     * childArray.
     */
    private List<InvoiceProcessListEntity> groupBillZ = new ArrayList<>();

    /**
     * Caches a group row's views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class GroupViewHolder {
        public TextView timeLineTop;
        public ImageView timeLineMiddle;
        public TextView timeLineBottom;
        public ImageView bottomLine;
        public ImageView arrow;
        public TextView statusName;
        public TuhuBoldTextView title;
        public TextView statusTime;
        public View backView;
    }

    class ChildViewHolder {
        public TextView statusName;
        public TextView statusTime;
        public ImageView bottomLine;
        public LinearLayout marginParent;
        public RelativeLayout shapeParent;
    }

    public MakeOutBillAdapter(Context context) {
        this.context = context;
    }

    /**
     * 清除
     */
    public void getChildArrayClear() {
        if (childArray != null) {
            childArray.clear();
        }
    }

    public void getgroupBillZClear() {
        if (groupBillZ != null) {
            groupBillZ.clear();
        }
    }

    /**
     * Appends whole child lists, so they must arrive in the same order as their groups. A null
     * argument is ignored.
     */
    public void addChildData(List<List<WuLiu>> mlist) {
        if (mlist == null) {
            return;
        }
        if (childArray == null) {
            childArray = new ArrayList<>();
        }
        childArray.addAll(mlist);
    }

    public void addGroupData(List<InvoiceProcessListEntity> mlist) {
        if (mlist == null) {
            return;
        }
        if (groupBillZ == null) {
            groupBillZ = new ArrayList<>();
        }
        groupBillZ.addAll(mlist);
    }

    /**
     * The loop only acts when i equals position, so it works as a bounds-checked lookup: a
     * position outside 0..size-1 does nothing. The step is flagged only when its content matches,
     * and nothing here clears the flag. getGroupView reads the flag to show the arrow on a step
     * without children.
     */
    public void setCheckBoxItem(int position, String content) {
        if (groupBillZ != null && !groupBillZ.isEmpty()) {
            for (int i = 0; i < groupBillZ.size(); i++) {
                if (i == position) {
                    InvoiceProcessListEntity holderContent = groupBillZ.get(i);
                    if (content.equals(holderContent.getContent())) {
                        holderContent.setCheckbox(true);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids carry no identity across
        // data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ChildViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.express_item_chid_coupon, parent, false);
            holder.statusName = (TextView) view.findViewById(R.id.child_status_name);
            holder.statusTime = (TextView) view.findViewById(R.id.child_status_time);
            holder.bottomLine = (ImageView) view.findViewById(R.id.bottom_line_item);
            holder.marginParent = (LinearLayout) view.findViewById(R.id.child_margin_parent);
            holder.shapeParent = (RelativeLayout) view.findViewById(R.id.child_shape_parent);

            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
            view = convertView;
        }
        // 设置文本内容
        WuLiu uuLui = childArray.get(groupPosition).get(childPosition);
        holder.statusName.setText(new StringBuilder().append(uuLui.getContext()).toString());
        holder.statusTime.setText(new StringBuilder().append(uuLui.getDeliveryUpdateDateTime()).toString());

        // Padding is reset first because a recycled row may still carry first-row or last-row
        // padding from its previous position.
        holder.marginParent.setPadding(0, 0, 0, 0);
        holder.shapeParent.setPadding(0, 0, 0, 0);
        // For a group with three children, child 0 gets 10dp top padding and a top-rounded
        // background, child 2 gets 16dp bottom padding and a bottom-rounded background, and child
        // 1 gets the flat divider color. A single child takes only the first branch, so it is
        // top-rounded with no bottom padding.
        if (childPosition == 0) {
            holder.marginParent.setPadding(0, DensityUtil.dp2px(10f), 0, 0);
            holder.shapeParent.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_solid_f5f5f5_radius_top_4));
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.shapeParent.setPadding(0, 0, 0, DensityUtil.dp2px(16f));
            holder.shapeParent.setBackground(context.getResources().getDrawable(R.drawable.bg_shape_solid_f5f5f5_radius_bottom_4));
        } else {
            holder.shapeParent.setBackgroundColor(context.getResources().getColor(R.color.person_divider_color));
        }

        // Only the last child of a group shows its bottom line, and that includes a sole child at
        // position 0.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }
        return view;
    }

    /*
     * 获取子节点数量
     * (non-Javadoc)
     *
     * @see
     * android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Needs childArray to hold a list at groupPosition, because getGroupView calls this for
        // every group row.
        return childArray.get(groupPosition).size();
    }

    /*
     * 返回一级节点的对象
     * (non-Javadoc)
     *
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groupBillZ.get(groupPosition);
    }

    /*
     * 获取一级节点数量
     * (non-Javadoc)
     *
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return groupBillZ.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.make_out_bill_item_layout, parent, false);
            holder.timeLineTop = (TextView) view.findViewById(R.id.make_out_bill_item_time_line_top);
            holder.timeLineMiddle = (ImageView) view.findViewById(R.id.make_out_bill_item_time_line_middle);
            holder.timeLineBottom = (TextView) view.findViewById(R.id.make_out_bill_item_time_line_bottom);
            holder.statusName = (TextView) view.findViewById(R.id.make_out_bill_item_status_name);
            holder.title = (TuhuBoldTextView) view.findViewById(R.id.make_out_bill_title);
            holder.statusTime = (TextView) view.findViewById(R.id.make_out_bill_item_status_time);
            holder.bottomLine = (ImageView) view.findViewById(R.id.make_out_bill_item_bottom_line);
            holder.arrow = (ImageView) view.findViewById(R.id.group_jiantou);
            holder.backView = view.findViewById(R.id.iv_back);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            view = convertView;
        }
        //设置文本内容
        InvoiceProcessListEntity expressModel = groupBillZ.get(groupPosition);

        if (expressModel != null) {
            String content = expressModel.getContent();
            if (!TextUtils.isEmpty(content)) {
                holder.statusName.setText(content);
            } else {
                // Set explicitly so that a recycled row does not keep the previous step's text.
                holder.statusName.setText("");
            }
            String dateTime = expressModel.getDateTime();

            if (!TextUtils.isEmpty(dateTime)) {
                holder.statusTime.setText(dateTime);
                holder.statusTime.setVisibility(View.VISIBLE);
            } else {
                holder.statusTime.setVisibility(View.GONE);
            }
        }

        // The first step hides its upper timeline segment, uses dark text and the water icon, and
        // hides its lower segment only when it is the sole step.
        if (groupPosition == 0) {
            //第一条数据
            holder.timeLineTop.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.timeLineMiddle.setBackground(context.getResources().getDrawable(R.drawable.icon_status_water));

            holder.statusTime.setTextColor(context.getResources().getColor(R.color.gray_33));
            holder.statusName.setTextColor(context.getResources().getColor(R.color.gray_33));
            holder.timeLineBottom.setVisibility(getGroupCount() == 1 ? View.GONE : View.VISIBLE);
        } else {
            //其它对应的信息
            holder.statusName.setTextColor(context.getResources().getColor(R.color.gray_99));
            holder.statusTime.setTextColor(context.getResources().getColor(R.color.gray_99));
            holder.timeLineBottom.setVisibility(View.VISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            // Shows the time again unless the entry's time is empty, in which case the GONE set
            // above stays in force.
            if (expressModel == null || !TextUtils.isEmpty(expressModel.getDateTime())) {
                holder.statusTime.setVisibility(View.VISIBLE);
            }
            //设置对应系统的icon 为勾

            holder.timeLineMiddle.setBackground(context.getResources().getDrawable(R.drawable.icon_state_done));

        }
        //最后一条数据 最后一条数据的时候判断
        if (getGroupCount() != 1 && groupPosition == getGroupCount() - 1) {
            // Reached only when there are at least two steps and this is the last row. It
            // overrides the lines and icon chosen above and shows backView, which every other row
            // hides.
            holder.timeLineBottom.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
            holder.timeLineTop.setVisibility(View.VISIBLE);
            holder.backView.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.timeLineMiddle.setBackground(context.getResources().getDrawable(R.drawable.icon_state_done));
        } else {
            holder.backView.setVisibility(View.GONE);
        }
        // Groups with children always show the arrow; childless groups show it only after
        // setCheckBoxItem has flagged them.
        if (getChildrenCount(groupPosition) == 0) {
            if (expressModel.isCheckbox()) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.GONE);
            }
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        //底部线条的展示和隐藏
        if (groupPosition == 0 && isExpanded) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            if (groupPosition == getGroupCount() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the branches above, so the bottom line ends up hidden on every group row.
        holder.bottomLine.setVisibility(View.GONE);
        // The title shows only above the first step. The arrow image set next is picked from the
        // expand state on every bind, because a recycled row may come from a group in the other
        // state.
        holder.title.setVisibility(groupPosition == 0 ? View.VISIBLE : View.GONE);
        //设置对应的展示和缩进的效果
        holder.arrow.setImageDrawable(context.getResources().getDrawable(isExpanded ? R.drawable.order_info_zhankai1 : R.drawable.order_info_zhankai2));

        return view;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
