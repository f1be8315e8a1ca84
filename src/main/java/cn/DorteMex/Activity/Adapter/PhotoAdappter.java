/*
 * Backs a photo-picking grid for PhotoActivity. Each cell shows an album image loaded through
 * FinalBitmap, with a check mark that reflects the item's select flag. Tapping a cell's click area
 * toggles that flag and keeps the activity's paths list and chooseNum counter in step. New picks
 * are refused once chooseNum reaches picsum. The context must be a PhotoActivity, because the
 * click handler casts it to reach that shared state.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.DorteMex.Activity.PhotoActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PhotoAibum;
import cn.DorteMex.PhotoCamera.bean.PhotoItem;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class PhotoAdappter extends BaseAdapter {
	private Context context;
	private PhotoAibum aibum;
	/**
	 * Upper limit on selected photos. At the default 0 the check chooseNum < picsum is false from
	 * the start, so no photo can be picked until setPicsum raises it.
	 */
	private int picsum = 0;

	private FinalBitmap mFb;

	private ArrayList<PhotoItem> gl_arr = null;

	private PhotoAdappter photoAdappter = this;

	public PhotoAdappter(Context context, PhotoAibum demoAdapter,
			ArrayList<PhotoItem> gl_arr) {
		this.context = context;
		aibum = demoAdapter;
		this.gl_arr = gl_arr;
		// Images that fail to load show pic_fail in their place.
		mFb = FinalBitmap.create(context);
		mFb.configLoadfailImage(R.drawable.pic_fail);
	}

	public PhotoAibum getAibum() {
		return aibum;
	}

	public int getPicsum() {
		return picsum;
	}

	public void setPicsum(int picsum) {
		this.picsum = picsum;
	}

	@Override
	public int getCount() {
		// A non-null gl_arr sets the count; otherwise the album's own list does.
		return gl_arr == null ? aibum.getBitList().size() : gl_arr.size();
	}

	@Override
	public PhotoItem getItem(int position) {
		return gl_arr == null ? aibum.getBitList().get(position) : gl_arr
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class PhotoViewHolder {
		ImageView picView;
		ImageView checkView;
		FrameLayout clickLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {

			holder = new PhotoViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_photoitem, parent, false);
			holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.iv_check);
			holder.clickLayout = (FrameLayout) convertView
					.findViewById(R.id.fl_click);
			convertView.setTag(holder);

		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}

		// Image and check state always come from the album's list at this position.
		mFb.display(holder.picView, aibum.getBitList().get(position).getPath());

		aibum.getBitList().get(position).isSelect();
		if (aibum.getBitList().get(position).isSelect() == true) {
			holder.checkView.setImageResource(R.drawable.maintence_choose_true);
		} else {
			holder.checkView
					.setImageResource(R.drawable.maintence_choose_false);
		}

		// A new listener is bound on every call because a recycled view may now stand for a
		// different position.
		holder.clickLayout.setOnClickListener(new PhotoClickListener(position));
		return convertView;

	}

	public class PhotoClickListener implements View.OnClickListener {

		private int position;

		PhotoClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			PhotoItem pItem = aibum.getBitList().get(position);
			if (pItem.isSelect() == true) {
				pItem.setSelect(false);
				((PhotoActivity) context).paths.remove(pItem.getPath());
				((PhotoActivity) context).chooseNum--;
				((PhotoActivity) context)
						.changePicCount(((PhotoActivity) context).chooseNum);
			} else {

				// Example: with picsum 3 and chooseNum 3, a tap on an unselected photo only shows
				// the limit toast. Tapping a selected one first drops chooseNum to 2 and frees a
				// slot.
				if (((PhotoActivity) context).chooseNum < picsum) {
					pItem.setSelect(true);
					((PhotoActivity) context).paths.add(pItem.getPath());
					((PhotoActivity) context).chooseNum++;
					((PhotoActivity) context)
							.changePicCount(((PhotoActivity) context).chooseNum);
				} else {
					Toast.makeText(context, "不能超过" + picsum + "张图片",
							Toast.LENGTH_SHORT).show();
				}
			}

			// Redraws every visible cell so the check icons match the new flags.
			photoAdappter.notifyDataSetChanged();
		}
	}
}
