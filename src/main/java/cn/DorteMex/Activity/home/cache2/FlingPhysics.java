/*
 * Models fling motion with a logarithmic spline: from a velocity it derives how far a fling
 * travels, and from a distance it derives the velocity that would produce it. All coefficients are
 * static and are set by the constructor, so an instance must exist before use, and each new
 * instance overwrites the shared values.
 */
package cn.DorteMex.Activity.home.cache2;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * ClassName: FlingPhysics
 * Description: 惯性处理类
 */
public class FlingPhysics {

  private static float mDensityDpi;

  private static float mPhysicalCoeff;

  /**
   * About 2.358 (ln 0.78 / ln 0.9), which makes the distance exponent rate/(rate−1) about 1.736.
   */
  private static float mDecelerationRate = (float) (Math.log(0.78) / Math.log(0.9));

  private static float mFriction = ViewConfiguration.getScrollFriction();

  private static final float INFLEXION = 0.35f;

  public FlingPhysics(Context context) {

    mDensityDpi = context.getResources().getDisplayMetrics().density * 160.0f;
    mPhysicalCoeff = gravityForce(0.84f);
  }

  private float gravityForce(float coef) {
    // 386.0878 = 重力加速度 9.80665 m/s² × 39.37 英寸/米
    return mDensityDpi * 386.0878f * coef;
  }

  private double getSplineDeceleration(int velocity) {
    return Math.log(INFLEXION * Math.abs(velocity) / (mFriction * mPhysicalCoeff));
  }

  private double logDecelerationTerm(double dist) {
    return Math.log(Math.abs(dist) / (mFriction * mPhysicalCoeff)) * (mDecelerationRate - 1.0d) / mDecelerationRate;
  }

  public double getSplineFlingDistance(int velocityY) {

    return mFriction * mPhysicalCoeff * Math.exp(mDecelerationRate / (mDecelerationRate - 1.0d) * getSplineDeceleration(velocityY));
  }

  /**
   * here return fling duration
   */
  public int getSplineFlingDuration(double distance) {

    // Inverts getSplineFlingDistance: (distance / (friction × coeff)) raised to (rate−1)/rate,
    // times friction × coeff / 0.35, gives the velocity that flings that far, truncated to int and
    // then made positive.
    return Math.abs((int) (Math.exp(logDecelerationTerm(distance)) * mFriction * mPhysicalCoeff / INFLEXION));
  }
}
