/*
 * Shows a list of SingleProperty options either as image tiles or as plain text rows, chosen by
 * the isAllImg flag. Each option is marked selected or not from a map keyed by position. That map
 * is shared state: callers read or replace it through getIsSelected and setIsSelected, and
 * initDate resets it. Taps on a text row, an image or a select area only pass the position to
 * PropertyNotify.click. Changing the selection is left to the listener, since getView only reads
 * the map.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.SingleProperty;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private Context context;
    private List<SingleProperty> list;
    /**
     * Selection by list position. A missing key counts as unselected, so the map need not cover
     * every row.
     */
    private HashMap<Integer, Boolean> isSelected;
    private ImageLoader imgLoader = null;
    private boolean isAllImg; // 是否都带图片
    private PropertyNotify propertyNotify;

    public void setPropertyNotify(PropertyNotify propertyNotify) {
        this.propertyNotify = propertyNotify;
    }


    public interface PropertyNotify {
        void click(int position);

        void jumpBigImg(int position);
    }

    public PropertyAdapter(Context context) {
        this.context = context;
        imgLoader = ImageLoader.getInstance(context);
        list = new ArrayList<SingleProperty>();
        isSelected = new HashMap<Integer, Boolean>();
    }

    /**
     * A non-null list replaces the current one by reference rather than being appended; null
     * leaves the data as it was. Selection keys are not touched here, and initDate resets them for
     * the new positions.
     */
    public void addItemData(List<SingleProperty> allList) {
        if (allList != null) {
            if (list == null) {
                list = new ArrayList<SingleProperty>();
            }
            list = allList;
        }
    }

    /**
     * Empties the held list in place and then refreshes. If that list came from addItemData, it is
     * the caller's own list.
     */
    public void clear() {
        if (list == null) {
            list = new ArrayList<SingleProperty>();
        }
        list.clear();
        notifyDataSetChanged();
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Puts false for every position from 0 to getCount() - 1, so for 3 items it writes keys 0, 1
     * and 2. Keys at or beyond the count stay in the map.
     */
    public void initDate() {
        for (int i = 0; i < getCount(); i++) {
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SingleProperty getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        SingleProperty property = list.get(position);
        // The layout is chosen only when a row is first inflated. A recycled row keeps the holder
        // and layout it was created with, and the two modes fill different holder fields.
        if (convertView == null) {
            holder = new ViewHolder();
            if (isAllImg) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_fdj_img, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.fdj_name);
                holder.imageView = (ImageView) convertView.findViewById(R.id.fdj_img);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.fdj_isselect);
                holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_click);
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_fdj, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_fdj_tex);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_wai);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.fdj_isSelected_new);
                convertView.setTag(holder);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (isAllImg) {
            initImgData(holder, property, position);
        } else {
            initNoImgData(holder, property, position);
        }
        return convertView;
    }

    private void initNoImgData(ViewHolder holder, SingleProperty property, final int position) {

        holder.nameText.setText(property.getDisplayValue());
        // The Boolean is unboxed only after this null check, since a missing key returns null.
        if (isSelected.get(position) != null) {
            if (isSelected.get(position)) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.ensure));
                if (holder.selectedIcon != null)
                    holder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fdj_selected));
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.time_line));
                if (holder.selectedIcon != null)
                    holder.selectedIcon.setImageResource(R.drawable.fdj_selected_no);
            }
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.time_line));
            if (holder.selectedIcon != null)
                holder.selectedIcon.setImageResource(R.drawable.fdj_selected_no);
        }

        // A tap anywhere on the text row only forwards the position. The row looks different only
        // after the listener updates the map and the adapter is notified.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (propertyNotify != null) {
                    propertyNotify.click(position);
                }
            }
        });
    }


    /**
     * TextUtils.isEmpty treats both a null URL and an empty URL as no image.
     */
    public boolean isHasImg(int position) {
        return !TextUtils.isEmpty(list.get(position).getImageUrl());
    }

    private void initImgData(ViewHolder holder, SingleProperty property, final int position) {
        holder.nameText.setText(property.getDisplayValue());
        // The image is requested as a square of half the screen width minus 40dp. At 1080px and
        // density 3, that is 540 - 120 = 420px per side.
        if (holder.imageView != null)
            imgLoader.loadImage(R.drawable.xby, property.getImageUrl(), holder.imageView, ScreenUtil.screenWidth / 2 - DensityUtil.dp2px(context, 40.0F), ScreenUtil.screenWidth / 2 - DensityUtil.dp2px(context, 40.0F));
        if (isSelected.get(position) != null) {
            if (isSelected.get(position)) {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.ensure));
                if (holder.selectIcon != null)
                    holder.selectIcon.setImageResource(R.drawable.fdj_selected);
            } else {
                holder.nameText.setTextColor(context.getResources().getColor(R.color.time_line));
                if (holder.selectIcon != null)
                    holder.selectIcon.setImageResource(R.drawable.fdj_selected_no);
            }
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.time_line));
            if (holder.selectIcon != null)
                holder.selectIcon.setImageResource(R.drawable.fdj_selected_no);
        }
        // The image and the select area both forward the same click(position) call.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (propertyNotify != null) {
                    propertyNotify.click(position);
                }
            }
        });

        holder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (propertyNotify != null) {
                    propertyNotify.click(position);
                }
            }
        });
    }

    public void setIsAllImg(boolean isAllImg) {
        this.isAllImg = isAllImg;
    }

    static class ViewHolder {
        TextView nameText;
        ImageView imageView, selectIcon, selectedIcon;
        LinearLayout itemLayout;
        RelativeLayout selectLayout;
    }
}
