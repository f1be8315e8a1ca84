/*
 * Draws a horizontal step bar. The colors array splits the width into equal steps. setColors and
 * setProgress store the new value and call invalidate, so onDraw repaints. colors[0] marks the
 * current step, and the last entry fills the whole track.
 */
package cn.DorteMex.Activity.JaldaTia.viewUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressBarView extends View {
    private Paint paint = new Paint();
    private String[] colors = {"#FF270A", "#D9D9D9", "#F0F0F0", "#FAFAFA"};
    private int progress;

    public ProgressBarView(Context context) {
        super(context);
    }

    public void setColors(String[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || colors.length == 0) {
            return;
        }
        int rectHeight = getHeight();
        int rectWidth = getWidth();
        int meanWidth = rectWidth / colors.length;
        int rd = rectHeight / 2;
        // Shapes are drawn from the widest down to progress, so each shorter shape covers the left
        // part of the one before it. Trace with four colors, progress 1 and a 400x20 view: the
        // full track in colors[3], then 0..300 rounded in colors[2], then 0..200 in colors[0].
        for (int i = colors.length - 1; i >= progress; i--) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            if (progress == i) {
                paint.setColor(Color.parseColor(colors[0]));
            } else {
                paint.setColor(Color.parseColor(colors[i]));
            }

            if (i == colors.length - 1) {
                canvas.drawRect(0, 0, rectWidth, rectHeight, paint);
            } else if (progress == i && rd > 0) {
                // This strip of width rd hides the left rounded corners, so only the right end of
                // the current step is rounded.
                canvas.drawRect(0, 0, rd, rectHeight, paint);
                canvas.drawRoundRect(0, 0, meanWidth * (progress + 1), rectHeight, rd, rd, paint);
            } else if (rd > 0) {
                canvas.drawRoundRect(0, 0, meanWidth * (i + 1), rectHeight, rd, rd, paint);
            } else {
                canvas.drawRect(0, 0, meanWidth * (i + 1), rectHeight, paint);
            }
            // reset clears color, style and anti-aliasing, which is why they are set again at the
            // top of each pass.
            paint.reset();
        }
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
