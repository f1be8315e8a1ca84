package cn.DorteMex.Activity.live.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Wave of vertical bars: each bar scales its height down and back up, starting after its own
 * delay, so the bars move one after another.
 */
public class WaveIndicatorController extends BaseIndicatorController {

    public static final float SCALE_DEFAULT = 1.0f;

    private final int[] animDelays;
    private final float[] scales;

    public WaveIndicatorController(int[] animDelays) {
        this.animDelays = animDelays;
        this.scales = new float[animDelays.length];
        for (int i = 0; i < scales.length; i++) {
            scales[i] = SCALE_DEFAULT;
        }
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < animDelays.length; i++) {
            final int index = i;
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
            scaleAnim.setDuration(800);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(animDelays[i]);
            scaleAnim.addUpdateListener(animation -> {
                scales[index] = (Float) animation.getAnimatedValue();
                invalidateView();
            });
            animatorList.add(scaleAnim);
        }
        return animatorList;
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        int count = animDelays.length;
        if (count == 0) return;
        // Bars and gaps share the width equally; each bar grows from the bottom edge.
        float itemWidth = (float) getViewWidth() / (2 * count - 1);
        float height = getViewHeight();
        for (int i = 0; i < count; i++) {
            float left = i * itemWidth * 2;
            RectF r = new RectF(left, height - height * scales[i], left + itemWidth, height);
            canvas.drawRoundRect(r, itemWidth / 2, itemWidth / 2, paint);
        }
    }
}
