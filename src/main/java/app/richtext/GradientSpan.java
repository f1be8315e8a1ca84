/*
 * Draws its text with a linear gradient shader. getSize stores an estimated width, and draw builds
 * either a horizontal gradient across that width or a vertical one across the font height, from
 * two colors or from a color array. Because draw reads width, it relies on getSize having run
 * first; until then width is 0.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GradientSpan extends ReplacementSpan {

    /**
     * 起始颜色
     */
    public int startColor = Color.BLUE;
    /**
     * 结束颜色
     */
    public int endColor = Color.RED;
    /**
     * 是否水平渐变
     */
    public boolean horizontal = true;
    /**
     * 文字长度
     */
    public int width;

    /**
     * 渐变颜色
     */
    public int[] colors;

    public boolean enabled = false;

    public GradientSpan() {
    }

    public GradientSpan(int startColor, int endColor, boolean horizontal) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.horizontal = horizontal;
    }

    public GradientSpan(boolean horizontal, int[] colors) {
        // Start and end colors become 0; they are ignored while colors is non-null.
        this(0, 0, horizontal);
        this.colors = colors;
    }


    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {

        // The array form uses fixed stops 0, 0.7 and 1, so colors must hold exactly three entries
        // or LinearGradient throws IllegalArgumentException. Vertical height is descent minus
        // ascent, and ascent is negative, e.g. ascent -30 and descent 8 give 38.
        Shader shader = horizontal
                ?
                (colors == null
                        ?
                        new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP)
                        :
                        new LinearGradient(0, 0, width, 0, colors,
                                new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP)
                )

                :
                (colors == null
                        ?
                        new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), startColor, endColor, Shader.TileMode.CLAMP)
                        :
                        new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(),
                                colors, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP)
                );


        // The shader stays on the shared paint after drawing.
        paint.setShader(shader);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text, int start, int end,
                       @Nullable Paint.FontMetricsInt fm
    ) {
        // 由于Gradient是水平渐变的，所以需要得到文字的长度
        width = (int) (paint.getTextSize() * text.length());
        return width;
    }
}
