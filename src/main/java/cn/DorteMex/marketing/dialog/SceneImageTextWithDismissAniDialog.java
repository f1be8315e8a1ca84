/*
 * Builds a full-screen promotional popup made of an image, optional background and foreground
 * Lottie layers and a close button, and, when a target rectangle is given, closes it with an
 * animation that shrinks the image toward that rectangle. ImageTextDialogBuilder collects URLs,
 * preloaded compositions, an aspect ratio and the target rectangle. Its build() inflates the
 * layout, sizes the views and wires clicks that call the callback and then dismiss(). The
 * overridden dismiss() either closes at once or sets the dismissing flag and calls
 * showDismissAnimation. The end listener of that animation is what really closes the window.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.DialogLottieAnimationView;

import listener.PopupCouponClickListener;

/**
 * Description: 优惠券
 */
public class SceneImageTextWithDismissAniDialog extends Dialog {

    /**
     * Context from the builder. It is checked in show() and again at the end of the dismiss
     * animation, so the window is not shown, or closed, against a context that Util reports
     * invalid.
     */
    private final Context mContext;
    /**
     * Translucent mask set as the window background. Because the window background belongs to the
     * decor view, fading the decor view during dismissal fades the mask with it.
     */
    private Drawable bgDrawable;
    /**
     * Screen rectangle the popup flies toward on dismiss. When it is null or empty, dismiss()
     * closes without animation.
     */
    private Rect dismissArea;
    /**
     * True while the dismiss animation runs, so a second dismiss() call, such as a second tap,
     * returns without starting another animation. The end listener clears it.
     */
    private boolean dismissing;


