package cn.DorteMex.Activity.tireinfo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spider chart of the tire detail's performance scores: one axis per value, the first pointing
 * up, the outline and axes in the line colour and the values as a filled polygon, each at its
 * share of the maximum.
 */
public class RadarView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float maxValue = 1f;
    private float[] values = new float[0];

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.parseColor("#80df3348"));
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineWidth(float width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setData(float maxValue, float[] values) {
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
        float radius = Math.min(cx, cy) - linePaint.getStrokeWidth();
        path.reset();
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            canvas.drawLine(cx, cy, x, y, linePaint);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, linePaint);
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
        canvas.drawPath(path, valuePaint);
    }
}
