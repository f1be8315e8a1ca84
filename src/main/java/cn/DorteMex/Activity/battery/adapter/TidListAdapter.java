/*
 * Lists choices for a dialog, each row showing the entity's name and a selected or unselected
 * icon. The adapter only reflects isSelected() from each entity; changing the selection means
 * updating the entities and refreshing the list.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.entity.ChooseTidEntity;
import cn.DorteMex.android.R;

import java.util.List;

public class TidListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<ChooseTidEntity> mTidList;

    public TidListAdapter(@NonNull Context mContext, @NonNull List<ChooseTidEntity> mTidList) {
        this.mTidList = mTidList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must be non-null, as the constructor requires.
        return mTidList.size();
    }

    @Override
    public Object getItem(int i) {
        // An index outside the list throws instead of returning null.
        return mTidList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row reuses the holder stored in its tag.
        if (view == null){
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_dialog_storage_battery_choose_tid,
                    viewGroup,false);
            holder.tvName = (TextView) view.findViewById(R.id.tv_item_dialog_storage_battery_choose_tid_name);
            holder.ivSelected = (ImageView) view.findViewById(R.id.iv_item_dialog_storage_battery_choose_tid_selected);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        ChooseTidEntity chooseTidEntity = mTidList.get(i);
        // A null entry leaves the row showing whatever the recycled view last held.
        if (chooseTidEntity != null){
            String tidName = chooseTidEntity.getName();
            // An empty name clears the old text from a recycled row.
            if (!TextUtils.isEmpty(tidName)){
                holder.tvName.setText(tidName);
            }else {
                holder.tvName.setText("");
            }

            boolean isSelected = chooseTidEntity.isSelected();
            // Both branches set an icon, so a recycled row never keeps the previous row's state.
            if (isSelected){
                holder.ivSelected.setImageResource(R.drawable.fdj_selected);
            }else {
                holder.ivSelected.setImageResource(R.drawable.fdj_selected_no);
            }
        }

        return view;
    }

    /**
     * Holds the two views each row binds, stored in the row's tag.
     */
    class ViewHolder{
        TextView tvName;
        ImageView ivSelected;
    }
}
