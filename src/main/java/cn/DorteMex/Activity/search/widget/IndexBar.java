/*
 * A vertical letter index bar. setLetters and onSizeChanged lay the letters out in slots one
 * twenty-sixth of the content height tall, centred as a block. onDraw paints them, with the
 * selected one in its own colour. Touches map a y position to a slot and report each change of
 * slot to the listener. While a touch is down, the focused state is added to the drawable state.
 */
package cn.DorteMex.Activity.search.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.List;

public class IndexBar extends View {
    private static final String TAG = IndexBar.class.getSimpleName();
    /**
     * Merged into the drawable state while a touch is down, so a background selector can show a
     * focused look.
     */
    private static final int[] focusedState = {android.R.attr.state_focused};

    private Paint paint;
    private Rect textBounds;

    private int normalColor;
    private int selectedColor;
    private int selectedIndex = -1;
    private float textSize;
    private boolean pressed;

    /**
     * Uses scaledDensity, so the user's font scale counts too, and the added 0.5 rounds to the
     * nearest pixel; 14 at a scaledDensity of 3 gives 42.5, which becomes 42.
     */
    public int dpToPx(float dp) {
        return (int) ((dp * getContext().getResources().getDisplayMetrics().scaledDensity) + 0.5F);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 初始化画笔
        paint.setColor(this.normalColor);
        paint.setTextSize(this.textSize);
        paint.setTypeface(Typeface.DEFAULT);
        textBounds = new Rect(); // 初始化文字边界
    }

    @Nullable
    private List<String> letters;
    private float itemHeight;
    private int paddingTop;
    private int paddingBottom;
    private int contentHeight;
    /**
     * Offset of the letter block inside the padded content area; slot i starts at letterStartY +
     * itemHeight * i + paddingTop.
     */
    private float letterStartY;  // 字母列表起始y坐标（仅起始，后面的通过累加）
    private int width;

    public interface OnLetterSelectedListener {
        void onLetterSelected(int position, String letter);
    }

    private OnLetterSelectedListener listener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index within R.styleable.IndexBar: 0 is the text size, 1 the
        // normal colour and 2 the selected colour.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndexBar, defStyleAttr, 0);
        normalColor = a.getColor(1, 0xff888888);
        selectedColor = a.getColor(2, 0xff0000ff);
        textSize = a.getDimensionPixelSize(0, dpToPx(14));
        a.recycle();

        initPaint();
    }

    @Nullable
    public List<String> getLetters() {
        return letters;
    }

    public OnLetterSelectedListener getListener() {
        return listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);
    }

    /**
     * A null list only hides the bar and leaves the stored list as it was. Layout values come from
     * the measured size, so before the first measure they stay 0 until onSizeChanged recomputes
     * them.
     */
    public void setLetters(@Nullable List<String> letters) {
        if (letters == null) {
            setVisibility(GONE);
        } else {
            this.letters = letters;
            setVisibility(VISIBLE);
            contentHeight = getMeasuredHeight() - paddingTop - paddingBottom;
            width = getMeasuredWidth();
            itemHeight = contentHeight * 1.0f / 26; // 每个字母高度（固定为contentHeight的1/26高度）
            // With contentHeight 520, itemHeight is 20; ten letters take 200, so the block starts
            // at (520 - 200) / 2 = 160.
            letterStartY = (contentHeight - itemHeight * letters.size()) * 0.5f;

            invalidate();
        }
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Taps above the first letter are ignored. With letterStartY 160, paddingTop 10, itemHeight 20
     * and y = 215, the index is 45 / 20 = 2. Indexes past the list end are dropped. selectedIndex
     * changes only when the listener fires, so a repeat of the same slot is not reported again.
     */
    private void selectLetterAt(float y) {
        if (y < (letterStartY + getPaddingTop())) {
            return;
        }
        // 计算出点击的字母索引，可能是负数之类的，在回调的时候需要判断范围
        int index = (int) ((y - letterStartY - paddingTop) / itemHeight);

        if ((index != selectedIndex) && listener != null) {
            if (letters != null && index < letters.size()) {
                listener.onLetterSelected(index, letters.get(index));
                selectedIndex = index;
            }
        }
    }

    /**
     * 设置是否按下
     */
    private void setPressedState(boolean shouldPress) {

        // 状态变更时才改变状态及刷新
        if (pressed != shouldPress) {
            pressed = shouldPress;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for the focused state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1); // +1表示要扩展一个状态值
        if (pressed) {
            mergeDrawableStates(drawableState, focusedState);
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letters == null) return;
        for (int i = 0; i < letters.size(); i++) {
            String text = letters.get(i);
            float xPos = width * .5f - paint.measureText(text) * .5f;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // The baseline sits half the text height below the slot centre, which centres the
            // glyphs vertically in the slot; xPos centres them horizontally.
            float yPos = itemHeight * i + (textBounds.height() * .5f + itemHeight * .5f) + letterStartY + paddingTop;
            paint.setColor((selectedIndex == i) ? selectedColor : normalColor);
            canvas.drawText(text, xPos, yPos, paint);
        }
    }

    /**
     * Padding is cached only here. A bar built in code rather than inflated never gets this call,
     * so it keeps 0 for both.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentHeight = getMeasuredHeight() - paddingTop - paddingBottom;
        width = getMeasuredWidth();
        itemHeight = contentHeight * 1.0f / 26; // 每个字母高度（固定为contentHeight的1/26高度）
        if (letters != null) {
            letterStartY = (contentHeight - itemHeight * letters.size()) * 0.5f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Redraws on every event so the highlight follows the finger.
        invalidate();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from taking the gesture, so that MOVE events keep arriving
                // while the finger slides along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressedState(true);
                selectLetterAt(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                selectLetterAt(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                setPressedState(false);
                // Cleared on release, so the next touch reports its letter even if it is the same
                // one as before.
                selectedIndex = -1;
                break;
        }
        return true;
    }
}
