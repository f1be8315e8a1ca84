/*
 * Eases animation progress along a cubic Bezier curve anchored at (0,0) and (1,1), with the two
 * control points given as in CSS cubic-bezier. getInterpolation finds the first of 4096 sampled
 * parameters whose x reaches the input and returns that parameter's y. The search starts at
 * lastIndex, so one instance keeps state between frames and is built for inputs that do not
 * decrease.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class BezierInterpolator implements Interpolator {

    public static final int SAMPLE_COUNT = 4096;
    public int lastIndex = 0;

    /**
     * Interpolator格式： cubic-bezier(0.420, 0.000, 0.580, 1.000)
     */
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        controlPoint1.x = x1;
        controlPoint1.y = y1;
        controlPoint2.x = x2;
        controlPoint2.y = y2;
    }

    @Override
    public float getInterpolation(float input) {
        double input1 = input;
        for (int i = lastIndex; i < SAMPLE_COUNT; i++) {
            double t = i * 1f / SAMPLE_COUNT;
            input1 = t;
            double value = cubicBezier(t, 0, controlPoint1.x, controlPoint2.x, 1);
            if (value >= input) {
                lastIndex = i;
                break;
            }
        }

        double output = cubicBezier(input1, 0, controlPoint1.y, controlPoint2.y, 1);
        // Near the end the output snaps to 1, and the next search restarts at sample 0.
        if (output > 0.999) {
            output = 1;
            lastIndex = 0;
        }
        return (float) output;
    }

    /**
     * cubic-bezier 公式计算:
     */
    public static double cubicBezier(double t, double start, double control1, double control2, double end) {
        double omt = (1 - t);
        double t2 = t * t;
        double omt2 = omt * omt;
        // For example, with controls 0.42 and 0.58 at t=0.5 this gives 0.125+0.2175+0.1575=0.5.
        return t2 * t * end + (omt * 3 * t2 * control2 + (omt2 * 3 * t * control1 + omt2 * omt * start));
    }

}
