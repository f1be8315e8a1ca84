/*
 * Draws a light gray right triangle against the right edge of this linear layout. onLayout caches
 * the size, and onDraw builds the path from the top-right corner down to the bottom-right corner,
 * then left by half the height, and closes it.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Describe: 进度条梯形
 */
public class LadderLinearLayout extends LinearLayout {
    public LadderLinearLayout(Context context) {
        super(context);
        init();
    }

    public LadderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LadderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint paint;
    private int width, height;
    /**
     * Created once in init and drawn on each onDraw.
     */
    private Path linePath;

    private void init() {
        paint = new Paint();
        linePath = new Path();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(Color.parseColor("#F7F7F7"));
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The parent draws first, so the triangle is painted over whatever the parent drew.
        super.onDraw(canvas);
        linePath.moveTo(width, 0);
        linePath.lineTo(width, height);
        // Example: width 300 and height 40 give w = 280, so the corners are (300,0), (300,40) and
        // (280,40).
        int w = (int) (width - height * 0.5);
        linePath.lineTo(w, height);
        linePath.close();
        canvas.drawPath(linePath, paint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size is cached after every layout, so onDraw uses the current bounds.
        width = getWidth();
        height = getHeight();
    }
}
