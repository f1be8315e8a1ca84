/*
 * Pages through a list of media URLs in a ViewPager. A URL ending in "mp4" gets a video player
 * page. Every other URL gets a zoomable image, loaded through Glide directly or through
 * GlideImageLoader, depending on loadWithGlide. The adapter keeps the single video player it
 * creates for getVideoPlayer and moves it between page views as pages are rebuilt. The thumbnail
 * URL and loader choice are read when a page is instantiated, so they must be set before pages are
 * built.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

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

import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.VideoPlayerUtil;
import cn.DorteMex.view.TouchImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class SimplePhotoViewPagerAdapter extends PagerAdapter {

    /**
     * Cast to Activity when the video back button is pressed, so that case needs an Activity
     * context.
     */
    private Context context;
    private String videoThumbUrl;
    private GlideImageLoader imageLoader;
    private boolean loadWithGlide;
    private TapListener tapListener;
    private JCVideoPlayerStandard videoPlayer;
    private LayoutInflater inflater;
    private List<String> photoUrls;

    public SimplePhotoViewPagerAdapter(@NonNull Context context, @NonNull List<String> imageUrls) {
        inflater = LayoutInflater.from(context);
        this.photoUrls = imageUrls;
        this.context = context;
        this.imageLoader = GlideImageLoader.fromContext(context);
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_zoom_photo, container, false);
        FrameLayout photoLayout = (FrameLayout) view.findViewById(R.id.photo_framelayot);

        String imageUrl = photoUrls.get(position);
        // The test is a case-sensitive check on the ending only: "clip.mp4" takes the video path,
        // while "clip.MP4" takes the image path.
        if (imageUrl.endsWith("mp4")) {
            // At most one player is created per adapter and kept for getVideoPlayer. Only the
            // first video page instantiated receives it, and a rebuilt video page takes it back
            // once its old page has left the container.
            if (videoPlayer == null) {
                videoPlayer = new JCVideoPlayerStandard(context);
                videoPlayer.setUp(imageUrl, 0, "");
                // The thumbnail is loaded only when the player is first created, so a thumb URL
                // set later never reaches it.
                if (!TextUtils.isEmpty(videoThumbUrl))
                    if (loadWithGlide) loadImage(videoThumbUrl, videoPlayer.thumbImageView);
                    else imageLoader.loadImage(videoThumbUrl, videoPlayer.thumbImageView);

                videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ((Activity) context).finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                VideoPlayerUtil.bindPlayerStateListener(videoPlayer);
                photoLayout.addView(videoPlayer);
            } else if (!isInside(videoPlayer, container)) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
                photoLayout.addView(videoPlayer);
            }
        } else {
            TouchImageView touchImageView = (TouchImageView) view.findViewById(R.id.photo_view_zoom);

            if (!TextUtils.isEmpty(imageUrl)) {
                if (loadWithGlide) {
                    loadImage(imageUrl, touchImageView);
                } else {
                    imageLoader.loadImageWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, imageUrl, touchImageView);
                }
            }

            touchImageView.setOnSingleTapListener(new TouchImageView.OnSingleTapListener() {
                @Override
                public void onSingleTap(boolean maxZoom) {
                    // The tap listener fires only when the image view reports maxZoom as true; all
                    // other single taps are ignored here.
                    if (maxZoom && tapListener != null) tapListener.onTap();
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged destroys and
        // rebuilds all pages.
        return POSITION_NONE;
    }

    public void setLoadWithGlide(boolean loadWithGlide) {
        this.loadWithGlide = loadWithGlide;
    }

    public interface TapListener {
        void onTap();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The video player stays inside the removed page view and is still held by the field,
        // which is why a later video page detaches it first.
        container.removeView((View) object);
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    public void setVideoThumbUrl(String thumbUrl) {
        this.videoThumbUrl = thumbUrl;
    }

    public JCVideoPlayerStandard getVideoPlayer() {
        return videoPlayer;
    }

    private static boolean isInside(View child, ViewGroup container) {
        // Walks the whole parent chain, so a player nested deep inside a page still counts as
        // inside the container.
        for (ViewParent p = child.getParent(); p != null; p = p.getParent()) {
            if (p == container) return true;
        }
        return false;
    }

    public void loadImage(String imageUrl, ImageView view) {
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk. The same drawable
        // serves as the loading placeholder and the error image, and loaded images cross-fade in.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.lable_zhanwei).error(R.drawable.lable_zhanwei)).transition(DrawableTransitionOptions.withCrossFade()).into(view);
    }
}
