/*
 * Feeds a ViewPager banner of product head images from a list of URLs, inflating one
 * center-cropped image page per position. With two or more URLs, getCount reports
 * Integer.MAX_VALUE and instantiateItem maps each position back onto the list with a modulo, so
 * swiping wraps around. Each page object is the inflated view itself, which destroyItem removes
 * and isViewFromObject compares by identity.
 */
package cn.DorteMex.Activity.stores.product.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;

import java.util.List;

public class HeadImagePagerAdapter extends PagerAdapter {
    private GlideImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<String> imageUrls;

    public HeadImagePagerAdapter(@NonNull Context context,
                                 @NonNull List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.imageLoader = GlideImageLoader.fromContext(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int size;
        // One image or none gives that many pages and no swiping. Any larger size reports
        // Integer.MAX_VALUE pages so the pager never reaches an end.
        if (imageUrls.size() <= 1)
            size = imageUrls.size();
        else
            size = Integer.MAX_VALUE;
        return size;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_image_store_product_head, container,
                false);
        // 添加阴影
        view.findViewById(R.id.layout_shadow).setVisibility(View.VISIBLE);
        ImageView shadowImage = view.findViewById(R.id.iv_item_image_store_beauty_shadow);
        shadowImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Wraps the pager position onto the list. For example, with three URLs position 7 gives 7
        // % 3 = 1, the second URL. A count of zero means no page is requested, so the modulo never
        // divides by zero.
        String url = imageUrls.get(position % imageUrls.size());
        if (!TextUtils.isEmpty(url))
            imageLoader.loadWithRadius(url, shadowImage, 8);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
