/*
 * Draws two strings so that the second follows the first on its last line when it fits, and
 * otherwise starts a new line below. buildLayouts wraps the first text in a StaticLayout at the
 * measured width and also lays out both texts joined together. In onDraw, comparing the two line
 * counts shows whether appending the second text forced an extra line. Layouts exist only after a
 * measure pass with a positive width and a non-empty first text.
 */
package cn.DorteMex.Activity.NewMaintenance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.DorteMex.util.DensityUtil2;

import com.dortemex.android.maintenance.R;

public class SameLineView extends View {
    private int firstTextColor;
    private float firstTextSize;
    private TextPaint firstPaint;
    /**
     * Built only when the second text is non-empty. It serves only for its line count and height,
     * and is never drawn itself.
     */
    private StaticLayout fullLayout;
    private StaticLayout firstLayout;
    private String firstText;

    private int secondTextColor;
    private float secondTextSize;
    private TextPaint secondPaint;
    private String secondText;

    /**
     * The width spec size recorded in onMeasure. While it is 0, buildLayouts does nothing.
     */
    private int layoutWidth;
    /**
     * Horizontal pixels between the end of the first text and the second text when both share a
     * line. The default is 5dp.
     */
    private float gap;

    public SameLineView(Context context) {
        this(context, null);
    }

    public SameLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameLineView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SameLineView);
        // The fallback of 12 is raw pixels, since getDimension works in pixels and nothing scales
        // it.
        firstTextSize = typedArray.getDimension(R.styleable.SameLineView_firstTextSize,
                12);

        firstTextColor = typedArray.getColor(R.styleable.SameLineView_firstTextColor,
                context.getResources().getColor(R.color.color666666));

        secondTextSize = typedArray.getDimension(R.styleable.SameLineView_secondTextSize,
                12);

        secondTextColor = typedArray.getColor(R.styleable.SameLineView_secondTextColor,
                context.getResources().getColor(R.color.color333333));

        gap = typedArray.getDimension(R.styleable.SameLineView_gap, DensityUtil2.dp2px(5));

        typedArray.recycle();

        // Sizes and colours reach the paints only here, so later changes to those fields would not
        // affect drawing.
        initPaints(context);
    }

    private void initPaints(Context context) {
        firstPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        firstPaint.setAntiAlias(true);
        firstPaint.setTextSize(firstTextSize);
        firstPaint.setColor(firstTextColor);

        secondPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setAntiAlias(true);
        secondPaint.setTextSize(secondTextSize);
        secondPaint.setColor(secondTextColor);


    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
        // Rebuilding before invalidate lets the next onDraw see layouts that match the new text.
        buildLayouts();
        invalidate();
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
        buildLayouts();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the first text is empty, even if a second text is set.
        if (!TextUtils.isEmpty(firstText)) {
            canvas.save();
            firstLayout.draw(canvas);
            canvas.restore();

            if (!TextUtils.isEmpty(secondText)) {
                int lineCount = fullLayout.getLineCount();
                // 拼接后换行则第二段文字另起一行，否则紧跟第一段末行
                if (fullLayout.getLineCount() > firstLayout.getLineCount()) {
                    // The baseline is placed so the second text's lowest descent sits at the
                    // bottom of the joined layout. For a height of 60 and a metrics bottom of 4,
                    // the baseline is 56.
                    canvas.drawText(secondText, 0,
                            fullLayout.getHeight() - secondPaint.getFontMetrics().bottom, secondPaint);
                } else {
                    // The width of the first text's last line. If that line is 120px wide and gap
                    // is 10, the second text starts at x=130.
                    float rectX = firstLayout.getLineWidth(firstLayout.getLineCount() - 1);
                    canvas.drawText(secondText, rectX + gap,
                            firstLayout.getHeight() - secondPaint.getFontMetrics().bottom, secondPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Taken from the spec rather than the final measured width, so it can be 0 under
        // UNSPECIFIED.
        layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layouts are built on size changes and whenever a text is set.
        buildLayouts();
    }

    private void buildLayouts() {
        // The early return keeps any layouts built earlier.
        if (TextUtils.isEmpty(firstText) || layoutWidth <= 0) {
            return;
        }
        // Line spacing multiplier 1, no extra spacing, and font padding included.
        firstLayout = new StaticLayout(firstText, firstPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        if (!TextUtils.isEmpty(secondText)) {
            // The combined layout sizes each part with its own text size.
            SpannableStringBuilder joined = new SpannableStringBuilder(firstText).append(secondText);
            // The size span covers only the appended part. The first part keeps firstPaint's size.
            joined.setSpan(new AbsoluteSizeSpan(Math.round(secondTextSize)), firstText.length(), joined.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fullLayout = new StaticLayout(joined, firstPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        }
    }
}
