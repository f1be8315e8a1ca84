/*
 * Shows a list of image URLs as swipeable pages, inflating one ImageView page for each position.
 * With two or more images the page count is Integer.MAX_VALUE and each position maps to an image
 * by modulo, so swiping wraps around. Loading goes through ImageLoaderUtil, and taps go to an
 * optional listener that can be set at any time.
 */
package cn.DorteMex.Activity.stores.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class StoreProductImgPagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, so later changes to it show up after notifyDataSetChanged.
     */
    private List<String> mImages;
    private LayoutInflater inflater;
    private ImageViewClickListener mClickListener;
    private ImageLoaderUtil imageLoader;

    public StoreProductImgPagerAdapter(@NonNull Context context, @NonNull List<String> images) {
        this.mImages = images;
        this.imageLoader = ImageLoaderUtil.getInstance(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A single image gets a count of one so it cannot be swiped; an empty list gets a count
        // of zero.
        if (mImages.size() <= 1) {
            return mImages.size();
        }
        //无限循环
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged
        // instead of reusing old ones.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_image_store_detail_head, container, false);
        ImageView iv_image = view.findViewById(R.id.iv_item_image_store_detail_head);
        iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String imgUrl;
        if (1 == mImages.size()) {
            imgUrl = mImages.get(0);
        } else {
            // 使用取余数方式，实现循环效果
            imgUrl = mImages.get(position % mImages.size());
        }
        // An empty URL still adds a page, but it gets no image and no click handler.
        if (!TextUtils.isEmpty(imgUrl)) {
            imageLoader.loadImage(imgUrl, iv_image);
            iv_image.setOnClickListener(view1 -> {
                if (mClickListener != null) {
                    // This is the raw pager position, not the image index; with looping it can be
                    // far above the list size, so a listener that needs the index must reduce it
                    // modulo the image count.
                    mClickListener.onImageClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are returned straight from instantiateItem, so a page matches its key by identity.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setClickListener(ImageViewClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ImageViewClickListener {
        void onImageClick(int position);
    }
}
