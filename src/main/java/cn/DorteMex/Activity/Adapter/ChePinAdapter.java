/*
 * Shows the home page's featured-goods advertise floors two per row, so row i binds items 2i and
 * 2i+1 of mAdvertiseNEWs. Each half is loaded through FinalBitmap at half the screen width with a
 * 45:28 aspect. Taps are forwarded to the HomeViewListener with the item's absolute index. Screen
 * size is stored in ScreenUtil's static fields on the first construction that finds them unset.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.widget.FrescoImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 首页精选车品
 *
 */
public class ChePinAdapter extends BaseAdapter{
	private Context mContext;

	private List<AdvertiseFloor> mAdvertiseNEWs = new ArrayList<AdvertiseFloor>();

	private HomeViewListener listener;
	private FinalBitmap bitmapLoader;
	/**
	 * If ScreenUtil's width or height is not positive, both are filled from the display. In that
	 * case the context must be an Activity.
	 */
	public ChePinAdapter(Context context)
	{
		this.mContext = context;
		bitmapLoader = FinalBitmap.create(context);
		if (ScreenUtil.screenWidth <= 0 || ScreenUtil.screenHeight <= 0){
			ScreenUtil.screenWidth = ((Activity) mContext).getWindowManager()
					.getDefaultDisplay().getWidth();
			ScreenUtil.screenHeight = ((Activity) mContext).getWindowManager()
					.getDefaultDisplay().getHeight();
		}
	}

	public void clear(){
		this.mAdvertiseNEWs.clear();
		notifyDataSetChanged();
	}

	public void setListener(HomeViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Gives the number of rows, rounding up: 5 items give 2 + 1 = 3 rows, and 0 items give 0.
		return mAdvertiseNEWs.size() / 2 + mAdvertiseNEWs.size() % 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index rather than an AdvertiseFloor; the data is reached through
		// getmAdvertiseNEWs.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Integer math: a 1080-pixel width gives imgW 540 and imgH 540 * 28 / 45 = 336.
		int imgW = ScreenUtil.screenWidth / 2 ;
		int imgH = imgW * 28 / 45;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_layout_chepin, null);
			holder.icon1  = (FrescoImageView) convertView.findViewById(R.id.home_chepin1_img);
			holder.icon2  = (FrescoImageView) convertView.findViewById(R.id.home_chepin2_img);
			holder.layout1 = (RelativeLayout) convertView.findViewById(R.id.home_chepin1);
			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.home_chepin2);
			// Sizes are applied only at inflation; recycled rows keep them.
			holder.icon1.setLayoutParams(new LinearLayout.LayoutParams(imgW,imgH));
			holder.icon2.setLayoutParams(new LinearLayout.LayoutParams(imgW,imgH));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bitmapLoader.loadImage(holder.icon1,mAdvertiseNEWs.get(position*2).getIcoimgurl(),imgW,imgH);
		// When the count is odd, the last row's right half becomes INVISIBLE, so it keeps its
		// space. For example, with 5 items, row 2 shows only item 4.
		if (getmAdvertiseNEWs().size() > position*2+1){
			holder.layout2.setVisibility(View.VISIBLE);
			holder.icon2.setVisibility(View.VISIBLE);
			bitmapLoader.loadImage(holder.icon2,mAdvertiseNEWs.get(position*2+1).getIcoimgurl(),imgW,imgH);
			// Each listener carries the absolute index, so the receiver gets 2i or 2i + 1, not the
			// row number.
			holder.layout2.setOnClickListener(new AdvertiseClickListener(mAdvertiseNEWs.get(position*2+1),position*2+1));
		} else {
			holder.layout2.setVisibility(View.INVISIBLE);
			holder.icon2.setVisibility(View.INVISIBLE);
		}
		holder.layout1.setOnClickListener(new AdvertiseClickListener(mAdvertiseNEWs.get(position*2),position*2));
        return convertView;
    }

    static class ViewHolder {
		FrescoImageView icon1;
		FrescoImageView icon2;
		RelativeLayout layout1;
		RelativeLayout layout2;
	}

	private class AdvertiseClickListener implements android.view.View.OnClickListener {
		private AdvertiseFloor advertise;
		private int position;
		private AdvertiseClickListener(AdvertiseFloor advertise, int position) {
			this.advertise = advertise;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// With no listener set, taps are ignored.
			if (listener != null)
				listener.onAction(position, advertise);
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<AdvertiseFloor> getmAdvertiseNEWs() {
		return mAdvertiseNEWs;
	}

	/**
	 * 重新设置数据
	 * 
	 * @param mAdvertiseNEWs
	 */
	public void setmAdvertiseNEWs(List<AdvertiseFloor> mAdvertiseNEWs) {
		// A null argument keeps the current data. No refresh is triggered here, so the caller must
		// call notifyDataSetChanged.
		if (mAdvertiseNEWs != null)
			this.mAdvertiseNEWs = mAdvertiseNEWs;
	}

}
