/*
 * A view that draws one string wrapped over as many lines as its width needs, using its own Paint
 * instead of a text layout. setup builds the paint from a colour and a dimension resource, then
 * calls updateMetrics, which caches the font metrics and a line height. onMeasure and onDraw both
 * call wrapText, which fills one shared list, so a result must be used before the next call. The
 * setters change the paint or the leading and then call invalidate.
 */
package cn.DorteMex.Activity.OrderReturn.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import android.util.AttributeSet;
import android.view.View;

import cn.DorteMex.android.R;

import java.util.ArrayList;

public class OrderCustomTextView extends View {

    private Context context;

    private Paint paint = null;

    private String text = "";

    /**
     * Leading set by setLeadingRes. Zero or less makes updateMetrics use the text_11 dimension
     * instead.
     */
    private float extraLeading = 0;

    private Paint.FontMetrics fontMetrics;

    private float lineHeight;

    /**
     * Buffer that wrapText clears, refills and returns, so every call returns this same list
     * object.
     */
    private ArrayList<String> lines= new ArrayList<String>(0);


    public OrderCustomTextView(Context context) {
        super(context);
        setup(context);
    }

    public OrderCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setup(context);
    }

    public OrderCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrderCustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.express_end_));
        paint.setTextSize(getResources().getDimension(R.dimen.text_11));

        updateMetrics();
    }

    /**
     * Replaces the font's own leading before lineHeight is computed. For example, ascent -10,
     * descent 3 and leading 4 give 3 + 10 + 4 = 17 px per line.
     */
    private void updateMetrics() {
        fontMetrics = paint.getFontMetrics();
        if (extraLeading > 0) {
            fontMetrics.leading = extraLeading;
        } else {
            fontMetrics.leading = getResources().getDimension(R.dimen.text_11);
        }
        lineHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int contentWidth = widthSpecSize;
        // EXACTLY keeps the spec size. The other modes use the unwrapped text width plus padding.
        if (widthSpecMode == MeasureSpec.EXACTLY) {

        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            int width = (int) paint.measureText(text);
            // Under AT_MOST the width is capped: spec 200, padding 10 + 10 and text 300 wide give
            // 320, so the width becomes 200 and text wraps at 180.
            contentWidth = (getPaddingLeft() + width + getPaddingRight()) <= contentWidth ? (getPaddingLeft() + width + getPaddingRight()) : contentWidth;
        } else {
            contentWidth = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        }

        int contentHeight = heightSpecSize;
        if (heightSpecMode == MeasureSpec.EXACTLY) {

        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            int lineCount = wrapText(text, contentWidth - getPaddingLeft() - getPaddingRight()).size();
            // Height is the padding plus the wrapped line count times the truncated lineHeight,
            // plus fontMetrics.bottom. It is capped at the spec size under AT_MOST.
            int height = getPaddingTop() + getPaddingBottom() + lineCount * (int) lineHeight + (int) fontMetrics.bottom;
            contentHeight = height > contentHeight ? contentHeight : height;
        } else {
            int lineCount = wrapText(text, contentWidth - getPaddingLeft() - getPaddingRight()).size();
            contentHeight = getPaddingTop() + getPaddingBottom() + lineCount * (int) lineHeight + (int) fontMetrics.bottom;
        }

        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft();
        // Using -fontMetrics.top places the first baseline so the tallest glyph starts at the top
        // padding. Later baselines move down by lineHeight.
        float y = -fontMetrics.top + getPaddingTop();
        for (String text : wrapText(this.text, getWidth() - getPaddingLeft() - getPaddingRight())) {
            canvas.drawText(text, x, y, paint);
            y += lineHeight;
        }
    }

    /**
     * Text that fits comes back as one line. Otherwise count grows one character at a time; when
     * start..count is wider than width, a line is cut at count-1 and the next starts there. For
     * "abcd" where two characters fit, this gives "ab" and then "cd".
     */
    private ArrayList<String> wrapText(String text, int width) {
        lines.clear();
        int length = text.length();
        // Empty text measures 0, so it yields one empty line whenever width is not negative.
        if (paint.measureText(text) <= width) {
            lines.add(text);
            return lines;
        }
        int start = 0;
        int count = 1;
        while (start < length) {
            if (paint.measureText(text, start, count) > width) {
                lines.add(text.substring(start, count - 1));
                start = count - 1;
            } else {
                if (count < length) {
                    count++;
                }
            }
            // count stops growing at length, so this adds the rest of the text as the last line
            // and ends the loop.
            if (count == length) {
                lines.add(text.subSequence(start, count).toString());
                break;
            }
        }
        return lines;
    }

    public void setContent(String content) {
        // Null or whitespace-only content becomes empty. Other content is kept with its
        // whitespace.
        if (content == null || content.trim().length() == 0) {
            this.text = "";
        } else {
            this.text = content;
        }
        invalidate();
    }

    public void setColorRes(@ColorRes int colorId) {
        paint.setColor(getResources().getColor(colorId));
        invalidate();
    }

    /**
     * Text size changes ascent and descent, so lineHeight is recomputed before the redraw.
     */
    public void setTextSizeRes(@DimenRes int extraLeadingSizeId) {
        paint.setTextSize(getResources().getDimension(extraLeadingSizeId));
        updateMetrics();
        invalidate();
    }

    public void setLeadingRes(@DimenRes int extraLeadingX) {
        // A positive dimension replaces the default leading. Zero or negative falls back to
        // text_11.
        this.extraLeading = getResources().getDimension(extraLeadingX);
        updateMetrics();
        invalidate();
    }

}
