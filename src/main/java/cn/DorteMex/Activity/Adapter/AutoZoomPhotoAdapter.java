/*
 * Shows a list of image URLs as zoomable photos, loading each one through FinalBitmap. Taps on any
 * photo are reported to the single listener set with setOnPhotoClick.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.DorteMex.android.R;
import cn.DorteMex.view.photoview.PhotoView;
import cn.DorteMex.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

@Deprecated
public class AutoZoomPhotoAdapter extends BaseAdapter {
	private List<String> list = new ArrayList<String>();
	private FinalBitmap fb;
	private LayoutInflater mInflater;

	public AutoZoomPhotoAdapter(Context context) {
		fb = FinalBitmap.create(context);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to the current URLs rather than replacing them. Null is ignored, and no refresh is
	 * requested here.
	 */
	public void addPhoto(List<String> list) {
		if (list != null)
			this.list.addAll(list);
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
		// Rows are reused without a holder, so the PhotoView is looked up again on every bind.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.auto_zoom_photo_item, null);

		PhotoView photoView = (PhotoView) convertView
				.findViewById(R.id.imgView);
		// A new tap listener is set on every bind. It reads OnPhotoClick at tap time, so a
		// listener set later still takes effect, and with none set a tap does nothing.
		photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				if (OnPhotoClick != null)
					OnPhotoClick.onPhotoClick();
			}
		});
		fb.display(photoView, list.get(position));

		return convertView;
	}

	/**
	 * 图片被点击的时候触发的接口
	 */
	public interface OnPhotoClickListener {
		void onPhotoClick();
	}

	private OnPhotoClickListener OnPhotoClick;

	public void setOnPhotoClick(OnPhotoClickListener onPhotoClick) {
		OnPhotoClick = onPhotoClick;
	}

}
