/*
 * Supplies the pages of a ViewPager photo viewer from a list of CommentPictureBeen. URLs ending in
 * .gif get a plain ImageView that only reports clicks. Every other page uses a zoomable
 * TouchImageView that reports clicks and single taps, and its loader depends on pageSource and on
 * whether the URL contains "http". When changeToPictureList is set, one empty page follows the
 * last picture. Since getItemPosition always returns POSITION_NONE, the notifyDataSetChanged calls
 * in setChangeToPictureList and addPictures rebuild every page.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.Found.photosPicker.util.ImageLoader;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.TouchImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter{
	/**
	 * The two-argument constructor keeps this empty list. The three-argument one stores the
	 * caller's list, which addPictures then appends to directly.
	 */
	private List<CommentPictureBeen> pictures = new ArrayList<CommentPictureBeen>();
	private LayoutInflater inflater;
	private OnPhotoSingleTapListener tapListener;
	private OnPhotoClickListener clickListener;
	private String pageSource;// 图片浏览处理来源－用于设定评论图和发现图的占位图不同
	private Context context;
	/**
	 * When the viewer was opened from the picture list, one empty page follows the last picture:
	 * swiping onto it returns to the list (see ZoomPhotoActivity.onPageSelected).
	 */
	private boolean changeToPictureList;
	private OnPhotoPagerTouchListener touchListener;

	public PhotoPagerAdapter(@NonNull Context context, @NonNull List<CommentPictureBeen> pictures, String source) {
		inflater = LayoutInflater.from(context);
		this.pictures = pictures;
		this.pageSource = source;
		this.context = context;
	}

	public PhotoPagerAdapter(@NonNull Context context, String source) {
		inflater = LayoutInflater.from(context);
		this.pageSource = source;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Example: with 3 pictures and the flag set there are 4 pages, and position 3 is the empty
		// page built in instantiateItem.
		return changeToPictureList ? pictures.size() + 1 : pictures.size();
	}

	public void setChangeToPictureList(boolean changeToPictureList) {
		this.changeToPictureList = changeToPictureList;
		notifyDataSetChanged();
	}

	public void setOnPhotoPagerTouchListener(OnPhotoPagerTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, which is why instantiateItem returns the view it
		// added.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager discard and recreate all pages on each
		// notifyDataSetChanged, including the one currently shown.
		return POSITION_NONE;
	}

	public void setTapListener(OnPhotoSingleTapListener tapListener) {
		this.tapListener = tapListener;
	}

	public void setClickListener(OnPhotoClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position >= pictures.size()) {
			// The empty page after the last picture (changeToPictureList only).
			View emptyPage = new View(context);
			container.addView(emptyPage);
			return emptyPage;
		}
		CommentPictureBeen been = pictures.get(position);
		final String url = been.getPicture();
		if (!TextUtils.isEmpty(url)) {
			// The GIF check is a case-sensitive suffix test, so ".GIF" takes the zoom path. GIF
			// pages get no single-tap or touch callbacks.
			if (url.endsWith(".gif")) {
				ImageView gifView = (ImageView) inflater.inflate(R.layout.single_image_item, null);
				gifView.setOnClickListener(
						new View.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(View v) {
								if (clickListener!=null) {
									clickListener.onClick2();
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(v);
							}
						});
				ImageLoader2.with(context)
						.loadImage(url, gifView);
				container.addView(gifView);
				return gifView;
			}
		}

		// A null or empty URL also reaches this point: the zoom page is built and given listeners,
		// but nothing is loaded into it.
		View imageLayout = inflater.inflate(R.layout.view_zoom_photo, null);
		TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.photo_view_zoom);

		if (!TextUtils.isEmpty(url)) {
				// For FOUND, a URL containing "http" is loaded with the placeholder. Any other URL
				// goes to ImageLoader at screen width with 0 as the last argument. Every other
				// source always uses the placeholder loader.
				if ("FOUND".equals(pageSource)) {
					if (url.contains("http")) {
						ImageLoader2.with(context)
								.loadWithPlaceholder(R.drawable.lable_zhanwei,R.drawable.lable_zhanwei,url, imageView);
					} else {
						ImageLoader.getInstance().loadImage(url, imageView,ScreenUtil.getScreenWidth(context), 0);
					}
				} else
				ImageLoader2.with(context)
						.loadWithPlaceholder(R.drawable.lable_zhanwei,R.drawable.lable_zhanwei,been.getPicture(), imageView);
		}
		
		imageView.setOnSingleTapListener(new TouchImageView.OnSingleTapListener() {
			
			@Override
			public void onSingleTap(boolean handled) {
				// The touch listener hears every single tap, whether or not it was handled.
				if (touchListener != null) {
					touchListener.onPhotoTouch();
				}
				// ZoomPhotoActivity sets only the touch listener, so tapListener may be unset.
				if(handled && tapListener != null){
					tapListener.onSingleTap();
				}
			}
		});
		
		imageView.setOnClickListener(
				new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						if (clickListener!=null) {
							clickListener.onClick2();
						}
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		container.addView(imageLayout);
		return imageLayout;
	}

	public void addPictures(List<CommentPictureBeen> pictures) {
		// A null argument changes nothing and sends no notification, but the internal list is
		// still created if it was null.
		if (this.pictures == null)
			this.pictures = new ArrayList<CommentPictureBeen>();
		if (pictures != null) {
			this.pictures.addAll(pictures);
			notifyDataSetChanged();
		}

	}

	/**
	 * Called only when TouchImageView reports a single tap as handled.
	 */
	public interface OnPhotoSingleTapListener {
		void onSingleTap();
	}
	/**
	 * Called when a page view, GIF or zoomable, is clicked.
	 */
	public interface OnPhotoClickListener{
		void onClick2();
	}

	/**
	 * Told of every single tap on a zoomable picture; the viewer shows or hides its panels.
	 */
	public interface OnPhotoPagerTouchListener {
		void onPhotoTouch();
	}
	

}