    /**
     * Only prepares the window. Content and views are attached afterwards by
     * ImageTextDialogBuilder.build(), which calls this constructor first.
     */
    public SceneImageTextWithDismissAniDialog(ImageTextDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dim comes from this drawable and the platform dim flag is cleared. This keeps
            // the whole mask on the decor view, where the dismiss animation can fade it.
            bgDrawable = ContextCompat.getDrawable(mContext, R.color.ued_maskblack60);
            window.setBackgroundDrawable(bgDrawable);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void show() {
        // Lets callers invoke show() without checking whether the host context is still usable; an
        // invalid context means nothing is shown.
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Runs four 1080 ms linear animators together. The image and the foreground layer pop
     * slightly, shrink, slide onto the target and fade, while the decor view and the background
     * layer fade later. Once 480 ms have passed, the dismiss Lottie plays and the close button is
     * hidden.
     */
    private void showDismissAnimation(@NonNull Rect dismissArea, View bg, View window, DialogLottieAnimationView lottie, View bg2, View fg2, View close) {

        // center-xy
        float centerX = dismissArea.centerX();
        // Subtracts the status bar height because the target rectangle is in screen coordinates
        // while the full-screen content starts below the status bar. build() applies the same
        // offset to the dismiss Lottie.
        float centerY = (dismissArea.centerY() - DisplayUtil.getStatusBarHeight(getContext()));
        // Moves the view centre, taken as the screen centre, onto the target centre. Example:
        // target centre (900, 2000), status bar 80 and a 1080x2340 screen give centerY 1920,
        // translateX 900-540 = 360 and translateY 1920-1170 = 750.
        float translateX = centerX - (ScreenUtil.getScreenWidth(getContext()) / 2f);
        float translateY = centerY - (ScreenUtil.getScreenHeight(getContext()) / 2f);

        // Fractions of 1080 ms. The view stays opaque until 0.48 (about 518 ms), is at 0.39 at
        // 0.63 (about 680 ms) and is gone at 0.74 (about 799 ms), so it vanishes as it reaches the
        // target.
        PropertyValuesHolder alphaHolder1 = PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.00f, 1f), Keyframe.ofFloat(0.48f, 1f),
                Keyframe.ofFloat(0.63f, 0.39f), Keyframe.ofFloat(0.74f, 0f), Keyframe.ofFloat(1.00f, 0f));
        // Used for the decor view and the background layer. They stay opaque until 0.63, are at
        // 0.78 at 0.74 and reach 0 only at the end, so the mask outlasts the shrinking image.
        PropertyValuesHolder alphaHolder2 = PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0.00f, 1f), Keyframe.ofFloat(0.63f, 1f),
                Keyframe.ofFloat(0.74f, 0.78f),  Keyframe.ofFloat(1.00f, 0f));
        // Scale pops to 1.08 at about 119 ms and settles to 1 by about 400 ms. It then drops to
        // 0.41, 0.14 and 0 at 0.48, 0.63 and 0.74. Y uses identical keyframes so the aspect ratio
        // is kept.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.00f, 1f), Keyframe.ofFloat(0.11f, 1.08f),
                Keyframe.ofFloat(0.37f, 1f), Keyframe.ofFloat(0.48f, 0.41f), Keyframe.ofFloat(0.63f, 0.14f),
                Keyframe.ofFloat(0.74f, 0.00f), Keyframe.ofFloat(1.00f, 0f));
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.00f, 1f), Keyframe.ofFloat(0.11f, 1.08f),
                Keyframe.ofFloat(0.37f, 1f), Keyframe.ofFloat(0.48f, 0.41f), Keyframe.ofFloat(0.63f, 0.14f),
                Keyframe.ofFloat(0.74f, 0.00f), Keyframe.ofFloat(1.00f, 0f));
        // The view holds still until 0.48 and reaches the full offset at 0.63, then stays there.
        // The slide therefore overlaps the shrink and the fade.
        PropertyValuesHolder translateXHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0.00f, 0f), Keyframe.ofFloat(0.48f, 0f),
                Keyframe.ofFloat(0.63f, translateX), Keyframe.ofFloat(0.74f, translateX), Keyframe.ofFloat(1.00f, translateX));
        PropertyValuesHolder translateYHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, Keyframe.ofFloat(0.00f, 0f), Keyframe.ofFloat(0.48f, 0f),
                Keyframe.ofFloat(0.63f, translateY), Keyframe.ofFloat(0.74f, translateY), Keyframe.ofFloat(1.00f, translateY));

        // The image and the foreground layer share the same holders, so they move and shrink as
        // one piece.
        ObjectAnimator bgImg = ObjectAnimator.ofPropertyValuesHolder(bg, alphaHolder1, scaleXHolder, scaleYHolder, translateXHolder, translateYHolder);
        ObjectAnimator fgImg = ObjectAnimator.ofPropertyValuesHolder(fg2, alphaHolder1, scaleXHolder, scaleYHolder, translateXHolder, translateYHolder);
        ObjectAnimator bgWindow = ObjectAnimator.ofPropertyValuesHolder(window, alphaHolder2);
        ObjectAnimator bgAnim = ObjectAnimator.ofPropertyValuesHolder(bg2, alphaHolder2);

        // Only this animator has the end listener. All four share one duration, so the others
        // finish at the same moment.
        bgImg.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                if (!Util.isContextInvalid(mContext)) {
                    bg.setVisibility(View.GONE);
                    // Calls Dialog.dismiss directly. Calling this class's dismiss() would look the
                    // views up again and, with dismissing already false, start a new animation.
                    // With an invalid context the window is left open.
                    SceneImageTextWithDismissAniDialog.super.dismiss();
                }
            }
        });

        // A one-element array lets the anonymous listener change a flag captured from the method.
        // Updates arrive every frame, but the Lottie starts only once.
        final boolean[] played = {false};
        bgImg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                long duration = animation.getCurrentPlayTime();
                // Checks elapsed play time in milliseconds, not the animated fraction.
                if (!played[0] && duration >= 480) {
                    played[0] = true;
                    lottie.setVisibility(View.VISIBLE);
                    // The Lottie was positioned over the target in build(), so it plays where the
                    // image is heading. The close button is hidden so it does not stay on the
                    // emptying popup.
                    lottie.playAnimation();
                    close.setVisibility(View.GONE);
                }
            }
        });

        // All four animators need the same duration and linear interpolator so that keyframe
        // fractions map to the same times on every view. Changing one puts them out of sync.
        bgImg.setDuration(1080);
        bgImg.setInterpolator(new LinearInterpolator());
        bgWindow.setDuration(1080);
        bgWindow.setInterpolator(new LinearInterpolator());
        bgAnim.setDuration(1080);
        bgAnim.setInterpolator(new LinearInterpolator());
        fgImg.setDuration(1080);
        fgImg.setInterpolator(new LinearInterpolator());
        bgImg.start();
        bgAnim.start();
        fgImg.start();
        bgWindow.start();
    }

    @Override
    public void dismiss() {

        ImageView bg = findViewById(R.id.bgImg);
        View bgAni = findViewById(R.id.bgLottie);
        View fgAni = findViewById(R.id.fgLottie);
        DialogLottieAnimationView lottie = findViewById(R.id.dismissLottie);
        View close = findViewById(R.id.tvCloseTopRight);
        Window window = getWindow();
        Rect dismissArea = this.dismissArea == null || this.dismissArea.isEmpty() ? null : this.dismissArea;
        if (dismissArea == null || bg == null || bgAni == null || fgAni == null || window.getDecorView() == null || lottie == null || close == null) {
            super.dismiss();
            return;
        }

        // Checked after the fallback, so repeated calls during the animation are ignored while an
        // immediate close stays available.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Makes the image, the foreground layer and the close button non-clickable, so a tap
        // during the animation cannot trigger the callback again.
        bg.setClickable(false);
        fgAni.setClickable(false);
        close.setClickable(false);
        showDismissAnimation(dismissArea, bg, window.getDecorView(), lottie, bgAni, fgAni, close);
    }

    /**
     * Collects settings, then build() creates and configures the dialog. Setters therefore take
     * effect only if called before build().
     */
    public static class ImageTextDialogBuilder {
        private final Context context;
        private final String imageUrl;
        private PopupCouponClickListener callback;
        //背景Lottie
        private String bgAeUrl;
        private LottieComposition bgComposition;
        //前景Lottie，展示后可点击
        private String fgAeUrl;
        private LottieComposition fgComposition;
        /**
         * Image aspect ratio. Both values must be positive for the image and foreground layer to
         * be resized and for the image URL to be loaded at all.
         */
        private int aspectWidth;
        private int aspectHeight;

        /**
         * Target rectangle in screen coordinates. It is used to place the dismiss Lottie and is
         * handed to the dialog at the end of build().
         */
        private Rect dismissArea;

        public ImageTextDialogBuilder(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
        }

        public ImageTextDialogBuilder setCallback(PopupCouponClickListener callback) {
            this.callback = callback;
            return this;
        }

        public ImageTextDialogBuilder setBgAeUrl(String bgAeUrl) {
            this.bgAeUrl = bgAeUrl;
            return this;
        }

        public ImageTextDialogBuilder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public ImageTextDialogBuilder setDismissArea(Rect dismissArea) {
            this.dismissArea = dismissArea;
            return this;
        }

        public ImageTextDialogBuilder setFgAeUrl(String fgAeUrl) {
            this.fgAeUrl = fgAeUrl;
            return this;
        }

        public ImageTextDialogBuilder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        public ImageTextDialogBuilder setAspectHeight(int aspectHeight) {
            this.aspectHeight = aspectHeight;
            return this;
        }

        public ImageTextDialogBuilder setAspectWidth(int aspectWidth) {
            this.aspectWidth = aspectWidth;
            return this;
        }

        @SuppressLint("SetTextI18n")
        public SceneImageTextWithDismissAniDialog build() {
            // The constructor sets up the window mask before the content view is attached.
            final SceneImageTextWithDismissAniDialog dialog = new SceneImageTextWithDismissAniDialog(this);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_image_text_with_ani, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // A full-screen window keeps screen-centre translation maths
                // and the mask consistent.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
            // Touching outside does nothing. The popup closes only through its own click handlers
            // or through programmatic dismiss() calls.
            dialog.setCanceledOnTouchOutside(false);


            View tvCloseTopRight = view.findViewById(R.id.tvCloseTopRight);
            RelativeLayout.LayoutParams tvCloseTopRightParams = (RelativeLayout.LayoutParams) tvCloseTopRight.getLayoutParams();
            // Margins scale with screen width against a base of 1125, using integer maths before
            // the dp conversion. A width of 1080 gives 36*1080/1125 = 38880/1125 = 34 (truncated)
            // and 21*1080/1125 = 20.
            tvCloseTopRightParams.rightMargin = DisplayUtil.dip2px(context, 36 * AppState.screenWidth / 1125);
            tvCloseTopRightParams.bottomMargin = DisplayUtil.dip2px(context, 21 * AppState.screenWidth / 1125);
            tvCloseTopRight.setLayoutParams(tvCloseTopRightParams);
            tvCloseTopRight.setOnClickListener(v -> {
                // A fast repeat click is still reported to the analytics tracker but otherwise
                // does nothing.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (callback != null) {
                    callback.onClose();
                }
                // Goes through the overridden dismiss(), so the fly-away animation plays when a
                // target rectangle is set.
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            DialogLottieAnimationView bgLottie = view.findViewById(R.id.bgLottie);
            DialogLottieAnimationView fgLottie = view.findViewById(R.id.fgLottie);

            // The foreground layer spans the screen width, with its height taken from the aspect
            // ratio. For example, width 1080 and aspect 750x1000 give (1080/750)*1000 = 1440 px;
            // the float division keeps the ratio from truncating to 1.
            if (aspectWidth > 0 && aspectHeight > 0) {
                ViewGroup.LayoutParams fgLontieLp = fgLottie.getLayoutParams();
                int imgWidthPx = AppState.screenWidth;
                int imgHeightPx = ((int) (((float) imgWidthPx / aspectWidth) * aspectHeight));
                fgLontieLp.width = imgWidthPx;
                fgLontieLp.height = imgHeightPx;
                fgLottie.setLayoutParams(fgLontieLp);
            }

            bgLottie.setAeUrl(bgAeUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            // The placeholder image is set first and stays visible when no composition is
            // supplied.
            bgLottie.setImageResource(R.drawable.activity_default_bg);
            // Only a preloaded composition makes the layer visible and loops it forever (repeat
            // count -1). Without one the layer is hidden, whatever the URL.
            if (this.bgComposition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(-1);
                bgLottie.setComposition(this.bgComposition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }

            ImageView bgImg = view.findViewById(R.id.bgImg);
            // The image gets the same size as the foreground layer, so the two overlap and animate
            // together. The image is loaded only in this branch, at the computed size, so without
            // both aspect values it stays empty.
            if (aspectWidth > 0 && aspectHeight > 0) {
                ViewGroup.LayoutParams bgImgLp = bgImg.getLayoutParams();
                int imgWidthPx = AppState.screenWidth;
                int imgHeightPx = ((int) (((float) imgWidthPx / aspectWidth) * aspectHeight));
                bgImgLp.width = imgWidthPx;
                bgImgLp.height = imgHeightPx;
                bgImg.setLayoutParams(bgImgLp);
                if (!TextUtil.isBlankText(imageUrl)) {
                    GlideImageLoader.withContext(context).loadSizedUrl(imageUrl, bgImg, AppState.screenWidth, imgHeightPx);
                }
            }

            // Tapping the image passes a null action to the callback, then closes.
            bgImg.setOnClickListener((v) -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (callback != null) {
                    callback.onDslAction(null);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            fgLottie.setAeUrl(fgAeUrl);
            fgLottie.setModuleName("ScenePopupDialog");
            fgLottie.setImageResource(R.drawable.activity_default_bg);
            if (this.fgComposition != null) {
                fgLottie.setVisibility(View.VISIBLE);
                fgLottie.setDrawingCacheEnabled(true);
                fgLottie.setRepeatCount(-1);
                fgLottie.setComposition(fgComposition);
                fgLottie.playAnimation();
            } else {
                fgLottie.setVisibility(View.GONE);
            }
            // The foreground layer sits over the image, so it repeats the image's click behaviour.
            fgLottie.setOnClickListener((v) -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (callback != null) {
                    callback.onDslAction(null);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            DialogLottieAnimationView dismissLottie = view.findViewById(R.id.dismissLottie);
            // Centres a 200 dp square on the target centre, with the same status bar offset used
            // in showDismissAnimation. Example: 600 px at 3x density, centre (900, 2000) and a
            // status bar of 80 give leftMargin 600 and topMargin 2000-300-80 = 1620.
            if (dismissArea != null) {
                int dismissWidth = DisplayUtil.dip2px(dismissLottie.getContext(), 200f);
                int dismissHeight = DisplayUtil.dip2px(dismissLottie.getContext(), 200f);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dismissLottie.getLayoutParams();
                layoutParams.leftMargin = dismissArea.centerX() - dismissWidth / 2;
                layoutParams.topMargin = dismissArea.centerY() - (dismissHeight / 2) - DisplayUtil.getStatusBarHeight(dismissLottie.getContext());
            }

            // Passed through even when null, in which case dismiss() closes without animation.
            dialog.setDismissArea(dismissArea);
            return dialog;
        }
    }

    /**
     * Can also be called on a built dialog to change or clear the target before dismiss() runs.
     */
    public SceneImageTextWithDismissAniDialog setDismissArea(Rect dismissArea) {
        this.dismissArea = dismissArea;
        return this;
    }
}
