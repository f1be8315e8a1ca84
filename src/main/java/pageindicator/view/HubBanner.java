/*
 * Builds the pages of a banner from a list of strings: an entry ending in "mp4" becomes a video
 * player page, and any other entry becomes a clickable image page. Only one JCVideoPlayerStandard
 * is kept in mStandard, so building a new video page releases and detaches the previous player.
 * Image taps go through MyClick to the ImageClickListener with the page position. When transitions
 * are enabled, the first image page takes the shared transition name and resumes the host
 * activity's postponed enter transition. Call setVideoImage before pages are built, because the
 * thumbnail is read only when a video page is created.
 */
package pageindicator.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.transition.TransitionUtil;
import cn.DorteMex.util.sharetransition.AndroidVersionUtil;
import cn.DorteMex.util.VideoPlayerUtil;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.JCUtils;

import java.util.List;

public class HubBanner extends BaseBanner<String, HubBanner> {
    private ImageLoader imgLoader;
    private ImageClickListener imageClickListner;
    /**
     * The player of the most recently built video page, or null if no video page has been built
     * yet.
     */
    private JCVideoPlayerStandard mStandard;
    private Context context;
    /**
     * Thumbnail URL, read only when a video page is created, so changing it later leaves existing
     * players unchanged.
     */
    private String videoImage;

    // Resumes the hosting activity's postponed enter transition once the image is about to draw
    @RequiresApi(api = 21)
    private void startPostponedEnterTransition(final ImageView imageView) {
        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Logger.e("MHSJIHLJKS:  onPreDraw");
                        // The listener removes itself so it fires only once, and returning true
                        // lets the pending frame draw.
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        ((HubDetailsActivity)context).startPostponedEnterTransition();
                        return true;
                    }
                });
    }

    public List<String> getList() {
        return mDatas;
    }

    public JCVideoPlayerStandard getmStandard() {
        return mStandard;
    }

    public HubBanner(Context context) {
        this(context, null);
    }


    public HubBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HubBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In layout preview the loader is never set, so imgLoader stays null there.
        if (isInEditMode()) return;
        this.context = context;
        imgLoader = ImageLoader.getInstance(context);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.photo_item, null);
        FrameLayout hold_item = (FrameLayout) inflate.findViewById(R.id.photo_item_hold);
        // The item is square, as wide and tall as the screen: a 1080-pixel-wide screen gives 1080
        // by 1080.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.screenWidth, ScreenUtil.screenWidth);
        final String data = mDatas.get(position);
        // Only the suffix is checked, and the check is case-sensitive, so "clip.MP4" takes the
        // image branch.
        if (data.endsWith("mp4")) {
            if (mStandard == null) {
                mStandard = new JCVideoPlayerStandard(getContext());
            } else {
                // Releases the previous player before replacing it, so only one video holds
                // playback resources, and removes it from its own holder.
                mStandard.release();
                if (mStandard.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mStandard.getParent()).removeView(mStandard);
                }
                mStandard = new JCVideoPlayerStandard(getContext());
            }

            mStandard.setUp(data, 1, "");

            VideoPlayerUtil.bindPlayerStateListener(mStandard);


            if (!TextUtils.isEmpty(videoImage)) {
                imgLoader.loadImage(videoImage, mStandard.thumbImageView);
            }
            // Autoplay is triggered by simulating a tap on the start button when the item is the
            // current page and this check on the context passes.
            if (position == mCurrentPositon && JCUtils.isWifiConnected(getContext())) {
                // The tap happens before the player is added to hold_item below.
                mStandard.startButton.performClick();
            }
            hold_item.addView(mStandard);
        } else {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imgView);
            // Each listener captures its own page position when the page is created.
            imageView.setOnClickListener(new MyClick(position));
            // Only the image at page 0 takes part in the shared transition; later images never
            // resume the postponed transition.
            if (position == 0 && TransitionUtil.isEnabled()) {
                AndroidVersionUtil.setShareTransitionName(imageView);
                startPostponedEnterTransition(imageView);
            }
            // ico_nohub is passed as the default drawable for this load.
            imgLoader.loadImageWithDefault(R.drawable.ico_nohub, data, imageView);
        }

        // These square params are set on the banner itself, not on the inflated item, so the last
        // page built decides them.
        setLayoutParams(params);
        return inflate;
    }

    class MyClick implements View.OnClickListener {
        private int position;

        public MyClick(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // With no listener set, a tap is still tracked below but does nothing else.
            if (imageClickListner != null) {
                imageClickListner.onImageClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * The page change updates no indicator, matching onCreateIndicator returning no view.
     */
    @Override
    public void setCurrentIndicator(int position) {
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    public void resetLayoutParams() {
        // If the view pager does not exist yet, the call does nothing.
        ViewGroup view = getViewPager();
        if (view != null) {
            // The pager keeps the screen width and lets its height follow its content.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
    }

    public void setImageClickListener(ImageClickListener imageClickListner) {
        this.imageClickListner = imageClickListner;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }
}
