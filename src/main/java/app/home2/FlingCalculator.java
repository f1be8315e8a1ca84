/*
 * Computes spline-style fling physics. The constructor fills static density-based coefficients
 * shared by every instance; then velocity maps to travel distance, and distance maps back to
 * velocity, through log and exp formulas.
 */
package app.home2;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingCalculator {
    public static float sPhysicalCoeff;
    public static float friction = ViewConfiguration.getScrollFriction();
    public static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    public static final float INFLEXION = 0.35f;
    public static float mPpi;

    /**
     * Must run before any other method is used, because they all divide by or multiply with
     * sPhysicalCoeff, which starts at zero.
     */
    public FlingCalculator(Context context) {
        mPpi = context.getResources().getDisplayMetrics().density * 160.0f;

        sPhysicalCoeff = gravityScaled(0.84f);
    }
    public final float gravityScaled(float f){
        return mPpi * 386.0878f * f;
    }

    public final double getSplineDeceleration(int velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (friction * sPhysicalCoeff));
    }

    /**
     * getVelocity passes a distance here, despite the parameter name.
     */
    public final double getDuration(double velocity) {
        return (Math.log(velocity / (friction * sPhysicalCoeff)) * (decelerationRate - 1.0))/decelerationRate;
    }

    public double getFlingDistance(int velocity) {
        double decelMinusOne = decelerationRate - 1.0;
        double splineDeceleration = getSplineDeceleration(velocity);
        return (friction * sPhysicalCoeff)
                * Math.exp((decelerationRate / decelMinusOne) * splineDeceleration);
    }

    /**
     * Inverts getFlingDistance: solving d = c·exp(D/(D-1)·ln(I·v/c)) for v gives v =
     * exp(ln(d/c)·(D-1)/D)·c/I, where c is friction·sPhysicalCoeff.
     */
    public int getVelocity(double distance) {
        return Math.abs((int) (Math.exp(getDuration(distance)) * friction * sPhysicalCoeff
                / INFLEXION));
    }
}
