/*
 * Shows tag and service filter options from a caller-owned list of TireTagServiceBean, each as a
 * label from getShowTag styled by its selected flag. Rows are inflated from item_tire_tag_service
 * and reused through a static holder kept in the view's tag. The caller toggles flags on its beans
 * and refreshes, and getView rereads the tag text and flag on every bind.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireList.TireTagServiceBean;

import java.util.List;

/**
 * 轮胎标签服务筛选适配器
 */

public class TireTagServiceAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor, so getCount follows the caller's list size.
     */
    private List<TireTagServiceBean> mTagList;
    private Context mContext;

    public TireTagServiceAdapter(@NonNull Context context, @NonNull List<TireTagServiceBean> tagList) {
        this.mContext = context;
        this.mTagList = tagList;
    }

    @Override
    public int getCount() {
        return mTagList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTagList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireTagViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TireTagViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tire_tag_service, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_tire_tag);
            viewHolder.label = convertView.findViewById(R.id.tv_item_tire_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireTagViewHolder) convertView.getTag();
        }

        TireTagServiceBean tireService = mTagList.get(position);
        if (tireService != null) {
            boolean isSelected = tireService.isSelected();
            String serviceText = tireService.getShowTag();
            // The text is set on each bind, so a reused row takes the current tag's label.
            viewHolder.label.setText(serviceText);

            // A selected tag gets bg_sx_box_on with the ensure color, and an unselected one gets
            // bg_sx_box_off with gray33. Both values are set in each branch, so a reused row
            // carries no earlier highlight.
            if (isSelected) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_on);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.ensure));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_off);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.gray33));
            }
        }
        return convertView;
    }

    static class TireTagViewHolder {
        LinearLayout container;
        TextView label;
    }
}
