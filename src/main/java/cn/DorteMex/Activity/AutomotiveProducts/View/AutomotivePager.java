/*
 * Shows a product's media as banner slides, building one item view per URL in the base banner's
 * data list: URLs ending in mp4 get a video player, all others get an image loaded through the
 * Glide loader. Callers set the cover image, badge flags, buy info, background colour and
 * listeners beforehand, because onCreateItemView reads them while it builds each slide. Only one
 * video player is kept at a time, so building another video slide releases and detaches the
 * previous one. The first image can carry a shared-element transition and, when it is the only
 * slide, resumes the activity's postponed enter transition once it is about to draw.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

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
import androidx.appcompat.app.AppCompatActivity;

import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.VideoPlayerUtil;
import cn.DorteMex.util.sharetransition.AndroidVersionUtil;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

import pageindicator.indicator.RoundCornerIndicaor;

/**
 * 产品详情轮播图View
 */

public class AutomotivePager extends BaseBanner<String, AutomotivePager> {

    private GlideImageLoader imgLoader;
    private String videoImage;
    /**
     * Single player shared by video slides; it is replaced whenever a new video slide is built, so
     * only the latest one is referenced.
     */
    private JCVideoPlayerStandard mStandard;
    /**
     * Colour for each slide's holder; 0 means the holder's own background is left untouched.
     */
    private int mBackgroundColor;
    private VideoCallBackListener jcStandardCallBackListener;
    private RoundCornerIndicaor indicator;

    public AutomotivePager(Context context) {
        this(context, null, 0);
    }

