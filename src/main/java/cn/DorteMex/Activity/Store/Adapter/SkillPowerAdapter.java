/*
 * Shows a list of strings, one per row of action_skill_power, with a divider line under every row
 * except the last. Callers add strings through addPhoto or change the list obtained from getList.
 * getView reuses rows through a tagged view holder and sets the divider visibility on each bind
 * from the row's position.
 */
package cn.DorteMex.Activity.Store.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SkillPowerAdapter extends BaseAdapter {
    public class SkillPowerViewHolder {
        TextView skillName;
        LinearLayout lineLayout;
    }

    private LayoutInflater mInflater;
    private List<String> list = new ArrayList<String>();

    public List<String> getList() {
        return list;

    }

    public SkillPowerAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends the given strings and ignores null; observers are not notified here.
     */
    public void addPhoto(List<String> result) {
        if (result != null) {
            list.addAll(result);
        }
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View converView, ViewGroup parent) {
        SkillPowerViewHolder holder = null;
        if (converView == null) {
            holder = new SkillPowerViewHolder();
            converView = mInflater.inflate(R.layout.action_skill_power, null);
            holder.skillName = (TextView) converView
                    .findViewById(R.id.tv_skill);
            holder.lineLayout = (LinearLayout) converView
                    .findViewById(R.id.ll_line);
            converView.setTag(holder);
        } else {
            holder = (SkillPowerViewHolder) converView.getTag();
        }

        holder.skillName.setText(list.get(position).toString());
        // the last item has no divider line
        if(position==getList().size()-1){
            holder.lineLayout.setVisibility(View.GONE);
            LogUtil.log("i=========="+position);
        }else{
            holder.lineLayout.setVisibility(View.VISIBLE);
        }
        return converView;
    }
}
