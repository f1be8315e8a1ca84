/*
 * Backs a photo picker grid. Each cell shows an album image with a check mark, and tapping a cell
 * toggles the item's select flag while keeping the hosting PhotoActivity's paths list and
 * chooseNum count in step. The context must be a PhotoActivity, since the click handler casts it.
 * picsum caps how many items may be chosen, and each tap ends with notifyDataSetChanged so the
 * grid redraws its check marks.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.Activity.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PhotoAibum;
import cn.DorteMex.PhotoCamera.bean.PhotoItem;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PhotoAdapter extends android.widget.BaseAdapter {
	private Context context;
	private PhotoAibum aibum;
	private ArrayList<PhotoItem> gl_arr;
	/**
	 * Lets the inner click listener reach this adapter to refresh it.
	 */
	private PhotoAdapter photoAdapter = this;
	/**
	 * Stays 0 until setPicsum is called. With chooseNum at 0 the test 0 < 0 fails, so each tap on
	 * an unselected photo shows the limit message.
	 */
	private int picsum = 0;

	public PhotoAibum getAibum() {
		return aibum;
	}

	public void setAibum(PhotoAibum aibum) {
		this.aibum = aibum;
	}

	public void setPicsum(int picsum) {
		this.picsum = picsum;
	}

	public PhotoAdapter(Context context, PhotoAibum aibum,
			ArrayList<PhotoItem> gl_arr) {
		super();
		this.context = context;
		this.aibum = aibum;
		this.gl_arr = gl_arr;
	}

	@Override
	public int getCount() {
		// With no album the grid is empty. Otherwise gl_arr decides the count when it is given,
		// and the album's own list is used only when gl_arr is null.
		if (aibum == null) {
			return 0;
		}
		if (gl_arr == null) {
			return aibum.getBitList().size();
		} else {
			return gl_arr.size();
		}

	}

	@Override
	public PhotoItem getItem(int position) {
		if (aibum == null) {
			return null;
		}
		if (gl_arr == null) {

			return aibum.getBitList().get(position);
		} else {

			return gl_arr.get(position);
		}

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public class MyOnClick implements View.OnClickListener{
		private int position;
		MyOnClick(int  position){
			this.position = position;
		}
		@SensorsDataInstrumented
		@Override
		public void onClick(View v) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			PhotoItem item = aibum.getBitList().get(position);
			if (item.isSelect()) {
				item.setSelect(false);
				((PhotoActivity) context).paths.remove(item.getPath());
				((PhotoActivity) context).chooseNum--;
				((PhotoActivity) context)
						.changePicCount(((PhotoActivity) context).chooseNum);
			} else {
				// A new pick is allowed only below the cap: with picsum 9 and chooseNum 9 the tap
				// shows the message and nothing changes.
				if (((PhotoActivity) context).chooseNum < picsum) {
					item.setSelect(true);
					((PhotoActivity) context).paths.add(item.getPath());
					((PhotoActivity) context).chooseNum++;
					((PhotoActivity) context)
							.changePicCount(((PhotoActivity) context).chooseNum);
				} else {
					NotifyMsgHelper.showMessage(context, "不能超过"
							+ picsum + "张图片", false);
				}

			}

			photoAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		PhotoItem item;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_photoitem, parent, false);
			holder.picImage = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.checkImage = (ImageView) convertView
					.findViewById(R.id.iv_check);
			holder.clickLayout = (FrameLayout) convertView
					.findViewById(R.id.fl_click);
			// The holder rides on the recycled view, so later calls skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		item = aibum.getBitList().get(position);
		ImageLoaderUtil.getInstance(context).loadImageWithPlaceholder(R.drawable.pic_fail,
				aibum.getBitList().get(position).getPath(), holder.picImage);

		item.isSelect();
		if (aibum.getBitList().get(position).isSelect()) {
			holder.checkImage.setImageResource(R.drawable.maintence_choose_true);
			
		} else {
			
			holder.checkImage
					.setImageResource(R.drawable.maintence_choose_false);
		}
		// A fresh listener on each bind keeps the captured position matching the row this recycled
		// view now shows.
		holder.clickLayout.setOnClickListener(new MyOnClick(position));
		return convertView;
	}

	public class ViewHolder {
		ImageView picImage;
		ImageView checkImage;
        FrameLayout clickLayout;
	}
}
