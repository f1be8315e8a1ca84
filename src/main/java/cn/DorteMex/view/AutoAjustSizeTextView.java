/*
 * An EditText that sets its text size from its width and the current text length. Every path that
 * can change either one (measuring, layout, a width change and text edits) calls refitText. That
 * method divides the width inside the padding by the character count plus one and clamps the
 * result between 10 and 14. onTextChanged also stores the text in mStr, which onMeasure and
 * onLayout refit from.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import cn.DorteMex.android.R;

public class AutoAjustSizeTextView extends EditText {
    private String mStr;
    private Paint testPaint;
    private float minTextSize, maxTextSize;
    private static float DEFAULT_MIN_TEXT_SIZE = 10, DEFAULT_MAX_TEXT_SIZE = 14;
    private View contextV;
    private int sizeWidth;
    private int parent_id;

    public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.obtainStyledAttributes(attrs, R.styleable.AutoAjustSizeTextView).recycle();
        initialise();
    }

    private void initialise() {
        testPaint = new Paint();
        testPaint.set(this.getPaint());
        maxTextSize = this.getTextSize();
        if (maxTextSize <= DEFAULT_MIN_TEXT_SIZE)
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        minTextSize = DEFAULT_MIN_TEXT_SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        refitText(mStr.toString(), sizeWidth);
    }

    /**
     * Resize the text size to fit the specified width
     *
     * @param text
     *            The text to fit
     * @param width_a
     *            The width of the view
     */
    private void refitText(String text, int width_a) {
        int width = width_a;
        if (width > 0) {
            int availableWidth = width - this.getPaddingLeft()
                    - this.getPaddingRight();
            float trySize = 14;
            // Example: a width of 200 with 10 padding on each side gives 180. Eight characters try
            // 180 / 9 = 20, which is lowered to 14. Twenty characters try about 8.6, which is
            // raised to 10. Empty text keeps the starting 14.
            if (text.length() > 0)
                trySize = availableWidth * 1.0f / (text.length() + 1);
            if (trySize >= DEFAULT_MAX_TEXT_SIZE)
                trySize = DEFAULT_MAX_TEXT_SIZE;
            if (trySize <= DEFAULT_MIN_TEXT_SIZE)
                trySize = DEFAULT_MIN_TEXT_SIZE;
            this.setTextSize(trySize);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        refitText(mStr.toString(), getWidth());
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        mStr = text.toString();
        // Until the view has been laid out, getWidth() is 0, so refitText skips this call and
        // onMeasure or onLayout apply the size later.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit; a change in height alone leaves the text size as it
        // is.
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }
}
