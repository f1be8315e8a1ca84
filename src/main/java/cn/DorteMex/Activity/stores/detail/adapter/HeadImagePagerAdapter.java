/*
 * A ViewPager adapter that shows one rounded image page for each URL string in the list it is
 * given. instantiateItem inflates a page, sets its right spacing, starts the Glide load, adds the
 * page to the container and returns it as the page key. A tap on an image calls the listener set
 * through setListener with the page position, then reports the click to Sensors analytics. Because
 * getItemPosition always answers POSITION_NONE, notifyDataSetChanged rebuilds every page.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public 	class HeadImagePagerAdapter extends PagerAdapter {

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * May stay null, in which case a tap is only tracked. It is read when the tap happens, so a
	 * listener set after pages exist still receives taps.
	 */
	private StoreDetailImagePagerAdapter.OnImageClickListener mItemClickListener;
	private GlideImageLoader mGlideImageLoader;
	private LayoutInflater mLayoutInflater;

	/**
	 * The caller's list reference is kept as is, so later edits to that list show up once the
	 * adapter is notified.
	 */
	private List<String> mListUrl;

	public HeadImagePagerAdapter(@NonNull Context context, @NonNull List<String> listImgUrl) {
		mListUrl = listImgUrl;
		mGlideImageLoader = GlideImageLoader.fromContext(context);
		mLayoutInflater = LayoutInflater.from(context);
	}

	@SensorsDataInstrumented
	private void onClick(int position, View view) {
		if (mItemClickListener != null) {
			mItemClickListener.onImageClick(position);
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position,
			@NonNull Object object) {
		container.removeView((View) object);
	}

	public void setListener(
			StoreDetailImagePagerAdapter.OnImageClickListener itemClickListener ) {
		mItemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return mListUrl != null ? mListUrl.size() : 0;
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		View root = mLayoutInflater.inflate(R.layout.item_store_detail_head_two_imgs, container, false);
		ImageView imgView = root.findViewById(R.id.iv_item_image_store_detail_head);
		// the last page has no right spacing
		if (getCount() != 0 && position == getCount() - 1) {
			imgView.setPadding(0, 0, 0, 0);
		} else {
			imgView.setPadding(0, 0, DensityUtil2.dpToPxSystem(6.0F), 0);
		}
		// A null or empty URL still adds a page, but nothing is loaded into it and it gets no
		// click handler.
		String param = mListUrl.get(position);
		if (!TextUtils.isEmpty(param)) {
			mGlideImageLoader.loadRoundedWithSize(param, imgView, 0, 8, GlideRoundTransform.CornerType.ALL);
			imgView.setOnClickListener(v -> {
				onClick(position, v);
			});
		}
		// The page's root view is also the key returned to the ViewPager, which is why
		// isViewFromObject can compare by identity and destroyItem can cast the key back to a
		// View.
		container.addView(root);
		return root;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// Forcing a rebuild means the last-page padding is worked out again whenever the list
		// length changes.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

}
