/*
 * Shows a list of TextureDetail items as grid cells, each showing the item's name, with a
 * background drawable and text color chosen by its select flag. Cells are recycled through a
 * ViewHolder kept in the view tag.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.android.tire.R;

import java.util.List;

/**
 * 胎面花纹 适配器
 *
 */
public class TireTextureGridAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied. getCount and getView read it on every call, so the caller's
     * changes to this list appear once the adapter is refreshed.
     */
    private List<TextureDetail> mTextureList;

    public TireTextureGridAdapter(@NonNull Context context, @NonNull List<TextureDetail> textureList) {
        mLayoutInflater = LayoutInflater.from(context);
        mTextureList = textureList;
    }

    @Override
    public int getCount() {
        return mTextureList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTextureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A null convertView means there is no recycled cell. One is inflated, its two child views
        // are looked up once, and the holder is stored in the tag so later binds skip
        // findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_tire_list_texture_grid, parent, false);
            holder.rootLayout = ((LinearLayout) view.findViewById(R.id.ll_item_tire_list_texture_grid_root));
            holder.titleView = ((TextView) view.findViewById(R.id.tv_item_tire_list_texture_grid_root));
            view.setTag(holder);
        } else {
            holder = (TireTextureGridAdapter.ViewHolder) view.getTag();
        }
        TextureDetail textureDetail;
        textureDetail = mTextureList.get(position);
        if (textureDetail != null) {
            String textureName = textureDetail.getName();
            holder.titleView.setText(textureName);
            // Both branches set the background and the text color, so a recycled cell never keeps
            // the other state's look.
            if (textureDetail.isSelect()){//被选中
                holder.rootLayout.setBackgroundResource(R.drawable.bg_sx_box_on);
                holder.titleView.setTextColor(Color.parseColor("#df3348"));
            }else {
                holder.rootLayout.setBackgroundResource(R.drawable.bg_sx_box_off);
                holder.titleView.setTextColor(Color.parseColor("#333333"));
            }
        }
        return view;
    }

    class ViewHolder {
        LinearLayout rootLayout;
        TextView titleView;
    }
}
