/*
 * Plays a two-stage Lottie rain animation whose compositions are loaded from assets when the view
 * is built. Both asset loads report into loadCount. A playAnim call made before both have reported
 * only sets waitCompositions, and the last load callback then starts stage 0. After that, playAnim
 * picks the stage's composition and reports stage, start and end to the GiftRainAnimListener. If a
 * load failed or the index is not 0 or 1, it reports onRainFinished instead. resetAnim stops
 * playback and drops the per-stage listener.
 */
package cn.DorteMex.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.DorteMex.util.CGlobal;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.dortemex.splitview.DialogLottieAnimationView;

/**
 * 多段动画的 Lottie 动画 View
 */
public class GiftRainMultiAnimView extends DialogLottieAnimationView {
    // 加载异常时
    // 该值初始为 0
    // 首次加载时，无论成功还是失败，该值 +1
    // 加载2个动画文件后，该值为 2
    //      其中，若成功加载某个动画文件，对应的 compositionAnim 不会为空
    //           若加载某个动画文件失败，对应 compositionAnim 为空
    // 若为 2，且存在 compositionAnim 为空时，则认为加载异常，直接忽略红包雨
    private int loadCount = 0;
    /**
     * Stage 0 plays compositionAnim2 and stage 1 plays compositionAnim3; either one stays null
     * when its asset fails to load.
     */
    private LottieComposition compositionAnim2;
    private LottieComposition compositionAnim3;
    private GiftRainAnimListener rainAnimListener;
    /**
     * Set when playAnim is called before both loads have reported, so the second callback knows to
     * start playing; cleared once playAnim gets past the wait.
     */
    private boolean waitCompositions = false;

    public GiftRainMultiAnimView(Context context) {
        super(context);
        initCompositions();
    }

    /**
     * Both loads run asynchronously, so the constructor returns before either composition is set.
     */
    private void initCompositions() {
        setModuleName("首页和列表页红包雨");
        setImageAssetsFolder("images");
        loadComposition("gift_rain_anim_2.zip");
        loadComposition("gift_rain_anim_3.zip");
    }

    private void loadComposition(String key) {
        LottieCompositionFactory
                .fromAsset(getContext(), key)
                .addFailureListener(it -> {
                    loadCount++;
                    if (loadCount == 2 && waitCompositions) {
                        // 加载失败时由 playAnim 结束红包雨
                        playAnim(0);
                    }
                })
                .addListener((result -> {
                    // Counted before the null check, so a null result still counts as reported but
                    // leaves its composition null, which loadCompositionError then treats as a
                    // failure.
                    loadCount++;
                    if (result != null) {
                        if (TextUtils.equals(key, "gift_rain_anim_2.zip")) {
                            compositionAnim2 = result;
                        } else if (TextUtils.equals(key, "gift_rain_anim_3.zip")) {
                            compositionAnim3 = result;
                        }
                        // Whichever callback reports last starts the deferred play; a failed
                        // load is reported by playAnim as finished.
                        if (loadCount == 2 && waitCompositions) {
                            // 下载完成前先不播放，等加载成功后播放
                            playAnim(0);
                        }
                    }
                }));
    }

    private LottieComposition getCompositionAnim(int animIndex) {
        if (animIndex == 0) {
            return compositionAnim2;
        } else if (animIndex == 1) {
            return compositionAnim3;
        }
        // Any index other than 0 or 1 yields null, which playAnim reports as the rain finishing.
        return null;
    }

    private boolean loadCompositionError() {
        return loadCount == 2 && (compositionAnim2 == null || compositionAnim3 == null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (CGlobal.screenWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Width is fixed to the screen width and height is scaled by 896/414, ignoring the
        // parent's specs; for example a width of 1080 gives (int)(1080 * 896 / 414f) = 2337.
        setMeasuredDimension(CGlobal.screenWidth, (int) (CGlobal.screenWidth * 896 / 414f));
    }

    private void setGravity(boolean isBottom) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            // Stage 1 is aligned to the parent's bottom and other stages are centered; the rule
            // only takes effect when the parent is a RelativeLayout.
            if (isBottom) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
    }

    public void playAnim(int animIndex) {
        // Until both loads report, the call is only remembered; the deferred start from the load
        // callback always uses index 0.
        if (loadCount < 2) {
            waitCompositions = true;
            return;
        }
        waitCompositions = false;
        LottieComposition animLottie = getCompositionAnim(animIndex);
        if (loadCompositionError() || animLottie == null) {
            if (rainAnimListener != null) {
                rainAnimListener.onRainFinished();
            }
            return;
        }
        if (rainAnimListener != null) {
            rainAnimListener.onAnimStage(animIndex);
        }
        setGravity(animIndex == 1);
        // Clears the previous stage's listener so each stage's start and end are reported once,
        // with that stage's index captured in the new listener.
        removeAllAnimatorListeners();
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rainAnimListener != null) {
                    rainAnimListener.onAnimEnd(animIndex);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (rainAnimListener != null) {
                    rainAnimListener.onAnimStart(animIndex);
                }
            }
        });
        setComposition(animLottie);
        playAnimation();
    }

    public void resetAnim() {
        // Listeners go first so callbacks raised while pausing or cancelling don't reach
        // rainAnimListener.
        removeAllAnimatorListeners();
        pauseAnimation();
        cancelAnimation();
    }

    public void setRainAnimListener(GiftRainAnimListener rainAnimListener) {
        this.rainAnimListener = rainAnimListener;
    }

    public GiftRainMultiAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCompositions();
    }

    public GiftRainMultiAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCompositions();
    }
}
