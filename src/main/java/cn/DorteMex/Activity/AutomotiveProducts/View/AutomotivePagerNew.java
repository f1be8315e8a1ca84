/*
 * Builds the pages of a square, screen-wide product banner from its HeaderTagsVo items. Each page
 * is an image page or a video page, depending on whether the item's URL ends in "mp4". Callers set
 * the badge flags, buy info, giveaway URL, overlay image list, cover image and listeners before
 * the banner creates its item views, because onCreateItemView reads those fields when each page is
 * built. Every video page uses the one SuperPlayerView held in a field, which is tied to the
 * hosting detail screen's lifecycle. Player events go to SuperPlayerCallBackListener and image
 * taps go to ImageClickListener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.HeaderTagsVo;
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils;
import cn.DorteMex.superplay.SuperPlayerView;
import cn.DorteMex.superplay.SuperPlayerUtils;
import cn.DorteMex.superplay.VideoModel;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import viewutil.ViewUtils;

public class AutomotivePagerNew extends BaseBanner<HeaderTagsVo,AutomotivePagerNew> {

    /**
     * Kept apart from the base class's mContext. It is used for the window service, the check for
     * the detail screen, the player direction and the cast to AppCompatActivity.
     */
    private Context context;
    /**
     * Read only when the first content page is built, so setShowImages has to be called before
     * that.
     */
    private boolean isAuthenticInsurance,isBrandAuthorizedImage;
    private int mBackgroundColor;
    /**
     * mPid and mBuyInfo come from showBuyInfo. Whether videoImage is set decides which page index
     * counts as the first content page.
     */
    private String mPid,mBuyInfo,giveawayPsoriasisUrl,videoImage;
    private ImageLoader imgLoader;
    private SuperPlayerView mSuperPlayerView;
    private SuperPlayerCallBackListener superPlayerCallBackListener;
    /**
     * hasVideo turns true only inside onCreateItemView's video branch, and nothing in this class
     * sets it back to false. Image pages built before the video page therefore see false.
     * hasVerticalVideo forces playDirection 1 in playVideoModel.
     */
    private boolean hasVideo = false,hasVerticalVideo=false;//是否有视频
    private ImageClickListener imageClickListener;
    //银屑病标签图片列表
    private List<String> psoriasisImageList;

    public AutomotivePagerNew(Context context) {
        this(context, null);
    }

    public AutomotivePagerNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutomotivePagerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the constructor returns here, so imgLoader and context stay null.
        if (isInEditMode()) return;
        imgLoader = ImageLoader.getInstance(context);
        this.context = context;
    }

    /**
     * Returns the base class's data list, the same list that onCreateItemView indexes by position.
     */
    public List<HeaderTagsVo> getList(){
        return mDatas;
    }


    /**
     * Returning null, together with the empty setCurrentIndicator and onTitleSlect, leaves the
     * banner with no indicator or title handling.
     */
    @Override
    public View onCreateIndicator() {
        return null;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    @Override
    public void onTitleSlect(TextView tx, int position) {

    }

    /**
     * Inflates one page per position and sizes it as a square. It shows the badges and buy info on
     * the first content page only, and then fills either image overlays or the shared video
     * player.
     */
    @Override
    public View onCreateItemView(final int position) {
        View view = View.inflate(mContext, cn.DorteMex.android.R.layout.photo_item, null);
        FrameLayout mHoldLayout = (FrameLayout) view.findViewById(R.id.photo_item_hold);
        WindowManager wm = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        // Uses the deprecated Display.getWidth. On a 1080 px wide screen, params becomes 1080 x
        // 1080, which is applied to the image, the overlay and the banner itself.
        @SuppressWarnings("deprecation")
        int width = wm.getDefaultDisplay().getWidth();// 屏幕宽度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        // Zero means setBackgroundColor was never called, so the layout keeps its inflated
        // background. A real color value of 0 (fully transparent) is treated the same way.
        if (mBackgroundColor != 0) {
            mHoldLayout.setBackgroundColor(mBackgroundColor);
        }
        ImageView ivAuthenticSelf = (ImageView) view.findViewById(cn.DorteMex.android.R.id.iv_authentic_self);
        ImageView ivAuthentic = (ImageView) view.findViewById(cn.DorteMex.android.R.id.iv_authentic);
        TextView tvBought = (TextView) view.findViewById(cn.DorteMex.android.R.id.tv_bought);

        // The first content page is index 1 when a video cover image is set and index 0 when it is
        // not. For example, with videoImage set, position 1 shows the badges and position 0 hides
        // them.
        if ((!TextUtils.isEmpty(getVideoImage()) && position == 1) || (TextUtils.isEmpty(getVideoImage()) && position == 0)) {
            ivAuthentic.setVisibility(isAuthenticInsurance ? View.VISIBLE : View.GONE);
            ivAuthenticSelf.setVisibility(isBrandAuthorizedImage ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(mBuyInfo)) {
                tvBought.setVisibility(View.GONE);
            } else {
                tvBought.setVisibility(View.VISIBLE);
                tvBought.setText(mBuyInfo);
                // Tracking fires every time this page view is created with non-empty buy info, not
                // once per call to showBuyInfo.
                ProductTrackUtils.trackBuyInfo(mPid, mBuyInfo);
            }
        } else {
            ivAuthentic.setVisibility(View.GONE);
            ivAuthenticSelf.setVisibility(View.GONE);
            tvBought.setVisibility(View.GONE);
        }

        // A null URL throws here. The "mp4" suffix check is case-sensitive, so a URL ending in
        // "MP4" takes the image path.
        String url = mDatas.get(position).getObjectUrl();
        if (!url.endsWith("mp4")) {
            ImageView iv = (ImageView) view.findViewById(cn.DorteMex.android.R.id.imgView);
            ImageView giveawayImgView = (ImageView)view.findViewById(cn.DorteMex.android.R.id.giveawayPsoriasisImgView);
            iv.setOnClickListener(new MyClick(position));
            iv.setLayoutParams(params);
            // With a single item, the page also resumes the activity's postponed enter transition
            // once the image is about to draw. With several items it only loads. Both branches
            // load the same URL.
            if (position == 0) {
                ViewUtils.adjustLayout(iv);
                if (getList().size() == 1) {
                    imgLoader.load(url, iv);
                    startPostponedEnterTransition(iv);
                } else {
                    imgLoader.load(url, iv);
                }
            } else {
                imgLoader.load(url, iv);
            }
            //展示赠品图
            if ((hasVideo&&position==1)
                    ||(!hasVideo&&position==0)){
                if (giveawayPsoriasisUrl != null){
                    String giftImgUrl = StringUtils.formatImageUrl(giveawayPsoriasisUrl);
                    imgLoader.load(giftImgUrl,giveawayImgView);
                    giveawayImgView.setVisibility(View.VISIBLE);
                }else{
                    giveawayImgView.setVisibility(View.GONE);
                }
            }else{
                giveawayImgView.setVisibility(View.GONE);
            }

            ImageView psoriasisImgView = (ImageView)view.findViewById(cn.DorteMex.android.R.id.psoriasisImgView);
            psoriasisImgView.setLayoutParams(params);
            // Overlays line up with the image pages. With a video, page n uses list[n-1]. For a
            // list of 3, pages 1 to 3 use entries 0 to 2 and page 4 is hidden. An empty entry also
            // hides the overlay.
            if (hasVideo){
                //有视频，从1开始
                if (psoriasisImageList!=null&&psoriasisImageList.size()>0){
                    if ((position-1)<psoriasisImageList.size()&&(position-1)>=0){
                        if (!TextUtils.isEmpty(psoriasisImageList.get(position-1))){
                            imgLoader.load(psoriasisImageList.get(position-1),psoriasisImgView);
                            psoriasisImgView.setVisibility(View.VISIBLE);
                        }else{
                            psoriasisImgView.setVisibility(View.GONE);
                        }
                    }else{
                        psoriasisImgView.setVisibility(View.GONE);
                    }
                }else{
                    psoriasisImgView.setVisibility(View.GONE);
                }
            }else{
                //没有视频，从0开始
                if (psoriasisImageList!=null&&psoriasisImageList.size()>0){
                    if (position<psoriasisImageList.size()){
                        if (!TextUtils.isEmpty(psoriasisImageList.get(position))){
                            imgLoader.load(psoriasisImageList.get(position),psoriasisImgView);
                            psoriasisImgView.setVisibility(View.VISIBLE);
                        }else{
                            psoriasisImgView.setVisibility(View.GONE);
                        }
                    }else{
                        psoriasisImgView.setVisibility(View.GONE);
                    }
                }else{
                    psoriasisImgView.setVisibility(View.GONE);
                }
            }
        } else {
            // A video page gets a player only when the host is the detail screen. Otherwise the
            // inflated view is returned with no player.
            if (context instanceof AutomotiveProductsDetialUI) {
                final AutomotiveProductsDetialUI context = (AutomotiveProductsDetialUI) this.context;
                hasVideo = true;
                // The player is created once and added as a lifecycle observer. On later builds it
                // is detached from its old parent first, because a View with a parent can't be
                // added to another ViewGroup.
                if (mSuperPlayerView == null) {
                    mSuperPlayerView = new SuperPlayerView(context, "AutomotiveProductsDetialUI");
                    context.getLifecycle().addObserver(mSuperPlayerView);
                } else if (mSuperPlayerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mSuperPlayerView.getParent()).removeView(mSuperPlayerView);
                }
                mSuperPlayerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                // The callback is replaced on every video build. onPlayPrepared and onError do
                // nothing.
                mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
                    public void onPlayPrepared() {
                    }

                    @Override
                    public void onStateChanged(boolean playing) {
                        if (superPlayerCallBackListener != null) {
                            superPlayerCallBackListener.onPlayStateChanged(playing);
                        }
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onPlaying() {
                        if (superPlayerCallBackListener != null) {
                            superPlayerCallBackListener.onPlayStarted();
                        }
                    }

                    @Override
                    public void onCompletion() {
                        if (superPlayerCallBackListener != null) {
                            superPlayerCallBackListener.onPlayFinished();
                        }
                    }
                });
                // The model is started before the player is added to this page's hold layout.
                playVideoModel(url);
                mHoldLayout.addView(mSuperPlayerView);
            }
        }
        // The banner's own layout params are reset to the square on every page build.
        setLayoutParams(params);
        return view;
    }

    /**
     * Makes the inner pager full screen width with wrap_content height. If getViewPager returns
     * null, nothing happens.
     */
    public void resetLayoutParams() {
        View vp = getViewPager();

        if (vp != null) {
            vp.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtil.screenWidth, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Stores the color instead of painting this view, so it has to be called before the pages are
     * created.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    /**
     * Captures the page position at creation, reports it to the image listener if one is set, and
     * then records the click for analytics.
     */
    class MyClick implements OnClickListener {
        private int position;

        public MyClick(final int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //点击大图
            if(imageClickListener!= null)
                imageClickListener.onImageClick(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public SuperPlayerView getSuperPlayerView() {
        return mSuperPlayerView;
    }

    /**
     * 设置是否显示保真金和品牌授权
     */
    public void setShowImages(boolean isAuthenticInsurance, boolean isBrandAuthorizedImage) {
        this.isAuthenticInsurance = isAuthenticInsurance;
        this.isBrandAuthorizedImage = isBrandAuthorizedImage;
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    /**
     * 设置赠品图标
     */
    public void setGiveawayPsoriasisUrl(String giveawayPsoriasisUrl) {
        this.giveawayPsoriasisUrl = giveawayPsoriasisUrl;
    }

    /**
     * Must be set before the video page is built, because playVideoModel reads it then.
     */
    public void setHasVerticalVideo(boolean hasVerticalVideo) {
        this.hasVerticalVideo = hasVerticalVideo;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * 设置银屑病标签图片
     */
    public void setPsoriasisImageList(List<String> psoriasisImageList) {
        this.psoriasisImageList = psoriasisImageList;
    }

    public void setSuperPlayerListener(SuperPlayerCallBackListener superPlayerCallBackListener) {
        this.superPlayerCallBackListener = superPlayerCallBackListener;
    }

    public interface SuperPlayerCallBackListener {

        void onPlayFinished();

        void onPlayStarted();

        void onPlayStateChanged(boolean playing);
    }

    /**
     * Only stores the values. Display and tracking happen when the first content page is built.
     */
    public void showBuyInfo(String pid, String buyInfo) {
        this.mPid = pid;
        this.mBuyInfo = buyInfo;
    }

    /**
     * An empty URL leaves the model's url at its default. Vertical video forces direction 1;
     * otherwise the direction comes from SuperPlayerUtils for this context.
     */
    private void playVideoModel(String objectUrl) {
        VideoModel videoModel = new VideoModel();
        if (!TextUtils.isEmpty(objectUrl)) {
            videoModel.url = objectUrl;
        }
        if (hasVerticalVideo){
            videoModel.playDirection = 1;
        } else{
            videoModel.playDirection = SuperPlayerUtils.getPlayDirection(context);
        }
        videoModel.coverImage = getVideoImage();
        videoModel.backgroundColorRes = R.color.white;
        mSuperPlayerView.playWithModel(videoModel);
    }

    /**
     * The listener removes itself on the first pre-draw, so the transition resumes only once.
     * Returning true lets that frame draw. The context must be an AppCompatActivity or the cast
     * throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startPostponedEnterTransition(final ImageView imageView) {
        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        ((AppCompatActivity) context).startPostponedEnterTransition();
                        return true;
                    }
                });
    }
}
