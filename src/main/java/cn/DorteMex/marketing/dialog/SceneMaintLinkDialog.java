/*
 * Builds a full-screen coupon popup that shows a background image, a scrollable coupon list, and
 * optional looping Lottie layers behind and in front of it. MaintLinkBuilder collects the context,
 * image URLs, a copied coupon list, a listener and preloaded compositions. create() inflates the
 * layout, wires every view, starts a three-stage scale and fade entrance on the root container,
 * and returns the dialog without showing it. The close button, the foreground Lottie, the
 * background image and coupon clicks reported by the adapter each call the listener when one is
 * set and then dismiss. show() refuses to display once Util reports the builder's context invalid.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.marketing.adapter.SceneMaintLinkAdapter;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ClickUtil;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import listener.DslListenerHelper;

public class SceneMaintLinkDialog extends SceneDismissAnimDialog {

    /**
     * The builder's context, kept so show() can check it again at display time rather than at
     * build time.
     */
    private final Context mContext;

    /**
     * Private, so the only way to get an instance is MaintLinkBuilder.create(), which also
     * inflates and wires the content.
     */
    private SceneMaintLinkDialog(MaintLinkBuilder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
    }

    /**
     * When Util.isContextInvalid reports true for the stored context, this returns without calling
     * super.show(), so nothing is displayed and no error is raised.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Setters return the builder for chaining. Each create() call builds a new dialog from the
     * current field values.
     */
    public static class MaintLinkBuilder {
        public final Context context;
        public final String imageUrl;
        /**
         * Never null: the constructor always makes a fresh list. Only the list is copied, so the
         * PackContent elements are still the caller's objects.
         */
        public final List<PackContent> coupons;
        public listener.PopupCouponClickListener listener;
        /**
         * A no-arg Handler binds to the looper of the thread running the constructor, so the
         * builder must be made on a thread with a looper. Later stages of the entrance animation
         * are posted through it.
         */
        public Handler handler;
        public String bgAeUrl;
        public LottieComposition bgComposition;
        public String fgAeUrl;
        public LottieComposition fgComposition;
        // 优惠券列表超过3条时的最大高度(dp)
        public static final int MAX_LIST_HEIGHT_DP = 226;

        /**
         * Static accessor that returns the same value as reading the public context field.
         */
        public static Context getContext(MaintLinkBuilder builder) {
            return builder.context;
        }

        public String fallbackImageUrl;

        /**
         * A null or empty coupons argument leaves an empty list. Copying means later adds or
         * removes on the caller's list do not change what this dialog shows.
         */
        public MaintLinkBuilder(Context context, String imageUrl, List<PackContent> coupons) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.coupons = new ArrayList<>();
            if (coupons != null && !coupons.isEmpty()) {
                this.coupons.addAll(coupons);
            }
            handler = new Handler();
        }

        public static listener.PopupCouponClickListener getListener(MaintLinkBuilder builder) {
            return builder.listener;
        }

        public MaintLinkBuilder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MaintLinkBuilder setBgAeUrl(String bgAeUrl) {
            this.bgAeUrl = bgAeUrl;
            return this;
        }

        public MaintLinkBuilder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public MaintLinkBuilder setFgAeUrl(String fgAeUrl) {
            this.fgAeUrl = fgAeUrl;
            return this;
        }

        public MaintLinkBuilder setFgComposition(LottieComposition composition) {
            this.fgComposition = composition;
            return this;
        }


        /**
         * Writes the same value into every non-null coupon and skips null entries. An empty list
         * does nothing. Because the elements are shared, the caller's PackContent objects change
         * too.
         */
        public MaintLinkBuilder setMachineTime(String machineTime) {
            if (coupons != null && !coupons.isEmpty()) {
                for (PackContent coupon : coupons) {
                    if (coupon != null) {
                        coupon.setMachineTime(machineTime);
                    }
                }
            }
            return this;
        }

        public MaintLinkBuilder setFallbackImageUrl(String fallbackImageUrl) {
            this.fallbackImageUrl = fallbackImageUrl;
            return this;
        }

        /**
         * The content view is set before the window attributes are changed, and the entrance
         * animation starts here, during create(), not when show() is called.
         */
        public SceneMaintLinkDialog create() {
            final SceneMaintLinkDialog dialog = new SceneMaintLinkDialog(this);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_maint_link, null);
            dialog.setContentView(dialogView);

            // 设置弹框尺寸为全屏
            Window window = dialog.getWindow();
            // getWindow() can be null, and in that case the dialog keeps its theme's default size.
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }

            // The dialog still closes on Back, but a touch outside it does not cancel it.
            dialog.setCanceledOnTouchOutside(false);

            // The fast-click guard drops repeat taps, so onClose and dismiss run once per accepted
            // tap, with onClose first.
            dialogView.findViewById(R.id.tvClose).setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            });
            RelativeLayout rlLayout = dialogView.findViewById(R.id.rl_layout);
            DialogLottieAnimationView bgLottie = dialogView.findViewById(R.id.bgLottie);
            DialogLottieAnimationView foreLottie = dialogView.findViewById(R.id.fgLottie);
            ImageView bgImg = dialogView.findViewById(R.id.bgImg);
            ImageView fgImg = dialogView.findViewById(R.id.fgImg);

            // The animation runs on the root container, so the list and both image layers scale
            // and fade together.
            playEntranceAnimation(rlLayout);

            // Both Lottie views always get the AE URL, module name and default drawable. They
            // become visible and loop forever only when a preloaded composition was supplied; a
            // URL alone leaves the view GONE.
            int defaultImport = R.drawable.activity_default_bg;
            bgLottie.setAeUrl(bgAeUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            bgLottie.setImageResource(defaultImport);
            if (bgComposition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(ValueAnimator.INFINITE);
                bgLottie.setComposition(bgComposition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }
            foreLottie.setAeUrl(fgAeUrl);
            foreLottie.setModuleName("ScenePopupDialog");
            foreLottie.setImageResource(defaultImport);
            if (fgComposition != null) {
                foreLottie.setVisibility(View.VISIBLE);
                foreLottie.setDrawingCacheEnabled(true);
                foreLottie.setRepeatCount(ValueAnimator.INFINITE);
                foreLottie.setComposition(fgComposition);
                foreLottie.playAnimation();
            } else {
                foreLottie.setVisibility(View.GONE);
            }

            // The built-in background is chosen by coupon count. One coupon keeps the first
            // default, two selects the second, and any other count, including zero or three or
            // more, selects the third. It is used only when imageUrl is empty. For example, three
            // coupons with an empty imageUrl load the third default.
            String commonBgImg = "https://img1.cdn.example/orgrimmar/8524/" +
                    "9BJWvvs04e1SypvkM_8c9A_w900_h747.png";
            if (coupons.size() == 2) {
                commonBgImg = "https://img4.cdn.example/orgrimmar/3998" +
                        "/chKGzaoiD-mEePUDHf_lOQ_w900_h981.png";
            } else if (coupons.size() != 1) {
                commonBgImg = "https://img4.cdn.example/orgrimmar/7374" +
                        "/N07JViux4uUwSPxagEsyiQ_w900_h1227.png";
            }

            ImageLoader2.forBackground(context)
                    .loadImage(TextUtils.isEmpty(imageUrl) ? commonBgImg : imageUrl, bgImg);

            // The foreground image uses the caller's fallbackImageUrl when it is non-empty, and
            // otherwise this built-in address.
            String defaultFallback = "https://img1.cdn.example/wMrGy2hcllNLFcc43F-eOQ/asdadad.png";
            ImageLoader2.forForeground(context)
                    .loadImage(TextUtils.isEmpty(fallbackImageUrl) ? defaultFallback : fallbackImageUrl, fgImg);

            // Tapping the foreground animation or the background image has the same effect:
            // onDslAction(null) on the listener, then dismiss.
            foreLottie.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDslAction(null);
                }
                dialog.dismiss();
            });
            bgImg.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDslAction(null);
                }
                dialog.dismiss();
            });

            // The list uses a vertical LinearLayoutManager.
            RecyclerView rvCoupons = dialogView.findViewById(R.id.rvCoupons);
            rvCoupons.setLayoutManager(new LinearLayoutManager(context));
            LinearLayout llCoupons = dialogView.findViewById(R.id.llCoupons);
            ViewGroup.LayoutParams layoutParams = rvCoupons.getLayoutParams();
            // The cast requires rvCoupons to be a direct child of a LinearLayout in the layout
            // file; any other parent throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            // The height is reset to WRAP_CONTENT first, so up to three coupons size to their
            // content. Four or more get MAX_LIST_HEIGHT_DP converted to pixels, for example four
            // coupons produce a 226dp-tall list that scrolls.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (coupons.size() > 3) {
                int realHeight = DisplayUtil.dpToPx(context, MAX_LIST_HEIGHT_DP);
                params.height = realHeight;
            }
            rvCoupons.setLayoutParams(params);
            // The adapter gets its own wrapper listener, not the caller's. onClose does nothing,
            // shouldIntercept is always false, and onClick forwards to the caller's listener
            // before dismissing.
            SceneMaintLinkAdapter adapter = new SceneMaintLinkAdapter(context, coupons, new listener.PopupCouponClickListener() {
                @Override
                public void onClose() {
                }

                @Override
                public boolean shouldIntercept() {
                    return false;
                }

                @Override
                public void onDslAction(String dslAction) {
                    // Here this is the anonymous wrapper, so DslListenerHelper receives the
                    // wrapper and not the builder's listener.
                    DslListenerHelper.onDslAction(this, dslAction);
                }

                @Override
                public void onClick(String activityId, String groupId) {
                    if (listener != null) {
                        listener.onClick(activityId, groupId);
                    }
                    dialog.dismiss();
                }
            });
            rvCoupons.setAdapter(adapter);
            return dialog;
        }

        /**
         * Runs three AnimatorSets in sequence on targetView using handler delays instead of
         * animator listeners. Stage one runs 0 to 233 ms, stage two starts at 233 ms and ends at
         * 366 ms, and stage three starts at 366 ms (233 + 133) and ends at 499 ms with scale 1 and
         * alpha 1. Changing any duration requires changing the matching postDelayed offsets.
         */
        public final void playEntranceAnimation(View targetView) {
            // 第一阶段：从0.5放大到1.1，透明度0.3到0.6
            ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.5f, 1.1f);
            ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.5f, 1.1f);
            ObjectAnimator alphaUp = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.3f, 0.6f);
            AnimatorSet upAnimatorSet = new AnimatorSet();
            upAnimatorSet.playTogether(scaleXUp, scaleYUp, alphaUp);
            upAnimatorSet.setDuration(233);
            upAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            // 第二阶段：回缩到0.95，透明度0.6到0.8
            ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.1f, 0.95f);
            ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.1f, 0.95f);
            ObjectAnimator alphaDown = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.6f, 0.8f);
            AnimatorSet downAnimatorSet = new AnimatorSet();
            downAnimatorSet.playTogether(scaleXDown, scaleYDown, alphaDown);
            downAnimatorSet.setDuration(133);
            downAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            // 第三阶段：恢复到1，透明度1
            ObjectAnimator scaleXNormal = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.95f, 1.0f);
            ObjectAnimator scaleYNormal = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.95f, 1.0f);
            ObjectAnimator alphaNormal = ObjectAnimator.ofFloat(targetView, View.ALPHA, 0.8f, 1.0f);
            AnimatorSet normalAnimatorSet = new AnimatorSet();
            normalAnimatorSet.playTogether(scaleXNormal, scaleYNormal, alphaNormal);
            normalAnimatorSet.setDuration(133);
            normalAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            upAnimatorSet.start();
            // The delays are the running sums of the earlier stage durations, so each stage starts
            // as the previous one ends.
            handler.postDelayed(() -> downAnimatorSet.start(), 233);
            handler.postDelayed(() -> normalAnimatorSet.start(), 366);
        }

    }
}
