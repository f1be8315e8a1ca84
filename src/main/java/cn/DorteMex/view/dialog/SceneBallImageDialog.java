/*
 * Shows a full-screen dialog with an image loaded from a URL, a tappable jump area, a close button
 * and, when a composition is supplied, a looping Lottie animation. The Builder collects the
 * context, the image and link URLs, the listener, the composition, the notice flag and the AE URL.
 * build() inflates and wires the layout and returns the dialog without showing it. show() does
 * nothing when Util.isActivityInvalid reports the context as invalid. A tap on the jump area gives
 * the link URL to the listener and dismisses the dialog, except in notice mode, where the tap is
 * only tracked.
 */
package cn.DorteMex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

/**
 * 普通图片弹框
 */
public class SceneBallImageDialog extends Dialog  {
    /**
     * Kept only so that show() can check the context before it displays.
     */
    private final Context mContext;

    /**
     * Private, so dialogs are created only through Builder.build().
     */
    private SceneBallImageDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
    }

    @Override
    public void show() {
        if (Util.isActivityInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /** 弹层图片的点击与关闭回调。 */
    public interface OnSceneImageClickListener {
        void onImageClick(String linkUrl);

        void onClose();
    }

    public static class Builder {
        private final Context context;
        private OnSceneImageClickListener clickListener;
        private final String actionBgImg;
        private final String linkUrl;
        private LottieComposition composition;
        private boolean isNotice;
        private String aeUrl;

        public Builder(Context context, String actionBgImg, String linkUrl) {
            this.context = context;
            this.actionBgImg = actionBgImg;
            this.linkUrl = linkUrl;
        }

        @SensorsDataInstrumented
        private void onCloseClick(final SceneBallImageDialog popupImageDialog, View view) {
            if (clickListener != null) {
                clickListener.onClose();
            }
            popupImageDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        /**
         * In notice mode the tap is tracked but the listener is not called and the dialog stays
         * open.
         */
        @SensorsDataInstrumented
        private void onJumpClick(final SceneBallImageDialog popupImageDialog, View view) {
            if (isNotice ) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (clickListener != null) {
                clickListener.onImageClick(linkUrl);
            }
            popupImageDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public SceneBallImageDialog build() {
            SceneBallImageDialog dialog = new SceneBallImageDialog(this);
            // 创建Dialog布局
            View layout = LayoutInflater.from(context)
                    .inflate(R.layout.layout_ball_image_dialog, null);
            dialog.setContentView(layout);
            // 设置Dialog参数
            Window window = dialog.getWindow();
            // The window is resized to fill the screen only when getWindow returns one.
            if(window!=null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            // A touch outside does not cancel the dialog, so it closes through the close button or
            // a jump tap, which are the paths that reach the listener.
            dialog.setCanceledOnTouchOutside(false);
            layout.findViewById(R.id.imgClose).setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClose();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            ImageView imageView = layout.findViewById(R.id.imgMain);
            // The image is loaded only for a non-empty URL; otherwise imgMain keeps whatever the
            // layout gives it.
            if (!StringUtils.isNullOrEmpty(actionBgImg)) {
                ImageLoader.with(context).setEnabled(true).load(actionBgImg, imageView);
            }
            View jumpView = layout.findViewById(R.id.img_jump);
            int width = ScreenUtil.screenWidth;
            // The jump area is full screen width, with height width*496/414 in integer maths; for
            // example 1080 gives 1293. It is centred in the parent.
            int height = width * 496 / 414;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            jumpView.setLayoutParams(layoutParams);
            jumpView.setOnClickListener(view -> onJumpClick(dialog, view));

            DialogLottieAnimationView lottieAnimationView = layout.findViewById(R.id.imgLottie);
            lottieAnimationView.setTag(R.id.image_tag_id,actionBgImg);
            lottieAnimationView.setAeUrl(aeUrl);
            lottieAnimationView.setModuleName("ScenePopupDialog");
            // The default drawable is set before the composition check, so the view holds it until
            // an animation replaces it.
            lottieAnimationView.setImageResource(R.drawable.activity_default_bg);
            if (composition != null) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.setDrawingCacheEnabled(true);
                // A repeat count of -1 is Lottie's infinite value, so the animation loops until
                // the view stops it.
                lottieAnimationView.setRepeatCount(-1);
                lottieAnimationView.setComposition(composition);
                lottieAnimationView.playAnimation();
            } else {
                // With no composition the animation view is hidden entirely.
                lottieAnimationView.setVisibility(View.GONE);
            }
            return dialog;
        }

        public Builder setClickListener(OnSceneImageClickListener onSceneImageClickListener) {
            this.clickListener = onSceneImageClickListener;
            return this;
        }

        public Builder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        /**
         * true turns jump taps into tracking-only taps, as handled in onJumpClick.
         */
        public Builder setNotice(boolean notice) {
            isNotice = notice;
            return this;
        }

        public Builder setAeUrl(String aeUrl){
            this.aeUrl = aeUrl;
            return this;
        }
    }
}
