/*
 * A Drawable that draws a wrapped drawable and then erases the area of a path from it, leaving a
 * transparent hole. The constructor sets a default 100–200 square path, and setPath replaces it. A
 * null or empty path draws the content unchanged. Alpha, color filter and opacity are all passed
 * through to the wrapped drawable.
 */
package cn.DorteMex.Activity.forum.tools.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomDrawable extends Drawable {

    private Paint paint;
    private Path path = new Path();

    // 保持原图片的原本状态
    private Drawable content;

    public CustomDrawable(Drawable content) {
        this.content = content;

        path.addRect(100, 100, 200, 200, Path.Direction.CW);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        content.setBounds(getBounds());

        if (path == null || path.isEmpty()) {
            content.draw(canvas);
            return;
        }

        // Drawing into an offscreen layer means CLEAR erases only the content's pixels, not what
        // is already on the canvas beneath. restoreToCount then composites the layer back.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);

        content.draw(canvas);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, paint);
        // Reset because the same paint is passed to saveLayer on the next draw.
        paint.setXfermode(null);

        canvas.restoreToCount(count);
    }

    @Override
    public int getOpacity() {
        return content.getOpacity();
    }

    @Override
    public void setAlpha(int alpha) {
        content.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        content.setColorFilter(colorFilter);
    }

}
