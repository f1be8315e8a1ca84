package ui.scroll;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * 基于样条插值的 Fling 滚动计算器
 * 提供自然的滚动动画效果，模拟物理惯性滚动行为
 * 
 */
public class SplineFlingScroller {
    // 样条曲线参数
    public static float splineDecelerationRatio = (float) (Math.log(0.78) / Math.log(0.9));
    public static float scrollFriction = ViewConfiguration.getScrollFriction();
    public static float physicalCoeff;

    // 最大 Fling 速度限制
    public int maxVelocity;

    /**
     * 构造函数
     * 
     * @param context Android Context
     */
    public SplineFlingScroller(Context context) {
        this(context, 0.38f);
    }

    /**
     * 构造函数，允许自定义 Fling 强烈程度
     * 
     * @param context    Android Context
     * @param flingForce Fling 强度系数
     */
    public SplineFlingScroller(Context context, float flingForce) {
        // 计算物理系数，包括重力和屏幕密度的影响
        physicalCoeff = 160 * context.getResources().getDisplayMetrics().density * 386.0878f * 0.84f;

        // 计算最大 Fling 速度
        maxVelocity = (int) (ViewConfiguration.get(context).getScaledMaximumFlingVelocity() * flingForce);
    }

    /**
     * 限制 Fling 速度在最大值范围内
     * 
     * @param velocity 原始速度
     * @return 限制后的速度
     */
    public int clampFlingVelocity(int velocity) {
        return Math.max(-maxVelocity, Math.min(velocity, maxVelocity));
    }

    /**
     * 计算样条减速度
     * 
     * @param velocity 滚动速度
     * @return 减速度值
     */
    public final double splineDeceleration(int velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (scrollFriction * physicalCoeff));
    }

    /**
     * 计算逆样条减速度
     * 
     * @param deceleration 减速度值
     * @return 对应的速度
     */
    public final double inverseSplineDeceleration(double deceleration) {
        return (Math.log(deceleration / (scrollFriction * physicalCoeff))
                * (splineDecelerationRatio - 1.0))
                / splineDecelerationRatio;
    }

    /**
     * 计算样条 Fling 距离
     * 
     * @param velocity 初始速度
     * @return 预期滚动距离
     */
    public double splineFlingDistance(int velocity) {
        double deceleration = splineDeceleration(velocity);

        return scrollFriction
                * physicalCoeff
                * Math.exp(splineDecelerationRatio
                        / (splineDecelerationRatio - 1.0) * deceleration);
    }

    /**
     * 计算样条 Fling 持续时间
     * 
     * @param velocity 初始速度
     * @return 滚动持续时间（毫秒）
     */
    public int splineFlingDuration(int velocity) {
        double deceleration = splineDeceleration(velocity);

        return (int) (1000 * Math.exp(deceleration / (splineDecelerationRatio - 1.0)));
    }

    /**
     * 根据目标距离计算所需的 Fling 速度
     * 
     * @param distance 目标滚动距离
     * @return 所需的初始速度
     */
    public int splineFlingVelocity(double distance) {
        // 计算逆样条减速度修正
        double deceleration = inverseSplineDeceleration(distance);
        return Math.abs((int) (Math.exp(deceleration)
                * scrollFriction * physicalCoeff / INFLEXION));
    }

    // 样条曲线形状参数
    private static final float INFLEXION = 0.35f;
}
