/*
 * Feeds a list view with address rows: addList fills the backing list, and getView inflates a row
 * layout once, keeps its views in a holder stored as the view's tag, then rebinds name, phone,
 * address text and icons on every call. Binding reads two settings, isShowAddress and mAddressID,
 * which callers set beforehand and which take effect the next time rows are bound. Binding also
 * writes back onto each Address whether its address is incomplete. Taps on the edit controls hand
 * that row's Address to the one registered listener.
 */
package cn.DorteMex.Activity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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
import cn.DorteMex.util.CarTextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AddAddressListAdapter extends BaseAdapter {
	private Context context;
	private List<Address> addressList;
	/** 是否显示收货地址 */
	private Boolean isShowAddress = false;
	/**
	 * ID each row is compared against; while it is null, every row gets the white background.
	 */
	private String mAddressID;

	public AddAddressListAdapter(Context context) {
		this.context = context;
		addressList = new ArrayList<Address>();
	}

	@Override
	public int getCount() {
		return addressList.size();
	}

	@Override
	public Object getItem(int position) {
		return addressList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row IDs are plain positions, so they shift when an item is removed.
		return position;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Address address;
		AddressViewHolder addressViewHolder;
		// A holder is built only for a new view; recycled views reuse the holder kept in their tag
		// and skip the findViewById lookups.
		if (convertView == null) {
			addressViewHolder = new AddressViewHolder();
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_add_address_list, parent, false);
			addressViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_address_item_name);
			addressViewHolder.defaultImage = (ImageView) convertView
					.findViewById(R.id.tv_address_item_default);
			addressViewHolder.phoneText = (TextView) convertView
					.findViewById(R.id.tv_address_item_phone);
			addressViewHolder.addressText = (TextView) convertView
					.findViewById(R.id.tv_address_item_address);
			// Keeps the layout's own text colours so a row can restore them after it has shown the
			// red prompt.
			addressViewHolder.addressTextColors = addressViewHolder.addressText
					.getTextColors();
			addressViewHolder.xinfenImage = (ImageView) convertView
					.findViewById(R.id.xinfen2);
			addressViewHolder.layout = (RelativeLayout) convertView
					.findViewById(com.dortemex.kefu.R.id.layout);
			addressViewHolder.setAddressText = (TextView) convertView
					.findViewById(R.id.set_address);
			addressViewHolder.addressFormBottom = convertView
					.findViewById(R.id.address_form_bottom);
			addressViewHolder.setAddressLayout = (LinearLayout) convertView
					.findViewById(R.id.set_address_layout);

			convertView.setTag(addressViewHolder);
		} else {
			addressViewHolder = (AddressViewHolder) convertView.getTag();
		}
		// The first row hides this view and every other row shows it.
		addressViewHolder.addressFormBottom
				.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

		address = addressList.get(position);
		// A null entry returns early, leaving the row's other views as they were last bound.
		if (null == address) {
			return convertView;
		}
		addressViewHolder.nameText.setText(address.getConsignees());
		addressViewHolder.phoneText.setText(address.getCellphone());

		// Both IDs are upper-cased, so the match ignores case. Rows that do not
		// match get a white background.
		if (address.getAddressID() == null
				|| mAddressID == null
				|| !mAddressID.toUpperCase().equals(address.getAddressID().toUpperCase())) {
			addressViewHolder.layout
					.setBackgroundResource(com.dortemex.ui.R.color.white);
		}

		// 省、市、区或详细地址任一为空时，提示用户完善收货地址

		if (!TextUtils.isEmpty(address.getAddressDetail())
				&& !"null".equals(address.getAddressDetail())
				&& !TextUtils.isEmpty(address.getProvince())
				&& !"null".equals(address.getProvince())
				&& !TextUtils.isEmpty(address.getCity())
				&& !"null".equals(address.getCity())
				&& !TextUtils.isEmpty(address.getDistrict())
				&& !"null".equals(address.getDistrict())) {
			// Reached only when all four fields are non-empty and not the literal string "null";
			// for example, a city of "null" sends the row to the prompt branch instead. The flag
			// is stored on the Address object itself, not in the view.
			address.setIsShowCheckBox(false);
			// Only the street goes through emptyIfBlank; the parts are joined with no separator
			// between them.
			addressViewHolder.addressText
					.setText(address.getProvince() + address.getCity()
							+ address.getDistrict()
							+ CarTextUtils.emptyIfBlank(address.getStreet())
							+ address.getAddressDetail());
			addressViewHolder.addressText
					.setTextColor(addressViewHolder.addressTextColors);
		} else {
			address.setIsShowCheckBox(true);
			// The complete-address branch restores the inflated colour, so a recycled row does not
			// keep the red.
			addressViewHolder.addressText.setText("请完善收货地址以确保商品顺利配送");
			addressViewHolder.addressText
					.setTextColor(Color.parseColor("#EB585B"));
		}
		// This applies after both branches, so when isShowAddress is false even the completion
		// prompt is hidden.
		addressViewHolder.addressText.setVisibility(isShowAddress?View.VISIBLE:View.GONE);
		// The default marker follows the Address's own default flag.
		addressViewHolder.defaultImage.setVisibility(address.getIsDefaultAddress() ? View.VISIBLE
				: View.GONE);
		addressViewHolder.xinfenImage
				.setVisibility(address.getIsDefaultAddress() ? View.VISIBLE
						: View.GONE);

		addressViewHolder.xinfenImage.setVisibility(position == 0 ? View.VISIBLE
				: View.GONE);
		// Listeners are replaced on every bind so that each captures this position's address
		// rather than the one a recycled view showed before; both controls report the same
		// callback.
		addressViewHolder.setAddressLayout.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (null != mOnAddressImageClickListener)
							mOnAddressImageClickListener
									.onAddressImageClick(address);
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				});
		addressViewHolder.setAddressText.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (null != mOnAddressImageClickListener)
							mOnAddressImageClickListener
									.onAddressImageClick(address);
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
					}
				});

		return convertView;
	}

	public class AddressViewHolder {
		TextView nameText, phoneText, addressText, setAddressText;
		ColorStateList addressTextColors;
		ImageView defaultImage, xinfenImage;
		RelativeLayout layout;
		View addressFormBottom;
		LinearLayout setAddressLayout;
	}

	/**
	 * Empties the list and asks the view to redraw straight away.
	 */
	public void clear() {
		addressList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Replaces the current contents with the given items; a null list leaves them unchanged.
	 * Unlike clear and removeItem, it does not call notifyDataSetChanged.
	 */
	public void addList(List<Address> list) {
		if (list == null) {
			return;
		}
		if (addressList == null) {
			addressList = new ArrayList<Address>();
		} else {
			addressList.clear();
		}
		addressList.addAll(list);
	}

	/**
	 * 删除地址item
	 *
	 */
	public List<Address> removeItem(int position) {
		// An out-of-range position throws IndexOutOfBoundsException from List.remove. The returned
		// list is the adapter's own, so changing it changes the rows.
		addressList.remove(position);

		notifyDataSetChanged();
		return addressList;
	}

	public void setShowAddress(Boolean isShowAddress) {
		this.isShowAddress = isShowAddress;
	}

	public void setAddressID(String addressID) {
		this.mAddressID = addressID;
	}

	public void setTextViewBold(TextView... textViews) {
		try {
			// Any exception, such as a null element, ends the loop and is ignored, so the views
			// after it stay unbolded.
			for (int index = 0; index < textViews.length; index++) {
				textViews[index].setTypeface(Typeface
						.defaultFromStyle(Typeface.BOLD));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only one listener is held, and setting another replaces it; with null, taps are still
	 * tracked but reach no callback.
	 */
	private OnAddressImageClickListener mOnAddressImageClickListener;

	public interface OnAddressImageClickListener {
		void onAddressImageClick(Address mAddress);
	}

	public void setOnAddressImageClickListener(
			OnAddressImageClickListener onAddressImageClicklistener) {
		mOnAddressImageClickListener = onAddressImageClicklistener;
	}
}
