/*
 * Draws a filled isosceles triangle of a fixed pixel size and color, built once as a Path at
 * construction and drawn unchanged on every draw. The path starts at the canvas origin and ignores
 * the drawable's bounds; the intrinsic size reports the same width and height so a host can size
 * the drawable to fit it.
 */
package cn.DorteMex.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TriangleDrawable extends Drawable {
    private Paint paint;
    /**
     * When true, the flat edge runs along the top and the tip sits at the bottom center; when
     * false, the flat edge is at the bottom and the tip at the top.
     */
    private boolean pointsUp;
    private int width;
    private int height;
    private int color;
    private Path path;

    public TriangleDrawable(int width, int height, int color, boolean pointsUp) {
        this.width = width;
        this.height = height;
        this.color = color;
        this.pointsUp = pointsUp;
        buildPath();
    }

    private void drawTriangle(@NonNull Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    /**
     * The paint and path are created here from the constructor values; nothing rebuilds them
     * later, so size and color are fixed for the drawable's lifetime.
     */
    private void buildPath() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        if (pointsUp) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            // The tip's x uses integer division, so an odd width such as 15 puts it at 7, one
            // half-pixel left of center.
            path.lineTo(width / 2, height);
        } else {
            path.moveTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width / 2, 0);
        }
        path.close();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawTriangle(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /**
     * Alpha and color filter act on the shared paint and take effect on the redraw that
     * invalidateSelf requests.
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, since the pixels outside the triangle stay uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
