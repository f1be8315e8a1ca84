/*
 * Adapts a list of flow product models into square grid cells for an AdapterView. The caller
 * appends models with setData. getView reuses each recycled cell through a FlowProductViewHolder
 * stored in its tag, then resizes the cell, image and name from the screen width. It then loads
 * the image at that size and prints the price.
 */
package cn.DorteMex.Activity.MyHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.entity.HomePageFlowProductConfigModels;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFlowProductConfigModelsAdapter extends
		BaseAdapter {

	private List<HomePageFlowProductConfigModels> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	public HomePageFlowProductConfigModelsAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		mDatas = new ArrayList<>();
	}

	/**
	 * Appends rather than replaces, and does not call notifyDataSetChanged. A null list is
	 * ignored, and earlier items stay for the life of this adapter.
	 */
	public void setData(List<HomePageFlowProductConfigModels> data) {
		if (data != null) {
			if (mDatas == null) {
				mDatas = new ArrayList<HomePageFlowProductConfigModels>();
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
		FlowProductViewHolder holder;
		// A fresh cell is inflated only when there is nothing to recycle; its holder caches the
		// four views so later binds skip findViewById.
		if (convertView == null) {
			holder = new FlowProductViewHolder();
			convertView = mInflater.inflate(R.layout.item_sevice_e_child, parent, false);
			holder.image = (FrescoImageView) convertView.findViewById(R.id.item_img_child);
			holder.name = (TextView) convertView.findViewById(R.id.item_name_child);
			holder.price = (TextView) convertView.findViewById(R.id.item_price_child);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.servre_e_la);
			convertView.setTag(holder);
		} else {
			holder = (FlowProductViewHolder) convertView.getTag();
		}

		HomePageFlowProductConfigModels flowbean = mDatas.get(position); 
		if (flowbean != null) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layout
					.getLayoutParams();
			// Sizes scale from a 750-wide design: on a 1080-pixel screen f is 1.44, so the cell
			// becomes 318 square, the image 217 and the name 298 wide.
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
			ImageLoader.getInstance(mContext).loadImage(flowbean.getProductImage(), holder.image,
					imgSize, imgSize);

			ViewGroup.LayoutParams textParams = holder.name.getLayoutParams();
			textParams.width = size - 20;
			holder.name.setLayoutParams(textParams);
			holder.name.setText(flowbean.getDisplayName());
			// Two decimals, so a price of 12.5 shows as ¥12.50.
			holder.price.setText("¥" + String.format("%.2f", flowbean.getPrice()));

		}
		return convertView;
	}

	class FlowProductViewHolder {
		FrescoImageView image;
		TextView name, price;
		LinearLayout layout;

	}
}
