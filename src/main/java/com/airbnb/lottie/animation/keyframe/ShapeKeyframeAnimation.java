/*
 * Builds a Path for a keyframe at a given progress. Each point of the keyframe's two ShapeData
 * values (its b and c fields) is combined coordinate by coordinate with progress through
 * MiscUtils.a, and the results go into the reused ShapeData e. MiscUtils.a(e, f) then fills the
 * reused Path f, which is returned. Because e and f are fields, each call overwrites the Path that
 * the previous call returned. The private b repeats the steps of a for a keyframe already typed as
 * ShapeData.
 */
package com.airbnb.lottie.animation.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation
  extends BaseKeyframeAnimation
{
  /**
   * The same object is returned by every call, so a caller must use or copy it before calling
   * again.
   */
  private final Path f = new Path();
  /**
   * Its curve list is sized once, from the first start shape; later calls update its points in
   * place.
   */
  private final ShapeData e = new ShapeData();
  
  public ShapeKeyframeAnimation(List keyframes)
  {
    super(keyframes);
  }
  
  private Path b(Keyframe<ShapeData> keyframe, float progress)
  {
    ShapeData startShape = keyframe.b;
    ShapeData endShape = keyframe.c;
    ShapeData target = this.e;
    if (target.b == null) {
      target.b = new PointF();
    }
    // The c flag is set when either end shape has it set.
    target.c = startShape.c || endShape.c;
    // Throws only when the stored list is non-empty and its size matches neither shape. With 4
    // stored curves, shapes of 3 and 5 throw, while shapes of 4 and 5 pass and the loop reads
    // indexes 0 to 3 of both.
    if (!target.a.isEmpty() && target.a.size() != startShape.a.size() && target.a.size() != endShape.a.size()) {
      throw new IllegalStateException("Curves must have the same number of control points. This: " + target.a.size() + "\tShape 1: " + startShape.a.size() + "\tShape 2: " + endShape.a.size());
    }
    // On the first call the list gets one empty CubicCurveData per curve in the start shape; later
    // calls keep that count.
    if (target.a.isEmpty()) {
      for (int i = startShape.a.size() - 1; i >= 0; i--) {
        target.a.add(new CubicCurveData());
      }
    }
    PointF startPoint = startShape.b;
    PointF endPoint = endShape.b;
    float x = MiscUtils.a(startPoint.x, endPoint.x, progress);
    float y = MiscUtils.a(startPoint.y, endPoint.y, progress);
    if (target.b == null) {
      target.b = new PointF();
    }
    target.b.set(x, y);
    // The index runs over the stored list's size, from last to first, so each end shape must hold
    // at least that many curves.
    for (int j = target.a.size() - 1; j >= 0; j--)
    {
      CubicCurveData startCurve = startShape.a.get(j);
      CubicCurveData endCurve = endShape.a.get(j);
      PointF startA = startCurve.a;
      PointF startB = startCurve.b;
      PointF startC = startCurve.c;
      PointF endA = endCurve.a;
      PointF endB = endCurve.b;
      PointF endC = endCurve.c;
      // Each of the three PointF fields of the stored curve is set in place from the matching
      // start and end points.
      CubicCurveData curve = target.a.get(j);
      x = MiscUtils.a(startA.x, endA.x, progress);
      y = MiscUtils.a(startA.y, endA.y, progress);
      curve.a.set(x, y);
      curve = target.a.get(j);
      x = MiscUtils.a(startB.x, endB.x, progress);
      y = MiscUtils.a(startB.y, endB.y, progress);
      curve.b.set(x, y);
      curve = target.a.get(j);
      x = MiscUtils.a(startC.x, endC.x, progress);
      y = MiscUtils.a(startC.y, endC.y, progress);
      curve.c.set(x, y);
    }
    // Fills the Path f from the shape just built; f is the same object on every call.
    MiscUtils.a(this.e, this.f);
    return this.f;
  }

  @Override
  public final Object a(Keyframe keyframe, float progress)
  {
    // Casts both keyframe values, so a keyframe holding anything other than ShapeData fails here
    // with ClassCastException.
    ShapeData startShape = (ShapeData) keyframe.b;
    ShapeData endShape = (ShapeData) keyframe.c;
    ShapeData target = this.e;
    if (target.b == null) {
      target.b = new PointF();
    }
    target.c = startShape.c || endShape.c;
    if (!target.a.isEmpty() && target.a.size() != startShape.a.size() && target.a.size() != endShape.a.size()) {
      throw new IllegalStateException("Curves must have the same number of control points. This: " + target.a.size() + "\tShape 1: " + startShape.a.size() + "\tShape 2: " + endShape.a.size());
    }
    if (target.a.isEmpty()) {
      for (int i = startShape.a.size() - 1; i >= 0; i--) {
        target.a.add(new CubicCurveData());
      }
    }
    PointF startPoint = startShape.b;
    PointF endPoint = endShape.b;
    float x = MiscUtils.a(startPoint.x, endPoint.x, progress);
    float y = MiscUtils.a(startPoint.y, endPoint.y, progress);
    if (target.b == null) {
      target.b = new PointF();
    }
    target.b.set(x, y);
    for (int j = target.a.size() - 1; j >= 0; j--)
    {
      CubicCurveData startCurve = startShape.a.get(j);
      CubicCurveData endCurve = endShape.a.get(j);
      PointF startA = startCurve.a;
      PointF startB = startCurve.b;
      PointF startC = startCurve.c;
      PointF endA = endCurve.a;
      PointF endB = endCurve.b;
      PointF endC = endCurve.c;
      CubicCurveData curve = target.a.get(j);
      x = MiscUtils.a(startA.x, endA.x, progress);
      y = MiscUtils.a(startA.y, endA.y, progress);
      curve.a.set(x, y);
      curve = target.a.get(j);
      x = MiscUtils.a(startB.x, endB.x, progress);
      y = MiscUtils.a(startB.y, endB.y, progress);
      curve.b.set(x, y);
      curve = target.a.get(j);
      x = MiscUtils.a(startC.x, endC.x, progress);
      y = MiscUtils.a(startC.y, endC.y, progress);
      curve.c.set(x, y);
    }
    MiscUtils.a(this.e, this.f);
    return this.f;
  }
}
