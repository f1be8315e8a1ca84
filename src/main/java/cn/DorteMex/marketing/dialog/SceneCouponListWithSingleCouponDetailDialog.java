/*
 * Builds and runs a full-screen coupon popup. CouponListDialogBuilder fills either a DSL-rendered
 * layout or an inflated fallback layout, using the first PackContent as the headline offer and up
 * to six more as coupon slots. The dialog animates a mask drawable, a fade view and a scaled
 * content view through AnimationSpec curves when it shows and when it dismisses. Every coupon
 * click goes through playCouponFlyAnimation, where CouponClickState admits one click at a time and
 * chooses between a fly animation toward the dismiss area and a plain dismiss. The listener hears
 * of the click before the window closes. releaseResources, guarded by mReleased, tears everything
 * down once, whether dismissal or detaching from the window triggers it.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import cn.DorteMex.domain.scene.CouponAfterPriceInfo;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.view.CouponFlyAnimationView;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bumptech.glide.request.transition.Transition;
import cn.DorteMex.ImageTarget;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.DialogLottieAnimationView;

import dsl.core.DSLItemLayout;
import dsl.core.DSLPageData;

import java.util.ArrayList;
import java.util.List;

import listener.PopupCouponClickListener;

public class SceneCouponListWithSingleCouponDetailDialog extends SceneDismissAnimDialog {
    /**
     * Time-based curves shared by every animation here. Each compute method takes elapsed
     * milliseconds from one ValueAnimator's play time and maps it through progress plus an easing
     * function, so a single animator can drive mask, popup alpha and scale even when their
     * durations differ.
     */
    public static final class AnimationSpec {
        /**
         * easeIn doubles its exponent, so 1.5 gives a cubic curve: easeOut(0.5, 1.5) = 1 - 0.5^3 =
         * 0.875.
         */
        public static final float ALPHA_EXPONENT = 1.5f;
        /**
         * Doubled to 1.6 inside easeIn, so dismiss curves start slowly: at half progress the eased
         * value is 0.5^1.6, about 0.33.
         */
        public static final float DISMISS_EXPONENT = 0.8f;
        /**
         * Overshoot amount for easeOutBack. With 2 the curve rises above 1 in the middle and
         * settles at exactly 1 at full progress.
         */
        public static final float SCALE_EASE_FACTOR = 2.0f;

        /**
         * Milliseconds after the enter animator starts before the content scale begins to move;
         * its progress stays 0 until then.
         */
        public final long contentDelay;
        public final long contentDuration;
        /**
         * Target of the dismiss scale curve, which starts from whatever scale the content has when
         * dismiss begins.
         */
        public final float endScale;
        /**
         * Resting scale the enter animation ends on; also the fallback start scale when no content
         * view exists.
         */
        public final float maxScale;
        /**
         * Scale the content starts from when the show animation switch is on.
         */
        public final float minScale;
        /**
         * Duration of the popup fade-in curve used by computePopupAlpha.
         */
        public final long popupAlphaDuration;
        /**
         * Duration of the dismiss popup alpha curve in computeDismissPopupAlpha, and one of the
         * values getDismissDuration takes the maximum of.
         */
        public final long popupScaleDuration;
        /**
         * Duration over which computeMaskAlpha fades the mask from 0 to 255.
         */
        public final long maskFadeInDuration;
        public final long scaleDuration;
        /**
         * Duration over which computeDismissMaskAlpha fades the mask to 0.
         */
        public final long maskFadeOutDuration;

        public AnimationSpec(long maskFadeInDuration, long popupAlphaDuration,
                              long contentDelay, long contentDuration,
                              float minScale, float maxScale,
                              long popupScaleDuration, float endScale, long scaleDuration,
                              long maskFadeOutDuration) {
            this.maskFadeInDuration = maskFadeInDuration;
            this.popupAlphaDuration = popupAlphaDuration;
            this.contentDelay = contentDelay;
            this.contentDuration = contentDuration;
            this.minScale = minScale;
            this.maxScale = maxScale;
            this.popupScaleDuration = popupScaleDuration;
            this.endScale = endScale;
            this.scaleDuration = scaleDuration;
            this.maskFadeOutDuration = maskFadeOutDuration;
        }

        public long getContentDelay() {
            return contentDelay;
        }

        public long getContentDuration() {
            return contentDuration;
        }

        public float getEndScale() {
            return endScale;
        }

        public float getMaxScale() {
            return maxScale;
        }

        public float getMinScale() {
            return minScale;
        }

        public long getMaskFadeInDuration() {
            return maskFadeInDuration;
        }

        public long getMaskFadeOutDuration() {
            return maskFadeOutDuration;
        }

        public long getPopupAlphaDuration() {
            return popupAlphaDuration;
        }

        public long getPopupScaleDuration() {
            return popupScaleDuration;
        }

        public long getScaleDuration() {
            return scaleDuration;
        }

        /**
         * fadePopupForCouponClick sets this alpha directly when the show animation switch is off.
         */
        public float getHiddenAlpha() {
            return 0F;
        }

        public float getVisibleAlpha() {
            return 1F;
        }

        /**
         * Length of one animator that covers every enter curve. With ANIMATION_SPEC it is
         * max(max(400, 200), 0 + 500) = 500 ms, so the content scale is the last curve to finish.
         */
        public long getEnterDuration() {
            return Math.max(Math.max(maskFadeInDuration, popupAlphaDuration), contentDelay + contentDuration);
        }

        /**
         * With ANIMATION_SPEC all three dismiss durations are 300 ms, so the dismiss animator runs
         * for 300 ms.
         */
        public long getDismissDuration() {
            return Math.max(Math.max(maskFadeOutDuration, popupScaleDuration), scaleDuration);
        }

        /**
         * Fades from the mask alpha captured at dismiss start down to 0. For currentAlpha 255 at
         * 150 ms of 300, progress 0.5 eases to about 0.33 and the result rounds to 171.
         */
        public int computeDismissMaskAlpha(int currentAlpha, long elapsed) {
            float progress = progress(elapsed, 0L, maskFadeOutDuration);
            return Math.round(currentAlpha + (0F - currentAlpha) * easeIn(progress, DISMISS_EXPONENT));
        }

        /**
         * Fades the mask in from 0 to 255. At 200 ms of 400, progress 0.5 eases to 0.875 and the
         * alpha is round(223.125) = 223.
         */
        public int computeMaskAlpha(long elapsed) {
            float progress = progress(elapsed, 0L, maskFadeInDuration);
            return Math.round(255F * easeOut(progress, ALPHA_EXPONENT));
        }

        /**
         * Fades the popup from its alpha at dismiss start to 0, using the slow-start dismiss curve
         * over popupScaleDuration.
         */
        public float computeDismissPopupAlpha(float currentAlpha, long elapsed) {
            float progress = progress(elapsed, 0L, popupScaleDuration);
            return lerp(currentAlpha, 0F, easeIn(progress, DISMISS_EXPONENT));
        }

        /**
         * Exponent 1 makes easeOut quadratic: at 100 ms of 200 the alpha is 1 - 0.5^2 = 0.75.
         * computePopupAlpha(0) is 0, and any time at or past 200 ms gives 1.
         */
        public float computePopupAlpha(long elapsed) {
            float progress = progress(elapsed, 0L, popupAlphaDuration);
            return lerp(0F, 1F, easeOut(progress, 1F));
        }

        /**
         * Scales from minScale to maxScale with overshoot. With ANIMATION_SPEC at 250 ms, progress
         * 0.5 eases to 1.125, so the scale is 1.1 - 0.1 * 1.125 = 0.9875. That dips below the
         * resting 1 before the scale returns to exactly 1 at 500 ms.
         */
        public float computeEnterScale(long elapsed) {
            float progress = progress(elapsed, contentDelay, contentDuration);
            float easedProgress = easeOutBack(progress, SCALE_EASE_FACTOR);
            return lerp(minScale, maxScale, easedProgress);
        }

        /**
         * Linear, not eased: from a start of 1.0 at 150 ms of 300 the scale is 1.05, and it
         * reaches endScale 1.1 at 300 ms.
         */
        public float computeDismissScale(float currentScale, long elapsed) {
            float progress = progress(elapsed, 0L, scaleDuration);
            return lerp(currentScale, endScale, progress);
        }

        /**
         * Power curve whose exponent is doubled, so exponent 1 is quadratic. For progress in 0..1
         * the result also stays in 0..1.
         */
        public static float easeIn(float progress, float exponent) {
            return (float) Math.pow(progress, exponent * 2);
        }

        /**
         * Mirror of easeIn, slow at the end instead of the start. 0 maps to 0 and 1 maps to 1.
         */
        public static float easeOut(float progress, float exponent) {
            return 1F - easeIn(1F - progress, exponent);
        }

        /**
         * Back-ease with r = progress - 1, giving 1 + (1 + blend) r^3 + blend r^2. At progress 0
         * this is 1 - (1 + blend) + blend = 0, and at 1 it is 1. For blend 2 it is 1.125 at
         * progress 0.5.
         */
        public static float easeOutBack(float progress, float blend) {
            float one = 1F + blend;
            float reversed = progress - 1F;
            return 1F + one * reversed * reversed * reversed + blend * reversed * reversed;
        }

        /**
         * Unclamped linear interpolation: progress above 1, as easeOutBack can return,
         * extrapolates past end.
         */
        public static float lerp(float start, float end, float progress) {
            return start + (end - start) * progress;
        }

        /**
         * Clamped 0..1 progress of a segment that starts startDelay ms into the animation.
         * Example: elapsed 150, delay 0, duration 300 gives 0.5. Any elapsed time at or before the
         * delay gives 0.
         */
        public static float progress(long elapsed, long startDelay, long duration) {
            long currentPlayTime = elapsed - startDelay;
            if (currentPlayTime <= 0L)
                return 0F;
            // A zero or negative duration counts as already complete, which also keeps the
            // division below from dividing by zero.
            if (duration <= 0L || currentPlayTime >= duration)
                return 1F;
            return currentPlayTime / (float) duration;
        }
    }

    /**
     * Single spec shared by all dialogs. Enter lasts 500 ms: the mask fades in over 400 ms and the
     * content settles from 1.1 to 1. Dismiss lasts 300 ms: the content grows back to 1.1 while
     * mask and popup fade out.
     */
    public static final AnimationSpec ANIMATION_SPEC = new AnimationSpec(/* maskFadeInDuration= */ 400L,
            /* popupAlphaDuration= */ 200L,
            /* contentDelay= */ 0L,
            /* contentDuration= */ 500L,
            /* minScale= */ 1.1f,
            /* maxScale= */ 1f,
            /* popupScaleDuration= */ 300L,
            /* endScale= */ 1.1f,
            /* scaleDuration= */ 300L,
            /* maskFadeOutDuration= */ 300L);

    /**
     * Timing for the coupon-click fade. Popup alpha and scale run on a 300 ms animator, while the
     * mask waits 2370 ms before its own 400 ms fade, so the dim background stays up while the
     * coupon flies.
     */
    public static final FadeSpec COUPON_CLICK_FADE_SPEC = new FadeSpec(/* fadeDuration= */ 300L,
            /* maskStartDelay= */ 2370L,
            /* maskDuration= */ 400L);

    /**
     * Tracks whether a coupon click is being handled and whether one dismiss() call should be
     * swallowed; reset on release.
     */
    private final CouponClickState mCouponClickState = new CouponClickState();
    /**
     * View scaled by the enter, dismiss and click animations; its center is also where the fly
     * animation starts.
     */
    private View mContentAnimationView;
    /**
     * Overlay created in createAnimationContainer above the dialog content; fly coordinates are
     * measured relative to it.
     */
    private CouponFlyAnimationView mCouponFlyAnimationView;
    /**
     * Own copy of the dismiss area. A null value turns off the fly animation; an empty one passes
     * no target to play.
     */
    private Rect mCouponFlyTargetArea;
    /**
     * Set only when DSL rendering succeeded, so releaseResources destroys exactly that layout.
     */
    private DSLItemLayout mDslItemLayout;
    /**
     * Mutated window background that serves as the dim mask; its alpha, 0 to 255, is animated
     * directly.
     */
    private Drawable mMaskDrawable;
    private PopupCouponClickListener mOnPopupCouponClickListener;
    /**
     * View whose alpha fades; in the DSL path it is the same view as mContentAnimationView.
     */
    private View mPopupFadeView;
    /**
     * Copied from the template in build(). Together with a dismiss area it decides whether clicks
     * use the fly animation.
     */
    private boolean mCloseAnimationSwitch;
    /**
     * Set when the animated dismiss starts and cleared by releaseResources. While set, further
     * dismiss() calls and coupon clicks return early.
     */
    private boolean mIsDismissing;
    /**
     * Set once by releaseResources and never cleared here, so a released dialog ignores show,
     * dismiss and clicks.
     */
    private boolean mReleased;
    /**
     * Template switch for the enter and dismiss animations. When false, show and dismiss jump
     * straight to their final states.
     */
    private boolean mShowAnimationSwitch;
    /**
     * Holds the enter animator, the dismiss animator or the click mask fade, whichever was started
     * last, so later steps can cancel it.
     */
    private ValueAnimator mMaskAnimator;
    /**
     * Holds the click fade animator while it runs; its end listener clears the field.
     */
    private ValueAnimator mPopupAnimator;

    public SceneCouponListWithSingleCouponDetailDialog(@NonNull Context context) {
        super(context);
    }

    public SceneCouponListWithSingleCouponDetailDialog(@NonNull Context context,
                                                       @StyleRes int theme) {
        super(context, theme);
    }

    /**
     * Wraps the dialog view in a FrameLayout and adds the fly overlay second, so the overlay draws
     * above the content and both fill the same bounds. The container, not dialogView, becomes the
     * content view.
     */
    private View createAnimationContainer(View dialogView) {
        FrameLayout container = new FrameLayout(getContext());
        container.addView(dialogView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mCouponFlyAnimationView = new CouponFlyAnimationView(getContext());
        container.addView(mCouponFlyAnimationView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * Calls blockTouches on the overlay before any closing animation; does nothing before an
     * overlay exists.
     */
    private void blockPopupInteractions() {
        if (mCouponFlyAnimationView != null) {
            mCouponFlyAnimationView.blockTouches();
        }
    }

    /**
     * Listener handed to the DSL layout. When the fly animation will play, a click first marks one
     * pending dismiss, so the next dismiss() call only clears that flag and returns. The click's
     * first argument is passed on as playCouponFlyAnimation's first argument.
     */
    private PopupCouponClickListener createDslClickListener() {
        return new PopupCouponClickListener() {
            @Override
            public boolean shouldIntercept() {
                return false;
            }

            @Override
            public void onClick(String href, String promotionId) {
                if (shouldPlayCouponFlyAnimation()) {
                    mCouponClickState.markDismissPending();
                }
                playCouponFlyAnimation(href, promotionId);
            }

            @Override
            public void onClose() {
                // Routed through notifyPopupClose, which stays silent while a coupon click is
                // being handled.
                notifyPopupClose();
            }

        };
    }

    /**
     * Releases first, then closes through super.dismissDirectly only when the window's decor view
     * exists and still has a parent. peekDecorView returns null rather than creating a decor view.
     * Repeated calls stop at the mReleased check.
     */
    private void dismissImmediately() {
        if (mReleased)
            return;
        releaseResources();
        Window window = getWindow();
        View decorView = window == null ? null : window.peekDecorView();
        if (decorView != null && decorView.getParent() != null) {
            super.dismissDirectly();
        }
    }

    /**
     * Starts the closing visuals for a coupon click without closing the window. It blocks overlay
     * touches and cancels every running animation. Then it either hides the popup at once (show
     * animation off) or fades and scales it from its current state, and schedules the mask fade
     * separately.
     */
    private void fadePopupForCouponClick() {
        blockPopupInteractions();
        if (mMaskAnimator != null)
            mMaskAnimator.cancel();
        if (mPopupAnimator != null)
            mPopupAnimator.cancel();
        if (mContentAnimationView != null)
            mContentAnimationView.animate().cancel();
        if (mPopupFadeView != null)
            mPopupFadeView.animate().cancel();

        // With the show animation off, the popup becomes invisible at once and the mask keeps its
        // alpha, because this return skips the mask fade below.
        if (!mShowAnimationSwitch) {
            if (mPopupFadeView != null) {
                mPopupFadeView.setAlpha(ANIMATION_SPEC.getHiddenAlpha());
            }
            return;
        }
        if (mPopupFadeView != null || mContentAnimationView != null) {
            // Start values are read after the cancels above, so the fade continues from wherever
            // an interrupted enter animation left the views. A missing view falls back to alpha 1
            // and scale maxScale.
            float popupStartAlpha = mPopupFadeView == null ? 1F : mPopupFadeView.getAlpha();
            float startScaleX = mContentAnimationView == null
                    ? ANIMATION_SPEC.getMaxScale() : mContentAnimationView.getScaleX();
            float startScaleY = mContentAnimationView == null
                    ? ANIMATION_SPEC.getMaxScale() : mContentAnimationView.getScaleY();

            ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
            // The animator runs 300 ms, matching popupScaleDuration and scaleDuration, so both
            // curves reach their ends as it finishes.
            animator.setDuration(COUPON_CLICK_FADE_SPEC.getFadeDuration());
            animator.addUpdateListener(animation -> {
                long playTime = animation.getCurrentPlayTime();
                if (mPopupFadeView != null) {
                    mPopupFadeView.setAlpha(ANIMATION_SPEC.computeDismissPopupAlpha(
                            popupStartAlpha, playTime));
                }
                if (mContentAnimationView != null) {
                    mContentAnimationView.setScaleX(ANIMATION_SPEC.computeDismissScale(
                            startScaleX, playTime));
                    mContentAnimationView.setScaleY(ANIMATION_SPEC.computeDismissScale(
                            startScaleY, playTime));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clears the field only if no newer animator has replaced it meanwhile.
                    if (mPopupAnimator == animation) {
                        mPopupAnimator = null;
                    }
                }
            });
            mPopupAnimator = animator;
            animator.start();
        }

        // Fades the mask from its present alpha to 0, starting 2370 ms later. This replaces
        // mMaskAnimator, which was cancelled above. It has no end listener, so the field keeps
        // this animator until release.
        if (mMaskDrawable != null) {
            ValueAnimator animator = ValueAnimator.ofInt(mMaskDrawable.getAlpha(), 0);
            animator.setStartDelay(COUPON_CLICK_FADE_SPEC.getMaskStartDelay());
            animator.setDuration(COUPON_CLICK_FADE_SPEC.getMaskDuration());
            animator.addUpdateListener(animation -> mMaskDrawable.setAlpha(
                    (Integer) animation.getAnimatedValue()));
            mMaskAnimator = animator;
            animator.start();
        }
    }

    /**
     * Completes a fly-animation click. consumeClicking lets it run at most once per click, and the
     * finally block closes the window even when the listener throws. It bypasses dismiss(), so
     * neither the closing animation nor the dismissPending check applies.
     */
    private void finishCouponClick(String promotionGroupId, String promotionId) {
        if (!mCouponClickState.consumeClicking()) {
            return;
        }
        try {
            notifyPopupCouponClick(promotionGroupId, promotionId);
        } finally {
            dismissImmediately();
        }
    }

    /**
     * Same as finishCouponClick but closes through dismiss(), so the regular animated dismiss can
     * run. clicking is already cleared here, so dismiss() does not take its immediate-close
     * branch.
     */
    private void finishCouponClickWithoutFlyAnimation(String promotionGroupId, String promotionId) {
        if (!mCouponClickState.consumeClicking()) {
            return;
        }
        try {
            notifyPopupCouponClick(promotionGroupId, promotionId);
        } finally {
            dismiss();
        }
    }

    /**
     * Walks ContextWrapper base contexts until it reaches an Activity or a context that is not a
     * wrapper. It breaks when a wrapper returns itself, which would otherwise loop forever, then
     * passes the result to Util.isContextInvalid.
     */
    private boolean isHostDestroyed() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context)
                break;
            context = baseContext;
        }
        return Util.isContextInvalid(context);
    }

    private void notifyPopupClose() {
        // The close callback is skipped after release, when the host is gone, or while a coupon
        // click is being handled.
        if (mReleased || isHostDestroyed() || mCouponClickState.isClicking())
            return;
        PopupCouponClickListener listener = mOnPopupCouponClickListener;
        if (listener != null) {
            listener.onClose();
        }
    }

    private void notifyPopupCouponClick(String promotionGroupId, String promotionId) {
        // Reports a click only while the dialog is showing. Both finish methods call this before
        // closing the window, so isShowing still holds on the normal path.
        if (mReleased || isHostDestroyed() || !isShowing())
            return;
        PopupCouponClickListener listener = mOnPopupCouponClickListener;
        if (listener != null) {
            listener.onClick(promotionGroupId, promotionId);
        }
    }

    /**
     * Entry point for every coupon click in both layouts. Clicks are ignored after release, when
     * the host is gone, or during an animated dismiss. Past that, CouponClickState admits only the
     * first click until it is consumed.
     */
    private void playCouponFlyAnimation(String promotionGroupId, String promotionId) {
        if (mReleased || isHostDestroyed() || mIsDismissing)
            return;
        CouponClickState.StartResult startResult = mCouponClickState.tryStart(
                shouldPlayCouponFlyAnimation());
        if (startResult == CouponClickState.StartResult.IGNORE) {
            return;
        } else if (startResult == CouponClickState.StartResult.DISMISS_WITHOUT_FLY_ANIMATION) {
            finishCouponClickWithoutFlyAnimation(promotionGroupId, promotionId);
            return;
        }
        // The fly animation is wanted, but there is no overlay, no content view, or the dialog is
        // not showing: report the click and close at once without animating.
        if (mCouponFlyAnimationView == null
                || mContentAnimationView == null
                || !isShowing()) {
            finishCouponClick(promotionGroupId, promotionId);
            return;
        }
        fadePopupForCouponClick();

        int[] animationContainerLocation = new int[2];
        int[] contentLocation = new int[2];
        mCouponFlyAnimationView.getLocationInWindow(animationContainerLocation);
        mContentAnimationView.getLocationInWindow(contentLocation);

        // The start point is the content center in overlay coordinates. Example: overlay at (0,
        // 100) in the window, content at (40, 300) sized 600 x 800: startX = 40 - 0 + 300 = 340
        // and startY = 300 - 100 + 400 = 600.
        float startX = contentLocation[0] - animationContainerLocation[0]
                + mContentAnimationView.getWidth() / 2f;
        float startY = contentLocation[1] - animationContainerLocation[1]
                + mContentAnimationView.getHeight() / 2f;
        // The stored area is treated as window coordinates. A copy is shifted by the overlay's
        // window position, leaving mCouponFlyTargetArea unchanged, and an empty area passes null
        // instead.
        Rect targetArea = null;
        Rect flyTargetArea = mCouponFlyTargetArea;
        if (flyTargetArea != null && !flyTargetArea.isEmpty()) {
            targetArea = new Rect(mCouponFlyTargetArea);
            targetArea.offset(-animationContainerLocation[0], -animationContainerLocation[1]);
        }
        // The completion callback reports the click and closes the dialog at once through
        // finishCouponClick.
        mCouponFlyAnimationView.play(
                startX,
                startY,
                targetArea,
                () -> finishCouponClick(promotionGroupId, promotionId));
    }

    /**
     * Puts the views into the enter animation's first frame before the window appears, or into the
     * final state when the show animation is off. That means mask alpha 0 or 255, scale 1.1 or 1,
     * and popup alpha computePopupAlpha(0) = 0 or computePopupAlpha(500) = 1.
     */
    private void prepareEnterAnimation() {
        if (mMaskDrawable != null) {
            mMaskDrawable.setAlpha(mShowAnimationSwitch ? 0 : 255);
        }
        if (mContentAnimationView != null) {
            mContentAnimationView.setAlpha(1F);
            float scale = mShowAnimationSwitch
                    ? ANIMATION_SPEC.getMinScale() : ANIMATION_SPEC.getMaxScale();
            mContentAnimationView.setScaleX(scale);
            mContentAnimationView.setScaleY(scale);
        }
        if (mPopupFadeView != null) {
            mPopupFadeView.setAlpha(mShowAnimationSwitch
                    ? ANIMATION_SPEC.computePopupAlpha(0L)
                    : ANIMATION_SPEC.computePopupAlpha(
                            ANIMATION_SPEC.getEnterDuration()));
        }
    }

    /**
     * Runs at most once. It clears the listener first so nothing is reported afterward and resets
     * click state. It stops overlay and view animations, and strips all listeners from both
     * animators before cancelling them, so no end callback reaches a released dialog.
     */
    private void releaseResources() {
        if (mReleased)
            return;
        mReleased = true;
        mOnPopupCouponClickListener = null;
        mCouponClickState.reset();
        if (mCouponFlyAnimationView != null) {
            mCouponFlyAnimationView.cancelAndReset();
        }
        if (mContentAnimationView != null) {
            mContentAnimationView.animate().cancel();
        }
        // In the DSL path both fields point to one layout; this check cancels that layout's
        // animation only once.
        if (mPopupFadeView != null && mPopupFadeView != mContentAnimationView) {
            mPopupFadeView.animate().cancel();
        }
        if (mMaskAnimator != null) {
            mMaskAnimator.removeAllListeners();
            mMaskAnimator.removeAllUpdateListeners();
            mMaskAnimator.cancel();
            mMaskAnimator = null;
        }
        if (mPopupAnimator != null) {
            mPopupAnimator.removeAllListeners();
            mPopupAnimator.removeAllUpdateListeners();
            mPopupAnimator.cancel();
            mPopupAnimator = null;
        }
        // The field is cleared before destroy is called, so it never refers to a destroyed layout.
        if (mDslItemLayout != null) {
            DSLItemLayout itemLayout = mDslItemLayout;
            mDslItemLayout = null;
            itemLayout.destroy();
        }
        // Clears the stored fly target and passes null on to the superclass as well.
        setDismissArea(null);
        mIsDismissing = false;
    }

    private void setContentAnimationView(View contentAnimationView) {
        mContentAnimationView = contentAnimationView;
    }

    private void setMaskDrawable(Drawable maskDrawable) {
        // A null drawable is ignored, leaving any earlier mask in place.
        if (maskDrawable == null)
            return;
        // mutate gives this drawable its own state, so changing its alpha leaves other drawables
        // loaded from the same color resource untouched.
        mMaskDrawable = maskDrawable.mutate();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(mMaskDrawable);
        }
    }

    private void setOnPopupCouponClickListener(PopupCouponClickListener listener) {
        mOnPopupCouponClickListener = listener;
    }

    private void setPopupFadeView(View popupFadeView) {
        mPopupFadeView = popupFadeView;
    }

    private boolean shouldPlayCouponFlyAnimation() {
        // Needs both the template's close-animation switch and a dismiss area set through
        // setDismissArea. An empty area still counts; play then receives a null target.
        return mCloseAnimationSwitch && mCouponFlyTargetArea != null;
    }

    /**
     * One 500 ms animator drives mask alpha, popup alpha and content scale together, each reading
     * its own curve from the shared play time. Nothing starts when all three targets are missing.
     * The animator is stored in mMaskAnimator so dismiss and a coupon click can cancel it.
     */
    private void startEnterAnimation() {
        if (mMaskDrawable == null && mPopupFadeView == null && mContentAnimationView == null)
            return;
        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(ANIMATION_SPEC.getEnterDuration());
        animator.addUpdateListener(animation -> {
            long playTime = animation.getCurrentPlayTime();
            if (mMaskDrawable != null) {
                mMaskDrawable.setAlpha(ANIMATION_SPEC.computeMaskAlpha(playTime));
            }
            if (mPopupFadeView != null) {
                mPopupFadeView.setAlpha(ANIMATION_SPEC.computePopupAlpha(playTime));
            }
            if (mContentAnimationView != null) {
                float scale = ANIMATION_SPEC.computeEnterScale(playTime);
                mContentAnimationView.setScaleX(scale);
                mContentAnimationView.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mMaskAnimator == animation) {
                    mMaskAnimator = null;
                }
            }
        });
        mMaskAnimator = animator;
        animator.start();
    }

    @Override
    public SceneCouponListWithSingleCouponDetailDialog setDismissArea(Rect targetArea) {
        // The area is copied, so later edits to the caller's Rect do not move the fly target; null
        // clears it.
        mCouponFlyTargetArea = targetArea == null ? null : new Rect(targetArea);
        super.setDismissArea(targetArea);
        return this;
    }

    /**
     * Checks run in a fixed order. A destroyed host clears the dismiss listener and closes. A
     * pending dismiss set by a DSL click is swallowed once, and a click in progress closes at
     * once. A running dismiss animation is left alone, and with no show animation, no mask or no
     * visible window the dialog closes at once. Otherwise the dismiss animation runs and closes
     * the window when it ends.
     */
    @Override
    public void dismiss() {
        if (mReleased)
            return;
        if (isHostDestroyed()) {
            dismissForHostDestroy();
            return;
        }
        // consumeDismissPending clears the flag, so only the first dismiss() after the DSL click
        // is swallowed.
        if (mCouponClickState.consumeDismissPending()) {
            return;
        }
        if (mCouponClickState.isClicking()) {
            dismissImmediately();
            return;
        }
        if (mIsDismissing)
            return;
        if (!mShowAnimationSwitch || mMaskDrawable == null || !isShowing()) {
            dismissImmediately();
            return;
        }
        // Set before animating, so later dismiss() calls and coupon clicks return early until
        // release.
        mIsDismissing = true;
        blockPopupInteractions();

        if (mMaskAnimator != null) {
            mMaskAnimator.cancel();
        }
        if (mPopupAnimator != null) {
            mPopupAnimator.cancel();
        }
        if (mContentAnimationView != null) {
            mContentAnimationView.animate().cancel();
        }
        if (mPopupFadeView != null) {
            mPopupFadeView.animate().cancel();
        }
        // Captured once so the dismiss curves start from the current state; a mask at alpha 120
        // fades from 120, not from 255.
        int maskStartAlpha = mMaskDrawable.getAlpha();
        float popupStartAlpha = mPopupFadeView == null ? 1F : mPopupFadeView.getAlpha();
        float startScaleX = mContentAnimationView == null
                ? ANIMATION_SPEC.getMaxScale() : mContentAnimationView.getScaleX();
        float startScaleY = mContentAnimationView == null
                ? ANIMATION_SPEC.getMaxScale() : mContentAnimationView.getScaleY();

        ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(ANIMATION_SPEC.getDismissDuration());
        animator.addUpdateListener(animation -> {
            long playTime = animation.getCurrentPlayTime();
            mMaskDrawable.setAlpha(ANIMATION_SPEC.computeDismissMaskAlpha(
                    maskStartAlpha, playTime));
            if (mPopupFadeView != null) {
                mPopupFadeView.setAlpha(ANIMATION_SPEC.computeDismissPopupAlpha(
                        popupStartAlpha, playTime));
            }
            if (mContentAnimationView != null) {
                mContentAnimationView.setScaleX(ANIMATION_SPEC.computeDismissScale(
                        startScaleX, playTime));
                mContentAnimationView.setScaleY(ANIMATION_SPEC.computeDismissScale(
                        startScaleY, playTime));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
            // cancelled dismiss from closing the window.
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mMaskAnimator == animation) {
                    mMaskAnimator = null;
                }
                // Closes only after a complete run of the dismiss animation, and never after
                // release.
                if (!cancelled && !mReleased) {
                    dismissImmediately();
                }
            }
        });
        mMaskAnimator = animator;
        animator.start();
    }

    /**
     * Drops the dismiss listener, then closes without animation; dismiss() takes this path when
     * the host is destroyed.
     */
    public void dismissForHostDestroy() {
        setOnDismissListener(null);
        dismissImmediately();
    }

    @Override
    public void onDetachedFromWindow() {
        // Releases before the superclass handles detachment, so animators and the DSL layout are
        // torn down even when the window goes away without dismiss().
        releaseResources();
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        // Does nothing once released or when the host is gone.
        if (mReleased || isHostDestroyed())
            return;
        Window window = getWindow();
        // With the show animation off, window animations are cleared as well.
        if (!mShowAnimationSwitch && window != null) {
            window.setWindowAnimations(0);
        }
        // The initial state is applied before super.show, so the first drawn frame already matches
        // it; the animator starts only afterwards.
        prepareEnterAnimation();
        super.show();
        if (mShowAnimationSwitch) {
            startEnterAnimation();
        }
    }

    /**
     * Two flags for coupon clicks. clicking admits one click until it is consumed, and
     * dismissPending swallows one dismiss() call. Each consume method returns true only once per
     * time its flag is set.
     */
    public static final class CouponClickState {
        public boolean clicking;
        public boolean dismissPending;

        public boolean consumeClicking() {
            if (!clicking)
                return false;
            clicking = false;
            return true;
        }

        public boolean consumeDismissPending() {
            if (!dismissPending)
                return false;
            dismissPending = false;
            return true;
        }

        public boolean isClicking() {
            return clicking;
        }

        public void markDismissPending() {
            dismissPending = true;
        }

        public void reset() {
            clicking = false;
            dismissPending = false;
        }

        /**
         * Returns IGNORE while a click is in progress, without changing state. Otherwise it marks
         * clicking and picks the fly or plain outcome from the argument.
         */
        public StartResult tryStart(boolean shouldPlayFlyAnimation) {
            if (clicking) {
                return StartResult.IGNORE;
            }
            clicking = true;
            if (!shouldPlayFlyAnimation) {
                return StartResult.DISMISS_WITHOUT_FLY_ANIMATION;
            }
            return StartResult.PLAY_FLY_ANIMATION;
        }

        public enum StartResult {
            IGNORE,
            PLAY_FLY_ANIMATION,
            DISMISS_WITHOUT_FLY_ANIMATION
        }
    }

    /**
     * Timings in milliseconds for the coupon-click fade, read by fadePopupForCouponClick.
     */
    public static final class FadeSpec {
        public final long fadeDuration;
        public final long maskDuration;
        public final long maskStartDelay;

        public FadeSpec(long fadeDuration, long maskStartDelay, long maskDuration) {
            this.fadeDuration = fadeDuration;
            this.maskStartDelay = maskStartDelay;
            this.maskDuration = maskDuration;
        }

        public long getFadeDuration() {
            return fadeDuration;
        }

        public long getMaskDuration() {
            return maskDuration;
        }

        public long getMaskStartDelay() {
            return maskStartDelay;
        }
    }

    /**
     * Collects inputs through chained setters and turns them into a dialog in build(). The first
     * pack content drives the headline and countdown, and the rest fill coupon slots.
     */
    public static class CouponListDialogBuilder {

        @NonNull
        public final List<PackContent> packContents;

        public PopupCouponClickListener clickListener;

        /**
         * When present and flagged, the after-coupon price replaces the headline discount and
         * countdown, and the coupon rows are hidden.
         */
        public CouponAfterPriceInfo couponAfterPriceInfo;
        public final Context context;
        public String fgLottieUrl;
        public LottieComposition fgComposition;
        public LottieComposition imgComposition;
        public PackContent primaryContent;

        /**
         * Stored on the ae animation view under R.id.image_tag_id.
         */
        public final String imageTag;
        /**
         * When set, build() renders through DialogDslHelper instead of inflating the fallback
         * layout.
         */
        public DSLPageData dslPageData;
        public boolean animationEnabled;
        public String aeUrl;

        @NonNull
        public TemplateBean templateBean;

        //构造
        public CouponListDialogBuilder(Context context,
                                       String imageTag,
                                       @NonNull List<PackContent> packContents,
                                       @NonNull TemplateBean templateBean) {
            // The list is copied, so later changes to the caller's list do not reach the dialog;
            // primaryContent is the element at index 0.
            this.context = context;
            this.imageTag = imageTag;
            this.packContents = new ArrayList<>();
            if (packContents.size() > 0) {
                this.packContents.addAll(packContents);
            }
            this.templateBean = templateBean;
            if (this.packContents.size() > 0) {
                this.primaryContent = this.packContents.get(0);
            }

        }

        //创建
        public SceneCouponListWithSingleCouponDetailDialog build() {
            // Builds the dialog one of two ways. With page data it uses a DSL layout, or an empty
            // DSLItemLayout when rendering returns null. Otherwise it inflates the fallback layout
            // and fills it field by field. Both paths use a full-screen window whose background is
            // the dim mask, and both turn off closing by outside touch.
            SceneCouponListWithSingleCouponDetailDialog dialog =
                    new SceneCouponListWithSingleCouponDetailDialog(context);
            // The switches are copied onto the dialog before any view is built; the dialog reads
            // them from its own fields from then on.
            dialog.mShowAnimationSwitch = templateBean.isShowAnimationSwitch();
            dialog.mCloseAnimationSwitch = templateBean.isCloseAnimationSwitch();
            dialog.setOnPopupCouponClickListener(clickListener);

            DSLPageData pageData = dslPageData;
            if (pageData != null) {
                //加载pageData
                DSLItemLayout dslItemLayout = DialogDslHelper.buildItemLayout(
                        context, pageData, null, dialog,
                        dialog.createDslClickListener());

                //加载成功
                if (dslItemLayout != null) {
                    // Only a successfully rendered layout is stored for destruction. The same view
                    // is both scaled and faded.
                    dialog.mDslItemLayout = dslItemLayout;
                    dialog.setContentView(dialog.createAnimationContainer(dslItemLayout));
                    dialog.setContentAnimationView(dslItemLayout);
                    dialog.setPopupFadeView(dslItemLayout);
                } else {
                    //加载失败
                    dslItemLayout = new DSLItemLayout(context);
                    // An empty layout keeps the animation targets non-null, so show and dismiss
                    // still animate; it is not stored in mDslItemLayout.
                    dialog.setContentView(dialog.createAnimationContainer(dslItemLayout));
                    dialog.setContentAnimationView(dslItemLayout);
                    dialog.setPopupFadeView(dslItemLayout);
                }

                Window window = dialog.getWindow();
                if (window != null) {
                    // Match-parent size lets the mask drawable cover the whole screen; the mask is
                    // set before the attributes are written back.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialog.setMaskDrawable(ContextCompat.getDrawable(context, R.color.ued_maskblack60));
                    window.setAttributes(layoutParams);
                }
                dialog.setCanceledOnTouchOutside(false);
                return dialog;

            }

            //DSL不存在或者加载失败 展示兜底
            View dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_scene_coupon_list_with_single_detail, null);
            // Here the whole inflated view fades, while only ll_content_view scales and serves as
            // the fly start point.
            dialog.setContentView(dialog.createAnimationContainer(dialogView));
            dialog.setContentAnimationView(dialogView.findViewById(R.id.ll_content_view));
            dialog.setPopupFadeView(dialogView);

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.setMaskDrawable(ContextCompat.getDrawable(context, R.color.ued_maskblack60));
                window.setAttributes(layoutParams);
            }
            dialog.setCanceledOnTouchOutside(false);

            // A fast double click is only tracked. Otherwise the close callback fires before
            // dismiss(), at a time when no click is in progress, so it is not suppressed.
            dialogView.findViewById(R.id.imgClose).setOnClickListener(view -> {
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                dialog.notifyPopupClose();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });


            // The header image loads asynchronously and becomes the background only on success;
            // failures keep the layout's own background.
            ViewGroup layoutTop = dialogView.findViewById(R.id.rl_top);
            if (!TextUtils.isEmpty(templateBean.getBackgroundHeaderImage())) {
                GlideImageLoader.withContext(context)
                        .loadDrawableCallback(templateBean.getBackgroundHeaderImage(), new ImageTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                layoutTop.setBackground(resource);
                            }
                        });
            }

            ViewGroup layoutMiddle = dialogView.findViewById(R.id.rl_middle);
            if (!TextUtils.isEmpty(templateBean.getBackgroundColor())) {
                try {
                    // Color.parseColor throws on strings it cannot parse; the error is reported
                    // and the default background stays.
                    layoutMiddle.setBackgroundColor(Color.parseColor(templateBean.getBackgroundColor()));

                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                }
            }

            ViewGroup layoutBottom = dialogView.findViewById(R.id.rl_bottpm);
            if (!TextUtils.isEmpty(templateBean.getBackgroundBottomImage())) {
                GlideImageLoader.withContext(context)
                        .loadDrawableCallback(templateBean.getBackgroundBottomImage(), new ImageTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                layoutBottom.setBackground(resource);
                            }
                        });
            }

            //顶部价格点击
            layoutTop.setOnClickListener(v -> {
                // The top, middle and bottom areas all report a click on the primary content.
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dialog.playCouponFlyAnimation(primaryContent.getHrefUrl(), primaryContent.getCouponId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            //中部优惠券点击
            layoutMiddle.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dialog.playCouponFlyAnimation(primaryContent.getHrefUrl(), primaryContent.getCouponId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            //底部区域点击
            layoutBottom.setOnClickListener(v -> {
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dialog.playCouponFlyAnimation(primaryContent.getHrefUrl(), primaryContent.getCouponId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // The second row holds slots 4 to 6; the first row holds either the single slot or
            // slots 1 to 3.
            LinearLayout ll_coupon_list = dialogView.findViewById(R.id.ll_coupon_list);
            LinearLayout ll_coupon_list2 = dialogView.findViewById(R.id.ll_coupon_list2);

            LinearLayout couponSingle = dialogView.findViewById(R.id.coupon_single);
            TextView discountSingle = dialogView.findViewById(R.id.tv_coupon_discount_single);
            TextView discountUnitSingle = dialogView.findViewById(R.id.tv_coupon_discount_unit_single);
            TextView nameSingle = dialogView.findViewById(R.id.tv_coupon_name_single);

            LinearLayout coupon1Layout = dialogView.findViewById(R.id.coupon_1);
            TextView coupon1TextView = dialogView.findViewById(R.id.tv_coupon_discount_1);
            TextView coupon1UnitTextView = dialogView.findViewById(R.id.tv_coupon_discount_unit_1);
            TextView coupon1NameTextView = dialogView.findViewById(R.id.tv_coupon_name_1);


            LinearLayout coupon2Layout = dialogView.findViewById(R.id.coupon_2);
            TextView coupon2TextView = dialogView.findViewById(R.id.tv_coupon_discount_2);
            TextView coupon2UnitTextView = dialogView.findViewById(R.id.tv_coupon_discount_unit_2);
            TextView coupon2NameTextView = dialogView.findViewById(R.id.tv_coupon_name_2);

            LinearLayout coupon3Layout = dialogView.findViewById(R.id.coupon_3);
            TextView coupon3TextView = dialogView.findViewById(R.id.tv_coupon_discount_3);
            TextView coupon3UnitTextView = dialogView.findViewById(R.id.tv_coupon_discount_unit_3);
            TextView coupon3NameTextView = dialogView.findViewById(R.id.tv_coupon_name_3);

            LinearLayout coupon4Layout = dialogView.findViewById(R.id.coupon_4);
            TextView coupon4TextView = dialogView.findViewById(R.id.tv_coupon_discount_4);
            TextView coupon4UnitTextView = dialogView.findViewById(R.id.tv_coupon_discount_unit_4);
            TextView coupon4NameTextView = dialogView.findViewById(R.id.tv_coupon_name_4);

            LinearLayout coupon5Layout = dialogView.findViewById(R.id.coupon_5);
            TextView coupon5TextView = dialogView.findViewById(R.id.tv_coupon_discount_5);
            TextView coupon5UnitTextView = dialogView.findViewById(R.id.tv_coupon_discount_unit_5);
            TextView coupon5NameTextView = dialogView.findViewById(R.id.tv_coupon_name_5);

            LinearLayout coupon6Layout = dialogView.findViewById(R.id.coupon_6);
            TextView coupon6TextView = dialogView.findViewById(R.id.tv_coupon_discount_6);
            TextView coupon6UnitTextView = dialogView.findViewById(R.id.tv_coupon_discount_unit_6);
            TextView coupon6NameTextView = dialogView.findViewById(R.id.tv_coupon_name_6);

            ViewGroup layoutMore = dialogView.findViewById(R.id.fl_coupon_more);
            ViewGroup ll_coupon_more = dialogView.findViewById(R.id.ll_coupon_more);
            View more1 = dialogView.findViewById(R.id.view_coupon_more_1);
            View more2 = dialogView.findViewById(R.id.view_coupon_more_2);
            View more3 = dialogView.findViewById(R.id.view_coupon_more_3);


            TextView number = dialogView.findViewById(R.id.tv_coupon_count);
            // The count text shows only when the template supplies one, and its visibility also
            // feeds the layoutMore decision below.
            if (!TextUtils.isEmpty(templateBean.getCouponAmountText())) {
                number.setText(templateBean.getCouponAmountText());
                number.setVisibility(View.VISIBLE);
            } else {
                number.setVisibility(View.GONE);
            }

            //处理券列表
            if (isCouponAfterPriceShown()) {
                // After-coupon price mode hides both coupon rows, however many contents exist.
                ll_coupon_list.setVisibility(View.GONE);
                ll_coupon_list2.setVisibility(View.GONE);
            } else {
                // Index 0 is the headline, so slots show entries from index 1. By list size: 2
                // uses the single slot; 3 uses slots 1-2; 4 uses slots 1-3; 5 uses 1-2 and 4-5; 6
                // uses 1-2 and 4-6; 7 or more uses 1-3 and 4-6.
                if (packContents.size() > 1) {
                    ll_coupon_list.setVisibility(View.VISIBLE);
                    if (packContents.size() == 2) {
                        ll_coupon_list2.setVisibility(View.GONE);
                        couponSingle.setVisibility(View.VISIBLE);
                        coupon1Layout.setVisibility(View.GONE);
                        coupon2Layout.setVisibility(View.GONE);
                        coupon3Layout.setVisibility(View.GONE);

                        PackContent packContent1 = packContents.get(1);
                        if (packContent1 != null) {
                            // bindPromotionQuota's return value picks the unit, 折 for true and 元
                            // for false. A null entry leaves its slot visible with layout defaults
                            // and no click listener.
                            if (PromotionTextHelper.bindPromotionQuota(packContent1, discountSingle)) {
                                discountUnitSingle.setText("折");
                            } else {
                                discountUnitSingle.setText("元");
                            }
                            nameSingle.setText(TextUtils.isEmpty(packContent1.getPromotionName()) ? "" : packContent1.getPromotionName());
                            couponSingle.setOnClickListener(createCouponClickListener(packContent1, dialog));
                        }

                    } else if (packContents.size() == 3) {
                        ll_coupon_list2.setVisibility(View.GONE);
                        couponSingle.setVisibility(View.GONE);
                        coupon1Layout.setVisibility(View.VISIBLE);
                        coupon2Layout.setVisibility(View.VISIBLE);
                        coupon3Layout.setVisibility(View.GONE);

                        PackContent packContent1 = packContents.get(1);
                        PackContent packContent2 = packContents.get(2);

                        if (packContent1 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent1, coupon1TextView)) {
                                coupon1UnitTextView.setText("折");
                            } else {
                                coupon1UnitTextView.setText("元");
                            }
                            coupon1NameTextView.setText(TextUtils.isEmpty(packContent1.getPromotionName()) ? "" : packContent1.getPromotionName());
                            coupon1Layout.setOnClickListener(createCouponClickListener(packContent1, dialog));
                        }
                        if (packContent2 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent2, coupon2TextView)) {
                                coupon2UnitTextView.setText("折");
                            } else {
                                coupon2UnitTextView.setText("元");
                            }
                            coupon2NameTextView.setText(TextUtils.isEmpty(packContent2.getPromotionName()) ? "" : packContent2.getPromotionName());
                            coupon2Layout.setOnClickListener(createCouponClickListener(packContent2, dialog));
                        }

                    } else if (packContents.size() == 4) {
                        ll_coupon_list2.setVisibility(View.GONE);
                        couponSingle.setVisibility(View.GONE);
                        coupon1Layout.setVisibility(View.VISIBLE);
                        coupon2Layout.setVisibility(View.VISIBLE);
                        coupon3Layout.setVisibility(View.VISIBLE);

                        PackContent packContent1 = packContents.get(1);
                        PackContent packContent2 = packContents.get(2);
                        PackContent packContent3 = packContents.get(3);

                        if (packContent1 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent1, coupon1TextView)) {
                                coupon1UnitTextView.setText("折");
                            } else {
                                coupon1UnitTextView.setText("元");
                            }
                            coupon1NameTextView.setText(TextUtils.isEmpty(packContent1.getPromotionName()) ? "" : packContent1.getPromotionName());
                            coupon1Layout.setOnClickListener(createCouponClickListener(packContent1, dialog));
                        }
                        if (packContent2 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent2, coupon2TextView)) {
                                coupon2UnitTextView.setText("折");
                            } else {
                                coupon2UnitTextView.setText("元");
                            }
                            coupon2NameTextView.setText(TextUtils.isEmpty(packContent2.getPromotionName()) ? "" : packContent2.getPromotionName());
                            coupon2Layout.setOnClickListener(createCouponClickListener(packContent2, dialog));
                        }


                        if (packContent3 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent3, coupon3TextView)) {
                                coupon3UnitTextView.setText("折");
                            } else {
                                coupon3UnitTextView.setText("元");
                            }
                            coupon3NameTextView.setText(TextUtils.isEmpty(packContent3.getPromotionName()) ? "" : packContent3.getPromotionName());
                            coupon3Layout.setOnClickListener(createCouponClickListener(packContent3, dialog));
                        }

                    } else if (packContents.size() == 5) {
                        // Five contents: two slots on the first row and two on the second, so
                        // indices 3 and 4 land in slots 4 and 5.
                        couponSingle.setVisibility(View.GONE);
                        coupon1Layout.setVisibility(View.VISIBLE);
                        coupon2Layout.setVisibility(View.VISIBLE);
                        coupon3Layout.setVisibility(View.GONE);

                        PackContent packContent1 = packContents.get(1);
                        PackContent packContent2 = packContents.get(2);

                        if (packContent1 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent1, coupon1TextView)) {
                                coupon1UnitTextView.setText("折");
                            } else {
                                coupon1UnitTextView.setText("元");
                            }
                            coupon1NameTextView.setText(TextUtils.isEmpty(packContent1.getPromotionName()) ? "" : packContent1.getPromotionName());
                            coupon1Layout.setOnClickListener(createCouponClickListener(packContent1, dialog));
                        }
                        if (packContent2 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent2, coupon2TextView)) {
                                coupon2UnitTextView.setText("折");
                            } else {
                                coupon2UnitTextView.setText("元");
                            }
                            coupon2NameTextView.setText(TextUtils.isEmpty(packContent2.getPromotionName()) ? "" : packContent2.getPromotionName());
                            coupon2Layout.setOnClickListener(createCouponClickListener(packContent2, dialog));
                        }


                        ll_coupon_list2.setVisibility(View.VISIBLE);
                        coupon4Layout.setVisibility(View.VISIBLE);
                        coupon5Layout.setVisibility(View.VISIBLE);
                        coupon6Layout.setVisibility(View.GONE);

                        PackContent packContent3 = packContents.get(3);
                        PackContent packContent4 = packContents.get(4);


                        if (packContent3 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent3, coupon4TextView)) {
                                coupon4UnitTextView.setText("折");
                            } else {
                                coupon4UnitTextView.setText("元");
                            }
                            coupon4NameTextView.setText(TextUtils.isEmpty(packContent3.getPromotionName()) ? "" : packContent3.getPromotionName());
                            coupon4Layout.setOnClickListener(createCouponClickListener(packContent3, dialog));
                        }

                        if (packContent4 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent4, coupon5TextView)) {
                                coupon5UnitTextView.setText("折");
                            } else {
                                coupon5UnitTextView.setText("元");
                            }
                            coupon5NameTextView.setText(TextUtils.isEmpty(packContent4.getPromotionName()) ? "" : packContent4.getPromotionName());
                            coupon5Layout.setOnClickListener(createCouponClickListener(packContent4, dialog));
                        }

                    } else if (packContents.size() == 6) {
                        // Six contents: two slots on the first row and three on the second.
                        couponSingle.setVisibility(View.GONE);
                        coupon1Layout.setVisibility(View.VISIBLE);
                        coupon2Layout.setVisibility(View.VISIBLE);
                        coupon3Layout.setVisibility(View.GONE);

                        PackContent packContent1 = packContents.get(1);
                        PackContent packContent2 = packContents.get(2);


                        if (packContent1 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent1, coupon1TextView)) {
                                coupon1UnitTextView.setText("折");
                            } else {
                                coupon1UnitTextView.setText("元");
                            }
                            coupon1NameTextView.setText(TextUtils.isEmpty(packContent1.getPromotionName()) ? "" : packContent1.getPromotionName());
                            coupon1Layout.setOnClickListener(createCouponClickListener(packContent1, dialog));
                        }
                        if (packContent2 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent2, coupon2TextView)) {
                                coupon2UnitTextView.setText("折");
                            } else {
                                coupon2UnitTextView.setText("元");
                            }
                            coupon2NameTextView.setText(TextUtils.isEmpty(packContent2.getPromotionName()) ? "" : packContent2.getPromotionName());
                            coupon2Layout.setOnClickListener(createCouponClickListener(packContent2, dialog));
                        }
                        ll_coupon_list2.setVisibility(View.VISIBLE);
                        coupon4Layout.setVisibility(View.VISIBLE);
                        coupon5Layout.setVisibility(View.VISIBLE);
                        coupon6Layout.setVisibility(View.VISIBLE);

                        PackContent packContent3 = packContents.get(3);
                        PackContent packContent4 = packContents.get(4);
                        PackContent packContent5 = packContents.get(5);


                        if (packContent3 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent3, coupon4TextView)) {
                                coupon4UnitTextView.setText("折");
                            } else {
                                coupon4UnitTextView.setText("元");
                            }
                            coupon4NameTextView.setText(TextUtils.isEmpty(packContent3.getPromotionName()) ? "" : packContent3.getPromotionName());
                            coupon4Layout.setOnClickListener(createCouponClickListener(packContent3, dialog));
                        }

                        if (packContent4 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent4, coupon5TextView)) {
                                coupon5UnitTextView.setText("折");
                            } else {
                                coupon5UnitTextView.setText("元");
                            }
                            coupon5NameTextView.setText(TextUtils.isEmpty(packContent4.getPromotionName()) ? "" : packContent4.getPromotionName());
                            coupon5Layout.setOnClickListener(createCouponClickListener(packContent4, dialog));
                        }

                        if (packContent5 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent5, coupon6TextView)) {
                                coupon6UnitTextView.setText("折");
                            } else {
                                coupon6UnitTextView.setText("元");
                            }
                            coupon6NameTextView.setText(TextUtils.isEmpty(packContent5.getPromotionName()) ? "" : packContent5.getPromotionName());
                            coupon6Layout.setOnClickListener(createCouponClickListener(packContent5, dialog));
                        }
                    } else if (packContents.size() >= 7) {
                        // Seven or more contents: three slots per row for indices 1 to 6; index 7
                        // and later are not shown individually.
                        couponSingle.setVisibility(View.GONE);
                        coupon1Layout.setVisibility(View.VISIBLE);
                        coupon2Layout.setVisibility(View.VISIBLE);
                        coupon3Layout.setVisibility(View.VISIBLE);

                        PackContent packContent1 = packContents.get(1);
                        PackContent packContent2 = packContents.get(2);
                        PackContent packContent3 = packContents.get(3);

                        if (packContent1 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent1, coupon1TextView)) {
                                coupon1UnitTextView.setText("折");
                            } else {
                                coupon1UnitTextView.setText("元");
                            }
                            coupon1NameTextView.setText(TextUtils.isEmpty(packContent1.getPromotionName()) ? "" : packContent1.getPromotionName());

                            coupon1Layout.setOnClickListener(createCouponClickListener(packContent1, dialog));
                        }
                        if (packContent2 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent2, coupon2TextView)) {
                                coupon2UnitTextView.setText("折");
                            } else {
                                coupon2UnitTextView.setText("元");
                            }
                            coupon2NameTextView.setText(TextUtils.isEmpty(packContent2.getPromotionName()) ? "" : packContent2.getPromotionName());

                            coupon2Layout.setOnClickListener(createCouponClickListener(packContent2, dialog));
                        }

                        if (packContent3 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent3, coupon3TextView)) {
                                coupon3UnitTextView.setText("折");
                            } else {
                                coupon3UnitTextView.setText("元");
                            }
                            coupon3NameTextView.setText(TextUtils.isEmpty(packContent3.getPromotionName()) ? "" : packContent3.getPromotionName());

                            coupon3Layout.setOnClickListener(createCouponClickListener(packContent3, dialog));
                        }

                        ll_coupon_list2.setVisibility(View.VISIBLE);
                        coupon4Layout.setVisibility(View.VISIBLE);
                        coupon5Layout.setVisibility(View.VISIBLE);
                        coupon6Layout.setVisibility(View.VISIBLE);

                        PackContent packContent4 = packContents.get(4);
                        PackContent packContent5 = packContents.get(5);
                        PackContent packContent6 = packContents.get(6);


                        if (packContent4 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent4, coupon4TextView)) {
                                coupon4UnitTextView.setText("折");
                            } else {
                                coupon4UnitTextView.setText("元");
                            }
                            coupon4NameTextView.setText(TextUtils.isEmpty(packContent4.getPromotionName()) ? "" : packContent4.getPromotionName());

                            coupon4Layout.setOnClickListener(createCouponClickListener(packContent4, dialog));
                        }

                        if (packContent5 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent5, coupon5TextView)) {
                                coupon5UnitTextView.setText("折");
                            } else {
                                coupon5UnitTextView.setText("元");
                            }
                            coupon5NameTextView.setText(TextUtils.isEmpty(packContent5.getPromotionName()) ? "" : packContent5.getPromotionName());
                            coupon5Layout.setOnClickListener(createCouponClickListener(packContent5, dialog));
                        }

                        if (packContent6 != null) {
                            if (PromotionTextHelper.bindPromotionQuota(packContent6, coupon6TextView)) {
                                coupon6UnitTextView.setText("折");
                            } else {
                                coupon6UnitTextView.setText("元");
                            }
                            coupon6NameTextView.setText(TextUtils.isEmpty(packContent6.getPromotionName()) ? "" : packContent6.getPromotionName());
                            coupon6Layout.setOnClickListener(createCouponClickListener(packContent6, dialog));
                        }

                        // Contents past the seventh show as "more" markers: size 8 shows one, 9
                        // shows two, and 10 or more shows three.
                        if (packContents.size() == 8) {
                            ll_coupon_more.setVisibility(View.VISIBLE);
                            more1.setVisibility(View.VISIBLE);
                            more2.setVisibility(View.GONE);
                            more3.setVisibility(View.GONE);
                        } else if (packContents.size() == 9) {
                            ll_coupon_more.setVisibility(View.VISIBLE);
                            more1.setVisibility(View.VISIBLE);
                            more2.setVisibility(View.VISIBLE);
                            more3.setVisibility(View.GONE);
                        } else if (packContents.size() >= 10) {
                            ll_coupon_more.setVisibility(View.VISIBLE);
                            more1.setVisibility(View.VISIBLE);
                            more2.setVisibility(View.VISIBLE);
                            more3.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ll_coupon_list.setVisibility(View.GONE);
                }

            }

            // && binds tighter than ||, so the block hides in after-price mode, or when the count
            // text and all three markers are gone. Example: eight contents and no count text still
            // shows it, because more1 is visible.
            if (isCouponAfterPriceShown()
                    || number.getVisibility() == View.GONE
                    && more1.getVisibility() == View.GONE
                    && more2.getVisibility() == View.GONE
                    && more3.getVisibility() == View.GONE) {
                layoutMore.setVisibility(View.GONE);
            } else {
                layoutMore.setVisibility(View.VISIBLE);
            }


            DialogLottieAnimationView aeAnimationView = dialogView.findViewById(R.id.imgLottie);
            DialogLottieAnimationView fgAnimationView = dialogView.findViewById(R.id.fgLottie);

            // The foreground animation loads from its URL asynchronously; once loaded it becomes
            // visible and loops forever (repeat count -1).
            if (!TextUtils.isEmpty(fgLottieUrl)) {
                fgAnimationView.setModuleName("SceneActivityToListV2Dialog");
                LottieCompositionFactory.fromUrl(context, fgLottieUrl)
                        .addFailureListener(new LottieErrorHandler())
                        .addListener((composition) -> {
                            fgAnimationView.setVisibility(View.VISIBLE);
                            fgAnimationView.setDrawingCacheEnabled(true);
                            fgAnimationView.setRepeatCount(-1);
                            fgAnimationView.setComposition(composition);
                            fgAnimationView.playAnimation();
                        });
            }

            aeAnimationView.setTag(R.id.image_tag_id, imageTag);
            aeAnimationView.setAeUrl(this.aeUrl);
            aeAnimationView.setModuleName("SceneCouponListWithSingleCouponDetailDialog");
            // A placeholder image is set first. A preloaded imgComposition replaces it and loops;
            // without one the view is hidden.
            aeAnimationView.setImageResource(R.drawable.activity_default_bg);
            if (imgComposition != null) {
                aeAnimationView.setVisibility(View.VISIBLE);
                aeAnimationView.setDrawingCacheEnabled(true);
                aeAnimationView.setRepeatCount(-1);
                aeAnimationView.setComposition(imgComposition);
                aeAnimationView.playAnimation();
            } else {
                aeAnimationView.setVisibility(View.GONE);
            }

            //设置标题文案
            TextView dynamicTitle = dialogView.findViewById(R.id.tv_dynamic_title);
            TextView fixedTitle = dialogView.findViewById(R.id.tv_fixed_title);
            // Each title keeps its layout text when the template value is empty.
            if (!TextUtils.isEmpty(templateBean.getDynamicTitle())) {
                dynamicTitle.setText(templateBean.getDynamicTitle());
            }
            if (!TextUtils.isEmpty(templateBean.getFixedTitle())) {
                fixedTitle.setText(templateBean.getFixedTitle());
            }

            //设置具体颜色
            try {
                // Both colors share one try, so a bad dynamic title color also skips the fixed
                // title color.
                if (!TextUtils.isEmpty(templateBean.getDynamicTitleColor())) {
                    dynamicTitle.setTextColor(Color.parseColor(templateBean.getDynamicTitleColor()));
                }
                if (!TextUtils.isEmpty(templateBean.getTitleColor())) {
                    fixedTitle.setTextColor(Color.parseColor(templateBean.getTitleColor()));
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
            }

            ViewGroup discountLayout = dialogView.findViewById(R.id.ll_discount_number);
            THDesignTextView discountTextView = dialogView.findViewById(R.id.tv_discount_int);//数值
            TextView discountDotTextView = dialogView.findViewById(R.id.tv_discount_dot); //数值
            THDesignTextView discountUnitTextView = dialogView.findViewById(R.id.tv_discount_unit);
            TextView firstView = dialogView.findViewById(R.id.tv_label);


            discountTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 100);
            discountTextView.setLineHeight(100);
            String discount = getDiscountText();
            if (!TextUtils.isEmpty(discount)) {
                // Splits on the decimal point: "8.5" shows "8" in the large view and ".5" in the
                // dot view, while "10" hides the dot view. A string with two or more points
                // matches neither branch and leaves both views as laid out.
                String[] strings = discount.split("\\.");
                if (strings.length == 1) {
                    discountTextView.setText(strings[0]);
                    discountDotTextView.setVisibility(View.GONE);
                } else if (strings.length == 2) {
                    discountTextView.setText(strings[0]);
                    discountDotTextView.setText("." + strings[1]);
                    discountDotTextView.setVisibility(View.VISIBLE);
                }
            }

            // Without a label the decimal part stays at 100sp like the integer part; with a label
            // it shrinks to 36sp.
            if (isCouponAfterPriceShown() || primaryContent == null || TextUtils.isEmpty(primaryContent.getMaxReducedDesc())) {
                firstView.setVisibility(View.GONE);
                discountDotTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 100);
            } else {
                firstView.setText(primaryContent.getMaxReducedDesc());
                firstView.setVisibility(View.VISIBLE);
                discountDotTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
                // Places the label right after the integer part once the layout is measured
                discountLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        // Runs after layout, so widths are measured. leftMargin = row left +
                        // integer width + 4dp, for example 120 + 200 + 12 = 332 px at a density of
                        // 3.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstView.getLayoutParams();
                        int defaultLft = discountLayout.getLeft();
                        int lastLft = defaultLft + discountTextView.getWidth();
                        layoutParams.leftMargin = lastLft + DisplayUtil.dpToPx(context, 4);
                        firstView.setLayoutParams(layoutParams);
                    }
                });


            }

            {
                discountUnitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                discountUnitTextView.setLineHeight(32);
                // The unit is 折 only when a primary content exists, after-price mode is off, and
                // the content reports a discount promotion; otherwise it is 元.
                if (isCouponAfterPriceShown() || primaryContent == null || !primaryContent.isPromotionDiscountForActivity()) {
                    discountUnitTextView.setText("元");
                } else {
                    discountUnitTextView.setText("折");
                }
            }

            TextView tv_rule_Name = dialogView.findViewById(R.id.tv_rule_Name);
            if (!TextUtils.isEmpty(templateBean.getLimitCondition())) {
                tv_rule_Name.setVisibility(View.VISIBLE);
                tv_rule_Name.setText(templateBean.getLimitCondition());
            } else {
                // INVISIBLE rather than GONE, so the rule line keeps its space in the layout.
                tv_rule_Name.setVisibility(View.INVISIBLE);
            }

            THDesignCountDownTimerView countDownTimerView = dialogView.findViewById(R.id.timer_view);
            THDesignTextView hintView = dialogView.findViewById(R.id.timer_expired);
            countDownTimerView.setListener(new THDesignCountDownTimerView.CountDownListener() {
                @Override
                public void onCountDown(int hour, int minute, int second, int timer) {

                }

                // onFinish swaps the timer view for the hint view.
                @Override
                public void onFinish() {
                    hintView.setVisibility(View.VISIBLE);
                    countDownTimerView.setVisibility(View.GONE);
                }
            });

            //倒计时
            countDownTimerView.setVisibility(View.GONE);

            // Defaults apply when the template leaves a color empty; the title color is also
            // passed as the third color to setColors.
            String countdownTimeTitleColor = TextUtils.isEmpty(templateBean.getCountdownTimeTitleColor()) ? "#FFFFFF" : templateBean.getCountdownTimeTitleColor();
            String countdownTimeColor = TextUtils.isEmpty(templateBean.getCountdownTimeColor()) ? "#FF270A" : templateBean.getCountdownTimeColor();
            try {
                countDownTimerView.setColors(Color.parseColor(countdownTimeTitleColor), Color.parseColor(countdownTimeColor), Color.parseColor(countdownTimeTitleColor));
                long countdownTime = getCountdownMillis();
                // A zero or negative countdown hides both the timer and the hint.
                if (countdownTime > 0) {
                    countDownTimerView.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.GONE);
                    countDownTimerView.setLeftText(primaryContent.getCouponCountdownTitle());
                    // Thresholds in ms. Over 7 days (604,800,000) the hint shows only the
                    // countdown title. Over 2 days it shows the title plus whole days, with the
                    // day part colored. Two days or less starts the live timer.
                    if (countdownTime > 7 * 24 * 3600 * 1000L) {
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setTextColor(Color.parseColor(countdownTimeTitleColor));
                        countDownTimerView.setVisibility(View.GONE);
                        hintView.setText(primaryContent.getCouponCountdownTitle());
                    } else if (countdownTime > 2 * 24 * 3600 * 1000L) {
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setTextColor(Color.parseColor(countdownTimeTitleColor));
                        countDownTimerView.setVisibility(View.GONE);
                        // Integer division drops the remainder, so 3.9 days shows "3天".
                        int day = (int) (countdownTime / 24 / 3600 / 1000);
                        String text = primaryContent.getCouponCountdownTitle() + day + "天";
                        SpannableString spannableString = new SpannableString(text);
                        String dayColor = TextUtils.isEmpty(templateBean.getCountdownDaysColor()) ? "#FFFFFF" : templateBean.getCountdownDaysColor();
                        // The span covers only the appended day text, from the end of the title to
                        // the end of the string.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(dayColor)), primaryContent.getCouponCountdownTitle().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        hintView.setText(spannableString);
                    } else {
                        countDownTimerView.setVisibility(View.VISIBLE);
                        hintView.setVisibility(View.GONE);
                        countDownTimerView.startTimer(countdownTime);
                    }
                } else {
                    hintView.setVisibility(View.GONE);
                    countDownTimerView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any exception in this block, a bad color included, is reported and leaves the
                // countdown views in whatever state they had reached.
                DTReportAPI.reportException(e, null);
            }

            return dialog;
        }

        public long getCountdownMillis() {
            // After-price mode takes the countdown from couponAfterPriceInfo. Otherwise it uses
            // the primary content's valid countdown, or 0 without one, which hides the countdown
            // views.
            if (isCouponAfterPriceShown()) {
                return couponAfterPriceInfo.getCountdown();
            }
            return primaryContent == null ? 0 : primaryContent.getCouponValidCountDown();
        }

        public View.OnClickListener createCouponClickListener(
                PackContent packContent,
                SceneCouponListWithSingleCouponDetailDialog dialog) {
            // Listener for one slot: fast double clicks are only tracked, and any other click
            // starts the click flow with this content's href and coupon id.
            return v -> {
                if (ClickUtil.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dialog.playCouponFlyAnimation(packContent.getHrefUrl(),
                        packContent.getCouponId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };
        }

        public String getDiscountText() {
            // build() splits this text into integer and decimal parts; null without a primary
            // content leaves the discount views unchanged.
            if (isCouponAfterPriceShown()) {
                return Util.formatDecimal(couponAfterPriceInfo.getCouponAfterPrice());
            }
            return primaryContent == null ? null : primaryContent.getPromotionQuota();
        }

        public boolean isCouponAfterPriceShown() {
            // After-price mode needs both the info object and its own flag.
            return couponAfterPriceInfo != null
                    && couponAfterPriceInfo.isShowCouponAfterPrice();
        }

        public CouponListDialogBuilder setClickListener(PopupCouponClickListener clickListener) {
            // The setters chain and must be called before build(), which reads each field once
            // while building.
            this.clickListener = clickListener;
            return this;
        }

        public CouponListDialogBuilder setCouponAfterPriceInfo(CouponAfterPriceInfo couponAfterPriceInfo) {
            this.couponAfterPriceInfo = couponAfterPriceInfo;
            return this;
        }

        public CouponListDialogBuilder setPageData(DSLPageData dslPageData) {
            this.dslPageData = dslPageData;
            return this;
        }

        public CouponListDialogBuilder setFgComposition(LottieComposition composition) {
            this.fgComposition = composition;
            return this;
        }

        public CouponListDialogBuilder setFgLottieUrl(String lottieUrl) {
            this.fgLottieUrl = lottieUrl;
            return this;
        }

        public CouponListDialogBuilder setImgComposition(LottieComposition composition) {
            this.imgComposition = composition;
            return this;
        }

        public CouponListDialogBuilder setAnimationEnabled(boolean enabled) {
            this.animationEnabled = enabled;
            return this;
        }

        public CouponListDialogBuilder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }
    }


}
