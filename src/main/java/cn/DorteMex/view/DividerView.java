/*
 * Draws one dashed line through the middle of the view, horizontally or vertically. The
 * constructor reads gap, dash length, thickness, colour and orientation from the DividerView
 * styled attributes, using defaults when they are absent. It builds a single stroke Paint with a
 * DashPathEffect, which onDraw reuses. setColor recolours that Paint and redraws.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.core.android.R;

/**
 * Dashed divider line, horizontal or vertical.
 */
public class DividerView extends View {

    /**
     * Attribute values are compared against HORIZONTAL: 0 draws a horizontal line and any other
     * value draws a vertical one.
     */
    public static int HORIZONTAL = 0;
    public static int VERTICAL = 1;

    private Paint paint;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DividerView, 0, 0);

        // The fallback sizes are raw pixels rather than dp, since getDimensionPixelSize returns
        // its default unchanged.
        int dashGap = 5;
        int dashLength = 5;
        int dashThickness = 3;
        int color = Color.BLACK;
        try {
            // get the dimensions and color specified in attrs.xml
            dashGap = a.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            dashLength = a.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            dashThickness = a.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3);
            color = a.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK);

            orientation = a.getInt(R.styleable
                    .DividerView_divider_orientation, HORIZONTAL);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // DashPathEffect takes on then off lengths, so dashLength here sets the drawn segment and
        // dashGap sets the space between segments.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
    }

    public void setColor(@NonNull int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: in a 100x10 horizontal view, the line runs at y = 5 from x = 0 to x = 100, and
        // the stroke is centred on it.
        if (orientation == HORIZONTAL)
            canvas.drawLine(0, getHeight() * 0.5f, getWidth(), getHeight() * 0.5f, paint);
        else canvas.drawLine(getWidth() * 0.5f, 0, getWidth() * 0.5f, getHeight(), paint);
    }
}
