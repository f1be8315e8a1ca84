/*
 * Builds a full-window popup with a campaign image, an optional looping Lottie animation sized
 * like the image, and a close control. The builder derives every size from AppState.launchCount as
 * width. By default it uses a 270:355 card; when fullScreen is set it uses the full width with
 * AppState.lastVersionCode as height. A tap on the centred img_jump area passes clickData to the
 * listener's onAction and dismisses, and the close control calls onDismiss and dismisses. show
 * returns without showing once Util.isContextInvalid reports the context unusable.
 */
package cn.DorteMex.marketing.dialog;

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
import android.widget.TextView;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

public class SceneImageDialog extends Dialog {

    private final Context mContext;

    /**
     * Private, so dialogs come only from SceneImageBuilder.build, which supplies the context that
     * show checks.
     */
    private SceneImageDialog(SceneImageBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    public static class SceneImageBuilder {
        public final Context context;
        public final String imageUrl;
        public final String clickData;
        public CouponActionListener listener;
        public LottieComposition composition;
        /**
         * build reads composition, fullScreen and aeUrl once, so they must be set before build is
         * called.
         */
        public boolean fullScreen;
        public String aeUrl;

        public SceneImageBuilder(Context context, String imageUrl, String clickData) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.clickData = clickData;
        }

        public SceneImageBuilder setAeUrl(String aeUrl){
            this.aeUrl = aeUrl;
            return this;
        }

        public SceneImageDialog build() {
            SceneImageDialog dialog = new SceneImageDialog(this);
            View content = LayoutInflater.from(context).inflate(R.layout.layout_scene_image_dialog, null);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(false);
            // Card size from the width, with integer truncation. At 1080 px, 1080 * 270 / 375 =
            // 777 and 777 * 355 / 270 = 1021.
            int popWidth = AppState.launchCount * 270 / 375;
            int popHeight = popWidth * 355 / 270;
            // The image size is fixed here, before the fullScreen branch below changes popWidth
            // and popHeight. Only the tap area gets the 414:496 ratio.
            int width = fullScreen ? AppState.launchCount : popWidth;
            int height = fullScreen ? AppState.lastVersionCode : popHeight;
            View imgJumpView = content.findViewById(R.id.img_jump);
            if (fullScreen) {
                popWidth = AppState.launchCount;
                // Full-screen tap area at 1080 px: 1080 * 496 / 414 = 1293 px tall.
                popHeight = popWidth * 496 / 414;
            }
            // New params replace the XML ones, so the tap area is centred at the computed size.
            RelativeLayout.LayoutParams jumpParams = new RelativeLayout.LayoutParams(popWidth, popHeight);
            jumpParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgJumpView.setLayoutParams(jumpParams);
            // Outside full screen, the close control is restyled as a 32dp circle 20dp below
            // rlContent. In full screen it keeps its XML layout and look.
            if (!fullScreen) {
                TextView imgCloseView = content.findViewById(R.id.imgClose);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgCloseView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rlContent);
                int dpToPx = DisplayUtil.dpToPx(context, 32);
                layoutParams.width = dpToPx;
                layoutParams.height = dpToPx;
                layoutParams.topMargin = DisplayUtil.dpToPx(context, 20);
                imgCloseView.setLayoutParams(layoutParams);
                imgCloseView.setBackgroundResource(R.drawable.bg_circle_mask_white_30);
                imgCloseView.setTextSize(16);
                imgCloseView.setText(context.getResources().getString(R.string.close_xe7fb));
            }
            content.findViewById(R.id.imgClose).setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDismiss();
                }
                dialog.dismiss();
            });
            ImageView imageView = content.findViewById(R.id.imgMain);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
            // With a blank url, the image view is sized but nothing is loaded into it.
            if (!TextUtil.isBlankText(imageUrl)) {
                GlideImageLoader.withContext(context).loadSizedUrl(imageUrl, imageView, width, height);
            }
            // Passes clickData to onAction before dismissing, so the listener gets the payload
            // given to the constructor.
            content.findViewById(R.id.img_jump).setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onAction(clickData);
                }
                dialog.dismiss();
            });
            DialogLottieAnimationView lottieView = content.findViewById(R.id.imgLottie);
            lottieView.setTag(R.id.image_tag_id, imageUrl);
            lottieView.setAeUrl(aeUrl);
            lottieView.setModuleName("ScenePopupDialog");
            lottieView.setImageResource(R.drawable.activity_default_bg);
            // With a composition, the animation gets the same width and height as the image and
            // loops without end. Without one, the view is GONE and takes no space or taps.
            if (composition != null) {
                ViewGroup.LayoutParams params = lottieView.getLayoutParams();
                params.width = width;
                params.height = height;
                lottieView.setLayoutParams(params);
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setDrawingCacheEnabled(true);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.setComposition(composition);
                lottieView.playAnimation();
            } else {
                lottieView.setVisibility(View.GONE);
            }
            return dialog;
        }

        public SceneImageBuilder setListener(CouponActionListener listener) {
            this.listener = listener;
            return this;
        }

        public SceneImageBuilder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }


        public SceneImageBuilder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }
    }
}
