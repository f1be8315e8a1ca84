/*
 * Applies a horizontal skew of -0.25 to both measuring and drawing, so measured widths include the
 * slant.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SkewXSpan extends MetricAffectingSpan {


    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTextSkewX(-0.25f);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTextSkewX(-0.25f);
    }

}
