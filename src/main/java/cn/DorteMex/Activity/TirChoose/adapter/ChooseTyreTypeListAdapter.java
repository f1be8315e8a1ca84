/*
 * Feeds a list of tyre sizes into an AdapterView as one text row per PeltaVik, and highlights the
 * row whose size matches the chosen type. setData replaces the backing list and setChosenTireType
 * sets the match key. getView reads both each time a row is bound, so changes show only after the
 * list redraws.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PeltaVik;

import java.util.ArrayList;
import java.util.List;

public class ChooseTyreTypeListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<PeltaVik> mTypeList = new ArrayList();
    private String         mChosenType;

    public ChooseTyreTypeListAdapter(@NonNull Context c) {
        mLayoutInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return mTypeList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTypeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.type_type_itme, null);
            holder.textView = (TextView) view.findViewById(R.id.type_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The row shows the full size string, but the match uses only the part after the first
        // colon when the size-label prefix is present, so a labelled ":205/55R16" compares as
        // "205/55R16".
        String tireSize = mTypeList.get(i).getSize();
        holder.textView.setText(tireSize);

        if (tireSize.contains("轮胎规格:")) {
            tireSize = tireSize.split(":")[1].trim();
        }

        // With no chosen type the text colour is not touched, so a recycled row keeps whatever
        // colour it was last given.
        if (mChosenType != null) {
            if (mChosenType.equals(tireSize)) {
                holder.textView.setTextColor(Color.parseColor("#ff7e23"));
            } else {
                holder.textView.setTextColor(Color.parseColor("#222222"));
            }
        }
        return view;
    }

    public void setChosenTireType(String tireType) {
        mChosenType = tireType;
    }

    /**
     * Copies the items into the adapter's own list and does not notify observers, so the list
     * refreshes only once notifyDataSetChanged is called.
     */
    public void setData(List<PeltaVik> sizeList) {
        mTypeList.clear();
        mTypeList.addAll(sizeList);
    }

    class ViewHolder {

        private TextView textView;

    }

}
