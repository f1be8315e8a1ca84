/*
 * Lists vehicles that can be booked at a shop, one row per PriviRaDetailModel, each with a check
 * box and the brand and vehicle name. Check state lives in isSelected, a map from row position to
 * Boolean that addModel rebuilds with every position unchecked. getView only reads this map.
 * getIsSelected returns the live map, so changes made through it show on the next bind.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarNameUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约门市适配器
 */
public class ReserveShopAdapter extends BaseAdapter {
	private List<PriviRaDetailModel> list = null;
	private Context context;
	private HashMap<Integer, Boolean> isSelected;
	private LayoutInflater inflater = null;

	public ReserveShopAdapter(Context context) {
		this.context = context;
		list = new ArrayList<PriviRaDetailModel>();
		isSelected = new HashMap<Integer, Boolean>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends the new models, then resets every selection to false, including rows that were
	 * already shown. For example, 3 existing and 2 new models give keys 0 to 4, all false.
	 */
	public void addModel(List<PriviRaDetailModel> list) {
		if (list != null) {
			if (this.list == null) {
				this.list = new ArrayList<PriviRaDetailModel>();
			}
			this.list.addAll(list);
			initDate();
		}
	}

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	// 初始化isSelected的数据
	public void initDate() {
		getIsSelected().clear();
		for (int i = 0; i < getCount(); i++) {
			getIsSelected().put(i, false);
		}
	}

	/**
	 * 清理list
	 * */
	public void clear() {
		// Leaves isSelected untouched, so its keys remain until the next addModel rebuilds them.
		this.list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public PriviRaDetailModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ReserveHolder holder = null;
		if (convertView == null) {
			holder = new ReserveHolder();
			convertView = inflater.inflate(R.layout.reserve_list_item, null);
			holder.brandCheckBox = (CheckBox) convertView
					.findViewById(R.id.cb_yy_brand);
			holder.brandText = (TextView) convertView
					.findViewById(R.id.tv_yy_brand_name);
			convertView.setTag(holder);
		} else {
			holder = (ReserveHolder) convertView.getTag();
		}
		PriviRaDetailModel bean = list.get(position);
		// Row text is the first part of the brand from CarNameUtil, a hyphen, then the vehicle
		// name. Selection is looked up by position, so it follows the row index rather than the
		// model.
		holder.brandText.setText(CarNameUtil.getFirstPart(bean.getBrand()) + "-"
				+ bean.getVehicleName());

		// 根据isSelected设置CheckBox的选中状态
		holder.brandCheckBox.setChecked(isSelected.get(position));

		return convertView;
	}

	public class ReserveHolder {
		public TextView brandText;
		public CheckBox brandCheckBox;
	}

}
