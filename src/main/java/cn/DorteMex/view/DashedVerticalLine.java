/*
 * Draws a vertical run of filled rounded rectangles, each as wide as the view, separated by gaps.
 * The three-argument constructor sets the defaults (4dp dash, 2dp gap, a fixed color, radius 36),
 * and XML attributes replace them when present. Each setter changes one value and calls
 * invalidate, so onDraw repaints with the new paint or spacing.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dortemex.util.DisplayUtil;

import com.core.android.R;

/**
 * 纵向虚线
 */
public class DashedVerticalLine extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int color = Color.parseColor("#FFD6D1");

    public float dashHeight;

    public float gap;

    public float cornerRadius = 36.0F;

    public DashedVerticalLine(Context context) {
        this(context, null);
    }

    public DashedVerticalLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedVerticalLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are converted from dp before XML is read, so the getDimension fallbacks are
        // already pixel values.
        dashHeight = DisplayUtil.dpToPx(context, 4.0F);
        gap = DisplayUtil.dpToPx(context, 2.0F);

        // 从 XML 中读取属性
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.DashedVerticalLine, defStyleAttr, 0);

            color = a.getColor(R.styleable.DashedVerticalLine_dvl_color, color);
            dashHeight = a.getDimension(R.styleable.DashedVerticalLine_dvl_dashHeight, dashHeight);
            gap = a.getDimension(R.styleable.DashedVerticalLine_dvl_gap, gap);
            // The radius is read with getFloat, so it is a plain number used directly as pixels in
            // drawRoundRect, not a dimension with a unit.
            cornerRadius = a.getFloat(R.styleable.DashedVerticalLine_dvl_cornerRadius, cornerRadius);

            a.recycle();
        }

        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float width = getWidth();
        final float height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }

        float y = 0;
        while (y < height) {
            // The last dash is clipped to the view's bottom. Example: height 10px, dash 4, gap 2
            // gives dashes at 0–4 and 6–10, then y reaches 12 and the loop ends.
            float dashEnd = Math.min(y + dashHeight, height);
            final RectF rect = new RectF(0, y, width, dashEnd);
            canvas.drawRoundRect(rect,cornerRadius,cornerRadius,paint);
            y += dashHeight + gap;
        }

    }

    public void setColor(int color) {

        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setDashHeightDp(float dashHeightDp) {

        // The dp setters convert with the current context's density, the same conversion the
        // constructor uses for its defaults.
        this.dashHeight = DisplayUtil.dpToPx(getContext(), dashHeightDp);
        invalidate();
    }

    public void setGapDp(float gapDp ) {

        this.gap = DisplayUtil.dpToPx(getContext(), gapDp);
        invalidate();
    }
}
