/*
 * Lays out a flat list of AdvertiseFloor entries as rows of two images sized from the screen
 * width. getCount halves the list (rounding up), and getView maps row position p to entries 2p and
 * 2p+1, hiding the right slot when the last row has only one entry. Each slot gets a click
 * listener that passes its flat index and entry to an optional HomeViewListener. The list is set
 * by reference through setmAdvertiseNEWs and cleared through clear.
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
 * 单品推荐 adapter
 */
public class DanPinTuiJianAdapter extends BaseAdapter {
	private Context mContext;
	private FinalBitmap imageLoader;
	private HomeViewListener listener ;
	/**
	 * Starts non-null, and setmAdvertiseNEWs ignores null, so getCount never meets a null list.
	 */
	private List<AdvertiseFloor> mAdvertiseNEWs = new ArrayList<>();

	public DanPinTuiJianAdapter(Context mContext) {
		this.mContext = mContext;
		imageLoader = FinalBitmap.create(mContext);
	}

	public void clear(){
		mAdvertiseNEWs.clear();
		notifyDataSetChanged();
	}

	/**
	 * 设置页面点击回调
	 * @param listener Home页面的点击事件回调
	 */
	public void setListener(HomeViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Rows round up: 5 entries give 5/2 + 5%2 = 2 + 1 = 3 rows.
		return mAdvertiseNEWs.size()/2+mAdvertiseNEWs.size()%2;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row position, not an entry.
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

	/**
	 * 每行显示两张图片
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RowViewHolder holder = null;
		// Fills missing screen sizes from the window, which requires mContext to be an Activity,
		// and the values are kept for later calls.
		if(ScreenUtil.screenWidth<=0 || ScreenUtil.screenHeight <= 0){
			ScreenUtil.screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
			ScreenUtil.screenHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
		}
		// For a width of 1080: grid 13, image width (1080-39)/2 = 520, image height 520*450/355 =
		// 659, container 546 by 685.
		int grid = ScreenUtil.screenWidth/80;
		int width_img = (ScreenUtil.screenWidth-3*grid)/2;
		int width_rl = width_img+2*grid;
		int hight = width_img*450/355;
		int hight_rl = hight +2*grid;

		// Sizes are applied only when a row is inflated; a recycled row keeps the sizes from its
		// inflation.
		if (convertView == null) {
			holder = new RowViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.action_danpin_tuijian_item, null);

			holder.leftImage = (FrescoImageView) convertView.findViewById(R.id.img1);
			holder.rightImage = (FrescoImageView) convertView.findViewById(R.id.img2);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.img1_layout);
			holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.img2_layout);

			RelativeLayout.LayoutParams left_img = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
			RelativeLayout.LayoutParams right_img = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
			left_img.width = width_img;
			left_img.height = hight;
			right_img.width = width_img;
			right_img.height = hight;

			LinearLayout.LayoutParams left_rl = (LinearLayout.LayoutParams)holder.leftLayout.getLayoutParams();
			LinearLayout.LayoutParams right_rl = (LinearLayout.LayoutParams)holder.rightLayout.getLayoutParams();
			left_rl.width = width_rl;
			left_rl.height = hight_rl;
			// The right container is one grid narrower than the left.
			right_rl.width = width_rl-grid;
			right_rl.height = hight_rl;

			holder.leftImage.setLayoutParams(left_img);
			holder.rightImage.setLayoutParams(right_img);
			holder.leftLayout.setLayoutParams(left_rl);
			holder.rightLayout.setLayoutParams(right_rl);
			convertView.setTag(holder);
		}else{
			holder = (RowViewHolder) convertView.getTag();
		}

		imageLoader.loadImage(holder.leftImage, mAdvertiseNEWs.get(position*2).getIcoimgurl(),width_img,hight);
		// Checks that a second entry exists for this row: with 5 entries, row 2 has only index 4.
		if(getmAdvertiseNEWs().size()>position*2+1){
			holder.rightLayout.setVisibility(View.VISIBLE);
			holder.rightImage.setVisibility(View.VISIBLE);
			imageLoader.loadImage(holder.rightImage, mAdvertiseNEWs.get(position*2+1).getIcoimgurl(), width_img,hight);
			holder.rightLayout.setOnClickListener(new ItemClickListener(mAdvertiseNEWs.get(position*2+1), position*2+1));
		}else{
			// INVISIBLE rather than GONE keeps the empty slot's space, so the left image keeps its
			// width and place.
			holder.rightLayout.setVisibility(View.INVISIBLE);
			holder.rightImage.setVisibility(View.INVISIBLE);
		}

		holder.leftLayout.setOnClickListener(new ItemClickListener(mAdvertiseNEWs
				.get(position*2), position*2));
		return convertView;
	}

	public List<AdvertiseFloor> getmAdvertiseNEWs() {
		return mAdvertiseNEWs;
	}

	/**
	 * Keeps the caller's list itself and does not notify, so call notifyDataSetChanged after
	 * setting it.
	 */
	public void setmAdvertiseNEWs(List<AdvertiseFloor> advertiseNEWs) {
		// 设置NEWs广告位信息
		if (advertiseNEWs != null) {
			mAdvertiseNEWs = advertiseNEWs;
		}
	}


	class RowViewHolder {
		FrescoImageView leftImage;
		FrescoImageView rightImage;
		RelativeLayout leftLayout;
		RelativeLayout rightLayout;
	}

	class ItemClickListener implements View.OnClickListener {
		private AdvertiseFloor advertise;
		private int position;

		public ItemClickListener(AdvertiseFloor advertise, int position) {
			this.advertise = advertise;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// With no listener set, a click does nothing; otherwise the flat entry index, not the
			// row position, is passed on.
			if(null!=listener) {//回调使用
				listener.onAction(position, advertise);
			}
		}
	}

}
