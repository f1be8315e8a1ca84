/*
 * Lays maintenance items out two per row, so a list of n items gives ceil(n/2) rows. Each cell
 * shows an icon, a name and a mileage. The icon key is the item type, with "_gray" appended unless
 * that type is in the recommended list. addData replaces the items and refreshes, while
 * setRecommendedMaintenance_list only stores its list, so it must come before addData or be
 * followed by a refresh for icons to change. A divider appears only under the last row.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class JaldaTiaStateAdapter extends android.widget.BaseAdapter {
    /**
     * Both lists start empty rather than null, so getCount and getView work before any data
     * arrives.
     */
    private List<MaintenanceTypeMode> Datas = new ArrayList<MaintenanceTypeMode>();
    private List<String> RecommendedMaintenance_list = new ArrayList<String>();
    private Context mContext;

    public JaldaTiaStateAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * Stores the reference only and does not refresh.
     */
    public void setRecommendedMaintenance_list(List<String> RecommendedMaintenance_list) {
        this.RecommendedMaintenance_list = RecommendedMaintenance_list;
    }

    /**
     * Takes the caller's list and redraws. A null list makes the size call in getCount throw.
     */
    public void addData(List<MaintenanceTypeMode> Datas) {
        this.Datas = Datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rounds the pair count up: 4 items give 2 rows, and 5 items give 3 rows whose last right
        // cell is empty.
        int count = 0;

        if (Datas.size() % 2 == 0) {
            count = Datas.size() / 2;
        } else {
            count = Datas.size() / 2 + 1;
        }
        LogUtil.log("getCount=" + count);
        return count;
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        JaldaTiaStateViewHolder holder;
        if (arg1 == null) {
            holder = new JaldaTiaStateViewHolder();
            arg1 = LayoutInflater.from(mContext)
                    .inflate(R.layout.lovecarstate_item, null);
            holder.stateIcon = (ImageView) arg1.findViewById(R.id.state_icon);
            holder.name = (TextView) arg1.findViewById(R.id.Name);
            holder.mileage = (TextView) arg1.findViewById(R.id.baoYangMileage);

            holder.stateIcon2 = (ImageView) arg1.findViewById(R.id.state_icon1);
            holder.name2 = (TextView) arg1.findViewById(R.id.Name1);
            holder.mileage2 = (TextView) arg1.findViewById(R.id.baoYangMileage1);
            holder.divider = arg1.findViewById(R.id.endline);
            arg1.setTag(holder);
        } else {
            holder = (JaldaTiaStateViewHolder) arg1.getTag();
        }
        // The left cell holds item 2n and the right cell item 2n+1. If the count is odd, the last
        // right cell is cleared.
        if (arg0 * 2 < Datas.size()) {
            MaintenanceTypeMode item = Datas.get(arg0 * 2);
            String type = "";
            // Gray is the default key, and only a type equal to an entry of the recommended list
            // keeps its plain name. With types "oil" and "filter" and a recommended list holding
            // just "oil", the keys are "oil" and "filter_gray". An empty or null list grays every
            // icon.
            if (RecommendedMaintenance_list != null
                    && RecommendedMaintenance_list.size() > 0) {
                type = item.getType() + "_gray";
                for (int i = 0; i < RecommendedMaintenance_list.size(); i++) {
                    if (item.getType().equals(RecommendedMaintenance_list.get(i))) {
                        type = item.getType();
                        break;
                    }
                }
            } else {
                type = item.getType() + "_gray";
            }

            holder.stateIcon.setImageResource(CarNameUtil.getDrawableId(type));
            holder.name.setText(item.getName());
            holder.mileage.setText(item.getBaoYangMileage());
        }

        // The right cell shows item 2n+1. For 5 items, row 2 would use index 5, which is out of
        // range, so the else branch blanks the recycled cell's icon and text. The left cell needs
        // no such branch because index 2n is in range for every row below getCount.
        if (arg0 * 2 + 1 < Datas.size()) {
            MaintenanceTypeMode item = Datas.get(arg0 * 2 + 1);
            String type = "";
            if (RecommendedMaintenance_list != null
                    && RecommendedMaintenance_list.size() > 0) {
                type = item.getType() + "_gray";
                for (int i = 0; i < RecommendedMaintenance_list.size(); i++) {
                    if (item.getType().equals(RecommendedMaintenance_list.get(i))) {
                        type = item.getType();
                        break;
                    }
                }
            } else {
                type = item.getType() + "_gray";
            }
            holder.stateIcon2.setImageResource(CarNameUtil.getDrawableId(type));
            holder.name2.setText(item.getName());
            holder.mileage2.setText(item.getBaoYangMileage());
        } else {
            holder.stateIcon2.setImageDrawable(null);
            holder.name2.setText("");
            holder.mileage2.setText("");
        }
        // Only the final row shows the divider. The else branch hides it again when a view that
        // was last is recycled for another row.
        if(getCount()-1==arg0){
            holder.divider.setVisibility(View.VISIBLE);
        }else{
            holder.divider.setVisibility(View.GONE);
        }
        return arg1;
    }

    class JaldaTiaStateViewHolder {
        ImageView stateIcon;
        TextView name;
        TextView mileage;

        ImageView stateIcon2;
        TextView name2;
        TextView mileage2;

        View divider;
    }

}
