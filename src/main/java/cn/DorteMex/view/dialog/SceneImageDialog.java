/*
 * Builds and shows a full-screen image popup. The Builder collects the background image URL, the
 * link URL and optional settings. build() then inflates the layout, sizes the main image, the tap
 * area and an optional Lottie animation from the screen size, and wires the close and tap
 * handlers. Both handlers report through OnSceneImageClickListener and dismiss the dialog, and
 * show() skips display when the stored context fails the activity check.
 */
package cn.DorteMex.view.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;
import cn.DorteMex.util.ImageLoader;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

public class SceneImageDialog extends Dialog {

    /**
     * Returns without showing when Util.isActivityInvalid is true for the stored context, because
     * Android rejects adding a dialog window for an activity that is no longer usable.
     */
    @Override
    public void show() {
        if (Util.isActivityInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Taken from the builder's context in the private constructor and set only there, so that
     * show() can check it.
     */
    private final Context mContext;

    /** 弹层图片的点击与关闭回调。 */
    public interface OnSceneImageClickListener {
        void onSceneImageClick(String linkUrl);

        void onSceneImageClose();
    }

    /**
     * Fields are read at different times. The sizing flag, composition and URLs are read when
     * build() runs, but clickListener and isNotice are read only when a click happens, so those
     * two still take effect if changed after build().
     */
    public static class Builder {

        private final Context context;
        private final String actionBgImg;
        private final String linkUrl;
        private OnSceneImageClickListener clickListener;
        private boolean isNotice;
        private boolean releaseSizeControl;
        private LottieComposition composition;
        private String aeUrl;

        public Builder(Context context, String actionBgImg, String linkurl) {
            this.context = context;
            this.actionBgImg = actionBgImg;
            linkUrl = linkurl;
        }

        /**
         * Notifies the listener first, then dismisses, then records the click for analytics. These
         * are the same steps the close button lambda in build() runs.
         */
        @SensorsDataInstrumented
        private void onCloseClick(SceneImageDialog popupImageDialog, View v) {
            if (clickListener != null) {
                clickListener.onSceneImageClose();
            }
            popupImageDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onJumpClick(SceneImageDialog popupImageDialog, View v) {
            // In notice mode a tap is only tracked: no callback fires and the dialog stays open,
            // leaving the close button as the way out.
            if (isNotice) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (clickListener != null) {
                clickListener.onSceneImageClick(linkUrl);
            }
            popupImageDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public Builder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public SceneImageDialog build() {

            SceneImageDialog dialog = new SceneImageDialog(this);

            View view = LayoutInflater.from(context)
                                      .inflate(R.layout.layout_scene_image_dialog, null);
            dialog.setContentView(view);

            // getWindow may return null. When a window exists it is stretched to MATCH_PARENT, so
            // the layout's centering rules apply to the whole screen.
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(layoutParams);
            }
            // Outside taps do not dismiss the dialog. The back key is not disabled here, and that
            // path does not call onSceneImageClose.
            dialog.setCanceledOnTouchOutside(false);

            // The default box keeps a 270:355 shape scaled from a 375-wide screen. For a screen
            // width of 1080, 1080*270/375 = 777 and 777*355/270 = 1021 after integer division.
            int mImageWidth = ScreenUtil.screenWidth * 270 / 375;
            int mImageHeight = mImageWidth * 355 / 270;
            // the jump area keeps its own size, separate from the main image
            int jumpWidth = mImageWidth;
            int jumpHeight = mImageHeight;
            // With size control released, the main image and the Lottie view fill the whole screen
            // instead of the default box.
            if (releaseSizeControl) {
                mImageWidth = ScreenUtil.screenWidth;
                mImageHeight = ScreenUtil.screenHeight;
            }

            String bgUrl = actionBgImg;

            View imgJump = view.findViewById(R.id.img_jump);

            // In released mode the tap area spans the screen width at a 414:496 ratio, for example
            // 1080*496/414 = 1293. Its height therefore differs from the full-screen image height.
            if (releaseSizeControl) {
                jumpWidth = ScreenUtil.screenWidth;
                jumpHeight = ScreenUtil.screenWidth * 496 / 414;
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(jumpWidth,
                    jumpHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgJump.setLayoutParams(lp);


            // The close button is moved under the content block and centered only in the default
            // layout. In released mode it keeps the position given in the XML.
            if (!releaseSizeControl) {
                View imgClose = view.findViewById(R.id.imgClose);
                RelativeLayout.LayoutParams lpClose = (RelativeLayout.LayoutParams) imgClose.getLayoutParams();
                lpClose.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lpClose.addRule(RelativeLayout.BELOW, R.id.rlContent);
                imgClose.setLayoutParams(lpClose);
            }

            view.findViewById(R.id.imgClose).setOnClickListener(view1 -> {
                if (clickListener != null) {
                    clickListener.onSceneImageClose();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });

            // The main image is sized even when no URL is given, so its box always exists. It is
            // loaded below only when bgUrl is non-empty, and the same width and height are passed
            // to ImageLoader.
            ImageView imgMain = view.findViewById(R.id.imgMain);
            ViewGroup.LayoutParams lpMain = imgMain.getLayoutParams();
            lpMain.width = mImageWidth;
            lpMain.height = mImageHeight;
            imgMain.setLayoutParams(lpMain);


            if (!StringUtils.isEmptyString(bgUrl)) {

                ImageLoader.getInstance(context)
                        .display(bgUrl, imgMain, mImageWidth, mImageHeight);
            }

            View imgJumpView = view.findViewById(R.id.img_jump);
            // Taps on the centered jump area go through onJumpClick, which applies the notice-mode
            // rule.
            imgJumpView.setOnClickListener(v -> this.onJumpClick(dialog, v));

            // The view always receives the background URL as a tag, aeUrl, a module name and a
            // default drawable. Whether it is shown depends only on composition.
            DialogLottieAnimationView mLottieView = view.findViewById(R.id.imgLottie);
            mLottieView.setTag(R.id.image_tag_id, actionBgImg);
            mLottieView.setAeUrl(aeUrl);
            mLottieView.setModuleName("ScenePopupDialog");
            mLottieView.setImageResource(R.drawable.activity_default_bg);
            // A supplied composition is sized to match the main image and looped forever. With no
            // composition the view is GONE, and only the static image shows.
            if (composition != null) {
                ViewGroup.LayoutParams lpa = mLottieView.getLayoutParams();
                lpa.width = mImageWidth;
                lpa.height = mImageHeight;
                mLottieView.setLayoutParams(lpa);
                mLottieView.setVisibility(View.VISIBLE);
                mLottieView.setDrawingCacheEnabled(true);
                mLottieView.setRepeatCount(ValueAnimator.INFINITE);
                mLottieView.setComposition(composition);
                mLottieView.playAnimation();
            } else {
                mLottieView.setVisibility(View.GONE);
            }

            return dialog;
        }

        public Builder setClickListener(OnSceneImageClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public Builder setNotice(boolean notice) {
            isNotice = notice;
            return this;
        }

        public Builder setReleaseSizeControl(boolean releaseSizeControl) {
            this.releaseSizeControl = releaseSizeControl;
            return this;
        }
    }

    /**
     * Private, so instances come only from Builder.build(), which attaches the content view; the
     * dialog uses the R.style.Dialog theme.
     */
    private SceneImageDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }
}
