/*
 * Backs a list of vehicle brands, where each row shows a brand image requested from ImageLoader at
 * 100 by 100 and the brand's name, both read from a VehicleSearch entry. Data arrives in one of
 * two ways: addList swaps in the caller's list without refreshing, and updateListView copies
 * entries into the held list and then calls notifyDataSetChanged. Rows are recycled through a
 * BrandViewHolder stored as the view's tag.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.domain.VehicleSearch;
import cn.DorteMex.util.ImageLoader;

import com.dortemex.android.models.R;

import java.util.ArrayList;
import java.util.List;

// 品牌列表的适配器
public class BrandAdapter extends BaseAdapter {

	private Context mContext;
	private List<VehicleSearch> list;
	private ImageLoader imgLoader;

	public BrandAdapter(Context context) {
		this.mContext = context;
		list = new ArrayList<>();
		imgLoader = ImageLoader.with(context);
	}

	/**
	 * A null argument leaves the current list in place. Otherwise the caller's list object itself
	 * becomes the backing list, and nothing is redrawn until notifyDataSetChanged is called.
	 */
	public void addList(List<VehicleSearch> list) {
		if (list == null)
			return;
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		if (convertView == null) {
			holder = new BrandViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_carmodle, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_modle);
			holder.brandName = (TextView) convertView
					.findViewById(R.id.tv_brand);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}
		VehicleSearch vi = list.get(position);
		// A new image request is made on every bind, so a recycled row is pointed at the current
		// entry's picture.
		imgLoader.loadImage(vi.getImageUrl(),
				holder.image, 100, 100);
		// 为控件赋值
		holder.brandName.setText(vi.getVehicleName());
		return convertView;
	}

	/**
	 * Clears and refills the held list in place, then redraws. If addList installed a caller's
	 * list earlier, that same list object is the one emptied and refilled.
	 */
	public void updateListView(List<VehicleSearch> modelList) {
		if (list == null) {
			list = new ArrayList<VehicleSearch>();
		} else {
			list.clear();
		}
		list.addAll(modelList);
		notifyDataSetChanged();

	}

	static final class BrandViewHolder {
		ImageView image;
		TextView brandName;
	}
}
