/*
 * Binds a list of ItemBeen entries to single-text rows showing each title. addList swaps in a
 * non-null list without refreshing. updateListView swaps the list without a null check and then
 * calls notifyDataSetChanged.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ItemBeen;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends android.widget.BaseAdapter {
	private List<ItemBeen> list = null;
	private Context mContext;

	public CityAdapter(Context mContext) {
		this.mContext = mContext;
		list=new ArrayList<ItemBeen>();
	}

	public void addList(List<ItemBeen> l) {
		if (l != null) {
			 this.list=l;
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_item, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.listitem_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Read through the current list reference, so whichever list was last passed to addList or
		// updateListView is what shows.
		ItemBeen item=list.get(position);
		holder.titleText.setText(item.getTitle());		
		return convertView;
	}

	static final class ViewHolder {
		TextView titleText;
	}
	 public void updateListView(List<ItemBeen> list) {  
	        this.list = list;  
	        notifyDataSetChanged();  
	    }  

}
