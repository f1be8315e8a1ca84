/*
 * Extends AppCompatTextView with a TypefaceFactory font style, a weight, strikethrough and an
 * optional fixed line height. The line height comes from wrapping the whole text in a
 * LineHeightSpan that rewrites the font metrics of each line. While that mode is on, setText
 * routes text through getCustomText, and setLineHeightStyle switches the mode and re-sets the
 * current text. setTextSize and setLineHeight both re-run setLineHeightStyle, so the span is
 * rebuilt with fresh measurements.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.DorteMex.designlibrary.R;
import cn.DorteMex.weidget.font.TypefaceFactory;

import app.util.ScreenUtils;

/**
 * 设计库-- 文本类
 */
public class THDesignTextView extends AppCompatTextView {

    public static final int FONT_WEIGHT_REGULAR = 0;
    public static final int FONT_WEIGHT_MEDIUM = 1;
    public static final int FONT_WEIGHT_BOLD = 2;

    /**
     * -1 means not yet applied, so the first setFontStyle and setFontWeight calls are never
     * skipped by their equality checks.
     */
    private int fontStyle = -1;
    private int fontWeight = -1;
    private boolean strikeout;
    /**
     * Pixel values where -1 means unset; when both are set, customLineHeight wins.
     */
    private int customLineHeight;
    private int customLineHeightExtra;

    /**
     * Stays false through the super constructor, so any setText it issues takes the plain path.
     */
    private boolean useCustomLineHeight;

    /**
     * The span last attached by getCustomText, kept so it can be removed before a new one is added
     * or when the mode is turned off.
     */
    private LineHeightSpan lineHeightSpan;

    public THDesignTextView(@NonNull Context context) {
        this(context, null);
    }

