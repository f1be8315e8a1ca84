package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spider chart of the newer tire detail: the values as a polygon in the radar colour, one axis per
 * value with the first pointing up, each at its share of the maximum; with fill enabled the
 * polygon is also filled in a translucent form of that colour.
 */
public class RadarNewView extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean fillEnabled;
    private float maxValue = 1f;
    private float[] values = new float[0];

    public RadarNewView(Context context) {
        this(context, null);
    }

    public RadarNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setRadarColor(int color) {
        strokePaint.setColor(color);
        fillPaint.setColor(color);
        fillPaint.setAlpha(0x33);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
        invalidate();
    }

    public void setValues(float maxValue, float[] values) {
        this.maxValue = maxValue;
        this.values = values == null ? new float[0] : values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.length;
        if (count < 3 || maxValue <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - strokePaint.getStrokeWidth();
        path.reset();
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            float r = radius * Math.max(0f, Math.min(values[i] / maxValue, 1f));
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        if (fillEnabled) {
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, strokePaint);
    }
}
