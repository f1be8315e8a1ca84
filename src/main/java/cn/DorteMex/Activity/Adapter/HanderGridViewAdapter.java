/*
 * Grid adapter for vehicle brands, with one cell per Vehicle holding a text label and a head
 * image. addData swaps the whole content. getView shows the part of the brand returned by
 * CarNameUtil.getFirstPart and an image loaded from the vehicle's URL.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HanderGridViewAdapter extends android.widget.BaseAdapter {

	private LayoutInflater mInflater;

	private ArrayList<Vehicle> list;

	private Context context;

	public HanderGridViewAdapter(Context context) {
		this.context = context;
		list = new ArrayList<Vehicle>();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the content, because the list is cleared before the new batch is copied in. A null
	 * batch leaves the old items in place. It does not notify, so the caller refreshes the view.
	 */
	public void addData(List<Vehicle> datas) {
		if (datas != null) {
			list.clear();
			list.addAll(datas);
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
		return position;
	}

	/**
	 * Clears and notifies so an attached grid empties immediately.
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HanderGridViewHolder holder;
		// New views are inflated with a null parent, and the holder stored as the tag carries both
		// child views for reuse.
		if (convertView == null) {
			holder = new HanderGridViewHolder();
			convertView = mInflater.inflate(
					R.layout.brand_hander_grideview_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.HeadImage);
			convertView.setTag(holder);
		} else {
			holder = (HanderGridViewHolder) convertView.getTag();
		}
		Vehicle vehicle = list.get(position);
		holder.title.setText(CarNameUtil.getFirstPart(vehicle.getBrand()));
		// ImageLoader.from is called on every bind, with R.drawable.hu passed as the resource
		// alongside the vehicle URL.
		ImageLoader.from(context).display(R.drawable.hu, vehicle.getUrl(), holder.headImage);
		return convertView;
	}

	public final class HanderGridViewHolder {
		public TextView title;
		public ImageView headImage;
	}

}
