/*
 * Builds a full-screen battery coupon popup. It has a looping Lottie background, a coupon card
 * with price, validity and threshold text, an image that reports a click, and a close button.
 * BatteryCouponDialogBuilder.build() inflates the layout, shows the card and starts its three-part
 * entrance animation. It then fills the text from PackContent and wires both clicks to the
 * callback followed by dismiss(). The dialog class itself only adds a context check in show().
 */
package cn.DorteMex.marketing.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.DialogLottieAnimationView;

import org.jetbrains.annotations.NotNull;

import listener.PopupCouponClickListener;

/**
 * @description 电池膨胀券弹窗
 */
public class SceneInflationBatteryCouponDialog extends SceneDismissAnimDialog {

    /**
     * Context from the builder, checked in show() so an invalid host context makes show() a no-op.
     */
    private final Context mContext;

    /**
     * Passes only the context and style on. All content is attached afterwards by
     * BatteryCouponDialogBuilder.build().
     */
    public SceneInflationBatteryCouponDialog(@NonNull @NotNull BatteryCouponDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
    }

    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Holds the settings and, once build() has run, references to views found in the inflated
     * layout. Building a second dialog from the same builder overwrites those references.
     */
    public static class BatteryCouponDialogBuilder {
        private final Context context;
        private final String imageUrl;
        private PopupCouponClickListener callback;
        public String extraUrl;
        public String aeUrl;
        public LottieComposition bgComposition;
        public LottieComposition fgComposition;
        public PackContent packContent;

        private RelativeLayout stepThreeLayout;
        private DialogLottieAnimationView bgLottieView;
        private DialogLottieAnimationView fgLottieView;

        /**
         * Created in the builder constructor, so it is bound to that thread's Looper. It posts the
         * second and third entrance frames, which is why the builder must be created on a thread
         * that has a Looper, normally the main thread.
         */
        private Handler handler;

        public BatteryCouponDialogBuilder setLabel(String label) {
            return this;
        }

        public BatteryCouponDialogBuilder(Context context, String imageUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.handler = new Handler();
        }

        public BatteryCouponDialogBuilder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public BatteryCouponDialogBuilder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public BatteryCouponDialogBuilder setExtraUrl(String extraUrl) {
            this.extraUrl = extraUrl;
            return this;
        }

        public BatteryCouponDialogBuilder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        public BatteryCouponDialogBuilder setCallback(PopupCouponClickListener callback) {
            this.callback = callback;
            return this;
        }

        public BatteryCouponDialogBuilder setPackContent(PackContent packContent) {
            this.packContent = packContent;
            return this;
        }

        /**
         * Chains three frames: scale 0.5→1.1→0.95→1.0 and alpha 0.3→1.0, over 233+133+133 = 499
         * ms. Frames two and three are started by delayed posts at 233 and 366 (233+133) ms rather
         * than by an AnimatorSet sequence. Each frame starts from the previous frame's end values,
         * so no jump is visible.
         */
        public final void playEntranceAnimation(RelativeLayout target) {
            // 第一帧：透明度0.3→0.6，缩放0.5→1.1
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.5f, 1.1f);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.5f, 1.1f);
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(target, View.ALPHA, 0.3f, 0.6f);
            AnimatorSet frame1 = new AnimatorSet();
            frame1.playTogether(scaleX1, scaleY1, alpha1);
            frame1.setDuration(233);
            frame1.setInterpolator(new AccelerateDecelerateInterpolator());

