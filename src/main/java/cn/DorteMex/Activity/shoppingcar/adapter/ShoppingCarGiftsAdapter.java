/*
 * Binds a list of GiftsEntity records to list rows, each showing one line of text and a tag image.
 * getView reuses recycled rows through a holder kept in the view tag. It picks the text by falling
 * back from the description to the name, treating empty strings and the literal text "null" as
 * absent. The image depends only on the raw gift name.
 */
package cn.DorteMex.Activity.shoppingcar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.shoppingcar.bean.GiftsEntity;
import cn.DorteMex.android.R;

import java.util.ArrayList;

public class ShoppingCarGiftsAdapter extends BaseAdapter {
	LayoutInflater mInflate = null;
	/**
	 * Held by reference, not copied, so getCount follows later changes to the caller's list.
	 */
	private ArrayList<GiftsEntity> mList;

	public ShoppingCarGiftsAdapter(ArrayList<GiftsEntity> list, Context context) {
		mList = list;
		mInflate = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftsViewHolder mHolder;
		// Inflation and child lookups happen only without a recycled view; recycled rows bring
		// their holder in the tag.
		if (convertView == null) {
			mHolder = new GiftsViewHolder();
			convertView = mInflate.inflate(R.layout.item_shopping_cart_gifts, null);
			mHolder.description = (TextView) convertView.findViewById(R.id.tv_gifts);
			mHolder.tagImage = (ImageView) convertView.findViewById(R.id.img_tag);
			convertView.setTag(mHolder);
		} else {
			mHolder = (GiftsViewHolder) convertView.getTag();
		}
		GiftsEntity giftsEntity = mList.get(position);
		String giftDescription = giftsEntity.getGiftDescription();
		String giftName = giftsEntity.getGiftName();
		// Example: description "null" with name "Oil filter" shows "Oil filter"; if both are empty
		// or "null", the text is set to "", so a recycled row never keeps its old text.
		if (TextUtils.isEmpty(giftDescription) || giftDescription.equals("null")) {
			if (!TextUtils.isEmpty(giftName) && !giftName.equals("null")) {
				giftDescription = giftName;
			} else {
				giftDescription = "";
			}
		}
		mHolder.description.setText(giftDescription);
		// Tests the raw name, not the text shown; both branches set an image, so a recycled row's
		// image is always replaced.
		if ("打折".equals(giftsEntity.getGiftName())) {
			mHolder.tagImage.setImageResource(R.drawable.ic_promotion_bg_white);
		} else {
			mHolder.tagImage.setImageResource(R.drawable.activity_car_goods_gifts_tag_mark);
		}

		return convertView;
	}

	/**
	 * Caches one row's two child views.
	 */
	class GiftsViewHolder {
		public TextView description;
		public ImageView tagImage;
	}
}
