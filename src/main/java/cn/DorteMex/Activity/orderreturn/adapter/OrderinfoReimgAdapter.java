/*
 * Backs a picture grid for a return request: each entry is an image URL loaded into a thumbnail,
 * and an entry equal to "Img" is drawn as the add-picture slot instead. Taps go to an
 * ImageActionListener, where the add slot reports the current Image flag and the delete icon
 * reports the row position.
 */
package cn.DorteMex.Activity.OrderReturn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.MyGridGetView;

import java.util.List;

public class OrderinfoReimgAdapter extends BaseAdapter{
	private Context mContext;

	private ImageActionListener imagViewDetele;

	private List<String> mList;

	/**
	 * Read when the add slot is tapped, not when the row is bound, so setBooleanImage also affects
	 * rows already on screen.
	 */
	private boolean Image;

	private int contn;

	private ImageLoader imgLoader;

	public OrderinfoReimgAdapter(Context context,
								 ImageActionListener imagViewDetele) {
		if (context != null) {
			mContext = context;
			this.imagViewDetele = imagViewDetele;
			imgLoader = ImageLoader.getInstance(context);

		}
	}

	public void setData(List<String> mlist) {
		// Keeps the caller's list itself, so setDataClear empties that same list; getCount and
		// getView need setData to have been called first.
		if (mlist != null)
			mList = mlist;
	}

	public void setDataClear() {
		if (mList != null && !mList.isEmpty())
			mList.clear();
	}

	public boolean getBooleanImage() {
		return Image;
	}

	public void setBooleanImage(boolean Imagefalgit) {
		Image = Imagefalgit;

	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int convertView) {
		return mList.get(convertView);
	}

	public long getItemId(int n) {
		return n;
	}

	public View getView(final int position, View convertView,
						ViewGroup parent) {
		ImageItemHolder itemHolder = null;
		if (convertView == null) {
			itemHolder = new ImageItemHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.after_grid_order_return_item, parent,
					false);
			itemHolder.addImageLayout = (LinearLayout) convertView
					.findViewById(R.id.after_or_Image_wrap_p);
			itemHolder.imageLayout = (LinearLayout) convertView
					.findViewById(R.id.image_ordein_wrap_content);
			itemHolder.itemImage = (ImageView) convertView
					.findViewById(R.id.after_order_item_Image);
			itemHolder.deleteImage = (ImageView) convertView
					.findViewById(R.id.after_ImageDelete);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ImageItemHolder) convertView.getTag();
		}

		// The parent must be a MyGridGetView; while it is measuring, binding is skipped and the
		// row is returned as inflated or recycled.
		if (!((MyGridGetView) parent).isOnMeasure) {
			// "Img" marks the slot for adding a new picture
			if (!"Img".equals(mList.get(position))) {
				itemHolder.addImageLayout.setVisibility(LinearLayout.GONE);
				imgLoader.loadImage(R.drawable.default_small,
						mList.get(position), itemHolder.itemImage);
				itemHolder.imageLayout.setVisibility(LinearLayout.VISIBLE);

			} else {
				itemHolder.addImageLayout.setVisibility(LinearLayout.VISIBLE);
				itemHolder.imageLayout.setVisibility(LinearLayout.GONE);
			}
			// Listeners are set again on every bind, so a recycled row reports the position it now
			// shows, captured through the final parameter.
			itemHolder.addImageLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (imagViewDetele != null) {
						imagViewDetele.ItemClickImageUP(Image);
					}

				}
			});
			itemHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (imagViewDetele != null) {
						imagViewDetele.setImageDelete(position);
					}

				}
			});

		}

		return convertView;
	}

	class ImageItemHolder {
		LinearLayout addImageLayout;
		LinearLayout imageLayout;
		ImageView itemImage;
		ImageView deleteImage;
	}

	public interface ImageActionListener {

		public void setImageDelete(int position);
		public void ItemClickImageUP(boolean Image);

	}

}
