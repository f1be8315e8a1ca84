/*
 * Binds addresses to rows and highlights the one whose ID matches the selected ID, with a tinted
 * background and two marker images, while isShowCheck is true. Each bind also checks the address
 * for completeness. The result is written back into the Address through setIsShowCheckBox, and an
 * incomplete address shows a red prompt instead of its text. Taps on the set-address image or its
 * container pass the row's Address to the OnAddressClickListener given to the constructor. The
 * setters do not refresh the list, so callers must call notifyDataSetChanged afterwards.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;

import java.util.ArrayList;
import java.util.List;

public class MyAddressNewListAdapter extends BaseAdapter {

	private List<Address> list;
	private Context context;

	//是否显示地址
	private Boolean isShowAddress = false;

	/**
	 * Set through setAddressID. A null value turns off highlighting, since the match requires both
	 * IDs to be non-null.
	 */
	private String AddressID = "";

	/**
	 * The listener may be null, in which case taps on the set-address views do nothing.
	 */
	public MyAddressNewListAdapter(Context context,
			OnAddressClickListener onAddressClickListener) {
		this.context = context;
		list = new ArrayList<Address>();
		mAddresssIMGClick = onAddressClickListener;
	}

	/**
	 * Replaces the contents without notifying; a null argument leaves the list as it is.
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

	public List<Address> removeItem(int postion) {
		list.remove(postion);
		notifyDataSetChanged();
		return list;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void setShowAddress(Boolean isShowAddress) {
		this.isShowAddress = isShowAddress;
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

	public class MyAddressNewViewHolder {
		TextView tvName;// 收货人
		TextView tvDefault;// /默认
		TextView tvPhone;// 收货人手机
		TextView tvAddress;// 收货人地址
		ImageView imgXinfen1;
		ImageView imgXinfen2;
		ImageView imgSetAddress;
		RelativeLayout layoutRoot;
		LinearLayout layoutSetAddress;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		MyAddressNewViewHolder viewHolder;
		if (view == null) {
			viewHolder = new MyAddressNewViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.my_address_list_item_new, null);
			viewHolder.tvName = (TextView) view
					.findViewById(R.id.tv_address_item_name);
			viewHolder.tvDefault = (TextView) view
					.findViewById(R.id.tv_address_item_default);
			viewHolder.tvPhone = (TextView) view
					.findViewById(R.id.tv_address_item_phone);
			viewHolder.tvAddress = (TextView) view
					.findViewById(R.id.tv_address_item_address);
			viewHolder.imgXinfen1 = (ImageView) view.findViewById(R.id.xinfen1);
			viewHolder.imgXinfen2 = (ImageView) view.findViewById(R.id.xinfen2);

			viewHolder.layoutRoot = (RelativeLayout) view
					.findViewById(R.id.layout);
			viewHolder.imgSetAddress = (ImageView) view
					.findViewById(R.id.set_address);
			viewHolder.layoutSetAddress = (LinearLayout) view
					.findViewById(R.id.set_address_layout);

			// 设置控件集到convertView
			view.setTag(viewHolder);
		} else {
			viewHolder = (MyAddressNewViewHolder) view.getTag();
		}
		final Address address = list.get(position);
		// A null entry returns the row without binding, so a recycled view keeps whatever the
		// previous row showed.
		if (address == null) {
			return view;
		}

		// Both IDs are upper-cased, so the match ignores case.
		if (address.getAddressID() != null && AddressID != null
				&& address.getAddressID().toUpperCase().equals(AddressID.toUpperCase())
				&& isShowCheck) {

			// The else branch resets the background and hides the markers. Views are recycled, so
			// without it a highlight would carry over to unrelated rows.
			viewHolder.layoutRoot.setBackgroundColor(Color.parseColor(
					"#FFFFF3"));
			viewHolder.imgXinfen1.setVisibility(View.VISIBLE);
			viewHolder.imgXinfen2.setVisibility(View.VISIBLE);
		} else {
			viewHolder.layoutRoot.setBackgroundResource(R.color.white);
			viewHolder.imgXinfen1.setVisibility(View.GONE);
			viewHolder.imgXinfen2.setVisibility(View.GONE);
		}

		if (isShowAddress) {
			viewHolder.tvAddress.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvAddress.setVisibility(View.GONE);
		}
		viewHolder.tvName.setText(address.getConsignees());
		viewHolder.tvPhone.setText(address.getCellphone());
		// An address counts as complete only when detail, province, city and district are all
		// non-empty and none is the text "null". The flag on the Address is true for an incomplete
		// address and false otherwise. It is updated each time the row is bound.
		if (TextUtils.isEmpty(address.getAddressDetail())
				|| "null".equals(address.getAddressDetail())
				|| TextUtils.isEmpty(address.getProvince())
				|| "null".equals(address.getProvince())
				|| TextUtils.isEmpty(address.getCity())
				|| "null".equals(address.getCity())
				|| TextUtils.isEmpty(address.getDistrict())
				|| "null".equals(address.getDistrict())) {
			address.setIsShowCheckBox(true);
			viewHolder.tvAddress.setText("请完善收货地址以确保商品顺利配送");

			viewHolder.tvAddress.setTextColor(Color.parseColor("#EB585B"));
		} else {
			address.setIsShowCheckBox(false);
			viewHolder.tvAddress.setTextColor(context.getResources().getColor(
					R.color.text_address));
			// The four parts are concatenated without separators, in the order province, city,
			// district, detail.
			viewHolder.tvAddress.setText(address.getProvince()
					+ address.getCity() + address.getDistrict()
					+ address.getAddressDetail());

		}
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

		// Both listeners capture the Address bound at this moment, so a tap reports the row's
		// current item even after recycling.
		viewHolder.layoutSetAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mAddresssIMGClick != null) {
					mAddresssIMGClick.onAddressClick(address);
				}

			}
		});

		viewHolder.imgSetAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mAddresssIMGClick != null) {
					mAddresssIMGClick.onAddressClick(address);
				}
			}
		});
		return view;
	}

	// 用于绑定选择地址的方法
	private OnAddressClickListener mAddresssIMGClick;

	// 设置选中的ID
	public void setAddressID(String AddressId) {
		AddressID = AddressId;
	}

	// 是否显示被选中地址
	private Boolean isShowCheck = true;

	// 是否显示选中
	public void setIsShowCheck(Boolean ischeck) {
		isShowCheck = ischeck;
	}

	/**
	 * 
	 * ClassName: OnAddressClickListener Description: 选择地址
	 * 
	 */
	public interface OnAddressClickListener {
		// 选择地址
		void onAddressClick(Address address);
	}
}
