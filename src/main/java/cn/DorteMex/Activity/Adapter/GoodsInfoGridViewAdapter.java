/*
 * Shows product images in a grid of at most three cells, however many items are held. Items are
 * appended to an internal list through addItemData, and getView binds each cell's image through
 * ImageLoader.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoGridViewAdapter extends android.widget.BaseAdapter {
	private Context context;
	private List<GoodsInfo> list;
	private LayoutInflater inflater;
	private ImageLoader imgLoader;
	private String province;
	private String OrderType;
	private GoodsInfoAdapter.GoodsItemListener listner;

	public GoodsInfoGridViewAdapter(Context context,GoodsInfoAdapter.GoodsItemListener listner) {
		this.context = context;
		imgLoader=ImageLoader.from(context);
		list = new ArrayList<GoodsInfo>();
		inflater = LayoutInflater.from(context);
		this.listner=listner;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	/**
	 * Appends rather than replaces, so repeated calls grow the list. A null batch is ignored and
	 * leaves the stored province unchanged. There is no notifyDataSetChanged call here, so the
	 * caller must trigger the refresh.
	 */
	public void addItemData(List<GoodsInfo> datas, String province) {
		if (datas != null) {
			if (list == null) {
				list = new ArrayList<GoodsInfo>();
			}
			this.province = province;
			list.addAll(datas);
		}
	}

	public List<GoodsInfo> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// Caps the cells at three. With 5 items this returns 3, so positions 3 and 4 are never
		// bound; with 2 items it returns 2.
		return list.size() < 3 ? list.size() : 3;
	}

	/**
	 * Empties the list in place and notifies, so the grid redraws with zero cells.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsGridViewHolder holder;
		// Inflates a cell only when no recycled view is offered; the holder kept in the tag avoids
		// repeated findViewById calls on reuse.
		if (convertView == null) {
			holder = new GoodsGridViewHolder();
			convertView = inflater.inflate(R.layout.activity_order_grividelist,
					null);
			holder.image=(ImageView) convertView.findViewById(R.id.order_gridviewlist_i);
			convertView.setTag(holder);
		} else {
			holder = (GoodsGridViewHolder) convertView.getTag();
		}
		// R.drawable.pic_fail is passed along with the item's image URL and a requested size of 60
		// by 60.
		imgLoader.display(R.drawable.pic_fail, list.get(position).getProduteImg(), holder.image, 60, 60);
		return convertView;
	}

	class GoodsGridViewHolder {
		ImageView image;
	}
	
	

}
