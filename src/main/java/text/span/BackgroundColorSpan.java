/*
 * Applies the config's inline text style for both measuring and drawing, and when drawing also
 * fills the text background with the config's inline color.
 */
package text.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import text.theme.SpanConfig;

public class BackgroundColorSpan extends MetricAffectingSpan {

    @NonNull
    public final SpanConfig config;

    public BackgroundColorSpan(@NonNull SpanConfig config) {
        this.config = config;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyConfig(textPaint);
        // Set only in the draw state because a background does not change measurement; it runs
        // after applyConfig, so the color lookup sees the already-styled paint.
        textPaint.bgColor = config.getInlineBackgroundColor(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyConfig(textPaint);
    }

    public final void applyConfig(TextPaint textPaint) {
        config.applyInlineTextStyle(textPaint);
    }

}
