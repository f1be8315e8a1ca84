/*
 * Shrinks the text size so that the whole text fits on one line within the view's width minus
 * padding. It is rechecked after every draw, using the view's current paint and text size.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SingleLineTextView extends AppCompatTextView {

    /**
     * Scratch values reused by refitText on each call.
     */
    private Paint mTextPaint; // 装载画笔
    private float mTextSize; // 装载字体大小

    public SingleLineTextView(Context context) {
        super(context);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void refitText(String text, int textWidth) {
        // Skips null text and a width of 0, such as before the first layout.
        if (text != null && textWidth > 0) {
            mTextPaint = getPaint();
            mTextSize = getTextSize();
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight(); // 控件可用宽度
            float textRealLength = mTextPaint.measureText(text); // 获取该TextView中文本占有宽度

            if (textRealLength > availableWidth) {
                // Scales the size by the ratio of available width to text width. Example: size 40,
                // text 250 wide, 200 available gives 32. Text that already fits keeps its size, so
                // the size never grows back.
                mTextSize = availableWidth / textRealLength * mTextSize;
            }
            // Pixels are used because getTextSize returns pixels.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);//把字体放到合适尺寸
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        refitText(getText().toString(), getWidth()); // 每次draw都refirText一番
    }
}
