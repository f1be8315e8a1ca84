/*
 * Backs a popup list of strings, inflating item_listview_popwin rows and caching their text and
 * divider views in a ViewHolder tag. Each row is compared with the nearby text shown by the
 * hosting ChooseGasStation activity and highlighted on a match. The adapter must therefore be
 * built with that activity as its context. setList and getList do not call notifyDataSetChanged,
 * unlike clear.
 */
package cn.DorteMex.Activity.oilconsumption.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.oilconsumption.ChooseGasStation;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class PopAdater extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	private List<String> list;

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
	
	 public PopAdater(Context context) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		// Starts with an empty list, so getCount is 0 until items are added or setList is called.
		list=new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	class ViewHolder {
		TextView textView;
		View divider;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	public List<String> getList() {
		return list;
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		// Only newly inflated rows call findViewById; reused rows take the cached holder from the
		// tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.item_listview_popwin, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.listview_popwind_tv);
			viewHolder.divider= convertView.findViewById(cn.DorteMex.android.tire.R.id.line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textView.setText(list.get(position));
		// The cast throws ClassCastException unless context is a ChooseGasStation, and the
		// selected text is read again on every bind.
		String seldata=((ChooseGasStation) context).getNearby_txt().getText().toString();
		LogUtil2.info("seldata==="+seldata+",list=="+list.get(position));
		// highlight the entry matching the text currently shown by the activity
		if (seldata.equals(list.get(position))) {
			viewHolder.divider.setBackgroundResource(R.color.bg_oil_text);
			viewHolder.textView.setTextColor(Color.parseColor("#f16527"));
		}else{
			// The else branch resets both colors because a reused row may still carry the
			// highlight.
			viewHolder.divider.setBackgroundResource(R.color.keyBackground);
			viewHolder.textView.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}

	public void setList(List<String> list) {
		// Keeps the caller's list object itself, so a later clear empties that same list.
		this.list = list;
	}

}
