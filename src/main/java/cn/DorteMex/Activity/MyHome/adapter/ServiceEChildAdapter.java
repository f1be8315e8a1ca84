/*
 * Supplies the product cells that OrderServiseAdapter hands to MiaoShaScrollView for type-1
 * floors. setData appends TwoFloorChild items. getView reuses recycled cells through a
 * ServiceChildViewHolder and sizes each cell, image and name from the screen width. It then loads
 * the image through the shared ImageLoader at that size.
 */
package cn.DorteMex.Activity.MyHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.entity.TwoFloorChild;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceEChildAdapter extends BaseAdapter {

	private List<TwoFloorChild> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;
	private ImageLoader imgLoader;
	/**
	 * Set through setNotifyHeightListen; OrderServiseAdapter registers one that keeps the largest
	 * name and price heights reported.
	 */
	NotifyHeightListener notifyHeightListen;

	public ServiceEChildAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		mDatas = new ArrayList<>();
		imgLoader = ImageLoader.getInstance(mContext);
	}

	public void setNotifyHeightListen(NotifyHeightListener notifyHeightListen) {
		this.notifyHeightListen = notifyHeightListen;
	}

	/**
	 * Appends to the current items; null adds nothing. No notifyDataSetChanged follows, so data
	 * must be set before the scroll view reads the adapter, as OrderServiseAdapter does.
	 */
	public void setData(List<TwoFloorChild> data) {
		if (data != null) {
			if (mDatas == null) {
				mDatas = new ArrayList<TwoFloorChild>();
			}
			mDatas.addAll(data);
		}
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
		ServiceChildViewHolder holder;
		// Inflates the same item layout as the home page flow adapter, and only when nothing can
		// be recycled.
		if (convertView == null) {
			holder = new ServiceChildViewHolder();
			convertView = mInflater.inflate(R.layout.item_sevice_e_child, parent, false);
			holder.image = (FrescoImageView) convertView.findViewById(R.id.item_img_child);
			holder.name = (TextView) convertView.findViewById(R.id.item_name_child);
			holder.price = (TextView) convertView.findViewById(R.id.item_price_child);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.servre_e_la);
			convertView.setTag(holder);
		} else {
			holder = (ServiceChildViewHolder) convertView.getTag();
		}


		TwoFloorChild childBean = mDatas.get(position);
		if (childBean != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layout
					.getLayoutParams();
			// 750 is the design width: a 720-pixel screen gives f 0.96, a 212 square cell, a 144
			// image and a 192-wide name.
			float f = ScreenUtil.screenWidth / 750f;
			int size = (int) (221 * f);
			params.width = size;
			params.height = size;
			holder.layout.setLayoutParams(params);

			ViewGroup.LayoutParams imgParams = holder.image.getLayoutParams();
			int imgSize = (int) (f * 151);
			imgParams.width = imgSize;
			imgParams.height = imgSize;
			holder.image.setLayoutParams(imgParams);
			imgLoader.loadImage(childBean.getProductImage(), holder.image,
					imgSize, imgSize);

			ViewGroup.LayoutParams textParams = holder.name.getLayoutParams();
			textParams.width = size - 20;
			holder.name.setLayoutParams(textParams);
			holder.name.setText(childBean.getDisplayName());
			// Formatted to two places, so 9 shows as ¥9.00.
			holder.price.setText("¥" + String.format("%.2f", childBean.getPrice()));

		}
		return convertView;
	}


	/**
	 * Callbacks that take a name or price height; OrderServiseAdapter's implementation keeps the
	 * maximum of each.
	 */
	public interface NotifyHeightListener {
		void onNameHeightChanged(int height);

		void onPriceHeightChanged(int height);
	}


	class ServiceChildViewHolder {
		FrescoImageView image;
		TextView name, price;
		LinearLayout layout;
	}
}
