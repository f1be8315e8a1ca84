/*
 * Plays a timed "coupon flies to target" effect as a touch-blocking overlay made of four stacked
 * ImageViews. play stores the start point and the centre of the target rect, stamps a start time
 * and posts frameRunnable. On each frame, frameRunnable asks the static FlyKeyframes.computeFrame
 * for a FlyFrame at the elapsed time, and applyFrame copies it onto the children. Once the frame
 * reports finished, at 3180ms, finishAnimation hides everything and runs the stored onFinish once.
 * cancelAndReset, which play and detaching also call, stops the loop the same way but drops the
 * callback without running it.
 */
package cn.DorteMex.marketing.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.GlideImageLoader;

/**
 * 优惠券飞入目标位置的原生动画层：两层光晕、中心券和目标处的小光晕，按帧计算后逐帧刷新。
 */
public class CouponFlyAnimationView extends FrameLayout {

    /* ====== 四层静态元件 ====== */
    private final ImageView hintImg; // 主光晕
    private final ImageView haloImg; // 柔光晕
    private final ImageView couponImg; // 中心券
    private final ImageView miniHaloImg; // 目标位置的小光晕

    /* ====== 动画状态 ====== */
    private float startX = 0f;
    /**
     * Start and end coordinates are in this view's own coordinate space, because children are
     * placed with setX/setY relative to this FrameLayout.
     */
    private float startY = 0f;
    private float endX = 0f;
    private float endY = 0f;
    /**
     * Held only between play and the end of that run; cleared before it runs, so it fires at most
     * once per play.
     */
    private Runnable onFinish;
    /**
     * Guards frameRunnable, so a frame that still runs after a stop does nothing and does not
     * re-post itself.
     */
    private boolean running;
    /**
     * Base time in SystemClock.uptimeMillis; every frame is derived from it, not from a frame
     * count.
     */
    private long animStartAt;

