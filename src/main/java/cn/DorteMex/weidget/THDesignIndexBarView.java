/*
 * Draws a vertical strip of index labels, "#" and A to Z by default, and turns touches on it into
 * label picks. dispatchTouchEvent maps the touch's y position to a row, stores it in choose and
 * tells the registered listener. onDraw splits the height into equal rows and paints the chosen
 * row in the selected color. choose is shared by touch handling, setChooseText and drawing; -1
 * means no row is highlighted.
 */
package cn.DorteMex.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ScreenUtils;

public class THDesignIndexBarView extends AppCompatTextView {

    private Context context;
    private String[] abcStr = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Index of the highlighted row in abcStr; the start value -1 highlights none.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private int mTextColor = Color.parseColor("#475467");         // 未选中颜色
    private int mSelectedTextColor = Color.parseColor("#FF270A"); // 选中文本颜色

    public THDesignIndexBarView(Context context) {
        super(context);
        this.context = context;
    }


    public THDesignIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public THDesignIndexBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Row under the finger: y as a fraction of the height times the row count, truncated. With
        // a 540 px height and 27 labels, y = 100 gives 100 / 540 * 27 = 5, which is "E".
        final int c = (int) (y / getHeight() * abcStr.length);

        switch (action) {
            // Lifting the finger keeps the last choice and only redraws.
            case MotionEvent.ACTION_UP:
                invalidate();
                break;

            default:
                // Only a move to a different row reports, so sliding within one row fires the
                // listener once; rows outside the array, as when the finger leaves the strip, are
                // ignored.
                if (oldChoose != c) {
                    if (c >= 0 && c < abcStr.length) {
                        if (listener != null) {
                            listener.onLetterChanged(abcStr[c]);
                        }
                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true consumes every event, so the later moves of the gesture keep arriving
        // here.
        return true;
    }

    public String[] getAbcStr() {
        return abcStr;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so any leftover pixels fall below the last row.
        int singleHeight = height / abcStr.length; // 这里get到高度 给具体的字母大小
        float xPos = width / 2f; // 横向中心点
        for (int i = 0; i < abcStr.length; i++) {
            paint.setColor(mTextColor);
            paint.setAntiAlias(true);
            paint.setTextSize(ScreenUtils.sp2px(context, 10)); // 字体大小
            if (i == choose) {
                paint.setColor(mSelectedTextColor);
            }

            float offsetOfStr = paint.measureText(abcStr[i]) / 2f; // 测量字符距离框框的偏移量
            float posX = xPos - offsetOfStr;
            // 这里表示垂直方向根据字符偏移 + 字符框高度
            float posY = singleHeight * i + singleHeight / 2 + ScreenUtils.sp2px(context, 4);
            canvas.drawText(abcStr[i], posX, posY, paint);
            // reset clears color, anti-aliasing and text size, which is why all three are set
            // again at the top of each pass.
            paint.reset();
        }
    }

    public void setAbcStr(String[] abcStr) {
        this.abcStr = abcStr;
        invalidate();
    }

    /**
     * A label not in the array leaves the previous choice as it is; with duplicate labels the
     * first match wins.
     */
    public void setChooseText(String currentText) {
        for (int i = 0; i < abcStr.length; i++) {
            if (abcStr[i].equals(currentText)) {
                choose = i;
                break;
            }
        }
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener mOnTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = mOnTouchingLetterChangedListener;
    }

    public void setTextColor(int textColor, int selectedTextColor) {
        mTextColor = textColor;
        mSelectedTextColor = selectedTextColor;
        invalidate();
    }
}
