/*
 * Draws a pulsing placeholder rectangle. The animator swings alpha between 0.5 and 1 and back
 * every 750 ms with no end, and each update stores the alpha and asks the host to redraw. The
 * host's draw then calls draw or drawRect, which paints a rounded rectangle at that alpha,
 * optionally with a horizontal gradient. The host supplies the paint colour and can block restarts
 * through valueSet.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;

public class ShimmerHelper implements ValueAnimator.AnimatorUpdateListener {

  // Fields for shimmer.
  public float widthScale = 1.0f;
  public float heightScale = 1.0f;
  /**
   * Written only by onAnimationUpdate and read at draw time, so it is 0 until the first frame.
   */
  public float alpha;

  public ValueAnimator animator;
  public Paint paint;
  public LinearGradient gradient;

  // Show a gradient line instead of a single background.
  public boolean gradientEnabled = false;

  // Corner radius of the drawn rectangle.
  public int cornerRadius = 0;

  public ShimmerHost host;

  /**
   * host must be non-null because initPaint calls it right away.
   */
  public ShimmerHelper(ShimmerHost host) {
    this.host = host;
    initPaint();
  }

  /**
   * Each call makes a new Paint and a new animator, so the host's colour is read again and the old
   * animator is replaced.
   */
  public final void initPaint() {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    host.setRectColor(paint);
    setupAnimator(0.5f, 1, ValueAnimator.INFINITE);
  }

  public void draw(Canvas canvas) {
    drawRect(canvas, 0.0f, 0.0f, 0.0f, 0.0f);
  }

  public void drawRect(Canvas canvas, float left, float top, float right, float bottom) {
    // Centres the rectangle vertically: a height of 100 and heightScale 0.6 leave 20 px above and
    // 20 px below.
    final float vHeightSpace = canvas.getHeight() * (1 - heightScale) / 2;
    // Maps the 0–1 alpha onto 0–255, for example 0.5 becomes 127.
    paint.setAlpha((int) (alpha * MAX_ALPHA));
    if (gradientEnabled) {
      updateShader(canvas.getWidth() * widthScale);
    }
    // The four arguments are insets from the scaled box. right is subtracted from the scaled
    // width, and bottom from the height after the vertical margin.
    RectF r = new RectF(left, top + vHeightSpace,
        canvas.getWidth() * widthScale - right, canvas.getHeight() - vHeightSpace - bottom);

    canvas.drawRoundRect(r, cornerRadius, cornerRadius, paint);
  }

  public void reset() {
    // The cached gradient keeps its first width, so it is cleared here to be rebuilt at the next
    // draw.
    gradient = null;
    restartAnimation();
  }

  public void setCornerRadius(int cornerRadius) {
    this.cornerRadius = cornerRadius;
  }

  public final void setupAnimator(float fromAlpha, float toAlpha, int iteration) {
    animator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
    animator.setRepeatCount(iteration);
    animator.setDuration(ANIMATION_DURATION_MS);
    // REVERSE makes each repeat run back toward fromAlpha, which gives the pulse.
    animator.setRepeatMode(ValueAnimator.REVERSE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(this);
  }

  public final void updateShader(float measuredWidth) {
    // Built once from the current paint colour to the background grey and mirrored beyond its
    // width; later width changes need reset.
    if (gradient == null) {
      gradient = new LinearGradient(
          0, 0,
          measuredWidth, 0,
          paint.getColor(), ShimmerDefaults.BACKGROUND_COLOR,
          Shader.TileMode.MIRROR);
    }
    paint.setShader(gradient);
  }

  public void stop() {
    if (animator != null) {
      animator.removeUpdateListener(this);
      animator.cancel();
    }
  }

  public void setHeightScale(float heightScale) {
    this.heightScale = clamp(heightScale);
  }

  public void setWidthScale(float widthScale) {
    this.widthScale = clamp(widthScale);
  }

  public void setGradientEnabled(boolean enabled) {
    gradientEnabled = enabled;
  }

  public void restartAnimation() {
    // Nothing restarts while the host reports valueSet.
    if (animator == null || host.valueSet()) {
      return;
    }
    animator.cancel();
    initPaint();
    animator.start();
  }

  public void fadeOut() {
    if (animator != null) {
      animator.cancel();
      // A repeat count of 0 means a single run from the current alpha down to 0.
      setupAnimator(alpha, 0, 0);
      animator.start();
    }
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    alpha = (float) animation.getAnimatedValue();
    host.invalidate();
  }

  /**
   * Limits a value to 0–1, so 1.4 gives 1 and -0.2 gives 0.
   */
  public final float clamp(float value) {
    if (value > ShimmerDefaults.MAX_PROGRESS) {
      return ShimmerDefaults.MAX_PROGRESS;
    } else {
      if (value < ShimmerDefaults.MIN_PROGRESS) {
        return ShimmerDefaults.MIN_PROGRESS;
      } else {
        return value;
      }
    }
  }

  public static final int MAX_ALPHA = 255;
  public static final int ANIMATION_DURATION_MS = 750;
}
