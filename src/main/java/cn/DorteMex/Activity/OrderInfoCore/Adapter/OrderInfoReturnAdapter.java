/*
 * Lists order return details, one TextView per OrderReturnItem showing its title and content
 * joined by a full-width colon, with inflated rows reused through a holder kept in the view tag.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.model.OrderReturnItem;
import cn.DorteMex.android.R;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoReturnAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty list, so getCount returns 0 before any data is set.
     */
    private List<OrderReturnItem> data = new ArrayList<>(0);

    public OrderInfoReturnAdapter(Context context) {
        if (context != null) {
            mContext = context;
        }
    }

    /**
     * A null list is ignored and the current data kept; otherwise the given list is used directly,
     * not copied.
     */
    public void setData(List<OrderReturnItem> data) {
        if (data == null) {
            return;
        }
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderInfoReturnHolder holder;
        if (convertView == null) {
            holder = new OrderInfoReturnHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.order_info_return_data_item, parent, false);
            holder.label = convertView.findViewById(R.id.order_return_txt);
            convertView.setTag(holder);
        } else {
            holder = (OrderInfoReturnHolder) convertView.getTag();
        }
        String text = "";
        // Builds "title：content" after an empty prefix; for example, a title "Size" and content
        // "L" give "Size：L".
        holder.label.setText(new StringBuilder(text).append(data.get(position).getTitle()).append("：").append(data.get(position).getContent()).toString());
        return convertView;
    }

    class OrderInfoReturnHolder {
        TextView label ;
    }
}
