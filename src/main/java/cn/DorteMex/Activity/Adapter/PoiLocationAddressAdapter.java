/*
 * Shows a list of address strings, one text per row, using the data list and context held by
 * MyBaseAdapter.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;

/**
 * 搜索位置列表Adapter
 */
public class PoiLocationAddressAdapter extends MyBaseAdapter<String>{

	public PoiLocationAddressAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiLocationViewHolder holder;
		if (convertView == null) {
			// Inflated with no parent, so layout attributes on the item's root view are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_poi_location_address, null);
			holder = new PoiLocationViewHolder();
			holder.addressText = convertView.findViewById(cn.dortemex.kf.R.id.tv_address);
		} else {
			holder = (PoiLocationViewHolder) convertView.getTag();
		}
		// The holder is tagged on both paths, so a recycled view always carries its holder.
		convertView.setTag(holder);
		String address = data.get(position);
		// A null entry leaves the row's text as it was.
		if (address != null){
			holder.addressText.setText(address);
		}
		return convertView;
	}

	class PoiLocationViewHolder{
		TextView addressText;
	}

}
