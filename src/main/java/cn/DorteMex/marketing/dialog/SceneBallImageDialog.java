/*
 * Builds a full-screen dialog that shows one image, an optional looping Lottie animation and a
 * large tappable area, and skips show() when its context is invalid. The Builder stores the image
 * and jump URLs plus an optional listener. build() inflates the layout and wires the close button
 * to listener.onDismiss() and the tappable area to listener.onAction(jumpUrl). Both taps ignore
 * rapid repeats, then dismiss the dialog whether or not a listener is set.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

public class SceneBallImageDialog extends Dialog {

    private final Context mContext;

    /**
     * Private; instances come only from Builder.build().
     */
    private SceneBallImageDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    public static class Builder {

        private final Context context;
        private final String imageUrl;
        private final String jumpUrl;
        private LottieComposition composition;
        private String lottieUrl;
        /**
         * Read when a tap happens, not during build(), so setting it after build() still takes
         * effect.
         */
        public CouponActionListener listener;

        public Builder(Context context, String imageUrl, String jumpUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.jumpUrl = jumpUrl;
        }

        public Builder setListener(CouponActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public Builder setLottieUrl(String lottieUrl) {
            this.lottieUrl = lottieUrl;
            return this;
        }

        public SceneBallImageDialog build() {
            final SceneBallImageDialog dialog = new SceneBallImageDialog(this);
            //创建弹框
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_ball_image_dialog,null);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            //设置弹框背景
            if (dialogWindow != null) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(params);
            }
            // Outside taps do not close the dialog. The class extends Dialog directly and never
            // calls setCancelable(false), so the back key can still cancel it without notifying
            // the listener.
            dialog.setCanceledOnTouchOutside(false);
            //关闭按钮
            contentView.findViewById(R.id.imgClose).setOnClickListener(v -> onCloseClicked(dialog, v));
            ImageView imgMain = contentView.findViewById(R.id.imgMain);
            // A blank URL leaves the image view as inflated. Otherwise the image loads in
            // low-quality mode.
            if (!TextUtil.isBlankText(imageUrl)) {
                ImageLoader2.withContext(context)
                        .setLowQualityMode(true)
                        .loadSimple(imageUrl, imgMain);
            }
            //加载小球
            View imgJump = contentView.findViewById(R.id.img_jump);
            // The tap area is as wide as the screen with a 414:496 width-to-height ratio, computed
            // in integer math with the multiplication first. On a 1080 px wide screen the height
            // is 1080 * 496 / 414 = 1293 px after truncation. The area is then centred in its
            // RelativeLayout parent.
            int sizeX = AppState.screenWidth;
            int sizeY = sizeX * 496 / 414;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sizeX, sizeY);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgJump.setLayoutParams(params);
            imgJump.setOnClickListener(v -> onJumpClicked(dialog, v));

            DialogLottieAnimationView imageView = contentView.findViewById(R.id.imgLottie);
            // The image URL is stored as a tag on the animation view. The default drawable is set
            // before the optional composition plays.
            imageView.setTag(com.core.android.R.id.image_tag_id,imageUrl);
            imageView.setAeUrl(lottieUrl);
            imageView.setModuleName("ScenePopupDialog");
            imageView.setImageResource(R.drawable.activity_default_bg);
            // Without a preloaded composition the animation view is hidden.
            if (composition != null) {
                playComposition(imageView, composition);
            } else {
                imageView.setVisibility(View.GONE);
            }


            return dialog;
        }
        /**
         * Makes the view visible and loops the composition forever.
         */
        private void playComposition(DialogLottieAnimationView dialogLottieAnimationView, LottieComposition bgComposition) {
            dialogLottieAnimationView.setVisibility(View.VISIBLE);
            dialogLottieAnimationView.setDrawingCacheEnabled(true);
            dialogLottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            dialogLottieAnimationView.setComposition(bgComposition);
            dialogLottieAnimationView.playAnimation();
        }

        @SensorsDataInstrumented
        private void onCloseClicked(SceneBallImageDialog dialog, View view) {
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                listener.onDismiss();
            }
            dialog.dismiss();
        }


        @SensorsDataInstrumented
        private void onJumpClicked(SceneBallImageDialog dialog, View view) {
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                // Passes along the jump URL given to the constructor, which is not checked.
                listener.onAction(jumpUrl);
            }
            dialog.dismiss();
        }

    }

    @Override
    public void show() {
        // Skips showing when Util.isContextInvalid returns true for the builder's context.
        if (Util.isContextInvalid(mContext)) return;
        super.show();
    }

}
