/*
 * Shows each entry of a JSON array as a key inflated from the item_keyboard layout and reports key
 * clicks. setData stores the array and asks the adapter view to rebind. getView then reads each
 * entry's text, reusing inflated views through a ViewHolder kept in the view's tag. A click on a
 * key's shadow container passes that key's text and the clicked view to the registered
 * OnProvinceClickListener.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;

import org.json.JSONArray;
import org.json.JSONException;

public class KeyboardProvinceAdaptor extends BaseAdapter {

    private Context context;
    private JSONArray dataArray;

    private OnProvinceClickListener clickProvinceListener;

    public KeyboardProvinceAdaptor(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Until setData is given a non-null array the adapter reports zero items, so getView and
        // getItem are not reached with a null array.
        return dataArray != null ? dataArray.length() : 0;
    }

    @Override
    public Object getItem(int position) {
        try {
            // An index with no value makes org.json throw JSONException, which this method turns
            // into an empty string.
            return dataArray.get(position);
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String text = null;
        // Inflate and look up child views only for a new row; a recycled row takes its holder back
        // from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_keyboard, null);
            holder.shadowContainer = (ShadowLayout) convertView.findViewById(R.id.key_board_shadow_container);
            holder.itemText = (THDesignTextView) convertView.findViewById(R.id.key_board_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // If get throws, text stays null and the key is shown with null text.
            text = dataArray.get(position) != null ? dataArray.get(position).toString() : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.itemText.setText(text);
        // A new listener is set on every bind, so a recycled row reports its current entry and not
        // the entry it showed before.
        final String province = text;
        holder.shadowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after rows were bound still
                // receives clicks.
                if (clickProvinceListener != null) {
                    clickProvinceListener.onProvinceClick(province, view);
                }
            }
        });
        return convertView;
    }

    final class ViewHolder {
        ShadowLayout shadowContainer;
        THDesignTextView itemText;
    }

    public void setClickProvinceListener(OnProvinceClickListener clickProvinceListener) {
        this.clickProvinceListener = clickProvinceListener;
    }

    public void setData(JSONArray data) {
        this.dataArray = data;
        // Asks the adapter view to call getCount and getView again for the new array.
        notifyDataSetChanged();
    }

    public interface OnProvinceClickListener {
        void onProvinceClick(String province, View view);
    }

}
