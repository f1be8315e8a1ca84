/*
 * Supplies province-abbreviation keys to an adapter view and reports taps on them. Rows reuse the
 * shared key layout, with a holder kept in the view tag. Each bind attaches a click handler to the
 * key's shadow container, and that handler passes the label and the clicked view to the listener
 * set by setClickProvinceListener.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 省份简称
 */
public class KeyboardProvinceAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty so the adapter can be shown before setData is called. setData keeps the given
     * list itself rather than a copy.
     */
    private List<String> dataList = new ArrayList<>();
    private OnProvinceClickListener clickProvinceListener;

    public KeyboardProvinceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ProvinceViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_keyboard, parent, false);
            holder.container = view.findViewById(R.id.key_board_shadow_container);
            holder.text = view.findViewById(R.id.key_board_item);
            view.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) view.getTag();
        }

        String province = dataList.get(position);
        holder.text.setText(province);
        // The handler is replaced on every bind so that it captures this row's current label. The
        // listener field is read at click time, so a listener set later still applies to rows
        // already shown.
        holder.container.setOnClickListener(v -> {
            if (clickProvinceListener != null) {
                clickProvinceListener.onProvinceClick(province, v);
            }
        });
        return view;
    }

    public void setClickProvinceListener(
            OnProvinceClickListener clickProvinceListener) {
        this.clickProvinceListener = clickProvinceListener;
    }

    public void setData(List<String> data) {
        // A null list becomes an empty one, and notifyDataSetChanged makes the adapter view rebind
        // its rows.
        dataList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public interface OnProvinceClickListener {
        void onProvinceClick(String province, View view);
    }

    public static class ProvinceViewHolder {
        public ShadowLayout container;
        public THDesignTextView text;
    }
}
