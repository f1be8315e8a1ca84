/*
 * Feeds an expandable list in which each group title from groupArray heads the maintenance types
 * in the childArray entry at the same index. Child rows show a checkbox and an icon whose state
 * comes from listTemp. A type string present there is checked and uses its normal icon, and
 * anything else is unchecked and uses the gray icon. Groups and children are only ever appended,
 * and nothing here calls notifyDataSetChanged, so callers must refresh the list after adding data
 * or changing the selection.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceListSelectAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groupArray;// 组列表
    /**
     * Child lists parallel to groupArray: entry i holds the types under group i, so both lists
     * must be added in the same order and with the same length.
     */
    private List<List<MaintenanceTypeMode>> childArray;
    private List<String> listTemp;// 选中的类型

    public MaintenanceListSelectAdapter(Context _context) {
        this.context = _context;
    }

    @Override
    public int getGroupCount() {
        // groupArray stays null until addGroupData gets a non-null list, so data must be added
        // before the list view asks for counts.
        return this.groupArray.size();
    }

    // 记录选中的类型
    public void setListTemp(List<String> temp) {
        // Stores the caller's list itself, so later changes to it show up the next time rows are
        // bound.
        this.listTemp = temp;
    }

    public void addGroupData(List<String> addList) {
        if (addList != null) {
            if (groupArray == null) {
                groupArray = new ArrayList<>();
            }
            groupArray.addAll(addList);
        }
    }

    public void addChildData(List<List<MaintenanceTypeMode>> listChild) {
        if (listChild != null) {
            if (childArray == null) {
                childArray = new ArrayList<>();
            }
            childArray.addAll(listChild);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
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
        // Ids are plain positions, which is why ids are not reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Only the title text is rebound, so a recycled group view needs no holder; a null title
        // shows as the text null because of the empty-string concatenation below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.by_list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.group_id)).setText(groupArray.get(groupPosition)
                + "");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        MaintenanceChildHolder maintenanceChildHolder = null;
        if (convertView == null) {
            maintenanceChildHolder = new MaintenanceChildHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.by_list_item, parent, false);
            maintenanceChildHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.check_child);
            maintenanceChildHolder.icon = (ImageView) convertView
                    .findViewById(R.id.fixed_iv_child);
            maintenanceChildHolder.text = (TextView) convertView
                    .findViewById(R.id.tv_child);
            convertView.setTag(maintenanceChildHolder);
        } else {
            maintenanceChildHolder = (MaintenanceChildHolder) convertView.getTag();
        }

        MaintenanceTypeMode maintenanceTypeMode = childArray.get(groupPosition)
                .get(childPosition);
        /**
         * 将选中的类型配置到checkbox中
         */
        if (listTemp != null && listTemp.contains(maintenanceTypeMode.getType())) {
            // Icons come from CarNameUtil by key: a selected type X passes X, and an unselected
            // one passes X_gray.
            maintenanceChildHolder.checkBox.setChecked(true);
            maintenanceChildHolder.icon.setImageResource(CarNameUtil.getDrawableId(maintenanceTypeMode.getType()));
        } else {
            // Both branches set the checkbox and the icon, since a recycled row may still show the
            // previous child's state.
            maintenanceChildHolder.checkBox.setChecked(false);
            maintenanceChildHolder.icon.setImageResource(CarNameUtil.getDrawableId(maintenanceTypeMode.getType() + "_gray"));
        }
        maintenanceChildHolder.text.setText(maintenanceTypeMode.getName() + "");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 组列表标签
     */
    public class MaintenanceGroupHolder {
        public TextView groupTitle;
    }

    /**
     * 组列表内容
     */
    public class MaintenanceChildHolder {
        public ImageView icon;
        public TextView text;
        public CheckBox checkBox;
    }
}
