/*
 * Text view that trims the extra vertical space that font padding adds. Each measure pass takes
 * that extra as the height of a fresh one-line view at the same text size minus the size itself.
 * The view then sizes itself to the wrapped text height less that extra and draws shifted up by a
 * quarter of it.
 */
package cn.DorteMex.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class WithoutPaddingTextView extends AppCompatTextView {
    private int mAdditionalPadding;

    public WithoutPaddingTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
        init();
    }

    public WithoutPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init();
    }

    /**
     * Example: a 40 px text size and a measured one-line height of 53 px give 13 px. A zero or
     * negative difference leaves the previous value in place.
     */
    private void getAdditionalPadding() {
        float textSize = getTextSize();
        AppCompatTextView text = new AppCompatTextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setLines(1);
        text.measure(0, 0);
        float minHeight = text.getMeasuredHeight();
        float additionalPadding = minHeight - textSize;
        if (additionalPadding > 0)
            mAdditionalPadding = (int) additionalPadding;
    }

    private void init() {
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division: an extra of 13 px gives an upward shift of 3 px.
        canvas.translate(0, -mAdditionalPadding / 4);
        super.onDraw(canvas);
    }

    /**
     * Uses the same width spec, so wrapping and line count match this view; a height spec of 0
     * means unspecified.
     */
    private int measureHeight(String text, int widthMeasureSpec) {
        float textSize = getTextSize();
        AppCompatTextView tv = new AppCompatTextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(text);
        tv.measure(widthMeasureSpec, 0);
        return tv.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getAdditionalPadding();
        // An exact height from the parent is kept; any other mode is replaced by the computed
        // height as an exact spec.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int lineHeight = measureHeight(getText().toString(), widthMeasureSpec) - mAdditionalPadding;
            int paddingHeight = getPaddingTop() + lineHeight + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(paddingHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
