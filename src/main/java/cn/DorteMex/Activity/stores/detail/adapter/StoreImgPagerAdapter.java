/*
 * Supplies the pages of a ViewPager banner, one inflated image view for each URL in the list it is
 * given. instantiateItem loads the URL, adds the page to the container and returns that view as
 * its own key, which isViewFromObject and destroyItem both rely on. Image taps report the page
 * index to an optional ImageViewClickListener.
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
import cn.DorteMex.util.ImageLoaderUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 门店详情 - banner顶部图片
 *
 */
public class StoreImgPagerAdapter extends PagerAdapter {

    private List<String> imageUrls;

    private LayoutInflater inflater;

    private ImageViewClickListener clickListener;

    private ImageLoaderUtil imageLoader;

    public StoreImgPagerAdapter(@NonNull Context context,@NonNull List<String> list) {
        this.imageUrls = list;
        imageLoader = ImageLoaderUtil.getInstance(context);
        inflater = LayoutInflater.from(context);
    }

    public void setImageViewClickListener(ImageViewClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Returning POSITION_NONE for every page makes the ViewPager rebuild all pages after
     * notifyDataSetChanged, so changes to the list always show.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view itself, so removing it undoes the addView in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_image_store_detail_head, container, false);
        ImageView image = view.findViewById(R.id.iv_item_image_store_detail_head);
        String url = imageUrls.get(position);
        // A null or empty URL leaves the image unloaded and without a click handler, so that page
        // still shows but ignores taps.
        if (!TextUtils.isEmpty(url)) {
            imageLoader.load(url,image);
            image.setOnClickListener(v -> {
                if (clickListener != null){
                    // The page index is captured when the page is created, so a click reports the
                    // index the page had at that time.
                    clickListener.onImageClicked(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // The pager requires the page to be added to the container here; returning the same view
        // makes it the key for this position.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because the key object is the page view itself.
        return view == object;
    }

    public interface ImageViewClickListener {

        void onImageClicked(int index);
    }
}
