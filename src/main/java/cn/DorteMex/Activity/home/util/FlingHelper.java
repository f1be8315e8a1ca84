/*
 * Converts between a fling's starting velocity and the distance it scrolls. It uses a logarithmic
 * deceleration curve built from the platform scroll friction and a coefficient scaled by screen
 * density. getFlingDistance and getFlingVelocity invert each other apart from sign.
 */
package cn.DorteMex.Activity.home.util;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingHelper {

    private static final float INFLEXION_POINT = 0.35f;
    /**
     * These static fields are set by every constructor call, so the density of the most recently
     * built helper applies to all instances.
     */
    private static float pixelsPerInch;
    private static float flingCoefficient;
    private static float deceleration =
            (float) (Math.log(0.78) / Math.log(0.9));
    private static float scrollFriction = ViewConfiguration.getScrollFriction();

    public FlingHelper(Context context) {
        pixelsPerInch = context.getResources().getDisplayMetrics().density * 160;
        flingCoefficient = scaleGravity(0.84f);
    }

    private double computeLogVelocity(int velocity) {
        return Math.log(INFLEXION_POINT * Math.abs(velocity) / (scrollFriction * flingCoefficient));
    }

    // 计算fling操作会产生的滚动像素值
    public double getFlingDistance(int velocity) {
        double l = computeLogVelocity(velocity);
        // Example: velocity 0 gives the log of 0, negative infinity. Since deceleration is above 1
        // the exponent factor is positive, so the distance is 0, and getFlingVelocity(0) likewise
        // returns 0.
        return scrollFriction * flingCoefficient * Math.exp((deceleration / (deceleration - 1.0)) * l);
    }

    private double getVelocityFromDistance(double dist) {

        return (deceleration - 1.0) * Math.log(Math.abs(dist) / (scrollFriction * flingCoefficient)) /
                deceleration;
    }

    public int getFlingVelocity(double distance) {
        double log = getVelocityFromDistance(distance);
        double exp = Math.exp(log);
        return Math.abs((int) (exp * scrollFriction * flingCoefficient / INFLEXION_POINT));
    }

    private float scaleGravity(float f) {
        return ((pixelsPerInch * 386.0878f) *
                f);
    }
}
