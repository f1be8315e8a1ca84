/*
 * Keeps a car name on one line within 84dp. The two- and three-argument constructors set that max
 * width, single-line mode and 16sp. On the first measure after new text, adjustText measures with
 * bold paint at 16sp and then at 14sp. If the text is still too wide at 14sp, it cuts the text to
 * the characters that fit. setText clears the flag so each new text is adjusted once.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import cn.DorteMex.weidget.THDesignTextView;

import app.util.ScreenUtils;

/**
 * @Description: 车名
 * 最大宽度 84dp
 * 首先设置为 16sp 一行
 * 其次设置为 14sp 一行
 * 仍然超出限制截取
 */
public class CarNameTextView extends THDesignTextView {
    private static final float TEXT_SIZE_NORMAL_SP = 16f;
    private static final float TEXT_SIZE_SMALL_SP = 14f;
    private static final float MAX_WIDTH_DP = 84f;
    /**
     * Field initializers run after the superclass constructor returns, so getContext() is already
     * usable here; init() reads this value afterwards.
     */
    private int maxWidthPx = ScreenUtils.dp2px(getContext(), MAX_WIDTH_DP);
    /**
     * 当前文字是否已调整过字号, 设置新文字时重置
     */
    private boolean sizeAdjusted = false;

    public CarNameTextView(Context context) {
        super(context);
    }

    public CarNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one-argument constructor does not call init(), so views made through it
        // get no max width, single-line mode or 16sp default.
        init();
    }

    private void init() {
        setMaxWidth(maxWidthPx);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_NORMAL_SP);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The flag limits the check to once per text. setTextSize inside adjustText requests
        // another layout, and that second pass skips the work.
        if (!sizeAdjusted && !TextUtils.isEmpty(getText())) {
            adjustText();
            sizeAdjusted = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void adjustText() {
        CharSequence text = getText();
        Paint paint = this.getPaint();
        // This is the view's own paint, so fake bold and the size set here also affect drawing.
        // Widths are therefore measured as the text is rendered.
        paint.setFakeBoldText(true);
        paint.setTextSize(ScreenUtils.sp2px(getContext(), TEXT_SIZE_NORMAL_SP));
        paint.measureText(text.toString());
        final boolean originText;
        int count;
        if (paint.measureText(text.toString()) <= maxWidthPx) {
            return;
        } else {
            // The view size and the paint size are both switched to 14sp so the measurement below
            // matches what will be drawn.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SMALL_SP);
            paint.setTextSize(ScreenUtils.sp2px(getContext(), TEXT_SIZE_SMALL_SP));
            paint.measureText(text.toString());
            originText = paint.measureText(text.toString()) <= maxWidthPx;
            if (originText) {
                return;
            } else {
                // breakText measuring forwards returns how many leading characters fit in
                // maxWidthPx at 14sp.
                count = paint.breakText(text, 0, text.length(), true, maxWidthPx, null);
            }

        }
        // If count is 0, the text is left whole. super.setText bypasses the override below, so
        // sizeAdjusted stays true and the truncation does not trigger another adjustment.
        if (count > 0 && count < text.length()) {
            super.setText(text.subSequence(0, count), BufferType.NORMAL);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Any text set from outside is measured again on the next onMeasure.
        sizeAdjusted = false;
        super.setText(text, type);
    }
}
