/*
 * Shows a timeline of WuLiu entries in wuliuadapterinfo rows: addList supplies the entries and
 * getView binds each entry's text and update time. The first row gets the ovaln icon and the
 * wuliuhead color, and every later row gets ovalu and fontColorce. A WuLiuInfoViewHolder kept in
 * each row's tag avoids repeated view lookups.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.WuLiu;

import java.util.ArrayList;
import java.util.List;

public class WuLiuInfoAdapter extends BaseAdapter{

	private Context mContext;
	private List<WuLiu> list = null;
	
	public WuLiuInfoAdapter(Context c) {
		mContext = c;
		list = new ArrayList<WuLiu>();
	}
	
	/**
	 * Keeps the caller's list object rather than copying it, so a later clear empties the caller's
	 * list too. A null argument keeps the current list, and nothing is redrawn.
	 */
	public void addList(List<WuLiu> list_data)
	{
		if (list_data != null)
			list = list_data;
	}
	
	public int getCount() {
		return list.size(); 
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WuLiuInfoViewHolder holder;
		if (convertView == null) {
			holder = new WuLiuInfoViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wuliuadapterinfo, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.wuliu_img);
			holder.title=(TextView) convertView.findViewById(R.id.wuliuinfo_title);
			holder.orderText=(TextView) convertView.findViewById(R.id.wuliuinfo_order);
			convertView.setTag(holder);
		} else {
			holder = (WuLiuInfoViewHolder) convertView.getTag();
		}
		// Both branches set the icon and colors because rows are recycled; without the else
		// branch, a reused first row would keep its highlight at a later position.
		if (position == 0) {
			holder.icon.setImageResource(R.drawable.ovaln);
			holder.title.setTextColor(mContext.getResources().getColor(R.color.wuliuhead));
			holder.orderText.setTextColor(mContext.getResources().getColor(R.color.wuliuhead));
		}else{
			holder.icon.setImageResource(R.drawable.ovalu);
			holder.title.setTextColor(mContext.getResources().getColor(R.color.fontColorce));
			holder.orderText.setTextColor(mContext.getResources().getColor(R.color.fontColorce));
		}
		
		WuLiu model = list.get(position);
		holder.title.setText(model.getContext());
		holder.orderText.setText(model.getDeliveryUpdateDateTime());
		
		return convertView;
	}
	
	public void clear() {
		list.clear();
		this.notifyDataSetChanged();
	}

	static final class WuLiuInfoViewHolder {
		ImageView icon;
		TextView title;
		TextView orderText;
	}
}
