/*
 * Draws a row of rounded vertical bars whose heights pulse in a staggered loop. createAnimators
 * starts one endless animator per colors entry, each writing its factor into scales at its index
 * and requesting a redraw; onDraw reads scales to squash each bar toward its bottom edge.
 */
package cn.DorteMex.Activity.live.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScaleBarIndicatorController extends BaseIndicatorController {

    public static final float SCALE_DEFAULT = 1.0f;

    float[] scales = { SCALE_DEFAULT, SCALE_DEFAULT, SCALE_DEFAULT };

    public int[] colors;

    public ScaleBarIndicatorController(int[] colors) {
        this.colors = colors;
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animatorList = new ArrayList<>();
        final long[] delays =new long[]{100, 200, 300, 400};
        for (int i = 0; i < colors.length; i++) {
            final int index = i;
            // Height factor dips from 1.0 to 0.4 and back each 1000 ms, and a repeat count of -1
            // makes it loop forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0.4f, 1.0f);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(-1);
            // Rising delays offset each bar's phase, so the dip ripples across the row.
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    scales[index] = (Float) valueAnimator.getAnimatedValue();
                    invalidateView();
                }
            });
            scaleAnim.start();
            animatorList.add(scaleAnim);
        }
        return animatorList;
    }
    @Override
    public void onDraw(Canvas canvas, Paint paint) {
        // The width splits into 2n+3 slots and is rounded to one decimal; with Locale.US the '.'
        // separator always parses back. Example: 300 px with 3 bars gives 33.33, which becomes
        // 33.3.
        float itemWidth = Float.valueOf(new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format((float) getViewWidth() / (2 * colors.length + 3)));

        float translateY = getViewHeight() / 4 * 3;
        for (int i = 0; i < colors.length; i++) {
            canvas.save();
            // Bar i's right edge lands at (2i+3) slots, for example 99.9 px for bar 0.
            canvas.translate((i + 1) * itemWidth * 2 + itemWidth, translateY);
            // Scaling after the translate pivots on the baseline, so bars shrink downward toward
            // it.
            canvas.scale(1, scales[i]);
            RectF r = new RectF(- itemWidth, -getViewHeight()/2*1 , 0, 0);
            canvas.drawRoundRect(r, 6f, 6f, paint);
            canvas.restore();
        }
    }
}
