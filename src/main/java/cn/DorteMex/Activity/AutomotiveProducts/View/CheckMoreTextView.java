/*
 * Shows text folded to at most maxLine lines, ending in a clickable "更多" tip, and shows the full
 * text once that tip is tapped. Folding is done in onDraw, after layout has given the view a
 * width. There resetText measures fullText with a StaticLayout built from the view's paint,
 * content width and line spacing, then shortens the text one character at a time until text plus
 * "...更多" fits, and sets the result as a span. The setText override keeps fullText as the
 * untrimmed source, and isInner marks the internal set so the trimmed copy does not replace it.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 文本分行，文字超过6行折叠，展示更多点击展开
 */

public class CheckMoreTextView extends THDesignTextView {

    private static final String ELLIPSIS = "...";
    private static final String UNFOLD_TEXT = "更多";
    /**
     * Untrimmed text last passed in from outside; resetText always rebuilds the fold from this,
     * not from the displayed text.
     */
    private String fullText;
    private OnCheckMoreClickListener onCheckMoreClickListener;
    private boolean checkMoreEnable = true;
    /**
     * False shows the folded form with the tip, true shows fullText as plain text; only the tip's
     * click span flips it.
     */
    private boolean isFold = false;
    /**
     * Set by tailorText or tailorUnfoldText on each fold; createFoldSpan reads it to decide
     * whether the last two characters are the tip.
     */
    private boolean hasTip = false;
    /**
     * True once the current text has been folded and drawn; setText and clicks clear it, so onDraw
     * runs resetText once per change and not on every frame.
     */
    private boolean isDrawed = false;
    /**
     * Set just before the internal setText so the override keeps fullText; reset to false after
     * each draw while folding is enabled.
     */
    private boolean isInner = false;
    /**
     * Line limit used when measuring; a change through setMaxLine only applies at the next
     * resetText.
     */
    private int maxLine = 6;
    /**
     * Copies of the line spacing, kept so the measuring layouts wrap the same way as the displayed
     * text.
     */
    private float mSpacingMoult = 1.0f;
    private float mSpacingAdd = 0;

    public CheckMoreTextView(Context context) {
        super(context);
    }

    /**
     * Reads index 0 of the CheckMoreTextView styleable as maxLine, falling back to 6; the
     * one-argument constructor keeps the field default.
     */
    public CheckMoreTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckMoreTextView);
        maxLine = typedArray.getInt(0, 6);
        typedArray.recycle();
    }

    public CheckMoreTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckMoreTextView, defStyleAttr, 0);
        maxLine = typedArray.getInt(0, 6);
        typedArray.recycle();
    }

    /**
     * tailorText runs first so that hasTip matches this string; the span then covers only the last
     * two characters, e.g. a result of length 30 gets a span from 28 to 30.
     */
    private SpannableString createFoldSpan(String string) {
        string = tailorText(string);
        SpannableString spanString=null;
        if (hasTip) {
            int start = string.length() - 2;//"更多"两字的span起始位置
            int end = string.length();//"更多"两字的span结束位置
            spanString = new SpannableString(string);
            spanString.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString = new SpannableString(string);
        }
        return spanString;
    }

    /**
     * Shared handler for the tip: flipping isFold, clearing isDrawed and calling invalidate makes
     * the next onDraw call resetText in the new mode.
     */
    ClickableSpan clickSpan = new ClickableSpan() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            isFold = !isFold;
            isDrawed = false;
            if (onCheckMoreClickListener != null) {
                onCheckMoreClickListener.onCheckMoreClick();
            }
            invalidate();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        // Replaces the default link look, so the tip only gets this color and no underline.
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF270A"));
        }
    };

    /**
     * Measures at the width inside the horizontal padding; getWidth only has a real value after
     * layout, which is why this is reached from onDraw.
     */
    private Layout makeTextLayout(String text) {
        return new StaticLayout(text, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, mSpacingMoult,
                mSpacingAdd, false);
    }

    private void resetText() {

        String text = fullText;
        // Folded mode also installs LinkMovementMethod so touches reach the click span; expanded
        // mode sets plain fullText with no span.
        if (!isFold) {// 折叠显示

            SpannableString spanString = createFoldSpan(text);
            setUpdateText(spanString);
            setMovementMethod(LinkMovementMethod.getInstance());

        } else {// 展开显示全文

            // This is not an internal set, so the override stores the same text again and clears
            // isDrawed; onDraw sets isDrawed back to true right after.
            setText(text);
        }
    }

    /**
     * isInner must be set before setText, or the override would overwrite fullText with the
     * trimmed span text.
     */
    private void setUpdateText(CharSequence text) {
        isInner = true;
        setText(text);
    }

    /**
     * Text that fits within maxLine lines is returned unchanged with no tip; longer text goes to
     * tailorUnfoldText.
     */
    private String tailorText(String text) {
        Layout tempLayout = makeTextLayout(text);
        int lineCount = tempLayout.getLineCount();
        if (lineCount > getMaxLine()) {
            return tailorUnfoldText(text);
        } else {
            hasTip = false;
            return text;
        }
    }

    /**
     * Recursive: appends "...更多" and lays the text out again; while it is still over maxLine,
     * drops the last original character and retries, stopping at empty text. E.g. with maxLine 6,
     * text running to 7 lines loses one character per call until the tip fits. Each call builds a
     * new StaticLayout, so the cost grows with the number of characters removed.
     */
    private String tailorUnfoldText(String text) {
        String unfoldText = text + ELLIPSIS + UNFOLD_TEXT;
        hasTip = true;
        Layout tempLayout = makeTextLayout(unfoldText);
        int lineCount = tempLayout.getLineCount();
        if (lineCount > getMaxLine() && text.length() > 0) {
            // 逐字截短原文，直到加上"...更多"后不超过最大行数
            text = text.substring(0, text.length() - 1);
            return tailorUnfoldText(text);
        } else {
            return unfoldText;
        }
    }

    public int getMaxLine() {
        return maxLine;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When disabled, the view draws whatever text is set, without folding.
        if (checkMoreEnable) {
            if (!isDrawed) {
                resetText();
            }
            super.onDraw(canvas);
            // Set after super.onDraw because the setText calls inside resetText clear it.
            isDrawed = true;
            isInner = false;
        } else {
            super.onDraw(canvas);
        }
    }

    public void setCheckMoreEnable(boolean enable) {
        checkMoreEnable = enable;
    }

    /**
     * Stores the values before delegating so makeTextLayout measures with the same spacing.
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        this.mSpacingAdd = add;
        this.mSpacingMoult = mult;
        super.setLineSpacing(add, mult);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }


    public void setOnCheckMoreClickListener(OnCheckMoreClickListener onCheckMoreClickListener) {
        this.onCheckMoreClickListener = onCheckMoreClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Calls from outside replace fullText and force a new fold; an internal set (isInner true)
        // leaves fullText alone unless it is still empty. A null text is stored as "".
        if (TextUtils.isEmpty(fullText) || !isInner) {
            isDrawed = false;
            fullText = text == null ? "" : String.valueOf(text);
        }
        super.setText(text, type);
    }

    public interface OnCheckMoreClickListener {
        void onCheckMoreClick();
    }


}
