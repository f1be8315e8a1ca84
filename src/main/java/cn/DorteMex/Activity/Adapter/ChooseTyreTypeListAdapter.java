/*
 * Shows tyre size strings in a list and paints the chosen size orange and every other row dark
 * grey. setData copies the given items into the adapter's own list, and setChosenTireType stores
 * the value to compare against. getView shows each row's size text unchanged, but for the
 * comparison it strips a "轮胎规格:" prefix. A row reading "轮胎规格: X" therefore matches a chosen "X".
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PeltaVik;

import java.util.ArrayList;
import java.util.List;

public class ChooseTyreTypeListAdapter extends android.widget.BaseAdapter {

    /**
     * Owned by the adapter: setData refills this same list instead of keeping the caller's list.
     */
    private List<PeltaVik> mTypeList;

    private LayoutInflater mLayoutInflater;

    private String mChosenType;

    class ViewHolder {
        private TextView typeText;
    }

    public ChooseTyreTypeListAdapter(@NonNull Context context) {
        mTypeList = new ArrayList<PeltaVik>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String typeName;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(
                    R.layout.type_type_itme, null);
            holder.typeText = convertView.findViewById(R.id.type_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        typeName = mTypeList.get(position).getSize();
        holder.typeText.setText(typeName);

        // Only the comparison uses the stripped value. split(":", -1)[1] keeps the text between
        // the first colon and the next one, and trim removes the space after the colon.
        if (typeName.contains("轮胎规格:")) {
            typeName = typeName.split(":", -1)[1].trim();
        }
        // With no chosen type, no colour is set at all, so a recycled row keeps the colour from
        // its previous binding.
        if (mChosenType != null) {
            if (mChosenType.equals(typeName)) {
                holder.typeText.setTextColor(Color.parseColor("#ff7e23"));
            } else {
                holder.typeText.setTextColor(Color.parseColor("#222222"));
            }
        }

        return convertView;
    }

    public void setChosenTireType(String tyretype) {
        this.mChosenType = tyretype;
    }

    /**
     * The list view is not notified here, so the caller has to call notifyDataSetChanged after it.
     */
    public void setData(List<PeltaVik> typeList) {
        mTypeList.clear();
        mTypeList.addAll(typeList);
    }

}
