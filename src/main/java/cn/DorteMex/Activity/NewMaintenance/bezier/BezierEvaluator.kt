/*
 * Computes points on a quadratic Bezier curve for property animations, mixing start, end and the
 * fixed control point with weights (1-t)², 2t(1-t) and t² for each fraction t.
 */
package cn.DorteMex.Activity.NewMaintenance.bezier

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierEvaluator(
    /**
     * 控制点
     */
    private val controlPoint: PointF
) : TypeEvaluator<PointF> {

    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF {
        val point = PointF()
        // 贝塞尔曲线的和初始点与结束点相关的坐标点的公式
        point.x = ((1 - fraction) * (1 - fraction) * startValue.x
                + 2 * fraction * (1 - fraction) * controlPoint.x
                + fraction * fraction * endValue.x)
        // y uses the same weights as x; at fraction 0.5 they are 0.25, 0.5 and 0.25, so the
        // control point pulls hardest mid-way, while fractions 0 and 1 give exactly the start and
        // end points.
        point.y = ((1 - fraction) * (1 - fraction) * startValue.y
                + 2 * fraction * (1 - fraction) * controlPoint.y
                + fraction * fraction * endValue.y)
        return point
    }
}
