/*
 * Shows load-index filter options from a caller-owned list of LoadIndexEntity. Each option is a
 * label whose look follows the entity's selected flag. The caller keeps the list, toggles flags on
 * it and then refreshes, and getView rereads the text and isSelected on each bind. Rows come from
 * item_tire_load_index and are reused through a holder stored in the view's tag.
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

import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.android.tire.R;

import java.util.List;

/**
 * 载重指数筛选适配器
 */

public class TireLoadIndexAdapter extends BaseAdapter {

    /**
     * Held by reference and not copied, so the caller's later edits to its entries show on the
     * next refresh.
     */
    private List<LoadIndexEntity> mPromotionList;
    private Context mContext;

    public TireLoadIndexAdapter(@NonNull Context context, @NonNull List<LoadIndexEntity> promotionList) {
        this.mContext = context;
        this.mPromotionList = promotionList;
    }

    @Override
    public int getCount() {
        return mPromotionList.size();
    }

    @Override
    public Object getItem(int i) {
        return mPromotionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TireLoadIndexViewHolder viewHolder;
        // A null convertView means a new row must be inflated. Otherwise the holder saved in its
        // tag supplies the child views without another lookup.
        if (convertView == null) {
            viewHolder = new TireLoadIndexViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tire_load_index, parent, false);
            viewHolder.container = convertView.findViewById(R.id.ll_item_tire_load);
            viewHolder.label = convertView.findViewById(R.id.tv_item_tire_load);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TireLoadIndexViewHolder) convertView.getTag();
        }

        LoadIndexEntity loadIndexEntity = mPromotionList.get(position);
        if (loadIndexEntity != null) {
            boolean isSelected = loadIndexEntity.isSelected();
            String loadText = loadIndexEntity.getLoadIndex();
            viewHolder.label.setText(loadText);

            // A selected entry uses the bg_sx_box_on background with the ensure color, and an
            // unselected one uses bg_sx_box_off with gray33. Both branches set both values, so a
            // reused row takes the current item's state.
            if(isSelected) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_on);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.ensure));
            } else {
                viewHolder.container.setBackgroundResource(R.drawable.bg_sx_box_off);
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.gray33));
            }
        }
        return convertView;
    }

    class TireLoadIndexViewHolder {
        LinearLayout container;
        TextView label;
    }
}
