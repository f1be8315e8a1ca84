/*
 * Sets a given typeface on the paint for measuring and drawing. When merge is true and the paint's
 * current typeface has a non-normal style, the old style bits are combined with the new typeface's
 * style.
 */
package text.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class TypefaceSpan extends MetricAffectingSpan {

    @NonNull
    public final Typeface typeface;

    /**
     * When true, the paint's existing bold or italic style is kept on top of the new typeface.
     */
    public final boolean merge;

    public TypefaceSpan(@NonNull Typeface typeface, boolean blendStyle) {
        this.typeface = typeface;
        merge = blendStyle;
    }

    @Deprecated
    public TypefaceSpan(@NonNull Typeface typeface) {
        this(typeface, false);
    }

    /**
     * 直接使用新字体，不保留旧字体的样式
     *
     * @param typeface  字体
     * @return 新的 {@link TypefaceSpan}
     */
    @NonNull
    public static TypefaceSpan create(@NonNull Typeface typeface) {
        return new TypefaceSpan(typeface, false);
    }

    /**
     * 合并旧字体的样式化，到新的字体上
     *
     * @param typeface  字体
     * @param blendStyle  是否保证旧字体的样式，融合到新的字体上
     * @return 新的 {@link TypefaceSpan}
     */
    @NonNull
    public static TypefaceSpan createWithStyle(@NonNull Typeface typeface, boolean blendStyle) {
        return new TypefaceSpan(typeface, blendStyle);
    }

    public final void applyTypeface(@NonNull TextPaint textPaint) {
        Typeface old = textPaint.getTypeface();
        // Without merging, or when the old typeface is null or normal, the new typeface replaces
        // the old one unchanged.
        if (merge && old != null && old.getStyle() != Typeface.NORMAL) {
            // Bitwise union of the styles: old BOLD (1) with new ITALIC (2) gives 3, BOLD_ITALIC,
            // passed to Typeface.create.
            int style = old.getStyle() | typeface.getStyle();
            textPaint.setTypeface(Typeface.create(typeface, style));
        } else {
            textPaint.setTypeface(typeface);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint);
    }

}
