/*
 * Binds shipping addresses to rows showing the consignee, phone, an optional full address, a
 * default-address tag and an optional checkbox. addList replaces the contents, while removeItem
 * and clear shrink them and refresh the view. The two display flags are read on every getView, but
 * their setters do not refresh the list, so callers must call notifyDataSetChanged after changing
 * a flag or calling addList.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyAddressListAdapter extends BaseAdapter {
	private List<Address> list;
	private Context context;
	/**
	 * Both flags apply to every row at once.
	 */
	private Boolean isShowAddress = false;
	private Boolean isShowCheckBox = false;

	public MyAddressListAdapter(Context context){
		this.context = context;
		list = new ArrayList<Address>();
	}

	/**
	 * Replaces the contents: existing entries are cleared before the new ones are copied in. Null
	 * input keeps the current list. No notifyDataSetChanged is made here.
	 */
	public void addList(List<Address> list) {
		if (list != null) {
			if (this.list == null) {
				this.list = new ArrayList<Address>();
			} else {
				this.list.clear();
			}
			this.list.addAll(list);
		}
	}

	/**
	 * Returns the adapter's own backing list after the removal, not a separate list. An
	 * out-of-range index makes ArrayList.remove throw IndexOutOfBoundsException.
	 */
	public List<Address> removeItem(int postion) {
		list.remove(postion);
		notifyDataSetChanged();
		return list;
	}
	public void clear(){
		list.clear();
		notifyDataSetChanged();
	}

	public void setShowAddress(Boolean isShowAddress) {
		this.isShowAddress = isShowAddress;
	}

	public void setShowCheckBox(Boolean isShowCheckBox) {
		this.isShowCheckBox = isShowCheckBox;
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
		final MyAddressViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MyAddressViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_address_list_item, null);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tv_address_item_name);
			viewHolder.tvDefault = (TextView) convertView
					.findViewById(R.id.tv_address_item_default);
			viewHolder.tvPhone = (TextView) convertView
					.findViewById(R.id.tv_address_item_phone);
			viewHolder.tvAddress = (TextView) convertView
					.findViewById(R.id.tv_address_item_address);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_address);
			// 设置控件集到convertView
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyAddressViewHolder) convertView.getTag();
		}
		final Address address = list.get(position);
		if (isShowCheckBox) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// The checked state is reset from the Address on every bind, so a recycled row never
			// keeps the previous row's check.
			if (address.getIsShowCheckBox()) {
				viewHolder.checkBox.setChecked(true);
			} else {
				viewHolder.checkBox.setChecked(false);
			}
		} else {
			// The checkbox is hidden here; the branch above makes it visible again, so a recycled row
			// shows it if isShowCheckBox is later turned on.
			viewHolder.checkBox.setVisibility(View.INVISIBLE);
		}
		viewHolder.tvName.setText(address.getConsignees());
		viewHolder.tvPhone.setText(address.getCellphone());
		// The literal text "null" counts as empty. A missing detail shows a grey placeholder.
		// Otherwise the parts are joined with no separators, for example province "A", city "B"
		// and detail "C" give "ABC", or just the detail when the province is missing.
		if (TextUtils.isEmpty(address.getAddressDetail())
				|| "null".equals(address.getAddressDetail())) {
			viewHolder.tvAddress.setText("详细信息未填写");
			viewHolder.tvAddress.setTextColor(context.getResources().getColor(
					R.color.gray));
		} else {
			viewHolder.tvAddress.setTextColor(context.getResources().getColor(
					R.color.text_address));
			if (TextUtils.isEmpty(address.getProvince())
					|| "null".equals(address.getProvince())) {
				viewHolder.tvAddress.setText(address.getAddressDetail());
			} else {
				viewHolder.tvAddress.setText(address.getProvince()
						+ address.getCity() + address.getAddressDetail());
			}
		}
		// The text is set before the visibility, so hidden rows still hold current text if the
		// flag is turned on later.
		if (isShowAddress) {
			viewHolder.tvAddress.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvAddress.setVisibility(View.GONE);
		}
		if (address.getIsDefaultAddress()) {
			viewHolder.tvDefault.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvDefault.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class MyAddressViewHolder {
		TextView tvName;// 收货人
		TextView tvDefault;// /默认
		TextView tvPhone;// 收货人手机
		TextView tvAddress;// 收货人地址
		CheckBox checkBox;
	}
}