    public AutomotivePager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutomotivePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor preview the loader is not set up, so imgLoader stays null there.
        if (isInEditMode()) {
            return;
        }
        imgLoader = GlideImageLoader.with(context);
        // Kept for the pre-draw callback, which casts it to AppCompatActivity.
        this.context = context;
    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.photo_item, null);
        FrameLayout flView = (FrameLayout) inflate.findViewById(R.id.photo_item_hold);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppConfig.launchCount, AppConfig.launchCount);
        if (mBackgroundColor != 0) {
            flView.setBackgroundColor(mBackgroundColor);
        }
        ImageView ivAuthenticSelf = inflate.findViewById(R.id.iv_authentic_self);
        ImageView ivAuthenticInsurance = inflate.findViewById(R.id.iv_authentic);
        TextView tvBuyInfo = inflate.findViewById(R.id.tv_bought);
        // Badges and buy info go on the first image slide: position 1 when a video cover image is
        // set, position 0 otherwise. For example, with a cover set, slide 0 and slides 2 onward
        // hide all three views.
        if ((!TextUtils.isEmpty(getVideoImage()) && position == 1) ||
                TextUtils.isEmpty(getVideoImage()) && position == 0) {
            ivAuthenticInsurance.setVisibility(isAuthenticInsurance ? VISIBLE : GONE);
            ivAuthenticSelf.setVisibility(isBrandAuthorizedImage ? VISIBLE : GONE);
            if (TextUtils.isEmpty(mBuyInfo)) {
                tvBuyInfo.setVisibility(GONE);
            } else {
                tvBuyInfo.setVisibility(VISIBLE);
                tvBuyInfo.setText(mBuyInfo);
                // The exposure event fires each time this slide's view is built, not once per
                // product.
                ProductTrackHelper.trackElementShow(mPid,mBuyInfo);
            }
        } else {
            ivAuthenticInsurance.setVisibility(GONE);
            ivAuthenticSelf.setVisibility(GONE);
            tvBuyInfo.setVisibility(GONE);
        }
        // An item counts as video only by its URL ending in mp4.
        String url = mDatas.get(position);
        if (url.endsWith("mp4")) {
            if (mStandard == null) {
                mStandard = new JCVideoPlayerStandard(getContext());
            } else {
                // Releases the previous player and detaches it from whatever holder it sat in, so
                // the fresh player created below is the only one attached and referenced.
                mStandard.release();
                // removeView runs on the player's actual parent container.
                if (mStandard.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mStandard.getParent()).removeView(mStandard);
                }
                mStandard = null;
                mStandard = new JCVideoPlayerStandard(getContext());
            }
            mStandard.setUp(url, 1, "");
            VideoPlayerUtil.bindPlayerStateListener(mStandard);
            if (!TextUtils.isEmpty(getVideoImage())) {
                imgLoader.loadImage(getVideoImage(), mStandard.thumbImageView);
            }
            flView.addView(mStandard);
            // Runs after the new player is in the slide, so the callback can reach it through
            // getmStandard.
            if (jcStandardCallBackListener != null) {
                jcStandardCallBackListener.onCallBack();
            }
        } else {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imgView);
            imageView.setOnClickListener(new MyClick(position));
            imageView.setLayoutParams(params);
            // Only the first slide takes the shared transition name. With exactly one slide it
            // also resumes the postponed enter transition; with more slides this method does not
            // start it.
            if (position == 0) {
                if (AndroidVersionUtil.isSdkAtLeastLollipop()) {
                    AndroidVersionUtil.setShareTransitionName(imageView);
                    if (getList().size() == 1) {
                        imgLoader.loadImage(url,imageView);
                        startPostponedEnterTransition(imageView);
                    } else {
                        imgLoader.loadImage(url,imageView);
                    }
                } else {
                    imgLoader.loadImage(url,imageView);
                }
            } else {
                imgLoader.loadImage(url,imageView);
            }
        }
        setLayoutParams(params);
        return inflate;
    }

    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    public interface VideoCallBackListener {
        void onCallBack();
    }

    public void setClickListener(VideoCallBackListener jcStandardCallBackListener) {
        this.jcStandardCallBackListener = jcStandardCallBackListener;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public JCVideoPlayerStandard getmStandard() {
        return mStandard;
    }

    public void setmStandard(JCVideoPlayerStandard mStandard) {
        this.mStandard = mStandard;
    }

    public List<String> getList() {
        return mDatas;
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /**
     * 图片即将绘制时开始延迟的转场动画
     */
    @RequiresApi(api = 21)
    private void startPostponedEnterTransition(ImageView imageView) {
        // Removes itself on the first pre-draw so the transition starts once, and returns true so
        // that frame still draws. Requires context to be an AppCompatActivity.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                LogUtil2.info("MHSJIHLJKS:  onPreDraw");
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                ((AppCompatActivity) context).startPostponedEnterTransition();
                return true;
            }
        });
    }

    /**
     * Gives the inner pager a fixed width from AppConfig.launchCount and wrap-content height; does
     * nothing when the base banner has no pager.
     */
    public void resetLayoutParams() {
        ViewGroup viewPager = getViewPager();
        if (viewPager != null) {
            viewPager.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.launchCount, LayoutParams.WRAP_CONTENT));
        }
    }

    private boolean isAuthenticInsurance;
    private boolean isBrandAuthorizedImage;

    /**
     * Both flags are read only while slides are built, so they affect slides created after this
     * call.
     */
    public void setShowImages(boolean isAuthenticInsurance, boolean isBrandAuthorizedImage) {
        this.isAuthenticInsurance = isAuthenticInsurance;
        this.isBrandAuthorizedImage = isBrandAuthorizedImage;
    }

    private String mPid;
    private String mBuyInfo;

    /**
     * The pid is used only for the exposure event; an empty buyInfo hides the label.
     */
    public void showBuyInfo(String pid, String buyInfo) {
        mPid = pid;
        mBuyInfo = buyInfo;
    }

    /**
     * Holds its slide position and reports it to imageClickListener, when one is set, before
     * recording the click with the analytics helper.
     */
    class MyClick implements OnClickListener {
        private int position;

        public MyClick(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(null != imageClickListener){
                imageClickListener.onImageClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private Context context;
    private OnImageClickListener imageClickListener;

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface OnImageClickListener{
        void onImageClick(int position);
    }
}
