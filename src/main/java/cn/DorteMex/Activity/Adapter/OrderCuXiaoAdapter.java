/*
 * Lists the gifts attached to an order promotion, one text row per Gifts entry, and appends each
 * new batch to the held list. getView shows a gift's description, or its name when the description
 * is empty.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;

import java.util.ArrayList;
import java.util.List;

public class OrderCuXiaoAdapter extends BaseAdapter {
	private Context context;
	private List<Gifts> list;

	public OrderCuXiaoAdapter(Context context) {
		this.context = context;
		list = new ArrayList<Gifts>();
	}

	/**
	 * Appends; null is ignored and no refresh is triggered here.
	 */
	public void addOrderCuXiaoList(List<Gifts> list) {
		if (list != null) {
			this.list.addAll(list);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftHolder holder = null;
		if (convertView == null) {
			holder = new GiftHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_order_zengping, null);
			holder.giftText = (TextView) convertView
					.findViewById(R.id.zengping_txt);
			convertView.setTag(holder);
		} else {
			holder = (GiftHolder) convertView.getTag();
		}
		Gifts gift = list.get(position);

		// Prefer the description, fall back to the gift name
		String gf = null;
		// If both the description and the name are null or empty, gf stays null. The row's text is
		// then cleared rather than keeping the gift shown there before.
		if (!TextUtils.isEmpty(gift.getGiftDescription())
				&& gift.getGiftDescription().length() > 0) {
			gf = gift.getGiftDescription();
		} else if (!TextUtils.isEmpty(gift.getGiftName())
				&& gift.getGiftName().length() > 0) {
			gf = gift.getGiftName();
		}

		holder.giftText.setText(gf);
		return convertView;
	}

	/**
	 * Static, so each holder carries no reference to the adapter; one is stored as the tag of
	 * every inflated row.
	 */
	static final class GiftHolder {
		public TextView giftText;
	}

}
