package cn.DorteMex.view.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer laid over a page: show() pages through the given image urls, a tap or
 * handleBackPressed() closes it. Hidden until shown.
 */
public class ImageWatcher extends FrameLayout {

    /**
     * Told which image is on screen while the viewer pages.
     */
    public interface ImageWatchListener {
        default void onImageWatcherPageChanged(int position, String url) {
        }
    }

    private final ViewPager viewPager;
    private final List<String> urls = new ArrayList<>();
    private int errorImageRes;
    private ImageWatchListener pageChangeListener;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(View.GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null && position < urls.size()) {
                    pageChangeListener.onImageWatcherPageChanged(position, urls.get(position));
                }
            }
        });
    }

    /**
     * Keeps the images clear of a translucent status bar of the given height (px).
     */
    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setOnImageWatcherPageChangeListener(ImageWatchListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Opens the viewer on the image at position.
     */
    public void show(List<String> imageUrls, int position) {
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        if (urls.isEmpty()) {
            return;
        }
        setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(Math.max(0, Math.min(position, urls.size() - 1)), false);
    }

    /**
     * Closes the viewer if it is open; returns whether the back press was used for that.
     */
    public boolean handleBackPressed() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> handleBackPressed());
            if (errorImageRes != 0) {
                Glide.with(imageView).load(urls.get(position)).error(errorImageRes).into(imageView);
            } else {
                Glide.with(imageView).load(urls.get(position)).into(imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
