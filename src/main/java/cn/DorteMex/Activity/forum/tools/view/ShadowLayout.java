package cn.DorteMex.Activity.forum.tools.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a blurred shadow behind its content area. The shadow is cast at
 * shadowAngle (degrees, 90 = downwards) over shadowDistance, plus a vertical shift of
 * shadowDistanceY; shadowRadius is the blur. With perfect padding the view pads itself so the
 * whole shadow fits inside it.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();

    private boolean isShadowed = true;
    private boolean perfectPadding = false;
    private int shadowColor = Color.parseColor("#33000000");
    private float shadowRadius = 0;
    private float shadowAngle = 90;
    private float shadowDistance = 0;
    private float shadowDistanceY = 0;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The blur mask filter is drawn in software only, and the layout must draw itself.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setDither(true);
    }

    public boolean isShadowed() {
        return isShadowed;
    }

    public void setIsShadowed(boolean isShadowed) {
        this.isShadowed = isShadowed;
        updatePadding();
        invalidate();
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = Math.max(0, shadowRadius);
        updatePadding();
        invalidate();
    }

    public float getShadowAngle() {
        return shadowAngle;
    }

    public void setShadowAngle(float shadowAngle) {
        this.shadowAngle = Math.max(0, Math.min(shadowAngle, 360));
        updatePadding();
        invalidate();
    }

    public float getShadowDistance() {
        return shadowDistance;
    }

    public void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        updatePadding();
        invalidate();
    }

    public void setShadowDistanceY(float shadowDistanceY) {
        this.shadowDistanceY = shadowDistanceY;
        updatePadding();
        invalidate();
    }

    public void setPerfectPadding(boolean perfectPadding) {
        this.perfectPadding = perfectPadding;
        updatePadding();
    }

    private float offsetX() {
        return (float) (shadowDistance * Math.cos(Math.toRadians(shadowAngle)));
    }

    private float offsetY() {
        return (float) (shadowDistance * Math.sin(Math.toRadians(shadowAngle))) + shadowDistanceY;
    }

    /** Pads each side by the blur plus the offset towards that side, so the shadow is not cut. */
    private void updatePadding() {
        if (!perfectPadding) {
            return;
        }
        if (!isShadowed) {
            setPadding(0, 0, 0, 0);
            return;
        }
        float dx = offsetX();
        float dy = offsetY();
        int left = (int) Math.ceil(shadowRadius + Math.max(0, -dx));
        int right = (int) Math.ceil(shadowRadius + Math.max(0, dx));
        int top = (int) Math.ceil(shadowRadius + Math.max(0, -dy));
        int bottom = (int) Math.ceil(shadowRadius + Math.max(0, dy));
        setPadding(left, top, right, bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isShadowed && Color.alpha(shadowColor) != 0) {
            shadowRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            if (shadowRect.width() > 0 && shadowRect.height() > 0) {
                shadowRect.offset(offsetX(), offsetY());
                shadowPaint.setColor(shadowColor);
                shadowPaint.setMaskFilter(shadowRadius > 0
                        ? new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL) : null);
                // Drawn before the children, so only the part outside them shows.
                canvas.drawRect(shadowRect, shadowPaint);
            }
        }
        super.dispatchDraw(canvas);
    }
}
