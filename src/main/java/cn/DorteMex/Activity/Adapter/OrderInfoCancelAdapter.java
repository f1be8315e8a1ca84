/*
 * Shows a list of order-cancel reasons and styles one row as the chosen one. The caller fills it
 * with addList and marks the chosen row with setType, passing its position. getView then styles
 * that row one way and every other row another way. Neither call refreshes the list, so the caller
 * must trigger the refresh itself.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderInfoCancelAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 before addList is called.
	 */
	private List<OrderInfoCancelReason> mList = new ArrayList<>(0);
	private Context mContext;
    /**
     * Position of the chosen row. -1 matches no position, so every row uses the unselected style
     * until setType is called.
     */
    private int count = -1;


	public OrderInfoCancelAdapter(Context context) {
		if (context != null) {
			mContext = context;
		}
	}

	/**
	 * Keeps the caller's list itself. A null list is ignored and the previous list stays.
	 */
	public void addList(List<OrderInfoCancelReason> list) {
		if (list != null) {
			mList = list;
		}
	}

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderInfoCancelViewHolder holder;
        if (convertView == null) {
            holder = new OrderInfoCancelViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_explain_order_cancel, parent, false);
            holder.reasonText = convertView.findViewById(cn.dortemex.kf.R.id.content);
            holder.selectIcon = convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
			holder = (OrderInfoCancelViewHolder) convertView.getTag();
		}
		OrderInfoCancelReason model = mList.get(position);
		// Appending through StringBuilder turns a null menu name into the text "null".
		holder.reasonText.setText(new StringBuilder().append(model.getMenusName()).toString());
        // Both colors are set on every bind, so a recycled row never keeps the style of its last
        // position. Example: after setType(2), only the row at position 2 gets the chosen colors.
        if (count== position){
            holder.reasonText.setTextColor(Color.parseColor("#333333"));
            holder.selectIcon.setTextColor(Color.parseColor("#47AB0F"));
        }else {
            holder.reasonText.setTextColor(Color.parseColor("#999999"));
            holder.selectIcon.setTextColor(Color.parseColor("#D9D9D9"));
        }

		return convertView;
	}

    public void setType(int count) {
       this.count = count ;
    }

    class OrderInfoCancelViewHolder {
        TuhuRegularTextView reasonText;
        IconFontTextView selectIcon;

    }
}
