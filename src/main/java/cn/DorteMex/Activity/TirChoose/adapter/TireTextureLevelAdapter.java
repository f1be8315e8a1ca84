/*
 * Feeds tire tread-level choices to an AdapterView, one row per TexturePerformanceEntity, showing
 * its performance text. A row is drawn as checked or unchecked from the entity's selected flag.
 * The adapter keeps the caller's list by reference, so changes made to that list show up the next
 * time rows are drawn. Rows are inflated once and then reused through a ViewHolder stored in the
 * view's tag.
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
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.TirChoose.entity.TexturePerformanceEntity;
import cn.DorteMex.android.R;

import java.util.List;

/**
 * 胎纹等级adatper
 **/

public class TireTextureLevelAdapter extends BaseAdapter {

    /**
     * Shared with the caller, not copied; getCount, getItem and getView all read it directly.
     */
    private List<TexturePerformanceEntity> mTextureLevelList;

    private Context mContext;

    public TireTextureLevelAdapter(@NonNull Context context,
                                   @NonNull List<TexturePerformanceEntity> textureLevelEntities) {
        this.mContext = context;
        this.mTextureLevelList = textureLevelEntities;
    }

    @Override
    public int getCount() {
        return mTextureLevelList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTextureLevelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means nothing can be reused, so the row is inflated and its views are
        // looked up once and cached in the tag. Any other convertView came from this adapter and
        // carries a ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_tire_speed_level, parent, false);
            holder.levelLayout = convertView.findViewById(R.id.ll_item_activity_speed_list_level);
            holder.levelText = convertView.findViewById(R.id.tv_item_activity_speed_list_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TexturePerformanceEntity texturePerformanceEntity = mTextureLevelList.get(position);
        // For a null entry the reused row keeps its previous text and styling.
        if (texturePerformanceEntity != null) {
            boolean isChecked = texturePerformanceEntity.isSelected();
            String textureLevel = texturePerformanceEntity.getPerformance();
            holder.levelText.setText(textureLevel);
            // Both the background and the text color are set in each branch, so a reused row never
            // keeps the styling of its earlier item.
            if (isChecked) {
                holder.levelLayout.setBackgroundResource(R.drawable.bg_sx_box_on);
                holder.levelText.setTextColor(ContextCompat.getColor(mContext, R.color.ensure));
            } else {
                holder.levelLayout.setBackgroundResource(R.drawable.bg_sx_box_off);
                // The unchecked text color comes from another module's resource class.
                holder.levelText.setTextColor(ContextCompat.getColor(mContext, com.dortemex.kefu.R.color.gray33));
            }
        }
        return convertView;
    }

    /**
     * Holds the two views that each row updates, so findViewById is not repeated on every bind.
     */
    class ViewHolder {
        LinearLayout levelLayout;
        TextView levelText;
    }
}
