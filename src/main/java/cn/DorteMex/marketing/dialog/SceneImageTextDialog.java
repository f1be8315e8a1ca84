/*
 * Builds a full-window popup that stacks a background Lottie animation, a tappable image and a
 * foreground Lottie animation. Heights come from an aspect ratio applied to the width in
 * AppState.launchCount. Three close controls are all wired to onClose and dismiss, but only the
 * top-right one is made visible. Taps on the image or the foreground animation call onDslAction
 * with null and dismiss. show returns early once Util.isContextInvalid reports the context
 * unusable.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

public class SceneImageTextDialog extends SceneDismissAnimDialog {

    private final Context mContext;

    /**
     * Only the context is read from the builder. build applies all content and listeners
     * afterwards.
     */
    public SceneImageTextDialog(SceneImageTextBuilder builder) {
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

    public static class SceneImageTextBuilder {
        public final Context context;
        public final String imageUrl;
        public listener.PopupCouponClickListener listener;

        public String bgAeUrl;
        public String fgAeUrl;
        public LottieComposition bgComposition;
        public LottieComposition fgComposition;
        /**
         * Both default to 0, and both must be positive for the image and foreground animation to
         * be resized. The image is also loaded only in that case.
         */
        public int aspectHeight;
        public int aspectWidth;

        public SceneImageTextBuilder(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
        }

        public SceneImageTextDialog build() {
            SceneImageTextDialog dialog = new SceneImageTextDialog(this);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_image_text, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }

            dialog.setCanceledOnTouchOutside(false);

            View close = view.findViewById(R.id.tvClose);
            View closeTopLeft = view.findViewById(R.id.tvCloseTopLeft);
            View closeTopRight = view.findViewById(R.id.tvCloseTopRight);
            RelativeLayout.LayoutParams closeTopParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
            // These margins scale the width by a 1125 base, then treat the truncated integer as
            // dp. At 1080 px, 21600 / 1125 = 19, giving a 19dp top margin for tvClose.
            int newTop = AppState.launchCount * 20 / 1125;
            closeTopParams.topMargin = DisplayUtil.dpToPx(context, newTop);
            close.setLayoutParams(closeTopParams);

            RelativeLayout.LayoutParams closeTopRightParams = (RelativeLayout.LayoutParams) closeTopRight.getLayoutParams();
            // At 1080 px this gives a 34dp right margin here and a 20dp bottom margin below for
            // the top-right close.
            int rightMargin = AppState.launchCount * 36 / 1125;
            closeTopRightParams.rightMargin = DisplayUtil.dpToPx(context, rightMargin);
            int bottomMargin = AppState.launchCount * 21 / 1125;
            closeTopRightParams.bottomMargin = DisplayUtil.dpToPx(context, bottomMargin);
            closeTopRight.setLayoutParams(closeTopRightParams);

            // Only the top-right close is shown. The other two keep the same click handling, so
            // making them visible needs no further wiring.
            close.setVisibility(View.GONE);
            closeTopLeft.setVisibility(View.GONE);
            closeTopRight.setVisibility(View.VISIBLE);

            close.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            });
            closeTopLeft.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            });
            closeTopRight.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            });

            DialogLottieAnimationView bgLottie = view.findViewById(R.id.bgLottie);
            DialogLottieAnimationView fgLottie = view.findViewById(R.id.fgLottie);
            // Height follows the ratio, using float division to avoid truncating width /
            // aspectWidth. For example, 1080 px with a 750:1000 ratio gives 1440 px.
            if (aspectWidth > 0 && aspectHeight > 0) {
                ViewGroup.LayoutParams fgParams = fgLottie.getLayoutParams();
                fgParams.width = AppState.launchCount;
                fgParams.height = (int) (((float) fgParams.width / aspectWidth) * aspectHeight);
                fgLottie.setLayoutParams(fgParams);
            }

            bgLottie.setAeUrl(bgAeUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            // The placeholder drawable is set before the composition check. A given bgComposition
            // replaces it; otherwise the view is hidden.
            bgLottie.setImageResource(R.drawable.activity_default_bg);
            // When a background composition is given, it loops without end.
            if (bgComposition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(ValueAnimator.INFINITE);
                bgLottie.setComposition(bgComposition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }

            ImageView bgImg = view.findViewById(R.id.bgImg);
            // Without both aspect values, the image keeps its XML size and imageUrl is never
            // loaded.
            if (aspectWidth > 0 && aspectHeight > 0) {
                ViewGroup.LayoutParams params = bgImg.getLayoutParams();
                int bgWidth = AppState.launchCount;
                int bgHeight = (int) (((float) bgWidth / aspectWidth) * aspectHeight);
                params.width = bgWidth;
                params.height = bgHeight;
                bgImg.setLayoutParams(params);
                if (!TextUtil.isBlankText(imageUrl)) {
                    GlideImageLoader.withContext(context).loadSizedUrl(imageUrl, bgImg, bgWidth, bgHeight);
                }
            }
            // onDslAction receives null because this builder holds no extra data to pass.
            bgImg.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDslAction(null);
                }
                dialog.dismiss();
            });

            fgLottie.setAeUrl(fgAeUrl);
            fgLottie.setModuleName("ScenePopupDialog");
            fgLottie.setImageResource(R.drawable.activity_default_bg);
            // The foreground follows the same rule as the background: it loops when given and is
            // GONE otherwise.
            if (fgComposition != null) {
                fgLottie.setVisibility(View.VISIBLE);
                fgLottie.setDrawingCacheEnabled(true);
                fgLottie.setRepeatCount(ValueAnimator.INFINITE);
                fgLottie.setComposition(fgComposition);
                fgLottie.playAnimation();
            } else {
                fgLottie.setVisibility(View.GONE);
            }
            // Same action as the image. When fgComposition is absent the view is GONE and takes no
            // taps.
            fgLottie.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDslAction(null);
                }
                dialog.dismiss();
            });

            return dialog;
        }

        public SceneImageTextBuilder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SceneImageTextBuilder setBgAeUrl(String bgAeUrl) {
            this.bgAeUrl = bgAeUrl;
            return this;
        }

        public SceneImageTextBuilder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public SceneImageTextBuilder setFgAeUrl(String fgAeUrl) {
            this.fgAeUrl = fgAeUrl;
            return this;
        }

        public SceneImageTextBuilder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        public SceneImageTextBuilder setAspectHeight(int aspectHeight) {
            this.aspectHeight = aspectHeight;
            return this;
        }

        public SceneImageTextBuilder setAspectWidth(int aspectWidth) {
            this.aspectWidth = aspectWidth;
            return this;
        }
    }
}
