package cn.DorteMex.Activity.live.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Cubic Bezier path between the animation's start and end points, bent by two control points.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF pointF1;
    private final PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float u = 1.0f - t;
        PointF point = new PointF();
        point.x = startValue.x * u * u * u
                + 3 * pointF1.x * t * u * u
                + 3 * pointF2.x * t * t * u
                + endValue.x * t * t * t;
        point.y = startValue.y * u * u * u
                + 3 * pointF1.y * t * u * u
                + 3 * pointF2.y * t * t * u
                + endValue.y * t * t * t;
        return point;
    }
}