    public THDesignTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public THDesignTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.THDesignTextView);

        try {
            // Style goes first; its inner setFontWeight call sees -1 on both sides and returns,
            // and the real weight is applied two steps later.
            setFontStyle(typedArray.getInt(R.styleable.THDesignTextView_customFontStyle, 0));

            strikeout = typedArray.getBoolean(R.styleable.THDesignTextView_customStrikeout, false);
            setStrikeout(strikeout);

            setFontWeight(typedArray.getInt(R.styleable.THDesignTextView_customFontWeight, FONT_WEIGHT_REGULAR));

            customLineHeight = typedArray.getDimensionPixelSize(R.styleable.THDesignTextView_customLineHeight, -1);
            customLineHeightExtra = typedArray.getDimensionPixelSize(R.styleable.THDesignTextView_customLineHeightExtra, -1);

            setLineHeightStyle();
        } finally {
            typedArray.recycle();
        }
    }

    private boolean isUseCustomLineHeightStyle() {
        return customLineHeight != -1 || customLineHeightExtra != -1;
    }

    /**
     * Copies spanned text and strips the stored span; plain strings, and text when no span exists
     * yet, are returned unchanged.
     */
    private CharSequence withoutLineHeightSpan(CharSequence text) {
        if (lineHeightSpan == null || !(text instanceof Spanned)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.removeSpan(lineHeightSpan);
        return builder;
    }

    private SpannableStringBuilder getCustomText(CharSequence text, int targetSize) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }

        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.removeSpan(lineHeightSpan);
        final Rect bounds = new Rect();
        // The ink bounds of the whole text are measured once here with the current paint and
        // captured by the span, so they go stale if the size changes without a new setText.
        getPaint().getTextBounds(text.toString(), 0, text.length(), bounds);
        spannableStringBuilder.setSpan(
                lineHeightSpan = new LineHeightSpan() {

                    @Override
                    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fontMetricsInt) {
                        // Example: with ascent -40, descent 10, bounds top -30 and bottom 5, and
                        // size 32, drawHeight is 35, the gaps are 10 and 5, and remainHeight 7.5
                        // exceeds 5. So descent becomes 5 and ascent -30. With target 48,
                        // extraHeight is 6.5, and the int compound assignments give ascent -36 and
                        // descent 11.
                        int originHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
                        final float drawHeight = Math.max(getTextSize(), bounds.bottom - bounds.top);
                        final int topDistance = Math.abs(fontMetricsInt.ascent - bounds.top);
                        final int bottomDistance = fontMetricsInt.descent - bounds.bottom;
                        int minDistance = Math.min(topDistance, bottomDistance);
                        float remainHeight = (originHeight - drawHeight) / 2f;
                        // Trims both sides evenly when neither side would cut into the glyphs;
                        // otherwise it pins the side with the smaller gap to the glyph edge and
                        // extends drawHeight from there.
                        if (remainHeight < minDistance) {
                            fontMetricsInt.ascent += remainHeight;
                            fontMetricsInt.descent -= remainHeight;
                        } else if (topDistance < bottomDistance) {
                            fontMetricsInt.ascent = bounds.top;
                            fontMetricsInt.descent = (int) (fontMetricsInt.ascent + drawHeight);
                        } else {
                            fontMetricsInt.descent = bounds.bottom;
                            fontMetricsInt.ascent = (int) (fontMetricsInt.descent - drawHeight);
                        }

                        // A target no taller than drawHeight adds nothing, so the line keeps the
                        // trimmed height.
                        if (targetSize > drawHeight) {
                            float extraHeight = (targetSize - drawHeight) / 2f;


                            fontMetricsInt.ascent -= extraHeight;
                            fontMetricsInt.descent += extraHeight;

                        }

                    }
                }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannableStringBuilder;

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!useCustomLineHeight) {
            super.setText(text, type);
            return;
        }
        // With only the extra set, the target is text size plus extra, for example 42 px plus 12
        // gives 54; otherwise customLineHeight is used.
        int lineHeight = (int) (customLineHeight == -1 && customLineHeightExtra != -1
                ? getTextSize() + customLineHeightExtra : customLineHeight);
        super.setText(getCustomText(text, lineHeight), type);
    }


    /**
     * Turning the mode on drops font padding so the span's metrics alone define the line box, then
     * re-sets the text to attach the span. Turning it off strips the span, and if the mode was
     * already off nothing happens.
     */
    private void setLineHeightStyle() {
        boolean newValue = isUseCustomLineHeightStyle();
        if (newValue) {

            useCustomLineHeight = newValue;
            setIncludeFontPadding(false);
            CharSequence text = getText();
            setText(text);
        } else {
            if (useCustomLineHeight) {
                useCustomLineHeight = false;
                setText(withoutLineHeightSpan(getText()));
            }
        }
    }

    /**
     * 设置字体样式
     */
    public void setFontStyle(@TypefaceFactory.TypefaceI int fontStyle) {
        if (this.fontStyle == fontStyle) {
            return;
        }
        this.fontStyle = fontStyle;
        setTypeface(TypefaceFactory.create(getContext(), fontStyle));
        // Clearing fontWeight before reapplying it gets past the equality check, so the stored
        // weight is applied again on the new typeface.
        int weight = fontWeight;
        this.fontWeight = -1;
        setFontWeight(weight);
    }


    /**
     * 设置字重
     */
    public void setFontWeight(int fontWeight) {
        if (this.fontWeight == fontWeight) {
            return;
        }
        this.fontWeight = fontWeight;
        // The requested weight is stored even when the style below forces regular, so switching to
        // another style restores it.
        int realFontWeight = fontWeight;
        // 字体样式 1 和 2 不再叠加字重
        if (fontStyle == 2 || fontStyle == 1) {
            realFontWeight = FONT_WEIGHT_REGULAR;
        }


        // Medium fakes bold strokes on a normal typeface, bold uses the typeface's bold variant,
        // and any other value is regular.
        if (realFontWeight == FONT_WEIGHT_MEDIUM) {
            setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
            getPaint().setFakeBoldText(true);
        } else if (realFontWeight == FONT_WEIGHT_BOLD) {
            getPaint().setFakeBoldText(false);
            setTypeface(Typeface.create(getTypeface(), Typeface.BOLD));
        } else {
            getPaint().setFakeBoldText(false);

            setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
        }
    }


    /**
     * 设置行高
     */
    @Override
    public void setLineHeight(int lineHeight) {
        // Takes pixels. This value overrides customLineHeightExtra, and passing -1 turns the mode
        // off only if the extra is also -1.
        customLineHeight = lineHeight;
        setLineHeightStyle();
    }

    /**
     * 设置行高
     */
    public void setLineHeightDp(int lineHeight) {
        setLineHeight(ScreenUtils.dp2px(getContext(), lineHeight));
    }

    /**
     * 设置是否删除线
     */
    public void setStrikeout(boolean innerStrikeout) {
        this.strikeout = innerStrikeout;
        if (innerStrikeout) {
            // Enabling also sets anti-aliasing; disabling clears only the strike flag.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Re-runs the line-height setup so the span is rebuilt from bounds measured at the new
        // size.
        setLineHeightStyle();
    }
}
