/*
 * Shows one list row per region (ShopCategories) with its name, a count and a location marker. The
 * highlighted row and the marker both come from shared state: the owner sets ScreenDistrict to
 * choose the highlight, and notifyDataSetChanged re-reads the located district from the
 * ScreenManager singleton. Neither AddDatas nor setScreenDistrict refreshes the list, so callers
 * call notifyDataSetChanged after them.
 */
package cn.DorteMex.view.store.mdArea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopCategories;
import cn.DorteMex.ui.ScreenManager;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends BaseAdapter {
	private List<ShopCategories> mDatas = new ArrayList<ShopCategories>();
	private Context mContext;
	private ListView AreaList;
	/**
	 * District that gets the location marker; when it is empty, no row gets the marker.
	 */
	private String LocationDistrict = "";
	private String ScreenDistrict = "";
	private ScreenManager sc = ScreenManager.getInstance();
	private int head_colors ;
	private int car_name_lack ;

	public AreaListAdapter(Context context) {
		this.mContext = context;
		head_colors = context.getResources().getColor(R.color.head_colors);
		car_name_lack = context.getResources().getColor(R.color.car_name_lack);
	}

	public void setAreaList(ListView AreaList) {
		this.AreaList = AreaList;
	}

	public String getScreenDistrict() {
		return ScreenDistrict;
	}

	public void setScreenDistrict(String ScreenDistrict) {
		this.ScreenDistrict = ScreenDistrict;
	}

	/**
	 * Null empties the current list. Any other list is adopted as is, not copied, so later changes
	 * the caller makes to it show up in the adapter.
	 */
	public void AddDatas(List<ShopCategories> datas) {
		if (datas == null) {
			mDatas.clear();
		} else {
			mDatas = datas;
		}
	}

	public List<ShopCategories> getmDatas() {
		return mDatas;
	}

	@Override
	public void notifyDataSetChanged() {
		// The marker district is cleared when the located city differs from the city being
		// browsed, so a user located in one city who browses another sees no marker.
		LocationDistrict = sc.getDistrict();
		if (!TextUtils.equals(sc.getCity(), sc.getMd_City())) {
			LocationDistrict = "";
		}
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.area_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.area_item_title);
			holder.num = (TextView) convertView.findViewById(R.id.area_item_num);
			holder.location = (TextView) convertView
					.findViewById(R.id.area_item_location);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopCategories item = mDatas.get(position);
		// Reset on every bind because a recycled row may still show the marker from the region it
		// held before.
		holder.location.setVisibility(View.GONE);
		holder.title.setText(item.getRegion());
		holder.num.setText(item.getCount());
		if (!TextUtils.isEmpty(LocationDistrict)&&TextUtils.equals(LocationDistrict, item.getRegion())) {
			holder.location.setVisibility(View.VISIBLE);
		}
		// Only the row whose region equals ScreenDistrict gets the highlight colour. Every other
		// row is set back to the normal colour, which recycled rows need.
		if (TextUtils.equals(ScreenDistrict, item.getRegion())) {
			holder.title.setTextColor(head_colors);
			holder.num.setTextColor(head_colors);
		}else{
			holder.title.setTextColor(car_name_lack);	
			holder.num.setTextColor(car_name_lack);
		}
		
		return convertView;
	}

	static final class ViewHolder {
		TextView title;
		TextView num;
		TextView location;
	}

}
