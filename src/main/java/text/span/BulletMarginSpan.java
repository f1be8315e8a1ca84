/*
 * Draws one list bullet in the leading margin, on the first line of the span only. Style 0 draws a
 * filled circle, style 1 an outlined circle and any other style a filled square. The bullet is
 * sized by the config from the text height, centered in the margin and centered vertically on the
 * text. The per-instance paint is copied from the line paint on each draw, while the rectangles
 * come from a shared pool and are overwritten each time.
 */
package text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import text.theme.SpanConfig;
import text.util.SpanBoundary;

public class BulletMarginSpan implements LeadingMarginSpan {
    // API 24 and 25 place the bullet relative to the layout width
    public static final boolean isBuggyApi;
    static {
        int sdk = Build.VERSION.SDK_INT;
        isBuggyApi = (Build.VERSION_CODES.N == sdk || Build.VERSION_CODES.N_MR1 == sdk);
    }

    @NonNull
    public final Paint paint = ObjectsPool.newPaint();

    @NonNull
    public final RectF rectF = ObjectsPool.SHARED_RECT_F;

    @NonNull
    public final Rect rect = ObjectsPool.SHARED_RECT;

    @IntRange(from = 0)
    public final int bulletStyle;

    @NonNull
    public SpanConfig config;

    public BulletMarginSpan(@NonNull SpanConfig config, @IntRange(from = 0) int style) {
        this.config = config;
        bulletStyle = style;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas c, @NonNull Paint p, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean isFirstLine, Layout layout) {
        // Drawing only where the span starts keeps the bullet off wrapped and later lines.
        if (isFirstLine && SpanBoundary.isSpanStartAt(start, text, this)) {
            paint.set(p);
            config.applyListItemStyle(paint);

            int save = c.save();
            try {
                int margin = config.getBlockMargin();
                // Rounded text height, for example ascent -28.2 and descent 7.4 give 35.6 + 0.5,
                // which truncates to 36.
                int textHeight = (int) (paint.descent() - paint.ascent() + 0.5F);
                int size = config.getBulletWidth(textHeight);

                // Half the unused margin, so a 48 px margin with a 12 px bullet gives 18 and the
                // bullet sits in the middle.
                int delta = (margin - size) / 2;
                int left;
                int right;
                if (isBuggyApi) {
                    int defX;
                    if (dir < 0) {
                        // These API levels get a correction offset built from the margin times
                        // bulletStyle, with the layout width also used for right-to-left lines.
                        defX = x - (layout.getWidth() - margin * bulletStyle);
                    } else {
                        defX = margin * bulletStyle - x;
                    }
                    left = x + delta * dir;
                    right = left + size * dir;

                    // With dir -1, right is left of left, so the bounds are ordered before both
                    // are shifted by defX * dir.
                    int minX = Math.min(left, right);
                    int maxX = Math.max(left, right);
                    left = minX + defX * dir;
                    right = maxX + defX * dir;
                } else {
                    // For right-to-left lines x is the margin's far edge, so the margin is
                    // subtracted first: x 1080, margin 48 and delta 18 give 1050 to 1062.
                    x = (dir > 0 ? x : x - margin) + delta;
                    left = x;
                    right = left + size;
                }

                // Vertical text center: ascent -28 and descent 8 put it 10 px above the baseline.
                int center = baseline +
                        (int)((paint.descent() + paint.ascent()) / 2 + 0.5F);
                top = center - size / 2;
                bottom = top + size;

                if (bulletStyle == 0 || bulletStyle == 1) {
                    rectF.set(left, top, right, bottom);
                    paint.setStyle(bulletStyle == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
                    c.drawOval(rectF, paint);
                } else {
                    rect.set(left, top, right, bottom);
                    paint.setStyle(Paint.Style.FILL);
                    c.drawRect(rect, paint);
                }
            } finally {
                // Restores the canvas to the count saved above even if drawing throws.
                c.restoreToCount(save);
            }
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Constant for every line, so continuation lines keep the same indent as the bulleted
        // line.
        return config.getBlockMargin();
    }

}
