/*
 * Pages through a list of image URLs, inflating one image view per page, loading it through
 * ImageLoader2 and reporting taps with the page index. The owner builds the adapter with the URL
 * list and may register an OnImageClickListener. The ViewPager then calls instantiateItem and
 * destroyItem as pages come and go, and each page's root view is also the key object the pager
 * tracks.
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
import cn.DorteMex.util.ImageLoader2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class StoreDetailImagePagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    private List<String> images;
    private OnImageClickListener listener;

    public StoreDetailImagePagerAdapter(@NonNull Context context, @NonNull List<String> images) {
        // Keeps the caller's list reference, so changes to that list reach the pager only after
        // notifyDataSetChanged.
        this.images = images;
        imageLoader = ImageLoader2.fromContext(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_image_store_detail_head, container, false);
        ImageView image = view.findViewById(R.id.iv_item_image_store_detail_head);
        String imageUrl = images.get(position);
        // An empty or null URL still adds a page, but that page loads no image and ignores taps.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageLoader.loadImage(imageUrl, image);
            // The listener field is read at tap time, so a listener set after the page was built
            // still gets the click.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnImageClickListener {
        void onImageClick(int imagePosition);
    }
}
