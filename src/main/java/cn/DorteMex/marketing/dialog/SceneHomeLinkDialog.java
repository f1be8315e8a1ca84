/*
 * Builds a full-screen link popup. create() inflates the layout, fills the price rows, loads the
 * top and bottom images into two pairs of views, sets up the optional Lottie layers and starts a
 * three-step entrance animation on step1Layout. When the entrance ends, bottomImage, topLayout and
 * closeText become visible and step1Layout fades out. A tap on the top area, bottom image or
 * foreground animation calls animateOut(), which notifies the callback and slides the top up and
 * the bottom down while fading them. When a slide ends while the dialog is still showing, the
 * dialog is dismissed and a non-blank linkUrl is opened through LoginChecker; the close text only
 * dismisses.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;
import login.LoginChecker;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

import org.jetbrains.annotations.NotNull;

import listener.PopupCouponClickListener;

public class SceneHomeLinkDialog extends SceneDismissAnimDialog {

    private final Context mContext;

    public SceneHomeLinkDialog(@NonNull @NotNull SceneHomeLinkBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    /**
     * The same guard as the coupon popup: nothing is shown when Util reports the context invalid.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * This builder keeps the dialog and its key views in fields after create(). animateOut(),
     * animateSlide() and playEntranceAnimation() therefore depend on create() having run, and a
     * second create() replaces these references.
     */
    public static class SceneHomeLinkBuilder {
        public final Context context;
        public PopupCouponClickListener callback;
        public SceneHomeLinkDialog dialog;
        public RelativeLayout step1Layout;
        public DialogLottieAnimationView fgLottie;
        public DialogLottieAnimationView bgLottie;
        public ImageView bottomImage;
        public RelativeLayout topLayout;
        public TextView closeText;
        /**
         * Made with the no-argument Handler() in the constructor, so it posts to the Looper of the
         * thread that built the builder. It schedules the later entrance steps.
         */
        public Handler handler;

        public SceneHomeLinkBuilder(Context context, String linkUrl) {
            this.context = context;
            this.linkUrl = linkUrl;
            handler = new Handler();
        }

        /**
         * Opened through LoginChecker with the builder's context after an exit slide; a blank
         * value skips navigation.
         */
        public String linkUrl;
        public String topImageUrl;
        public String bottomImageUrl;
        /** 前景图 */
        public String fgAnimUrl;
        /** 背景图 */
        public String bgAnimUrl;

        public LottieComposition fgComposition;
        public LottieComposition bgComposition;

        public SceneHomeLinkBuilder setCallback(PopupCouponClickListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * When null or empty, both price rows are hidden; otherwise the same text fills both rows.
         */
        public String priceText;

        public SceneHomeLinkBuilder setPriceText(String priceText) {
            this.priceText = priceText;
            return this;
        }

        public SceneHomeLinkBuilder setBgAnimUrl(String bgAnimUrl) {
            this.bgAnimUrl = bgAnimUrl;
            return this;
        }

        public SceneHomeLinkBuilder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public SceneHomeLinkBuilder setFgAnimUrl(String fgAnimUrl) {
            this.fgAnimUrl = fgAnimUrl;
            return this;
        }

        public SceneHomeLinkBuilder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        public SceneHomeLinkBuilder setReserved(String reserved) {
            return this;
        }

        public SceneHomeLinkBuilder setBottomImageUrl(String bottomImageUrl) {
            this.bottomImageUrl = bottomImageUrl;
            return this;
        }

        public SceneHomeLinkBuilder setTopImageUrl(String topImageUrl) {
            this.topImageUrl = topImageUrl;
            return this;
        }

        public SceneHomeLinkDialog create() {
            dialog = new SceneHomeLinkDialog(this);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_home_link, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            dialog.setCanceledOnTouchOutside(false);

            bgLottie = view.findViewById(R.id.bgLottie);
            fgLottie = view.findViewById(R.id.fgLottie);
            step1Layout = view.findViewById(R.id.rl_step1);
            bottomImage = view.findViewById(R.id.iv_home_link_bottom);
            ImageView topImage = view.findViewById(R.id.iv_home_link_top);
            topLayout = view.findViewById(R.id.rl_top);

            // These two views get the same top and bottom URLs as topImage and bottomImage below,
            // so each URL is loaded twice.
            ImageView step2BottomImage = view.findViewById(R.id.iv_home_link_bottom1);
            ImageView step2TopImage = view.findViewById(R.id.iv_home_link_top1);

            LinearLayout llPrice = view.findViewById(R.id.ll_price);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            closeText = view.findViewById(R.id.tv_close);

            LinearLayout llPrice1 = view.findViewById(R.id.ll_price1);
            TextView tvPrice1 = view.findViewById(R.id.tv_price1);

            if (!TextUtils.isEmpty(priceText)) {
                llPrice.setVisibility(View.VISIBLE);
                llPrice1.setVisibility(View.VISIBLE);
                tvPrice.setText(priceText);
                tvPrice1.setText(priceText);
            } else {
                llPrice.setVisibility(View.GONE);
                llPrice1.setVisibility(View.GONE);
            }
            ImageLoader2.withContext(context).loadSimple(topImageUrl, topImage);
            ImageLoader2.createForContext(context).loadSimple(bottomImageUrl, bottomImage);
            ImageLoader2.createForContext(context).loadSimple(topImageUrl, step2TopImage);
            ImageLoader2.createForContext(context).loadSimple(bottomImageUrl, step2BottomImage);
            // The same Lottie setup as the coupon popup: URL, module name and placeholder are
            // always set, and a non-null composition makes the view visible and loops it.
            bgLottie.setAeUrl(bgAnimUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            bgLottie.setImageResource(R.drawable.activity_default_bg);
            if (bgComposition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(ValueAnimator.INFINITE);
                bgLottie.setComposition(bgComposition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }
            fgLottie.setAeUrl(fgAnimUrl);
            fgLottie.setModuleName("ScenePopupDialog");
            fgLottie.setImageResource(R.drawable.activity_default_bg);
            if (fgComposition != null) {
                fgLottie.setVisibility(View.VISIBLE);
                fgLottie.setDrawingCacheEnabled(true);
                fgLottie.setRepeatCount(ValueAnimator.INFINITE);
                fgLottie.setComposition(fgComposition);
                fgLottie.playAnimation();
            } else {
                fgLottie.setVisibility(View.GONE);
            }
            // The entrance sequence starts as soon as create() runs, so its timing counts from
            // create(), not from show().
            playEntranceAnimation(step1Layout);
            // The top area, bottom image and foreground animation all start the same exit and rely
            // on the fast-click check inside animateOut().
            bottomImage.setOnClickListener(v -> {
                animateOut();
                //底部 结果页 点击事件
            });
            topLayout.setOnClickListener(v -> {
                //顶部结果页 点击事件
                animateOut();
            });
            fgLottie.setOnClickListener(v -> {
                //前景动画 点击事件
                animateOut();
            });
            // Dismisses first and then calls onClose, the reverse of the coupon popup's order, and
            // never opens linkUrl.
            closeText.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            });
            return dialog;
        }

        /**
         * Sends onDslAction(null) before anything moves, hides the close text and the foreground
         * animation, then moves topLayout by minus AppState.lastVersionCode pixels and bottomImage
         * by plus that amount.
         */
        public final void animateOut() {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (callback != null) {
                callback.onDslAction(null);
            }
            closeText.setVisibility(View.GONE);
            fgLottie.setVisibility(View.GONE);
            animateSlide(topLayout, -AppState.lastVersionCode);
            animateSlide(bottomImage, AppState.lastVersionCode);
        }

        //消失动画
        public final void animateSlide(View view, int distance) {
            // Both animators run 500 ms from translation 0 and alpha 1; only the slide has an end
            // listener.
            ObjectAnimator slideAnimation =
                    ObjectAnimator.ofFloat(view, "translationY", 0, distance);
            ObjectAnimator alphaAnimation =
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            slideAnimation.setDuration(500);
            alphaAnimation.setDuration(500);
            slideAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each of the two slides reaches this check when it ends. The dialog is
                    // dismissed, and a non-blank linkUrl opened, whenever isShowing() still
                    // returns true at that moment.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!TextUtil.isBlankText(linkUrl)) {
                            LoginChecker.getInstance().open(context, linkUrl);
                        }
                    }
                }
            });
            slideAnimation.start();
            alphaAnimation.start();
        }

        //出现动画
        public final void playEntranceAnimation(View view) {
            // Step 1, 233 ms: scale goes from 0.5 to 1.1 and alpha from 0.3 to 0.6.
            ObjectAnimator scaleXAnimation1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1.1f);
            ObjectAnimator scaleYAnimation1 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1.1f);
            ObjectAnimator alphaAnimatio1n = ObjectAnimator.ofFloat(view, View.ALPHA, 0.3f, 0.6f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleXAnimation1, scaleYAnimation1, alphaAnimatio1n);
            set.setDuration(233);
            set.setInterpolator(new AccelerateDecelerateInterpolator());


            // Step 2, 133 ms: scale eases back to 0.95 and alpha rises to 0.8.
            ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.1f, 0.95f);
            ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.1f, 0.95f);
            ObjectAnimator alphaAnimatio = ObjectAnimator.ofFloat(view, View.ALPHA, 0.6f, 0.8f);
            AnimatorSet set1 = new AnimatorSet();
            set1.playTogether(scaleXAnimation, scaleYAnimation, alphaAnimatio);
            set1.setDuration(133);
            set1.setInterpolator(new AccelerateDecelerateInterpolator());

            // Step 3, 133 ms: the view settles at scale 1 and full alpha.
            ObjectAnimator scaleXAnimation2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.95f, 1);
            ObjectAnimator scaleYAnimation2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.95f, 1);
            ObjectAnimator alphaAnimatio2 = ObjectAnimator.ofFloat(view, View.ALPHA, 0.8f, 1f);
            AnimatorSet set2 = new AnimatorSet();
            set2.playTogether(scaleXAnimation2, scaleYAnimation2, alphaAnimatio2);
            set2.setDuration(133);
            set2.setInterpolator(new AccelerateDecelerateInterpolator());

            // The steps are chained by handler delays instead of AnimatorSet sequencing. At 233 ms
            // step 2 starts as step 1 ends, and at 366 ms (233 + 133) step 3 starts as step 2
            // ends, about 499 ms in total.
            set.start();
            handler.postDelayed(set1::start, 233);
            handler.postDelayed(set2::start, 366);
            // This listener is attached after posting, but step 3 starts only 366 ms later, so it
            // is in place in time. When step 3 ends, the views appear and step1Layout fades to
            // alpha 0 over 500 ms.
            set2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomImage.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.VISIBLE);
                    closeText.setVisibility(View.VISIBLE);
                    view.animate().alpha(0f).setDuration(500).start();
                }
            });
        }

    }

}