            // 第二帧：透明度0.6→0.8，缩放1.1→0.95
            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.1f, 0.95f);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.1f, 0.95f);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(target, View.ALPHA, 0.6f, 0.8f);
            AnimatorSet frame2 = new AnimatorSet();
            frame2.playTogether(scaleX2, scaleY2, alpha2);
            frame2.setDuration(133);
            frame2.setInterpolator(new AccelerateDecelerateInterpolator());

            // 第三帧：透明度0.8→1.0，缩放0.95→1.0
            ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.95f, 1.0f);
            ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.95f, 1.0f);
            ObjectAnimator alpha3 = ObjectAnimator.ofFloat(target, View.ALPHA, 0.8f, 1.0f);
            AnimatorSet frame3 = new AnimatorSet();
            frame3.playTogether(scaleX3, scaleY3, alpha3);
            frame3.setDuration(133);
            frame3.setInterpolator(new AccelerateDecelerateInterpolator());

            // 开启动画
            AnimatorSet finalFrame = frame1;
            // Starts inside build(), so the timing counts from build time, not from when the
            // dialog is shown.
            finalFrame.start();
            // 后两帧延时播放
            handler.postDelayed(frame2::start, 233);
            handler.postDelayed(frame3::start, 366);
        }

        @SuppressLint({"SetTextI18n", "ImplicitNumericConversion"})
        public SceneInflationBatteryCouponDialog build() {
            final SceneInflationBatteryCouponDialog dialog = new SceneInflationBatteryCouponDialog(this);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_battery_peng_zhang, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
            dialog.setCanceledOnTouchOutside(false);


            bgLottieView = view.findViewById(R.id.bgLottie);
            stepThreeLayout = view.findViewById(R.id.rl_step3);
            TextView tvTop = view.findViewById(R.id.tv_content_top_step3);
            TextView tvPrice = view.findViewById(R.id.tv_price_step3);
            TextView tvDesc = view.findViewById(R.id.tv_content_step3);
            ImageView bgImg = view.findViewById(R.id.bg_img_step3);
            TextView close = view.findViewById(R.id.tv_close_step3);

            // Only the third-step card is made visible and animated here.
            stepThreeLayout.setVisibility(View.VISIBLE);
            playEntranceAnimation(stepThreeLayout);

            // The background is shown and looped only when a preloaded composition was supplied.
            // The AE URL is attached only in that case.
            if (bgComposition != null) {
                bgLottieView.setAeUrl(aeUrl);
                bgLottieView.setModuleName("ScenePopupDialog");
                bgLottieView.setImageResource(R.drawable.activity_default_bg);
                bgLottieView.setVisibility(View.VISIBLE);
                bgLottieView.setDrawingCacheEnabled(true);
                bgLottieView.setRepeatCount(-1);
                bgLottieView.setComposition(bgComposition);
                bgLottieView.playAnimation();
            } else {
                bgLottieView.setVisibility(View.GONE);
            }

            GlideImageLoader.withContext(context).loadSimple(imageUrl, bgImg);

            // Each text field is set only when PackContent and that value are present; otherwise
            // the layout's default text remains.
            if (packContent != null) {
                if (!TextUtils.isEmpty(packContent.getPromotionQuota())) {
                    tvPrice.setText(packContent.getPromotionQuota());
                }
                // A negative term hides the validity line and 0 shows "valid today only". Any
                // other value counts the current day: term 2 gives "3天内有效", valid within 3 days.
                if (packContent.getTerm() >= 0) {
                    tvTop.setVisibility(View.VISIBLE);
                    if (packContent.getTerm() == 0) {
                        tvTop.setText("仅当日有效");
                    } else {
                        tvTop.setText((packContent.getTerm() + 1) + "天内有效");
                    }
                } else {
                    tvTop.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(packContent.getPromotionThresholdDesc())) {
                    tvDesc.setText(packContent.getPromotionThresholdDesc());
                }
            }

            // A fast repeat click is only tracked. Otherwise onClose is reported before the dialog
            // closes.
            close.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (callback != null) {
                    callback.onClose();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            bgImg.setOnClickListener((v) -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The callback receives the link and the coupon id. The link falls back to an
                // empty string when PackContent or its link is missing, and the id when
                // PackContent is missing. The dialog closes whether or not a callback is set.
                if (callback != null) {
                    String url = "";
                    if (packContent != null && !TextUtils.isEmpty(packContent.getHrefUrl())) {
                        url = packContent.getHrefUrl();
                    }
                    String couponId = "";
                    if (packContent != null) {
                        couponId = packContent.getCouponId();
                    }
                    callback.onClick(url, couponId);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            return dialog;
        }
    }
}
