package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-screen dim layer with a transparent circular hole, used to point at one entry of the page
 * below. A tap inside the hole and a tap outside it are reported separately.
 */
public class DigCircleHoleView extends View {

    public interface DigHoleClickListener {
        void onHoleClick();

        void onOutsideClick();
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeX;
    private float holeY;
    private float holeRadius;
    private DigHoleClickListener digHoleClickListener;

    public DigCircleHoleView(Context context) {
        this(context, null);
    }

    public DigCircleHoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigCircleHoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The hole is cleared out of the mask, which needs a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.parseColor("#99000000"));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Places the hole; x and y are in the coordinates of this view, radius in pixels.
     */
    public void setHole(float x, float y, float radius) {
        holeX = x;
        holeY = y;
        holeRadius = radius;
        invalidate();
    }

    public void setDigHoleViewClickListener(DigHoleClickListener listener) {
        this.digHoleClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (holeRadius > 0) {
            canvas.drawCircle(holeX, holeY, holeRadius, holePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (digHoleClickListener != null) {
                float dx = event.getX() - holeX;
                float dy = event.getY() - holeY;
                if (holeRadius > 0 && dx * dx + dy * dy <= holeRadius * holeRadius) {
                    digHoleClickListener.onHoleClick();
                } else {
                    digHoleClickListener.onOutsideClick();
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
