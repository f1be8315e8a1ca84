/*
 * Supplies ViewPager pages for a list of media URLs: a URL ending in mp4 gets one shared
 * JCVideoPlayerStandard, and any other URL gets a zoomable TouchImageView. Images and the video
 * thumbnail load either straight through Glide or through a GlideImageLoader, chosen by the
 * useGlide flag. setUseGlide and setThumbUrl are read only while pages are built, so they must be
 * called before the pages that use them are instantiated. The page view that instantiateItem
 * returns is itself the key object that destroyItem and isViewFromObject work with.
 */
package cn.DorteMex.Activity.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.VideoPlayerUtil;
import cn.DorteMex.view.TouchImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {

    /**
     * Used for Glide requests and the player, and cast to Activity in the back-button handler, so
     * it must be an Activity whenever a video page is shown.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<String> urls;
    /**
     * Created lazily in instantiateItem and kept across destroyItem calls, so getVideoPlayer
     * returns null until the first mp4 page has been built.
     */
    private JCVideoPlayerStandard videoPlayer;
    /**
     * Read only when the player is first created, so a later setThumbUrl does not change the
     * thumbnail of a player that already exists.
     */
    private String thumbUrl;
    private GlideImageLoader imageLoader;
    /**
     * False by default, which sends every load through imageLoader.
     */
    private boolean useGlide;

    public PhotoViewPagerAdapter(@NonNull Context context, @NonNull List<String> urls) {
        inflater = LayoutInflater.from(context);
        this.urls = urls;
        this.context = context;
        imageLoader = GlideImageLoader.fromContext(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so this cast holds.
        container.removeView((View) object);
    }

    public JCVideoPlayerStandard getVideoPlayer() {
        return videoPlayer;
    }

    public void loadImage(String url, final ImageView imageView) {
        // DATA keeps the fetched source bytes in the disk cache; the same drawable serves as
        // placeholder and error image, so a failed load looks like one still in progress.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.lable_zhanwei);
        Glide.with(context)
                .load(url)
                .apply(options.error(R.drawable.lable_zhanwei))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged, so
        // list changes and changed flags show up at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Full-size photos are loaded in full quality rather than the loader's low-quality mode.
     */
    public void setImageFullSize(boolean fullSize) {
        // Only true has an effect; false leaves the loader's quality mode as it was.
        if (fullSize && imageLoader != null) {
            imageLoader.setLowQuality(false);
        }
    }

    public void setUseGlide(boolean useGlide) {
        this.useGlide = useGlide;
    }

    public void setLoaderEnabled(boolean enabled) {
        if (imageLoader != null) {
            // Passes the flag straight through, so true turns low-quality mode on.
            imageLoader.setLowQuality(enabled);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_zoom_photo, container, false);
        FrameLayout photoFrameLayout = (FrameLayout) view.findViewById(R.id.photo_framelayot);
        String url = urls.get(position);
        // The check is case-sensitive on the end of the string, so "clip.mp4" goes to the player
        // while "clip.MP4" is treated as an image.
        if (url.endsWith("mp4")) {
            // Only one player is created. A second mp4 page gets an empty frame; the same page built
            // again after it was destroyed takes the player back.
            if (videoPlayer == null) {
                videoPlayer = new JCVideoPlayerStandard(context);
                videoPlayer.setUp(url, 0, "");
                if (!TextUtils.isEmpty(thumbUrl)) {
                    if (useGlide) {
                        loadImage(thumbUrl, videoPlayer.thumbImageView);
                    } else {
                        imageLoader.loadImage(thumbUrl, videoPlayer.thumbImageView);
                    }
                }
                videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ((Activity) context).finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                VideoPlayerUtil.bindPlayerStateListener(videoPlayer);
                photoFrameLayout.addView(videoPlayer);
            } else if (!isInside(videoPlayer, container)) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                photoFrameLayout.addView(videoPlayer);
            }
        } else {
            TouchImageView mPhotoView = (TouchImageView) view.findViewById(R.id.photo_view_zoom);
            if (!TextUtils.isEmpty(url)) {
                if (useGlide) {
                    loadImage(url, mPhotoView);
                } else {
                    imageLoader.loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, url, mPhotoView);
                }
            }
            mPhotoView.setOnSingleTapListener(new TouchImageView.OnSingleTapListener() {
                @Override
                public void onSingleTap(boolean isImage) {
                    // Taps outside the image are ignored; tapListener is read at tap time, so
                    // setTapListener also works for pages that already exist.
                    if (isImage && tapListener != null) {
                        tapListener.onTap();
                    }
                }
            });
        }

        container.addView(view);
        return view;
    }

    private static boolean isInside(View child, ViewGroup container) {
        // Climbs every ancestor rather than only the direct parent, because the player sits in a
        // frame inside a page view inside the container.
        for (ViewParent p = child.getParent(); p != null; p = p.getParent()) {
            if (p == container) return true;
        }
        return false;
    }

    public void setTapListener(PhotoTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    private PhotoViewPagerAdapter.PhotoTapListener tapListener;

    public interface PhotoTapListener {
        void onTap();
    }
}
