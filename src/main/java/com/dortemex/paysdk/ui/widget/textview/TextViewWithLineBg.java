/*
 * Draws the text with a gray horizontal rule on each side, forming a captioned divider. After
 * normal text drawing, onDraw measures the text bounds with the view's own paint and places both
 * rules using the first layout line's left offset.
 */
package com.dortemex.paysdk.ui.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortemex.paysdk.utils.WLLog;

public class TextViewWithLineBg extends AppCompatTextView {

    public TextViewWithLineBg(@NonNull Context context) {
        super(context);
    }

    public TextViewWithLineBg(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithLineBg(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the rules are painted after it on the same canvas.
        super.onDraw(canvas);
        Rect mRect = new Rect();
        Paint paint = getPaint();
        // Bounds are relative to the text origin, so left can be a small nonzero bearing.
        paint.getTextBounds(getText().toString(), 0, getText().length(), mRect);
        paint.setDither(true);
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        WLLog.e("TextViewWithLineBg", mRect.left + ":" + mRect.right);

        // Horizontal lines on both sides of the text, vertically centered
        float textStart = getCompoundPaddingLeft() + getLayout().getLineLeft(0);
        // Integer division picks the upper middle pixel for odd heights (height 41 gives y 20),
        // and the 2 pixel gap keeps the rule clear of the glyphs.
        canvas.drawLine(0, getHeight() / 2, textStart + mRect.left - 2, getHeight() / 2, paint);
        // The right line runs from the text's right bound, offset to where the text is drawn, to
        // the full view width.
        canvas.drawLine(textStart + mRect.right + 2, getHeight() / 2, getWidth(), getHeight() / 2, paint);
    }
}