    // 驱动帧循环：每帧按经过时间重算位置/缩放/透明度/旋转并应用到子 View。
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // Without this check, a stale frame could re-arm the loop after cancelAndReset or
            // finishAnimation.
            if (!running) {
                return;
            }
            // Timing comes from the clock, so dropped frames skip ahead rather than slowing the
            // animation; a frame 1000ms in is computed for t=1000.
            long elapsed = SystemClock.uptimeMillis() - animStartAt;
            FlyKeyframes.FlyFrame frame = FlyKeyframes.computeFrame(elapsed);
            applyFrame(frame);
            // The last frame is still applied before finishAnimation hides all layers.
            if (frame.finished) {
                finishAnimation();
            } else {
                // Re-posts itself, so each play keeps exactly one self-renewing frame chain.
                postOnAnimation(this);
            }
        }
    };

    public CouponFlyAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public CouponFlyAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 统一初始化背景与四张图的加载。
    public CouponFlyAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The overlay starts hidden and lets touches through until play or blockTouches.
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
        setVisibility(INVISIBLE);
        GlideImageLoader loader = GlideImageLoader.with(context).configure(true);
        hintImg = createImageView(loader, "https://img.example/coupon_fly/halo_sharp.webp", FlyKeyframes.getHaloSharpSize());
        haloImg = createImageView(loader, "https://img.example/coupon_fly/halo_soft.webp", FlyKeyframes.HALO_SOFT_SIZE);
        couponImg = createImageView(loader, "https://img.example/coupon_fly/coupon.webp", FlyKeyframes.COUPON_SIZE);
        miniHaloImg = createImageView(loader, "https://img.example/coupon_fly/mini_halo.webp", FlyKeyframes.MINI_HALO_SIZE);
        // Add order sets drawing order: the sharp halo is at the bottom and the coupon, added
        // last, draws above the mini halo.
        addView(hintImg);
        addView(haloImg);
        addView(miniHaloImg);
        addView(couponImg);
        // All four children begin hidden; visibility is set per frame afterwards.
        resetViews();
    }

    // 当前帧渲染：光晕停在起点，中心券从起点向终点插值移动，小光晕停在终点。
    private void applyFrame(FlyKeyframes.FlyFrame frame) {
        // Both halos stay centred on the start point; only the coupon moves.
        applyImageFrame(hintImg, startX, startY, frame.isSharpVisible(), frame.getSharpScale(), frame.getSharpAlpha(), frame.getSharpRotation());
        applyImageFrame(haloImg, startX, startY, frame.isSoftVisible(), frame.getSoftScale(), frame.getSoftAlpha(), frame.getSoftRotation());
        // For example, start (100,200), end (300,600) and progress 0.5 give (200,400). Progress
        // dips slightly below 0 early in the flight (about -0.017 at curve parameter 0.1), which
        // nudges the coupon away from the end first.
        float couponX = FlyKeyframes.lerp(startX, endX, frame.getCouponProgress());
        float couponY = FlyKeyframes.lerp(startY, endY, frame.getCouponProgress());
        applyImageFrame(couponImg, couponX, couponY, frame.isCouponVisible(), frame.getCouponScale(), frame.getCouponAlpha(), frame.getCouponRotation());
        // The mini halo sits at the end point and never rotates.
        applyImageFrame(miniHaloImg, endX, endY, frame.isMiniVisible(), frame.getMiniScale(), frame.getMiniAlpha(), 0f);
    }

    private void applyImageFrame(View view, float x, float y, boolean visible, float scale, float alpha, float rotation) {
        // Subtracting half the layout size makes (x,y) the child's centre. Scale and rotation use
        // the default pivot at the view centre, so that centre stays fixed.
        view.setX(x - view.getLayoutParams().width / 2f);
        view.setY(y - view.getLayoutParams().height / 2f);
        // Visibility is reapplied every frame, so a layer hides as soon as computeFrame says it is
        // outside its window.
        view.setVisibility(visible ? VISIBLE : INVISIBLE);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
        view.setRotation(rotation);
    }

    // 生成指定尺寸且不抢事件的 ImageView，并加载图片。
    private ImageView createImageView(GlideImageLoader loader, String url, int sizeDp) {
        ImageView imageView = new ImageView(getContext());
        // Each child is a square of the given dp size, converted to px, with the image fitted
        // inside.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setClickable(false);
        int px = dp2px(sizeDp);
        imageView.setLayoutParams(new LayoutParams(px, px));
        loader.loadSimple(url, imageView);
        return imageView;
    }

    private int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest px: 157dp at density 2.75 is 431.75 + 0.5, which
        // truncates to 432.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // 动画结束：把自身状态清零并隐藏，然后回调 onFinish。
    private void finishAnimation() {
        running = false;
        removeCallbacks(frameRunnable);
        resetViews();
        setClickable(false);
        setVisibility(INVISIBLE);
        if (onFinish != null) {
            // onFinish is cleared before the callback runs, so a callback that calls play again
            // keeps the new onFinish.
            Runnable callback = onFinish;
            onFinish = null;
            callback.run();
        }
    }

    private void resetViews() {
        hintImg.setVisibility(INVISIBLE);
        haloImg.setVisibility(INVISIBLE);
        couponImg.setVisibility(INVISIBLE);
        miniHaloImg.setVisibility(INVISIBLE);
    }

    // 显示自身并拦截触摸事件。
    public void blockTouches() {
        // Shows only the empty, clickable container, with children still hidden, so it swallows
        // touches without animating until cancelAndReset or an animation end turns this off.
        setVisibility(VISIBLE);
        setClickable(true);
    }

    // 主动打断：停止动画、丢弃回调并恢复初始状态。
    public void cancelAndReset() {
        running = false;
        removeCallbacks(frameRunnable);
        // Unlike finishAnimation, the pending callback is discarded and never run.
        onFinish = null;
        resetViews();
        setClickable(false);
        setVisibility(INVISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the frame loop on detach, so no frames are posted and onFinish is not called for a
        // detached view.
        cancelAndReset();
        super.onDetachedFromWindow();
    }

    /* ====== 公共 API：play ====== */

    /**
     * 播放动画。
     *
     * @param startX   起点 x
     * @param startY   起点 y
     * @param end      终点区域，取其中心；为空时落回起点
     * @param onFinish 动画正常结束后触发
     */
    public void play(float startX, float startY, @Nullable Rect end, @Nullable Runnable onFinish) {
        // Any animation already running is stopped and its callback dropped before the new one
        // starts.
        cancelAndReset();
        this.startX = startX;
        this.startY = startY;
        // A null or empty rect makes the end equal the start, so the coupon pulses in place;
        // otherwise the rect's integer centre is used.
        this.endX = (end != null && !end.isEmpty()) ? end.centerX() : startX;
        this.endY = (end != null && !end.isEmpty()) ? end.centerY() : startY;
        this.onFinish = onFinish;
        running = true;
        animStartAt = SystemClock.uptimeMillis();

        setVisibility(VISIBLE);
        setClickable(true);
        // Frame 0 is applied at once so the first draw matches the timeline: the sharp halo is at
        // alpha 0 and scale 0.4, and the coupon and mini halo are hidden.
        applyFrame(FlyKeyframes.computeFrame(0));
        postOnAnimation(frameRunnable);
    }

    public static final class FlyKeyframes {

        /**
         * Timeline in ms from play: halos 0–1200, coupon pulse-in 520–970, swing 970–1470, flight
         * 1820–2570, fade-out 2370–2620 overlapping the flight, mini halo 2550–3100.
         */
        public static final long HALO_FADE_IN_DURATION = 1200L;
        public static final long PULSE_START = 520L;
        public static final long PULSE_DURATION = 450L;
        public static final long SOFT_START = 970L;
        public static final long SOFT_DURATION = 500L;
        public static final long SECOND_PULSE_START = 1820L;
        public static final long SECOND_PULSE_DURATION = 750L;
        public static final long FADE_OUT_START = 2370L;
        public static final long FADE_OUT_DURATION = 250L;
        public static final long MINI_START = 2550L;
        public static final long MINI_DURATION = 550L;
        /**
         * The animation ends at 3180ms, 80ms after the mini halo's curve ends; between those times
         * it remains at its final alpha of 0.
         */
        public static final long TOTAL_DURATION = 3180L;

        // 各层尺寸，单位 dp
        public static final int HALO_SHARP_SIZE = 296;
        public static final int HALO_SOFT_SIZE = 157;
        public static final int COUPON_SIZE = 124;
        public static final int MINI_HALO_SIZE = 96;

        // 主光晕透明度关键帧及其进度节点（柔光晕同样以主光晕进度驱动）
        public static final float[] HALO_ALPHA_KEYS = {0f, 1f, 0.9f, 0f};
        public static final float[] HALO_SCALE_KEYS = {0f, 0.22f, 0.7f, 1f};

        // 柔光晕透明度关键帧及其进度节点
        public static final float[] SOFT_ALPHA_KEYS = {0f, 0.95f, 0f};
        /**
         * Progress nodes for SOFT_ALPHA_KEYS: soft alpha peaks at 0.95 when halo progress reaches
         * 0.22.
         */
        public static final float[] SOFT_SCALE_KEYS = {0f, 0.22f, 1f};

        // 中心券：入场透明度、摆动角度及对应进度节点
        public static final float[] COUPON_ALPHA_KEYS = {0f, 1f, 1f};
        /**
         * Progress nodes for COUPON_ALPHA_KEYS during the pulse-in: the coupon is fully opaque
         * from 60% of that phase.
         */
        public static final float[] COUPON_SCALE_KEYS = {0f, 0.6f, 1f};
        public static final float[] COUPON_ROTATION_KEYS = {0f, -15f, 15f, -11f, 8f, -4f, 0f};
        /**
         * Pairs index by index with COUPON_ROTATION_KEYS, so both arrays must keep the same
         * length; the swing damps from ±15 degrees back to 0.
         */
        public static final float[] COUPON_PROGRESS_KEYS = {0f, 0.18f, 0.36f, 0.54f, 0.72f, 0.86f, 1f};

        // 小光晕末尾扩散
        public static final float[] MINI_SCALE_KEYS = {0.35f, 0.85f, 1.15f};
        public static final float[] MINI_ALPHA_KEYS = {0f, 1f, 0f};
        /**
         * Progress nodes for both mini-halo arrays: it brightens to full alpha by 35% while
         * growing from 0.35 to 1.15, then fades out.
         */
        public static final float[] MINI_PROGRESS_KEYS = {0f, 0.35f, 1f};

        /* ====== 动画进度计算 ====== */

        public static final class FlyFrame {

            /**
             * Immutable snapshot of every layer's state at one instant; applyFrame reads it field
             * by field.
             */
            public final boolean sharpVisible;
            public final float sharpScale;
            public final float sharpAlpha;
            public final float sharpRotation;
            public final boolean softVisible;
            public final float softScale;
            public final float softAlpha;
            public final float softRotation;
            public final boolean couponVisible;
            public final float couponScale;
            public final float couponAlpha;
            public final float couponRotation;
            public final float couponProgress;
            public final boolean miniVisible;
            public final float miniScale;
            public final float miniAlpha;
            public final boolean finished;

            public FlyFrame(boolean sharpVisible,
                    float sharpScale, float sharpAlpha, float sharpRotation,
                    boolean softVisible, float softScale, float softAlpha, float softRotation,
                    boolean couponVisible, float couponScale, float couponAlpha, float couponRotation, float couponProgress,
                    boolean miniVisible, float miniScale, float miniAlpha,
                    boolean finished) {
                this.sharpVisible = sharpVisible;
                this.sharpScale = sharpScale;
                this.sharpAlpha = sharpAlpha;
                this.sharpRotation = sharpRotation;
                this.softVisible = softVisible;
                this.softScale = softScale;
                this.softAlpha = softAlpha;
                this.softRotation = softRotation;
                this.couponVisible = couponVisible;
                this.couponScale = couponScale;
                this.couponAlpha = couponAlpha;
                this.couponRotation = couponRotation;
                this.couponProgress = couponProgress;
                this.miniVisible = miniVisible;
                this.miniScale = miniScale;
                this.miniAlpha = miniAlpha;
                this.finished = finished;
            }

            public boolean isSharpVisible() {
                return sharpVisible;
            }

            public float getSharpScale() {
                return sharpScale;
            }

            public float getSharpAlpha() {
                return sharpAlpha;
            }

            public float getSharpRotation() {
                return sharpRotation;
            }

            public boolean isSoftVisible() {
                return softVisible;
            }

            public float getSoftScale() {
                return softScale;
            }

            public float getSoftAlpha() {
                return softAlpha;
            }

            public float getSoftRotation() {
                return softRotation;
            }

            public boolean isCouponVisible() {
                return couponVisible;
            }

            public float getCouponScale() {
                return couponScale;
            }

            public float getCouponAlpha() {
                return couponAlpha;
            }

            public float getCouponRotation() {
                return couponRotation;
            }

            public float getCouponProgress() {
                return couponProgress;
            }

            public boolean isMiniVisible() {
                return miniVisible;
            }

            public float getMiniScale() {
                return miniScale;
            }

            public float getMiniAlpha() {
                return miniAlpha;
            }

            public boolean isFinished() {
                return finished;
            }
        }

        public static int getHaloSharpSize() {
            return HALO_SHARP_SIZE;
        }

        public static int getHaloSoftSize() {
            return HALO_SOFT_SIZE;
        }

        public static int getCouponSize() {
            return COUPON_SIZE;
        }

        public static int getMiniHaloSize() {
            return MINI_HALO_SIZE;
        }

        public static long getTotalDuration() {
            return TOTAL_DURATION;
        }

        // 按动画开始后经过的毫秒数计算各层的当前帧数据。
        public static FlyFrame computeFrame(long elapsed) {
            // Negative elapsed times are treated as 0.
            long t = Math.max(0L, elapsed);
            boolean finished = t >= TOTAL_DURATION;

            // 两层光晕：0 → 1200ms，共用同一进度
            float sharpProgress = solveBezierEase(progress(t, 0L, HALO_FADE_IN_DURATION), 0.22f, 0.61f, 0.36f, 1f);
            float sharpAlpha = interpolateKeys(sharpProgress, HALO_SCALE_KEYS, HALO_ALPHA_KEYS);
            // Sharp halo grows linearly from 0.4 to 1.0 and turns from 0 to 250 degrees over that
            // progress.
            float sharpScale = 0.4f + 0.6f * sharpProgress;
            float rotationOffset = 250f * sharpProgress;
            // Both halos are hidden from 1200ms onward.
            boolean sharpVisible = t < HALO_FADE_IN_DURATION;

            float softAlpha = interpolateKeys(sharpProgress, SOFT_SCALE_KEYS, SOFT_ALPHA_KEYS);
            // Soft halo scales from 0.55 to about 1.05 and turns the other way, from 50 to -200
            // degrees.
            float softScale = 0.49999994f * sharpProgress + 0.55f;
            float softRotation = -250f * sharpProgress + 50f;

            // 中心券：入场 520→970ms，摆动 970→1470ms，飞向终点 1820→2570ms，淡出 2370→2620ms
            float couponProgress = 0f;
            float couponScale = 0f;
            float couponAlpha = 0f;
            float couponRotation;
            boolean couponVisible;
            if (t >= PULSE_START) {
                float pulseP = progress(t, PULSE_START, PULSE_DURATION);
                // y1=1.56 overshoots: the curve point at parameter 0.5 is about 1.085, so the
                // coupon swells past full size before settling at 1 after 970ms.
                couponScale = solveBezierEase(pulseP, 0.34f, 1.56f, 0.64f, 1f);
                couponAlpha = interpolateKeys(pulseP, COUPON_SCALE_KEYS, COUPON_ALPHA_KEYS);
            }
            // Rotation applies only inside the 970–1470ms swing window and is 0 before and after
            // it.
            if (t >= SOFT_START && t < SOFT_START + SOFT_DURATION) {
                couponRotation = interpolateKeys(
                        solveBezierEase(progress(t, SOFT_START, SOFT_DURATION), 0.42f, 0f, 0.58f, 1f),
                        COUPON_PROGRESS_KEYS, COUPON_ROTATION_KEYS);
            } else {
                couponRotation = 0f;
            }
            if (t >= SECOND_PULSE_START) {
                float pulse2P = solveBezierEase(progress(t, SECOND_PULSE_START, SECOND_PULSE_DURATION), 0.5f, -0.12f, 0.74f, 0.42f);
                couponProgress = pulse2P;
                // During the flight, scale shrinks from 1 to 0.3 as progress reaches 1 at 2570ms.
                couponScale = 1f - pulse2P * 0.7f;
            }
            if (t >= FADE_OUT_START) {
                float fadeOutP = solveBezierEase(progress(t, FADE_OUT_START, FADE_OUT_DURATION), 0.42f, 0f, 0.58f, 1f);
                // Overrides the pulse alpha, reaching 0 at 2620ms.
                couponAlpha = 1f - fadeOutP;
            }
            // The coupon is shown only for 520 ≤ t < 2620.
            couponVisible = t >= PULSE_START && t < FADE_OUT_START + FADE_OUT_DURATION;

            // 小光晕：2550 → 3100ms
            float miniProgress = (t >= MINI_START) ? solveBezierEase(progress(t, MINI_START, MINI_DURATION), 0f, 0f, 0.58f, 1f) : 0f;
            // Before 2550ms the mini halo rests at scale 0.35 and alpha 0.
            float miniScale = (t >= MINI_START) ? interpolateKeys(miniProgress, MINI_PROGRESS_KEYS, MINI_SCALE_KEYS) : 0.35f;
            float miniAlpha = (t >= MINI_START) ? interpolateKeys(miniProgress, MINI_PROGRESS_KEYS, MINI_ALPHA_KEYS) : 0f;
            // Hidden on the finishing frame, so nothing is left visible when finishAnimation runs.
            boolean miniVisible = t >= MINI_START && !finished;

            // The soft halo reuses sharpVisible, so both halos hide together.
            return new FlyFrame(sharpVisible, sharpScale, sharpAlpha, rotationOffset,
                    sharpVisible, softScale, softAlpha, softRotation,
                    couponVisible, couponScale, couponAlpha, couponRotation, couponProgress,
                    miniVisible, miniScale, miniAlpha,
                    finished);
        }

        public static float progress(long t, long from, long duration) {
            // Fraction of the phase elapsed, clamped; progress(1000, 970, 500) is 0.06.
            return clamp01((float) (t - from) / duration);
        }

        /**
         * Piecewise-linear lookup: progressKeys must be ascending and have as many entries as
         * outValues. Input 0.6 with keys {0, 0.35, 1} and values {0, 1, 0} falls in the second
         * span, with local (0.6-0.35)/0.65 ≈ 0.385, giving about 0.615.
         */
        public static float interpolateKeys(float progress, float[] progressKeys, float[] outValues) {
            float x = clamp01(progress);
            int last = progressKeys.length - 1;
            for (int i = 1; i <= last; i++) {
                if (x <= progressKeys[i]) {
                    float span = progressKeys[i] - progressKeys[i - 1];
                    // Two equal keys would divide by zero, so a zero span jumps straight to the
                    // right-hand value.
                    float local = span == 0f ? 1f : (x - progressKeys[i - 1]) / span;
                    return outValues[i - 1] + (outValues[i] - outValues[i - 1]) * local;
                }
            }
            // Reached only if x exceeds the last key, which cannot happen when that key is 1; it
            // then holds the final value.
            return outValues[outValues.length - 1];
        }

        public static float clamp01(float value) {
            return Math.max(0f, Math.min(1f, value));
        }

        // 三次贝塞尔缓动：二分 16 次求出 x 对应的参数 t，再返回 y。
        public static float solveBezierEase(float progress, float x1, float y1, float x2, float y2) {
            float x = clamp01(progress);
            if (x == 0f || x == 1f) {
                // Endpoints return exactly, so a finished phase yields exactly 0 or 1.
                return x;
            }
            float low = 0f;
            float high = 1f;
            float guessT = x;
            for (int i = 0; i < 16; i++) {
                guessT = (low + high) / 2f;
                float guessX = bezierPoint(guessT, x1, x2);
                if (guessX < x) {
                    low = guessT;
                } else {
                    high = guessT;
                }
            }
            // The y result is not clamped, which allows the overshoot above 1 and the dip below 0
            // used by some curves.
            return bezierPoint(guessT, y1, y2);
        }

        /**
         * Cubic Bézier coordinate with the first point fixed at 0 and the last at 1: 3u²t·p1 +
         * 3ut²·p2 + t³.
         */
        public static float bezierPoint(float t, float p1, float p2) {
            float u = 1f - t;
            return 3f * u * u * t * p1
                    + 3f * u * t * t * p2
                    + t * t * t;
        }

        public static float lerp(float a, float b, float p) {
            // Unclamped, so progress outside [0,1] extrapolates beyond a and b.
            return a + (b - a) * p;
        }
    }

}
