/*
 * Pager adapter for full-screen preview of comment pictures and videos. Beans are appended through
 * addPictures, and instantiateItem builds each page as one of three kinds chosen per bean: a plain
 * ImageView for GIF URLs, a video player when a video URL is set, and otherwise a zoomable
 * TouchImageView. When changeToList is set, one extra page with the change-to-list layout follows
 * the last bean. Clicks on picture pages go to the registered photo click listener and are
 * reported to the Sensors Data tracker, while single taps on zoomable pages go to the single-tap
 * listener.
 */
package cn.DorteMex.Activity.gallery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.forum.MyVideoPlayer;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.VideoPlayerUtil;
import cn.DorteMex.view.TouchImageView;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ZoomPhotoPagerAdapter extends PagerAdapter {
    /**
     * Starts empty and only grows, because addPictures appends and nothing in this class removes
     * entries.
     */
    private List<CommentPictureBean> pictures = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnPhotoClickListener photoClickListener;
    private OnSingleTapListener singleTapListener;
    /**
     * Both getCount and instantiateItem read this flag, so changing it alters the page count and
     * which index holds the extra list page.
     */
    private boolean changeToList = false;


    public ZoomPhotoPagerAdapter(@NonNull Context context) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only taps reported with isClick true are forwarded, and the listener is used directly, so
     * setOnSingleTapListener must be called before a zoomable page can report a click tap.
     */
    private void onSingleTap(boolean isClick) {
        if (isClick) {
            singleTapListener.onSingleTap();
        }
    }

    @SensorsDataInstrumented
    private void onPhotoViewClick(View v) {
        if (photoClickListener != null)
            photoClickListener.onPhotoClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * A null argument is ignored and does not notify; otherwise the beans go after the existing
     * ones, e.g. 3 current plus 2 new gives 5 pages, or 6 with changeToList.
     */
    public void addPictures(List<CommentPictureBean> pictures) {
        if (this.pictures == null) {
            this.pictures = new ArrayList<>();
        }
        if (pictures != null) {
            this.pictures.addAll(pictures);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return changeToList ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager destroy and re-create every page on each
        // notifyDataSetChanged, so pages built before addPictures are rebuilt from the updated
        // list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own root view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (changeToList) {
            // With 4 beans the count is 5, and position 4 is the extra list page; positions 0 to 3
            // fall through to the beans.
            if (position == pictures.size()) {
                View listView = inflater.inflate(R.layout.item_view_change_to_list, null);
                container.addView(listView);
                return listView;
            }
        }
        CommentPictureBean bean = pictures.get(position);
        String url = bean.getPicture();
        // The GIF test runs first, so a bean whose picture ends in .gif is shown as a plain image
        // even when it also has a video URL.
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.single_image_item, null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (photoClickListener != null)
                        photoClickListener.onPhotoClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            GlideImageLoader.with(context).loadImage(url, imageView);
            container.addView(imageView);
            return imageView;
        } else {
            String videoUrl = bean.getVideo();
            if (!TextUtils.isEmpty(videoUrl)) {
                View videoLayout = inflater.inflate(R.layout.view_comment_list_item_video, null);
                MyVideoPlayer jcVideoPlayerStandard = videoLayout.findViewById(R.id.comment_videoplayer);
                // The player gets the video URL, 0 and an empty title; the bean's picture fills
                // its thumbnail, and the silence and back controls are hidden.
                jcVideoPlayerStandard.setUp(videoUrl, 0, "");
                GlideImageLoader.with(context).loadImage(bean.getPicture(), jcVideoPlayerStandard.thumbImageView);
                jcVideoPlayerStandard.silence_layout.setVisibility(View.GONE);
                jcVideoPlayerStandard.isClickSilence = true;
                jcVideoPlayerStandard.backButton.setVisibility(View.GONE);
                VideoPlayerUtil.bindPlayerStateListener(jcVideoPlayerStandard);
                // The player is tagged with "video" plus the page position, e.g. "video2" for the
                // third page.
                jcVideoPlayerStandard.setTag("video" + position);
                container.addView(videoLayout);
                return videoLayout;
            } else {
                View view = inflater.inflate(R.layout.view_zoom_photo, null);
                TouchImageView photoView = view.findViewById(R.id.photo_view_zoom);
                // An empty picture URL leaves the zoom view with no image and no placeholder.
                if (!TextUtils.isEmpty(url)) {
                    GlideImageLoader.with(context).loadWithPlaceholder(R.drawable.lable_zhanwei, R.drawable.lable_zhanwei, bean.getPicture(), photoView);
                }
                // The zoom view reports its taps to onSingleTap, and only taps flagged as a click
                // reach the single-tap listener.
                photoView.setOnSingleTapListener(this::onSingleTap);
                photoView.setOnClickListener(view1 -> {
                    if (photoClickListener != null)
                        photoClickListener.onPhotoClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                });
                container.addView(view);
                return view;
            }
        }
    }

    public void setChangeToList(boolean changeToList) {
        this.changeToList = changeToList;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setOnSingleTapListener(OnSingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }
}
